package app.di5;

import nl.obrorex.eurail.ui.mypass.details.PassDetailsActivity;
import wa.b_2;

/**
 * Builder must use PassDetailsActivity, the same type argument as this interface.
 */
public interface PassDetailsActivityInjector extends b_2<PassDetailsActivity> {
  interface Builder extends b_2.a_2<PassDetailsActivity> {
  }
}
