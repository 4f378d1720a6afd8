package app.terms;

import android.content.Context;

import app.preferences.PopupPreferences;

/**
 * Every get() calls the module provider again, producing a new PopupPreferences. The result passes
 * through ya.h_2.e before it is returned.
 */
public final class TermsCacheFactory implements ya.d_2<PopupPreferences> {
  private final ac.a_2<Context> contextProvider;

  public TermsCacheFactory(ac.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TermsCacheFactory create(ac.a_2<Context> contextProvider) {
    return new TermsCacheFactory(contextProvider);
  }

  public static PopupPreferences newInstance(Context context) {
    return ya.h_2.e(TermsProvidersModule.provideTermsCache(context));
  }

  @Override
  public PopupPreferences get() {
    return newInstance(contextProvider.get());
  }
}
