/*
 * Implements StationListSource by handing getStationList and its ResponseFetcher to a wrapped
 * source and returning that Single unchanged, so fetch policy, errors and threading belong to the
 * wrapped instance.
 */
package app.data.remote;

import io.reactivex.Single;
import app.data.StationListSource;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import java.util.List;
import nl.obrorex.eurail.data.source.models.ImageModel;

public class StatusRepositoryDelegate implements StationListSource {

    private final StationListSource delegate;

    public StatusRepositoryDelegate(StationListSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public Single<List<ImageModel>> getStationList(ResponseFetcher fetcher) {
        return delegate.getStationList(fetcher);
    }

}
