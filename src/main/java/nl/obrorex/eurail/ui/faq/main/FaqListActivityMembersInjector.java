package nl.obrorex.eurail.ui.faq.main;

import community.help.FaqListFragment;

import va.a_2;

public final class FaqListActivityMembersInjector {
  /**
   * Stores the provider; no fragment is created until onCreate needs one.
   */
  public static void injectFaqListFragment(FaqListActivity instance,
      a_2<FaqListFragment> faqListFragment) {
    instance.faqListFragment = faqListFragment;
  }
}
