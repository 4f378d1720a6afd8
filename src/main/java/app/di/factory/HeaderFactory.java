/*
 * Builds a PassListLoader from four dependencies. The constructor only keeps the providers. Each
 * get() asks every provider for a value and hands the four to newInstance, which calls the
 * PassListLoader constructor. The static create and newInstance let callers make the factory or
 * the loader without holding an instance.
 */
package app.di.factory;

import javax.inject.Provider;

import app.ticket.PassAvatarColors;
import app.ticket.ValidateAllPassesUseCase;

import app.data.remote.DelegatingFavoriteRepository;

import dagger.internal.Factory;

import app.factory2.PassRepository;

/**
 * This class creates a {@link PassListLoader} instance.
 */
public final class HeaderFactory implements Factory<PassListLoader> {
  private final Provider<ValidateAllPassesUseCase> sessionProvider;

  private final Provider<DelegatingFavoriteRepository> localeProvider;

  private final Provider<PassRepository> storeProvider;

  private final Provider<PassAvatarColors> settingsProvider;

  public HeaderFactory(Provider<ValidateAllPassesUseCase> sessionProvider,
      Provider<DelegatingFavoriteRepository> localeProvider,
      Provider<PassRepository> storeProvider, Provider<PassAvatarColors> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.localeProvider = localeProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PassListLoader get() {
    // The providers are read in the order session, locale, store, settings on every call, so each
    // call makes a new loader. The field names do not describe their types, so match each argument
    // by its type and its position.
    return newInstance(sessionProvider.get(), localeProvider.get(), storeProvider.get(), settingsProvider.get());
  }

  public static HeaderFactory create(Provider<ValidateAllPassesUseCase> sessionProvider,
      Provider<DelegatingFavoriteRepository> localeProvider,
      Provider<PassRepository> storeProvider, Provider<PassAvatarColors> settingsProvider) {
    return new HeaderFactory(sessionProvider, localeProvider, storeProvider, settingsProvider);
  }

  public static PassListLoader newInstance(ValidateAllPassesUseCase session,
      DelegatingFavoriteRepository locale, PassRepository store, PassAvatarColors settings) {
    return new PassListLoader(session, locale, store, settings);
  }
}
