/*
 * Stores a Lazy FaqQuestionFragment in the activity's fragmentProvider field, so the fragment is
 * not created until the Lazy is first read.
 */
package app.faq;

import nl.obrorex.eurail.ui.faq.question.FaqQuestionActivity;

import dagger.Lazy;

public final class FaqQuestionActivityInjector {
  public static void injectAndroidInjector(FaqQuestionActivity instance,
      Lazy<FaqQuestionFragment> androidInjector) {
    instance.fragmentProvider = androidInjector;
  }
}
