/*
 * Implements StationDetailSource by handing getStationDetail and its ResponseFetcher to a wrapped
 * source and returning that Single unchanged, so fetch policy, errors and threading belong to the
 * wrapped instance.
 */
package app.data.remote;

import io.reactivex.Single;
import app.data.StationDetailSource;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import nl.obrorex.eurail.data.source.models.ForceUpdateModel;

public class StationRepositoryDelegate implements StationDetailSource {

    private final StationDetailSource delegate;

    public StationRepositoryDelegate(StationDetailSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public Single<ForceUpdateModel> getStationDetail(ResponseFetcher fetcher) {
        return delegate.getStationDetail(fetcher);
    }

}
