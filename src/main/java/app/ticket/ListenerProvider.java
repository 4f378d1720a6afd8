/*
 * Produces a Holder in two steps: construct it from a BenefitsRepository, then set its listener
 * field to a SchedulerProvider through ListenerInjector.
 */
package app.ticket;

import javax.inject.Provider;

import app.data.remote.BenefitsRepository;

import app.scheduler.SchedulerProvider;

import dagger.internal.Factory;

public final class ListenerProvider implements Factory<Holder> {
  private final Provider<BenefitsRepository> sourceProvider;

  private final Provider<SchedulerProvider> listenerProvider;

  public ListenerProvider(Provider<BenefitsRepository> sourceProvider,
      Provider<SchedulerProvider> listenerProvider) {
    this.sourceProvider = sourceProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public Holder get() {
    // createHolder passes only the repository, so a Holder made through it alone gets no listener
    // from this class.
    Holder instance = createHolder(sourceProvider.get());
    // Must follow construction, since the field is written on the finished instance, and the
    // listener Provider is resolved only after the repository one.
    ListenerInjector.injectListener(instance, listenerProvider.get());
    return instance;
  }

  public static ListenerProvider newInstance(Provider<BenefitsRepository> sourceProvider,
      Provider<SchedulerProvider> listenerProvider) {
    return new ListenerProvider(sourceProvider, listenerProvider);
  }

  public static Holder createHolder(BenefitsRepository source) {
    return new Holder(source);
  }
}
