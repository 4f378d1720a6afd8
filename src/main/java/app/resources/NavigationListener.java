/*
 * Callback that asks the host to show a screen chosen from Destination, passing an argument
 * Bundle.
 */
package app.resources;

import android.os.Bundle;

public interface NavigationListener {
  void navigate(Destination destination, Bundle argument);

  enum Destination {
    TRAINS_TIME,
    START_TRAIN_PLANNER,
    STATION_BOARD,
    MY_TRIPS,
    SHOW_TICKET,
    MY_PASS,
    MORE,
    SELECTPASSORPAPERPASS,
    SURVEY
  }
}
