package app.data.remote;

import io.reactivex.Single;
import app.data.JourneyRepository;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import java.util.List;
import nl.obrorex.eurail.data.source.models.Announcement;

/**
 * A pure pass-through to the wrapped JourneyRepository. Every method forwards its fetcher and
 * boolean flags untouched and returns the delegate's Single as is. Caching, errors and threading
 * therefore all come from the delegate.
 */
public class DelegatingBookingRepository implements JourneyRepository {

    private final JourneyRepository delegate;

    /**
     * Set once here and final, so the same delegate serves every call for this object's lifetime.
     */
    public DelegatingBookingRepository(JourneyRepository delegate) {
        this.delegate = delegate;
    }

    @Override
    public Single<Announcement> getJourney(ResponseFetcher pendingResponse, boolean skipCache) {
        return delegate.getJourney(pendingResponse, skipCache);
    }

    @Override
    public Single<Announcement> getJourneyOrNull(ResponseFetcher forceReserve, boolean canUpdate) {
        return delegate.getJourneyOrNull(forceReserve, canUpdate);
    }

    @Override
    public Single<List<Announcement>> getJourneys(ResponseFetcher fetcher) {
        return delegate.getJourneys(fetcher);
    }

    @Override
    public Single<Announcement> getLastJourney(ResponseFetcher fetcher) {
        return delegate.getLastJourney(fetcher);
    }

    @Override
    public Single<Announcement> saveJourney(ResponseFetcher fetcher, boolean generateId) {
        return delegate.saveJourney(fetcher, generateId);
    }

    @Override
    public Single<Announcement> deleteJourney(ResponseFetcher fetcher, boolean force) {
        return delegate.deleteJourney(fetcher, force);
    }

    @Override
    public Single<Announcement> getActiveJourney(ResponseFetcher fetcher) {
        return delegate.getActiveJourney(fetcher);
    }

    @Override
    public Single<List<Announcement>> getUpcomingJourneys(ResponseFetcher fetcher) {
        return delegate.getUpcomingJourneys(fetcher);
    }

    @Override
    public Single<Announcement> getPastJourney(ResponseFetcher fetcher) {
        return delegate.getPastJourney(fetcher);
    }

    @Override
    public Single<Announcement> getDraftJourney(ResponseFetcher fetcher) {
        return delegate.getDraftJourney(fetcher);
    }

    @Override
    public Single<Announcement> getArchivedJourney(ResponseFetcher fetcher) {
        return delegate.getArchivedJourney(fetcher);
    }

}
