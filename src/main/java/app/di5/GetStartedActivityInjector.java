/*
 * Dagger injector for GetStartedActivity; the nested Builder factory creates it for a given
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.onboarding.getstarted.GetStartedActivity;
import dagger.android.AndroidInjector;

public interface GetStartedActivityInjector extends AndroidInjector<GetStartedActivity> {
  interface Builder extends AndroidInjector.Factory<GetStartedActivity> {
  }
}
