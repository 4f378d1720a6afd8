package app.stationmap;

public final class PelraVanInjector {

    public static void injectPresenter(StationsMapFragment pelraVanFragment,
                                       StationsViewModelFactory presenter) {
        // A direct field write, so the field needs at least package access.
        pelraVanFragment.viewModelFactory = presenter;
    }
}
