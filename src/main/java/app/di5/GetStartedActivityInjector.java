package app.di5;

import nl.obrorex.eurail.ui.onboarding.getstarted.GetStartedActivity;
import wa.b_2;

/**
 * Builder must use GetStartedActivity, the same type argument as this interface.
 */
public interface GetStartedActivityInjector extends b_2<GetStartedActivity> {
  interface Builder extends b_2.a_2<GetStartedActivity> {
  }
}
