package community.help;

import ac.a_2;

import xa.j_2;

import ya.d_2;

public final class FaqListFragment_Factory implements d_2<FaqListFragment> {
   private final a_2<wa.e_2<Object>> serviceInjector;
   private final a_2<FaqListPresenter> presenterProvider;

   public FaqListFragment_Factory(a_2<wa.e_2<Object>> serviceInjector, a_2<FaqListPresenter> presenterProvider) {
      this.serviceInjector = serviceInjector;
      this.presenterProvider = presenterProvider;
   }

   public static FaqListFragment_Factory create(a_2<wa.e_2<Object>> serviceInjector, a_2<FaqListPresenter> presenterProvider) {
      return new FaqListFragment_Factory(serviceInjector, presenterProvider);
   }

   public static FaqListFragment newInstance() {
      return new FaqListFragment();
   }

   @Override
   public FaqListFragment get() {
      // Steps must run in this order: j_2.a runs first, then the presenter is set. A fragment from
      // newInstance alone has a null presenter, and H2 would then fail on attachView.
      FaqListFragment fragment = newInstance();
      j_2.a(fragment, this.serviceInjector.get());
      FaqListFragment_MembersInjector.injectPresenter(fragment, this.presenterProvider.get());
      return fragment;
   }
}
