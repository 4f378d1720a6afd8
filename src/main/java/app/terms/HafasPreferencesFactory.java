package app.terms;

import android.content.Context;

import app.bravito.HafasPreferences;

/**
 * Every get() calls the module provider again, producing a new HafasPreferences. The result passes
 * through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
 */
public final class HafasPreferencesFactory implements dagger.internal.Factory<HafasPreferences> {
  private final javax.inject.Provider<Context> contextProvider;

  public HafasPreferencesFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static HafasPreferencesFactory create(javax.inject.Provider<Context> contextProvider) {
    return new HafasPreferencesFactory(contextProvider);
  }

  public static HafasPreferences newInstance(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TermsProvidersModule.provideTermsService(context));
  }

  @Override
  public HafasPreferences get() {
    return newInstance(contextProvider.get());
  }
}
