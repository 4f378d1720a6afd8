package app.di5;

import nl.obrorex.eurail.ui.mypass.redeem.single.RedeemPassActivity;
import wa.b_2;

/**
 * Builder must use RedeemPassActivity, the same type argument as this interface.
 */
public interface RedeemPassActivityInjector extends b_2<RedeemPassActivity> {
  interface Builder extends b_2.a_2<RedeemPassActivity> {
  }
}
