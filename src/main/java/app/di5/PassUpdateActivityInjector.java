package app.di5;

import nl.obrorex.eurail.ui.conditions.update.pass.PassUpdateActivity;
import wa.b_2;

/**
 * Builder must use PassUpdateActivity, the same type argument as this interface.
 */
public interface PassUpdateActivityInjector extends b_2<PassUpdateActivity> {
  interface Builder extends b_2.a_2<PassUpdateActivity> {
  }
}
