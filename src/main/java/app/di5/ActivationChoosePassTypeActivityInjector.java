/*
 * Declares a Dagger injector for ActivationChoosePassTypeActivity, plus a Builder factory that
 * creates one per activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.mypass.redeem.mobileorpaperpass.ActivationChoosePassTypeActivity;
import dagger.android.AndroidInjector;

public interface ActivationChoosePassTypeActivityInjector extends AndroidInjector<ActivationChoosePassTypeActivity> {
  interface Builder extends AndroidInjector.Factory<ActivationChoosePassTypeActivity> {
  }
}
