/*
 * Dagger injector for RedeemPassActivity; its Builder factory creates the injector from the
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.mypass.redeem.single.RedeemPassActivity;
import dagger.android.AndroidInjector;

public interface RedeemPassActivityInjector extends AndroidInjector<RedeemPassActivity> {
  interface Builder extends AndroidInjector.Factory<RedeemPassActivity> {
  }
}
