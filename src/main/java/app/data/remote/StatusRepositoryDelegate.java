package app.data.remote;

import ab.v_2;
import app.data.StationListSource;
import j3.a_2;
import java.util.List;
import nl.obrorex.eurail.data.source.models.StationListItem;

/**
 * Forwards getStationList to the wrapped source unchanged, fetcher included, and returns its
 * result as is.
 */
public class StatusRepositoryDelegate implements StationListSource {

    private final StationListSource delegate;

    public StatusRepositoryDelegate(StationListSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public v_2<List<StationListItem>> getStationList(a_2 fetcher) {
        return delegate.getStationList(fetcher);
    }

}
