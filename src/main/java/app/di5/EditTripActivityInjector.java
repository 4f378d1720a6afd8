package app.di5;

import nl.obrorex.eurail.ui.mytrip.edit.EditTripActivity;
import wa.b_2;

/**
 * Builder must use EditTripActivity, the same type argument as this interface.
 */
public interface EditTripActivityInjector extends b_2<EditTripActivity> {
  interface Builder extends b_2.a_2<EditTripActivity> {
  }
}
