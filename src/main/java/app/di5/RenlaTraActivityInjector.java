package app.di5;

import nl.obrorex.eurail.ui.mytrip.trips.duplicate.RenlaTraActivity;
import dagger.android.AndroidInjector;

/**
 * Builder must use RenlaTraActivity, the same type argument as this interface.
 */
public interface RenlaTraActivityInjector extends AndroidInjector<RenlaTraActivity> {
  interface Builder extends AndroidInjector.Factory<RenlaTraActivity> {
  }
}
