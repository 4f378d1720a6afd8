package app.terms;

import android.content.Context;

/**
 * Every get() calls the module provider again, producing a new TermsVersionStore. The result
 * passes through ya.h_2.e before it is returned.
 */
public final class TermsVersionStoreFactory implements ya.d_2<TermsVersionStore> {
  private final ac.a_2<Context> contextProvider;

  public TermsVersionStoreFactory(ac.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TermsVersionStoreFactory create(ac.a_2<Context> contextProvider) {
    return new TermsVersionStoreFactory(contextProvider);
  }

  public static TermsVersionStore newInstance(Context context) {
    return ya.h_2.e(TermsProvidersModule.provideTermsVersionStore(context));
  }

  @Override
  public TermsVersionStore get() {
    return newInstance(contextProvider.get());
  }
}
