/*
 * Persists two station lists, favourites and recents, as JSON strings in one private
 * SharedPreferences file, and returns them through HistoryRepository wrapped in Single.just. Every
 * read parses the stored JSON with Gson and treats an absent, empty or unparseable value as an
 * empty list. Only getHistory reads through an in-memory favourites copy, which is reloaded after
 * any favourites write marks it stale. The context field must be set before any method runs,
 * because every preference access goes through it.
 */
package app.stations;

import io.reactivex.Single;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.HistoryRepository;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.obrorex.eurail.data.source.models.Station;

import com.google.gson.reflect.TypeToken;

import timber.log.Timber;

public class StationPreferenceStore implements HistoryRepository {

    private static final String STATION_PREFERENCES = "STATION_PREFERENCES";
    private static final String STATION_FAVOURITE_KEY = "STATION_FAVOURITE_KEY";
    private static final String STATION_RECENT_KEY = "STATION_RECENT_KEY";

    // In-memory copy of the favourites, reloaded from the preferences when stale
    private List<Station> cachedFavourites;
    /**
     * Starts false; together with a null cachedFavourites this makes the first getFavourites()
     * call load from preferences.
     */
    private boolean       cacheStale = false;

    /**
     * Package-visible so the injector in this package can assign it; it stays null until then.
     */
    Context context;

    /**
     * Returns the cached list object itself, so changes a caller makes to it alter the cache until
     * the next reload.
     */
    private List<Station> getFavourites() {
        if (cachedFavourites == null || cacheStale) {
            replaceCache(readFavourites());
        }
        return cachedFavourites;
    }

    private List<Station> readRecent() {
        List<Station> stationList = new ArrayList<>();
        Gson          gson        = new Gson();
        String        preferences = getRecentJson();

        Type stationListType = new TypeToken<List<Station>>() {
        }.getType();
        try {
            // For the empty default string Gson returns null rather than throwing, and the null
            // check below turns that into an empty list. Malformed JSON throws, is logged, and
            // leaves the initial empty list in place.
            stationList = gson.fromJson(preferences, stationListType);
        } catch (Exception e) {
            Timber.d("Couldn't parse the string from the shared preferences");
        }
        if (stationList == null) {
            stationList = new ArrayList<>();
        }
        return stationList;
    }

    /**
     * Same parsing as readRecent, but for the favourites key; each call returns a fresh mutable
     * list, so callers can add or remove entries before saving.
     */
    private List<Station> readFavourites() {
        List<Station> stationList = new ArrayList<>();
        Gson          gson        = new Gson();
        String        preferences = getFavouritesJson();

        Type stationListType = new TypeToken<List<Station>>() {
        }.getType();
        try {
            stationList = gson.fromJson(preferences, stationListType);
        } catch (Exception e) {
            Timber.d("Couldn't parse the string from the shared preferences");
        }
        if (stationList == null) {
            stationList = new ArrayList<>();
        }
        return stationList;
    }

    private SharedPreferences getPreferences() {
        // Both lists share this one app-private file, so clear() wipes favourites and recents
        // together.
        return context.getSharedPreferences(STATION_PREFERENCES, Context.MODE_PRIVATE);
    }

    private String getFavouritesJson() {
        return getPreferences().getString(STATION_FAVOURITE_KEY, "");
    }

    private String getRecentJson() {
        return getPreferences().getString(STATION_RECENT_KEY, "");
    }

    private void markCacheStale() {
        cacheStale = true;
    }

    private void replaceCache(List<Station> stations) {
        // Copies the list so that later changes to the caller's list do not reach the cache.
        cachedFavourites = new ArrayList<>(stations);
        cacheStale = false;
    }

    private void saveFavourites(List<Station> stations) {
        Gson   gson        = new Gson();
        String stationJson = gson.toJson(stations, new TypeToken<List<Station>>() {
        }.getType());
        writeFavouritesJson(stationJson);
        // Only raises the flag, so the next getFavourites() call rereads the JSON just written
        // instead of reusing this list.
        markCacheStale();
    }

    private void writeFavouritesJson(String stationJson) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(STATION_FAVOURITE_KEY, stationJson);
        // commit() writes synchronously, so the data is stored before the caller returns.
        editor.commit();
    }

    private void saveRecent(List<Station> stations) {
        Gson   gson        = new Gson();
        String stationJson = gson.toJson(stations, new TypeToken<List<Station>>() {
        }.getType());
        writeRecentJson(stationJson);
    }

    private void writeRecentJson(String stationJson) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(STATION_RECENT_KEY, stationJson);
        editor.commit();
    }

    @Override
    public Single<List<Station>> addHistory(Station station) {
        // Keeps at most ten stations, newest first. For example, with ten stored and a new station
        // X, X goes to index 0, the size becomes 11, and subList(0, 10) drops the oldest. A
        // station already present is moved to the front; the size does not change, so no trimming
        // is needed. Membership uses Station's equals.
        List<Station> recents = readRecent();
        if (!recents.contains(station)) {
            recents.add(0, station);
            // Keep only the ten most recent stations
            if (recents.size() > 10) {
                recents = recents.subList(0, 10);
            }
        } else {
            recents.remove(station);
            recents.add(0, station);
        }
        saveRecent(recents);
        // The save happens at call time rather than on subscription, because Single.just only
        // wraps the list already computed.
        return Single.just(recents);
    }

    @Override
    public Single<List<Station>> removeHistory(Station station) {
        // Appends the station to the end of the favourites if it is absent, and saves only when
        // the list changed; for a duplicate the stored list is returned unchanged.
        List<Station> favourites = readFavourites();
        if (!favourites.contains(station)) {
            favourites.add(station);
            saveFavourites(favourites);
        }
        return Single.just(favourites);
    }

    @Override
    public Single<List<Station>> updateHistory(Station station) {
        // Removes the first equal entry from the favourites when one is present, saving only in
        // that case.
        List<Station> favourites = readFavourites();
        if (favourites.contains(station)) {
            favourites.remove(station);
            saveFavourites(favourites);
        }
        return Single.just(favourites);
    }

    @Override
    public void clear() {
        // Resets the cache to its initial state so the next getFavourites() reloads; apply()
        // clears the file asynchronously, unlike the commit() writes elsewhere.
        cachedFavourites = null;
        cacheStale = false;
        getPreferences().edit().clear().apply();
    }

    @Override
    public Single<List<Station>> getHistory() {
        return Single.just(getFavourites());
    }

    @Override
    public Single<List<Station>> getRecentHistory() {
        // Unlike getHistory, this uses no cache and reparses the stored JSON on every call.
        return Single.just(readRecent());
    }
}
