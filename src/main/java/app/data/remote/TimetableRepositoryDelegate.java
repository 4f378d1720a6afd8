/*
 * Implements ConnectionSource by handing getConnections and its ResponseFetcher to a wrapped
 * source and returning that Single unchanged, so fetch policy, errors and threading belong to the
 * wrapped instance.
 */
package app.data.remote;

import io.reactivex.Single;
import app.data.ConnectionSource;
import app.tripmodel.TripItem;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import java.util.List;

public class TimetableRepositoryDelegate implements ConnectionSource {

    private final ConnectionSource delegate;

    public TimetableRepositoryDelegate(ConnectionSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public Single<List<TripItem>> getConnections(ResponseFetcher responseFetcher) {
        return delegate.getConnections(responseFetcher);
    }

}
