package app.di5;

import nl.obrorex.eurail.ui.mypass.redeem.mobileorpaperpass.ActivationChoosePassTypeActivity;
import wa.b_2;

/**
 * Builder must use ActivationChoosePassTypeActivity, the same type argument as this interface.
 */
public interface ActivationChoosePassTypeActivityInjector extends b_2<ActivationChoosePassTypeActivity> {
  interface Builder extends b_2.a_2<ActivationChoosePassTypeActivity> {
  }
}
