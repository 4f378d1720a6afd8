package app.faq;

import nl.obrorex.eurail.ui.faq.question.FaqQuestionActivity;

import va.a_2;

public final class FaqQuestionActivityInjector {
  /**
   * Writes the activity field directly, so fragmentProvider must stay reachable from this package.
   */
  public static void injectAndroidInjector(FaqQuestionActivity instance,
      a_2<FaqQuestionFragment> androidInjector) {
    instance.fragmentProvider = androidInjector;
  }
}
