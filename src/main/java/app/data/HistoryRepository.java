/*
 * Station history as RxJava Singles: each read, add, remove or update emits a Station list, while
 * clear is synchronous and returns nothing.
 */
package app.data;

import io.reactivex.Single;

import java.util.List;

import nl.obrorex.eurail.data.source.models.Station;

public interface HistoryRepository {

    Single<List<Station>> getHistory();

    Single<List<Station>> getRecentHistory();

    Single<List<Station>> addHistory(Station station);

    Single<List<Station>> removeHistory(Station station);

    Single<List<Station>> updateHistory(Station station);

    void clear();
}
