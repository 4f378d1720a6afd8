/*
 * Writes the given factory into the fragment's viewModelFactory field; nothing else is injected
 * here.
 */
package app.stationmap;

public final class StationsMapFragmentInjector {

    public static void injectPresenter(StationsMapFragment fragment,
                                       StationsViewModelFactory presenter) {
        fragment.viewModelFactory = presenter;
    }
}
