/*
 * Assigns the lazy FaqListFragment field that FaqListActivity reads in onCreate.
 */
package nl.obrorex.eurail.ui.faq.main;

import community.help.FaqListFragment;

import dagger.Lazy;

public final class FaqListActivityMembersInjector {
  public static void injectFaqListFragment(FaqListActivity instance,
      Lazy<FaqListFragment> faqListFragment) {
    instance.faqListFragment = faqListFragment;
  }
}
