package app.di5;

import nl.obrorex.eurail.ui.allelor.AlleLorActivity;
import wa.b_2;

/**
 * Builder must use AlleLorActivity, the same type argument as this interface.
 */
public interface AlleLorActivityInjector extends b_2<AlleLorActivity> {
  interface Builder extends b_2.a_2<AlleLorActivity> {
  }
}
