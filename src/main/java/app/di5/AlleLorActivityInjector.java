package app.di5;

import nl.obrorex.eurail.ui.allelor.AlleLorActivity;
import dagger.android.AndroidInjector;

/**
 * Builder must use AlleLorActivity, the same type argument as this interface.
 */
public interface AlleLorActivityInjector extends AndroidInjector<AlleLorActivity> {
  interface Builder extends AndroidInjector.Factory<AlleLorActivity> {
  }
}
