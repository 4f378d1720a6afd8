package app.data.remote;

import ab.v_2;
import app.data.ConnectionSource;
import app.tripmodel.TripItem;
import j3.a_2;
import java.util.List;

/**
 * Forwards getConnections to the wrapped source unchanged and returns its result as is.
 */
public class TimetableRepositoryDelegate implements ConnectionSource {

    private final ConnectionSource delegate;

    public TimetableRepositoryDelegate(ConnectionSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public v_2<List<TripItem>> getConnections(a_2 responseFetcher) {
        return delegate.getConnections(responseFetcher);
    }

}
