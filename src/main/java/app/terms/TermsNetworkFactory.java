package app.terms;

import android.content.Context;

import app.ui2.ProviderPreferences;
import login.config.AppConfig;

/**
 * Every get() fetches both the context and the AppConfig afresh. The account flag is therefore
 * read from whichever config the holder returns at that moment, and a new ProviderPreferences is
 * built.
 */
public final class TermsNetworkFactory implements ya.d_2<ProviderPreferences> {
  private final ac.a_2<Context> contextProvider;
  private final ac.a_2<AppConfig> configProvider;

  public TermsNetworkFactory(ac.a_2<Context> contextProvider, ac.a_2<AppConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static TermsNetworkFactory create(ac.a_2<Context> contextProvider, ac.a_2<AppConfig> configProvider) {
    return new TermsNetworkFactory(contextProvider, configProvider);
  }

  public static ProviderPreferences newInstance(Context context, AppConfig accountConfig) {
    return ya.h_2.e(TermsProvidersModule.provideTermsNetwork(context, accountConfig));
  }

  @Override
  public ProviderPreferences get() {
    return newInstance(contextProvider.get(), configProvider.get());
  }
}
