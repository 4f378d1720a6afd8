package app.di5;

import nl.obrorex.eurail.ui.feedback.GeneralFeedbackActivity;
import wa.b_2;

/**
 * Builder must use GeneralFeedbackActivity, the same type argument as this interface.
 */
public interface GeneralFeedbackActivityInjector extends b_2<GeneralFeedbackActivity> {
  interface Builder extends b_2.a_2<GeneralFeedbackActivity> {
  }
}
