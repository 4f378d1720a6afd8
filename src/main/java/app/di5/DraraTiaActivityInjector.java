package app.di5;

import nl.obrorex.eurail.ui.mypass.activate.DraraTiaActivity;
import wa.b_2;

/**
 * Builder must use DraraTiaActivity, the same type argument as this interface.
 */
public interface DraraTiaActivityInjector extends b_2<DraraTiaActivity> {
  interface Builder extends b_2.a_2<DraraTiaActivity> {
  }
}
