/*
 * Dagger injector for GeneralFeedbackActivity; its Builder factory creates the injector from the
 * given activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.feedback.GeneralFeedbackActivity;
import dagger.android.AndroidInjector;

public interface GeneralFeedbackActivityInjector extends AndroidInjector<GeneralFeedbackActivity> {
  interface Builder extends AndroidInjector.Factory<GeneralFeedbackActivity> {
  }
}
