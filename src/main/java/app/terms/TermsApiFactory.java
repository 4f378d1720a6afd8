package app.terms;

import android.content.Context;

import app.preferences.MigrationPreferences;

/**
 * Every get() calls the module provider again, producing a new MigrationPreferences. The result
 * passes through ya.h_2.e before it is returned.
 */
public final class TermsApiFactory implements ya.d_2<MigrationPreferences> {
  private final ac.a_2<Context> contextProvider;

  public TermsApiFactory(ac.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TermsApiFactory create(ac.a_2<Context> contextProvider) {
    return new TermsApiFactory(contextProvider);
  }

  public static MigrationPreferences newInstance(Context context) {
    return ya.h_2.e(TermsProvidersModule.provideTermsApi(context));
  }

  @Override
  public MigrationPreferences get() {
    return newInstance(contextProvider.get());
  }
}
