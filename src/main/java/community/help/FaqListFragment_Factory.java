package community.help;

import javax.inject.Provider;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.internal.Factory;

public final class FaqListFragment_Factory implements Factory<FaqListFragment> {
   private final Provider<dagger.android.DispatchingAndroidInjector<Object>> serviceInjector;
   private final Provider<FaqListPresenter> presenterProvider;

   public FaqListFragment_Factory(Provider<dagger.android.DispatchingAndroidInjector<Object>> serviceInjector, Provider<FaqListPresenter> presenterProvider) {
      this.serviceInjector = serviceInjector;
      this.presenterProvider = presenterProvider;
   }

   public static FaqListFragment_Factory create(Provider<dagger.android.DispatchingAndroidInjector<Object>> serviceInjector, Provider<FaqListPresenter> presenterProvider) {
      return new FaqListFragment_Factory(serviceInjector, presenterProvider);
   }

   public static FaqListFragment newInstance() {
      return new FaqListFragment();
   }

   @Override
   public FaqListFragment get() {
      // Steps must run in this order: DaggerFragment_MembersInjector.injectAndroidInjector runs first, then the presenter is set. A fragment from
      // newInstance alone has a null presenter, and H2 would then fail on attachView.
      FaqListFragment fragment = newInstance();
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, this.serviceInjector.get());
      FaqListFragment_MembersInjector.injectPresenter(fragment, this.presenterProvider.get());
      return fragment;
   }
}
