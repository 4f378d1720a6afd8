package app.terms;

import android.content.Context;

import app.preferences.GeneralPreferences;

/**
 * Every get() calls the module provider again, producing a new GeneralPreferences. The result
 * passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
 */
public final class GeneralPreferencesFactory implements dagger.internal.Factory<GeneralPreferences> {
  private final javax.inject.Provider<Context> contextProvider;

  public GeneralPreferencesFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GeneralPreferencesFactory create(javax.inject.Provider<Context> contextProvider) {
    return new GeneralPreferencesFactory(contextProvider);
  }

  public static GeneralPreferences newInstance(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TermsProvidersModule.provideTermsRepository(context));
  }

  @Override
  public GeneralPreferences get() {
    return newInstance(contextProvider.get());
  }
}
