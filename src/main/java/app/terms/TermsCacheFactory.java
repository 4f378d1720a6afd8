package app.terms;

import android.content.Context;

import app.preferences.PopupPreferences;

/**
 * Every get() calls the module provider again, producing a new PopupPreferences. The result passes
 * through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
 */
public final class TermsCacheFactory implements dagger.internal.Factory<PopupPreferences> {
  private final javax.inject.Provider<Context> contextProvider;

  public TermsCacheFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TermsCacheFactory create(javax.inject.Provider<Context> contextProvider) {
    return new TermsCacheFactory(contextProvider);
  }

  public static PopupPreferences newInstance(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TermsProvidersModule.provideTermsCache(context));
  }

  @Override
  public PopupPreferences get() {
    return newInstance(contextProvider.get());
  }
}
