package app.terms;

import android.content.Context;

import app.bravito.BravitoPreferences;

/**
 * Every get() calls the module provider again, producing a new BravitoPreferences. The result passes
 * through ya.h_2.e before it is returned.
 */
public final class TermsServiceFactory implements ya.d_2<BravitoPreferences> {
  private final ac.a_2<Context> contextProvider;

  public TermsServiceFactory(ac.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TermsServiceFactory create(ac.a_2<Context> contextProvider) {
    return new TermsServiceFactory(contextProvider);
  }

  public static BravitoPreferences newInstance(Context context) {
    return ya.h_2.e(TermsProvidersModule.provideTermsService(context));
  }

  @Override
  public BravitoPreferences get() {
    return newInstance(contextProvider.get());
  }
}
