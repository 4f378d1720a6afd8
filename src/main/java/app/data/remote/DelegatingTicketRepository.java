/*
 * A TravelPassRepository that forwards each call unchanged to a wrapped TravelPassRepository and
 * returns the delegate's Completable or Single directly, with no caching or error handling of its
 * own.
 */
package app.data.remote;

import io.reactivex.Completable;
import io.reactivex.Single;
import app.data.TravelPassRepository;
import app.model.booking.TicketGroup;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import java.util.List;

public class DelegatingTicketRepository implements TravelPassRepository {

    private final TravelPassRepository delegate;

    public DelegatingTicketRepository(TravelPassRepository delegate) {
        this.delegate = delegate;
    }

    /**
     * clearPasses takes no arguments, so the delegate alone decides what is cleared.
     */
    @Override
    public Completable clearPasses() {
        return delegate.clearPasses();
    }

    @Override
    public Single<List<TicketGroup>> getTravelPasses(ResponseFetcher displayMore) {
        return delegate.getTravelPasses(displayMore);
    }

    @Override
    public Completable savePass(TicketGroup data) {
        return delegate.savePass(data);
    }

    @Override
    public Completable deletePass(TicketGroup data) {
        return delegate.deletePass(data);
    }

    @Override
    public Completable updatePass(TicketGroup data) {
        return delegate.updatePass(data);
    }

    /**
     * The fetcher and id are passed through as given. Because this method returns a Single rather
     * than a Maybe, the delegate must signal a missing pass through that Single, for example as an
     * error.
     */
    @Override
    public Single<TicketGroup> getTravelPass(ResponseFetcher forceUpgrade, String id) {
        return delegate.getTravelPass(forceUpgrade, id);
    }

}
