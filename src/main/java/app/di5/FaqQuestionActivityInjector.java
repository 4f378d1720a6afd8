package app.di5;

import nl.obrorex.eurail.ui.faq.question.FaqQuestionActivity;
import wa.b_2;

/**
 * Builder must use FaqQuestionActivity, the same type argument as this interface.
 */
public interface FaqQuestionActivityInjector extends b_2<FaqQuestionActivity> {
  interface Builder extends b_2.a_2<FaqQuestionActivity> {
  }
}
