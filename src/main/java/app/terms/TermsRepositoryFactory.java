package app.terms;

import android.content.Context;

import app.preferences.GeneralPreferences;

/**
 * Every get() calls the module provider again, producing a new GeneralPreferences. The result
 * passes through ya.h_2.e before it is returned.
 */
public final class TermsRepositoryFactory implements ya.d_2<GeneralPreferences> {
  private final ac.a_2<Context> contextProvider;

  public TermsRepositoryFactory(ac.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TermsRepositoryFactory create(ac.a_2<Context> contextProvider) {
    return new TermsRepositoryFactory(contextProvider);
  }

  public static GeneralPreferences newInstance(Context context) {
    return ya.h_2.e(TermsProvidersModule.provideTermsRepository(context));
  }

  @Override
  public GeneralPreferences get() {
    return newInstance(contextProvider.get());
  }
}
