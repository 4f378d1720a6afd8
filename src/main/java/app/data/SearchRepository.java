package app.data;

import ab.v_2;

import app.search.results.SearchParams;
import app.travel.GeoPoint;
import app.travel.Journey;
import app.travel.SearchFilters;

import java.util.List;

import nl.obrorex.eurail.data.source.models.Station;

/**
 * search and searchByCriteria differ only in parameter type; getSearchHistory takes a GeoPoint,
 * not text.
 */
public interface SearchRepository {

    v_2<List<Journey>> search(SearchFilters params);

    v_2<List<Journey>> getSearchResults();

    v_2<List<Journey>> getNearbyResults();

    v_2<List<Station>> getSearchHistory(GeoPoint query);

    v_2<List<Station>> getSearchSuggestions(String query);


    /**
     * No method of this interface takes a SearchType.
     */
    public static enum SearchType {
        TRAVEL_PLANNER, STATION_BOARD, IMPORT_CACHE
    }

    v_2<List<Journey>> searchByCriteria(SearchParams params);
}
