/*
 * A StationRepository wrapper that forwards every call to a delegate except getStation, which it
 * builds on top of findStations. getStation turns the fetched list into a stream, keeps the trips
 * whose getId equals the requested name and emits the first one, so the delegate's own getStation
 * is never called.
 */
package app.data.remote;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import app.data.StationRepository;
import app.model.booking.TicketGroup;
import app.model.booking.Trip;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import java.util.List;

public class DelegatingItemRepository implements StationRepository {

    private final StationRepository delegate;

    public DelegatingItemRepository(StationRepository delegate) {
        this.delegate = delegate;
    }

    @Override
    public Completable saveStation(Trip station) {
        return delegate.saveStation(station);
    }

    @Override
    public Single<List<Trip>> getStations(ResponseFetcher pendingFirst, String language) {
        return delegate.getStations(pendingFirst, language);
    }

    /**
     * For example, if findStations yields trips with ids A, B and B, a request for B emits the
     * first B and completes. A request for C completes empty, and so does an empty list. A null
     * name throws when compared with the first trip, because equals is called on name. The lookup
     * goes through findStations, not getStations.
     */
    @Override
    public Maybe<Trip> getStation(ResponseFetcher pendingFirst, String language, String name) {
        return findStations(pendingFirst, language)
                .toObservable()
                .flatMapIterable(stations -> stations)
                .filter(station -> name.equals(station.getId()))
                .firstElement();
    }

    @Override
    public Completable deleteStation(Trip station) {
        return delegate.deleteStation(station);
    }

    @Override
    public Completable deleteStationByCode(String station) {
        return delegate.deleteStationByCode(station);
    }

    @Override
    public Completable saveStations(List<Trip> stations) {
        return delegate.saveStations(stations);
    }

    @Override
    public Completable saveStationGroup(TicketGroup stationGroup) {
        return delegate.saveStationGroup(stationGroup);
    }

    @Override
    public Completable deleteStations(List<Trip> station) {
        return delegate.deleteStations(station);
    }

    @Override
    public Single<List<Trip>> findStations(ResponseFetcher forceNetwork, String language) {
        return delegate.findStations(forceNetwork, language);
    }

}
