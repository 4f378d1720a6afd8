/*
 * Creates DocumentsFragment instances for Dagger. create wraps a provider of the dispatching
 * injector, and newInstance gives a bare fragment with no injection.
 */
package app.terms;

/**
 * Each get() builds a new fragment and passes it, together with the provided dagger.android.DispatchingAndroidInjector, to dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector
 * before returning it.
 */
public final class DocumentsFragmentFactory implements dagger.internal.Factory<DocumentsFragment> {

  private final javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> injectorProvider;

  public DocumentsFragmentFactory(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  public static DocumentsFragmentFactory create(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> injectorProvider) {
    return new DocumentsFragmentFactory(injectorProvider);
  }

  /**
   * The fragment returned here has no android injector set; only get() adds it.
   */
  public static DocumentsFragment newInstance() {
    return new DocumentsFragment();
  }

  @Override
  public DocumentsFragment get() {
    DocumentsFragment instance = newInstance();
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    return instance;
  }
}
