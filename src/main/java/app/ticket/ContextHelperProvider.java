package app.ticket;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Builds a SignInBaseBinding from an Android Context. The Context is fetched anew on every get().
 */
public final class ContextHelperProvider implements Factory<SignInBaseBinding> {
  private final Provider<Context> contextProvider;

  public ContextHelperProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SignInBaseBinding get() {
    return createHelper(contextProvider.get());
  }

  public static ContextHelperProvider newInstance(Provider<Context> contextProvider) {
    return new ContextHelperProvider(contextProvider);
  }

  public static SignInBaseBinding createHelper(Context context) {
    return new SignInBaseBinding(context);
  }
}
