package app.di5;

import nl.obrorex.eurail.ui.conditions.update.TCAndPPUpdateActivity;
import wa.b_2;

/**
 * Builder must use TCAndPPUpdateActivity, the same type argument as this interface.
 */
public interface TCAndPPUpdateActivityInjector extends b_2<TCAndPPUpdateActivity> {
  interface Builder extends b_2.a_2<TCAndPPUpdateActivity> {
  }
}
