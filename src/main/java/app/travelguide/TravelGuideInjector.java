/*
 * Stores the supplied TravelGuideViewModelFactory in a TravelGuideActivity's viewModelFactory
 * field, replacing any earlier value.
 */
package app.travelguide;

import nl.obrorex.eurail.ui.travelguide.TravelGuideActivity;

public final class TravelGuideInjector {
  public static void injectNavigator(TravelGuideActivity instance,
      TravelGuideViewModel.TravelGuideViewModelFactory navigator) {
    instance.viewModelFactory = navigator;
  }
}
