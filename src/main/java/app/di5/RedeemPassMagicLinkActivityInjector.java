package app.di5;

import nl.obrorex.eurail.ui.mypass.redeem.magiclink.RedeemPassMagicLinkActivity;
import wa.b_2;

/**
 * Builder must use RedeemPassMagicLinkActivity, the same type argument as this interface.
 */
public interface RedeemPassMagicLinkActivityInjector extends b_2<RedeemPassMagicLinkActivity> {
  interface Builder extends b_2.a_2<RedeemPassMagicLinkActivity> {
  }
}
