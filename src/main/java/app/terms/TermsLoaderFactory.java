package app.terms;

import android.content.Context;

import app.preferences.SecurePreferences;

/**
 * Every get() calls the module provider again, producing a new SecurePreferences. The result
 * passes through ya.h_2.e before it is returned.
 */
public final class TermsLoaderFactory implements ya.d_2<SecurePreferences> {
  private final ac.a_2<Context> contextProvider;

  public TermsLoaderFactory(ac.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TermsLoaderFactory create(ac.a_2<Context> contextProvider) {
    return new TermsLoaderFactory(contextProvider);
  }

  public static SecurePreferences newInstance(Context context) {
    return ya.h_2.e(TermsProvidersModule.provideTermsLoader(context));
  }

  @Override
  public SecurePreferences get() {
    return newInstance(contextProvider.get());
  }
}
