package app.data;

import ab.v_2;

import java.util.List;

import nl.obrorex.eurail.data.source.models.Station;

/**
 * No method takes a fetcher; each change yields a station list, and clear alone returns void.
 */
public interface HistoryRepository {

    v_2<List<Station>> getHistory();

    v_2<List<Station>> getRecentHistory();

    v_2<List<Station>> addHistory(Station station);

    v_2<List<Station>> removeHistory(Station station);

    v_2<List<Station>> updateHistory(Station station);

    void clear();
}
