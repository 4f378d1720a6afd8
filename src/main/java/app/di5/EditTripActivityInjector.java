/*
 * Dagger injector for EditTripActivity; its Builder factory creates the injector from the activity
 * instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.mytrip.edit.EditTripActivity;
import dagger.android.AndroidInjector;

public interface EditTripActivityInjector extends AndroidInjector<EditTripActivity> {
  interface Builder extends AndroidInjector.Factory<EditTripActivity> {
  }
}
