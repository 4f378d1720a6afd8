/*
 * Exercises the station use cases on a PassRepositoryDelegate backed by a StationPreferenceStore,
 * which needs the application context injected before use. Favourites keep no duplicates and hold
 * their first-added order. Recent searches are capped at ten, newest first, and a station searched
 * again moves to the front. A stored recents value that cannot be read does not stop a new search
 * from being kept.
 */
package app.inject.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.data.remote.PassRepositoryDelegate;
import app.stations.StationPreferenceStore;
import app.stations.StationPreferenceStoreInjector;
import app.travel.GeoPoint;

import java.util.List;

import nl.obrorex.eurail.data.source.models.Station;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Favourite stations and recent searches, kept by the station store behind their use cases. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StationHistoryTest {

    private PassRepositoryDelegate repository;

    /**
     * A fresh store and delegate for each test, over the application's shared preferences, which
     * Robolectric resets between tests.
     */
    @Before
    public void setUp() {
        StationPreferenceStore store = new StationPreferenceStore();
        StationPreferenceStoreInjector.injectContext(store, RuntimeEnvironment.getApplication());
        repository = new PassRepositoryDelegate(store);
    }

    private static Station station(long id, String name) {
        // Only the id and name vary; the country and coordinates are the same for every station.
        return new Station(id, "NL", name, new GeoPoint(52.0, 4.9));
    }

    @Test
    public void favouritesAreAddedOnceAndRemoved() {
        Station amsterdam = station(8400058, "Amsterdam Centraal");
        Station rotterdam = station(8400530, "Rotterdam Centraal");
        new AddFavouriteStation(repository).addToFavourites(amsterdam).blockingAwait();
        new AddFavouriteStation(repository).addToFavourites(rotterdam).blockingAwait();
        // Adding Amsterdam again must not make a second entry, and it stays first, in its original
        // place.
        new AddFavouriteStation(repository).addToFavourites(amsterdam).blockingAwait();

        List<Station> favourites = new FavouriteStations(repository).getFavouriteStations().blockingGet();
        assertEquals(2, favourites.size());
        assertEquals("Amsterdam Centraal", favourites.get(0).getName());

        // Removal returns a value that is awaited with blockingGet, while adding completes with
        // blockingAwait.
        new RemoveFavouriteStation(repository).removeFromFavourites(amsterdam).blockingGet();
        favourites = new FavouriteStations(repository).getFavouriteStations().blockingGet();
        assertEquals(1, favourites.size());
        assertEquals("Rotterdam Centraal", favourites.get(0).getName());
    }

    @Test
    public void recentSearchesKeepTheTenLatestNewestFirst() {
        AddRecentStation addRecent = new AddRecentStation(repository);
        // Twelve stations leave the ten latest, 12 down to 3. Re-adding 5 moves it to the front
        // without changing the count, giving 5, 12, 11, 10, 9, 8, 7, 6, 4, 3, so the tenth entry
        // is 3.
        for (int i = 1; i <= 12; i++) {
            addRecent.addRecentStation(station(i, "Station " + i)).blockingGet();
        }
        addRecent.addRecentStation(station(5, "Station 5")).blockingGet();

        List<Station> recents = new RecentStations(repository).getRecentStations().blockingGet();
        assertEquals(10, recents.size());
        assertEquals("Station 5", recents.get(0).getName());
        assertEquals("Station 12", recents.get(1).getName());
        assertEquals("Station 3", recents.get(9).getName());
    }

    @Test
    public void aRecentSearchIsKeptWhenTheStoredRecentsCannotBeRead() {
        // Writes "{" under the recents key of the store's preferences file, a value that cannot be
        // read as a list; commit writes it before the add below runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("STATION_PREFERENCES", 0).edit().putString("STATION_RECENT_KEY", "{").commit();
        new AddRecentStation(repository).addRecentStation(station(8400058, "Amsterdam Centraal")).blockingGet();

        // The new search is the first, and here the only readable, entry.
        assertEquals("Amsterdam Centraal", new RecentStations(repository).getRecentStations().blockingGet().get(0).getName());
    }
}
