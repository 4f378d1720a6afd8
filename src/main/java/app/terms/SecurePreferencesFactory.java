package app.terms;

import android.content.Context;

import app.preferences.SecurePreferences;

/**
 * Every get() calls the module provider again, producing a new SecurePreferences. The result
 * passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
 */
public final class SecurePreferencesFactory implements dagger.internal.Factory<SecurePreferences> {
  private final javax.inject.Provider<Context> contextProvider;

  public SecurePreferencesFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SecurePreferencesFactory create(javax.inject.Provider<Context> contextProvider) {
    return new SecurePreferencesFactory(contextProvider);
  }

  public static SecurePreferences newInstance(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TermsProvidersModule.provideTermsLoader(context));
  }

  @Override
  public SecurePreferences get() {
    return newInstance(contextProvider.get());
  }
}
