/*
 * Dagger injector for RedeemPassMagicLinkActivity; the nested Builder factory creates it from the
 * given activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.mypass.redeem.magiclink.RedeemPassMagicLinkActivity;
import dagger.android.AndroidInjector;

public interface RedeemPassMagicLinkActivityInjector extends AndroidInjector<RedeemPassMagicLinkActivity> {
  interface Builder extends AndroidInjector.Factory<RedeemPassMagicLinkActivity> {
  }
}
