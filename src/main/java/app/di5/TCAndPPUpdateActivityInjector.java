/*
 * Dagger injector for TCAndPPUpdateActivity; its Builder factory creates the injector from the
 * given activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.conditions.update.TCAndPPUpdateActivity;
import dagger.android.AndroidInjector;

public interface TCAndPPUpdateActivityInjector extends AndroidInjector<TCAndPPUpdateActivity> {
  interface Builder extends AndroidInjector.Factory<TCAndPPUpdateActivity> {
  }
}
