/*
 * Member injector that writes the map fragment's location tracker field directly.
 */
package app.map;

import app.journey.ui.LocationTracker;
import nl.obrorex.eurail.ui.map.GeneralMapFragment;

public final class MapFragmentInjector {
    public static void injectPresenter(GeneralMapFragment generalMapFragment, LocationTracker locationService) {
        generalMapFragment.locationService = locationService;
    }
}
