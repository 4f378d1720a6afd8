/*
 * Assembles a Session from a validity Config, an ActivePassChecker, a GetPassesUseCase, a
 * UserPropertyTracker and a SchedulerProvider. Each of these is resolved through a Provider on
 * every get().
 */
package app.ticket;

import javax.inject.Provider;

import app.analytics.UserPropertyTracker;

import app.scheduler.SchedulerProvider;

import pass.validity.ActivePassChecker;
import pass.validity.Config;

import dagger.internal.Factory;

/**
 * Builds a Session from five dependencies. One of them is GetPassesUseCase, the type
 * GetPassesUseCaseFactory builds.
 */
public final class SessionProvider implements Factory<Session> {
  /**
   * Each field's generic type, not its name, decides which Session argument it supplies. The
   * constructor order is config, checker, passes use case, tracker, then scheduler.
   */
  private final Provider<Config> configProvider;

  private final Provider<ActivePassChecker> repositoryProvider;

  private final Provider<GetPassesUseCase> cacheProvider;

  private final Provider<UserPropertyTracker> clockProvider;

  private final Provider<SchedulerProvider> loggerProvider;

  public SessionProvider(Provider<Config> configProvider,
      Provider<ActivePassChecker> repositoryProvider, Provider<GetPassesUseCase> cacheProvider,
      Provider<UserPropertyTracker> clockProvider, Provider<SchedulerProvider> loggerProvider) {
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Session get() {
    // All five Providers are called in field order before Session is built, so an exception from
    // any of them means no Session is created.
    return createSession(configProvider.get(), repositoryProvider.get(), cacheProvider.get(), clockProvider.get(), loggerProvider.get());
  }

  public static SessionProvider newInstance(Provider<Config> configProvider,
      Provider<ActivePassChecker> repositoryProvider, Provider<GetPassesUseCase> cacheProvider,
      Provider<UserPropertyTracker> clockProvider, Provider<SchedulerProvider> loggerProvider) {
    return new SessionProvider(configProvider, repositoryProvider, cacheProvider, clockProvider, loggerProvider);
  }

  /**
   * Positional pass-through that must stay in step with Session's constructor.
   */
  public static Session createSession(Config config, ActivePassChecker repository,
      GetPassesUseCase cache, UserPropertyTracker clock, SchedulerProvider logger) {
    return new Session(config, repository, cache, clock, logger);
  }
}
