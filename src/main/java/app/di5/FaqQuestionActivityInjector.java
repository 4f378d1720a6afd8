/*
 * Dagger injector for FaqQuestionActivity; the nested Builder factory creates it for a given
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.faq.question.FaqQuestionActivity;
import dagger.android.AndroidInjector;

public interface FaqQuestionActivityInjector extends AndroidInjector<FaqQuestionActivity> {
  interface Builder extends AndroidInjector.Factory<FaqQuestionActivity> {
  }
}
