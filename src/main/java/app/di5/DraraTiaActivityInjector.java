package app.di5;

import nl.obrorex.eurail.ui.mypass.activate.DraraTiaActivity;
import dagger.android.AndroidInjector;

/**
 * Builder must use DraraTiaActivity, the same type argument as this interface.
 */
public interface DraraTiaActivityInjector extends AndroidInjector<DraraTiaActivity> {
  interface Builder extends AndroidInjector.Factory<DraraTiaActivity> {
  }
}
