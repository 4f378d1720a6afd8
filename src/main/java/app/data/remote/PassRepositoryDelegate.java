package app.data.remote;

import ab.v_2;
import app.data.HistoryRepository;
import java.util.List;
import nl.obrorex.eurail.data.source.models.Station;

/**
 * Forwards every HistoryRepository call unchanged to the wrapped repository and returns its result
 * as is, with no caching or checks. A null delegate fails on the first call.
 */
public class PassRepositoryDelegate implements HistoryRepository {

    private final HistoryRepository delegate;

    public PassRepositoryDelegate(HistoryRepository delegate) {
        this.delegate = delegate;
    }

    @Override
    public v_2<List<Station>> addHistory(Station station) {
        return delegate.addHistory(station);
    }

    @Override
    public v_2<List<Station>> removeHistory(Station station) {
        return delegate.removeHistory(station);
    }

    @Override
    public v_2<List<Station>> updateHistory(Station station) {
        return delegate.updateHistory(station);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public v_2<List<Station>> getHistory() {
        return delegate.getHistory();
    }

    @Override
    public v_2<List<Station>> getRecentHistory() {
        return delegate.getRecentHistory();
    }

}
