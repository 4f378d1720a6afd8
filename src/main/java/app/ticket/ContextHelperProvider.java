package app.ticket;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Builds a PassAvatarColors from an Android Context. The Context is fetched anew on every get().
 */
public final class ContextHelperProvider implements Factory<PassAvatarColors> {
  private final Provider<Context> contextProvider;

  public ContextHelperProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PassAvatarColors get() {
    return createHelper(contextProvider.get());
  }

  public static ContextHelperProvider newInstance(Provider<Context> contextProvider) {
    return new ContextHelperProvider(contextProvider);
  }

  public static PassAvatarColors createHelper(Context context) {
    return new PassAvatarColors(context);
  }
}
