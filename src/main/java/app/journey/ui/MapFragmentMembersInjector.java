/*
 * Sets the view model factory field on a TrainDetailMapFragment during Dagger member injection.
 */
package app.journey.ui;

public final class MapFragmentMembersInjector {
  public static void injectViewModelFactory(TrainDetailMapFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
