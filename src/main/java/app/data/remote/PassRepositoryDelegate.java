/*
 * Implements HistoryRepository by passing every call, including clear, straight to another
 * HistoryRepository and returning its Single unchanged. Results, errors and threading therefore
 * all come from the wrapped instance.
 */
package app.data.remote;

import io.reactivex.Single;
import app.data.HistoryRepository;
import java.util.List;
import nl.obrorex.eurail.data.source.models.Station;

public class PassRepositoryDelegate implements HistoryRepository {

    /**
     * The only state; it is set once in the constructor and never replaced.
     */
    private final HistoryRepository delegate;

    public PassRepositoryDelegate(HistoryRepository delegate) {
        this.delegate = delegate;
    }

    @Override
    public Single<List<Station>> addHistory(Station station) {
        return delegate.addHistory(station);
    }

    @Override
    public Single<List<Station>> removeHistory(Station station) {
        return delegate.removeHistory(station);
    }

    @Override
    public Single<List<Station>> updateHistory(Station station) {
        return delegate.updateHistory(station);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Single<List<Station>> getHistory() {
        return delegate.getHistory();
    }

    @Override
    public Single<List<Station>> getRecentHistory() {
        return delegate.getRecentHistory();
    }

}
