/*
 * Wraps a search source and keeps the last journeys it returned in memory, so they can be read
 * later without a new request. Search, search-results and nearby calls refill the planner cache,
 * criteria searches refill the station-board cache, and one selected journey is set by hand.
 * Suggestion and history calls pass straight through. getJourneysFor and findJourneyById read only
 * these caches.
 */
package app.data.remote;

import io.reactivex.Maybe;
import io.reactivex.Single;
import app.data.SearchRepository;
import app.data.repository.RepositoryImpl;
import app.exception.NotFoundException;
import app.travel.GeoPoint;
import app.travel.Journey;
import app.travel.SearchFilters;
import app.search.results.SearchParams;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import nl.obrorex.eurail.data.source.models.Station;

public class JourneyRepository implements SearchRepository {

    private final SearchRepository source;

    /**
     * The caches hold copies rather than the source's lists, so the source's lists and clear
     * cannot change each other's data.
     */
    private List<Journey> plannerJourneys = new ArrayList<>();
    private List<Journey> stationBoardJourneys = new ArrayList<>();
    private Journey selectedJourney = null;

    public JourneyRepository(RepositoryImpl source) {
        this.source = source;
    }

    private static boolean hasId (String id, Journey journey) {
        return id.equals(journey.getUuid());
    }

    /**
     * Identity function that lets flatMapIterable emit each journey of the merged list.
     */
    private static Iterable<Journey> asIterable (List<Journey> journeys) {
        return journeys;
    }

    private void cacheQueryResults(List<Journey> journeys) {
        plannerJourneys = new ArrayList<>(journeys);
    }

    private void cacheAllJourneys(List<Journey> journeys) {
        plannerJourneys = new ArrayList<>(journeys);
    }

    private void cacheJourneys(List<Journey> journeys) {
        plannerJourneys = new ArrayList<>(journeys);
    }

    private void cacheStationBoardJourneys(List<Journey> journeys) {
        stationBoardJourneys = new ArrayList<>(journeys);
    }

    @Override
    public Single<List<Journey>> search(SearchFilters filters) {
        // doOnSuccess fills the cache only when the returned Single is subscribed and succeeds; a
        // failed search, or one that is never subscribed, leaves the previous results in place.
        return source.search(filters).doOnSuccess((journeys) -> cacheQueryResults(journeys));
    }

    @Override
    public Single<List<Journey>> getSearchResults() {
        return source.getSearchResults().doOnSuccess((journeys) -> cacheAllJourneys(journeys));
    }

    @Override
    public Single<List<Station>> getSearchSuggestions(String seeking) {
        return source.getSearchSuggestions(seeking);
    }

    @Override
    public Single<List<Journey>> getNearbyResults() {
        return source.getNearbyResults().doOnSuccess((journeys) -> cacheJourneys(journeys));
    }

    @Override
    public Single<List<Station>> getSearchHistory(GeoPoint geoPoint) {
        return source.getSearchHistory(geoPoint);
    }

    @Override
    public Single<List<Journey>> searchByCriteria(SearchParams params) {
        return source.searchByCriteria(params).doOnSuccess((journeys) -> cacheStationBoardJourneys(journeys));
    }

    public void clear() {
        plannerJourneys.clear();
        stationBoardJourneys.clear();
        selectedJourney = null;
    }

    public Single<List<Journey>> getJourneysFor(SearchRepository.SearchType type) {
        if (type == SearchRepository.SearchType.TRAVEL_PLANNER)
            return Single.just(new ArrayList<>(plannerJourneys));
        else if (type == SearchRepository.SearchType.STATION_BOARD)
            return Single.just(new ArrayList<>(stationBoardJourneys));
        // Any other type yields a one-element list holding selectedJourney, which is null until
        // setSelectedJourney is called and again after clear.
        return Single.just(Arrays.asList(selectedJourney));
    }

    public Maybe<Journey> findJourneyById(String journeyId) {
        // The lists are searched in the order planner, station board, selected, so a uuid present
        // in more than one resolves to the planner copy.
        List<Journey> allJourneys = new ArrayList<>(plannerJourneys);
        allJourneys.addAll(stationBoardJourneys);
        if (selectedJourney != null) {
            allJourneys.add(selectedJourney);
        }
        // An empty cache produces a NotFoundException error, while a non-empty cache without the
        // id completes empty with no error.
        if (!allJourneys.isEmpty()) {
            return Single.just(allJourneys)
                    .toObservable().flatMapIterable(JourneyRepository::asIterable)
                    .filter((j) -> hasId(journeyId, j))
                    .firstElement();
        } else {
            return Maybe.error(new NotFoundException(String.format(Locale.getDefault(), "The journey with id %s cannot be found", journeyId)));
        }
    }
    public void setSelectedJourney(Journey journey) {
        selectedJourney = journey;
    }

}
