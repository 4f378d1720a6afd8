/*
 * Dagger injector for PassUpdateActivity; the nested Builder factory creates it for a given
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.conditions.update.pass.PassUpdateActivity;
import dagger.android.AndroidInjector;

public interface PassUpdateActivityInjector extends AndroidInjector<PassUpdateActivity> {
  interface Builder extends AndroidInjector.Factory<PassUpdateActivity> {
  }
}
