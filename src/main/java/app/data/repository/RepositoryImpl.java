/*
 * Implements the search repository by handing each request to a JourneySearch and returning its
 * Single untouched, with no caching, mapping or error handling of its own. The service field must
 * be set through RepositoryInjector before any method runs.
 */
package app.data.repository;

import io.reactivex.Single;

import app.travel.Journey;
import app.travel.SearchFilters;

import java.util.List;

import nl.obrorex.eurail.data.source.models.Station;

import app.data.SearchRepository;

import app.bravito.JourneySearch;

import app.travel.GeoPoint;
import app.search.results.SearchParams;

public class RepositoryImpl implements SearchRepository {

    /**
     * Package-private so that RepositoryInjector can set it after construction; it is null until
     * then.
     */
    JourneySearch service;

    @Override
    public Single<List<Journey>> search(SearchFilters filters) {
        return service.searchConnectionsAsync(filters);
    }

    @Override
    public Single<List<Journey>> getSearchResults() {
        return service.loadFirstResults();
    }

    @Override
    public Single<List<Station>> getSearchSuggestions(String name) {
        return service.searchStationsAsync(name);
    }

    @Override
    public Single<List<Journey>> getNearbyResults() {
        return service.loadLaterResults();
    }

    @Override
    public Single<List<Station>> getSearchHistory(GeoPoint location) {
        // The fixed value 200 is always passed, and callers have no way to change it.
        return service.searchNearbyAsync(location, 200);
    }

    @Override
    public Single<List<Journey>> searchByCriteria(SearchParams searchParams) {
        return service.searchStationBoardAsync(searchParams);
    }
}
