package app.di5;

import nl.obrorex.eurail.ui.mytrip.trips.duplicate.RenlaTraConnectingActivity;
import dagger.android.AndroidInjector;

/**
 * Builder must use RenlaTraConnectingActivity, the same type argument as this interface.
 */
public interface RenlaTraConnectingActivityInjector extends AndroidInjector<RenlaTraConnectingActivity> {
  interface Builder extends AndroidInjector.Factory<RenlaTraConnectingActivity> {
  }
}
