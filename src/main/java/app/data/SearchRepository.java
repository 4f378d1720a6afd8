/*
 * Journey search driven by either SearchFilters or SearchParams, with parameterless getters for
 * results and nearby results, plus Station lookups by GeoPoint or by text; SearchType names three
 * kinds of search.
 */
package app.data;

import io.reactivex.Single;

import app.search.results.SearchParams;
import app.travel.GeoPoint;
import app.travel.Journey;
import app.travel.SearchFilters;

import java.util.List;

import nl.obrorex.eurail.data.source.models.Station;

public interface SearchRepository {

    Single<List<Journey>> search(SearchFilters params);

    Single<List<Journey>> getSearchResults();

    Single<List<Journey>> getNearbyResults();

    Single<List<Station>> getSearchHistory(GeoPoint query);

    Single<List<Station>> getSearchSuggestions(String query);


    public static enum SearchType {
        TRAVEL_PLANNER, STATION_BOARD, IMPORT_CACHE
    }

    Single<List<Journey>> searchByCriteria(SearchParams params);
}
