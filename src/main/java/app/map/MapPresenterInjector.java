/*
 * Member injector that assigns the presenter field of a SimpleTravelMapFragment.
 */
package app.map;

public final class MapPresenterInjector {
    public static void injectPresenter(SimpleTravelMapFragment simpleTravelMapFragment, JourneyPresenter presentationModel) {
        simpleTravelMapFragment.presenter = presentationModel;
    }
}
