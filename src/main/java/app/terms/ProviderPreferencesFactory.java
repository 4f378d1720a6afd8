/*
 * Dagger factory that turns a Context and an AppConfig into ProviderPreferences by calling
 * TermsProvidersModule.provideTermsNetwork. Both providers are read at every get(), so each call
 * asks the module afresh.
 */
package app.terms;

import android.content.Context;

import app.ui2.ProviderPreferences;
import login.config.AppConfig;

public final class ProviderPreferencesFactory implements dagger.internal.Factory<ProviderPreferences> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<AppConfig> configProvider;

  public ProviderPreferencesFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static ProviderPreferencesFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppConfig> configProvider) {
    return new ProviderPreferencesFactory(contextProvider, configProvider);
  }

  public static ProviderPreferences newInstance(Context context, AppConfig accountConfig) {
    // A null from the module method fails here with a NullPointerException instead of being
    // injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(TermsProvidersModule.provideTermsNetwork(context, accountConfig));
  }

  @Override
  public ProviderPreferences get() {
    // Context comes first and config second, matching the parameter order of newInstance.
    return newInstance(contextProvider.get(), configProvider.get());
  }
}
