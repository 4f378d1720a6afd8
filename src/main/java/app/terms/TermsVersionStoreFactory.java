package app.terms;

import android.content.Context;

/**
 * Every get() calls the module provider again, producing a new TermsVersionStore. The result
 * passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
 */
public final class TermsVersionStoreFactory implements dagger.internal.Factory<TermsVersionStore> {
  private final javax.inject.Provider<Context> contextProvider;

  public TermsVersionStoreFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TermsVersionStoreFactory create(javax.inject.Provider<Context> contextProvider) {
    return new TermsVersionStoreFactory(contextProvider);
  }

  public static TermsVersionStore newInstance(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TermsProvidersModule.provideTermsVersionStore(context));
  }

  @Override
  public TermsVersionStore get() {
    return newInstance(contextProvider.get());
  }
}
