package app.data.remote;

import ab.v_2;
import app.data.StationDetailSource;
import j3.a_2;
import nl.obrorex.eurail.data.source.models.StationDetail;

/**
 * Forwards getStationDetail to the wrapped source unchanged, fetcher included, and returns its
 * result as is.
 */
public class StationRepositoryDelegate implements StationDetailSource {

    private final StationDetailSource delegate;

    public StationRepositoryDelegate(StationDetailSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public v_2<StationDetail> getStationDetail(a_2 fetcher) {
        return delegate.getStationDetail(fetcher);
    }

}
