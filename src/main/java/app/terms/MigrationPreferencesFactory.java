package app.terms;

import android.content.Context;

import app.preferences.MigrationPreferences;

/**
 * Every get() calls the module provider again, producing a new MigrationPreferences. The result
 * passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
 */
public final class MigrationPreferencesFactory implements dagger.internal.Factory<MigrationPreferences> {
  private final javax.inject.Provider<Context> contextProvider;

  public MigrationPreferencesFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MigrationPreferencesFactory create(javax.inject.Provider<Context> contextProvider) {
    return new MigrationPreferencesFactory(contextProvider);
  }

  public static MigrationPreferences newInstance(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TermsProvidersModule.provideTermsApi(context));
  }

  @Override
  public MigrationPreferences get() {
    return newInstance(contextProvider.get());
  }
}
