package app.data;

import ab.v_2;

import j3.a_2;

import java.util.List;

import nl.obrorex.eurail.data.source.models.StationSummary;

/**
 * Details of one station come from StationDetailSource, not from here.
 */
public interface StationListSource {
    public v_2<List<StationSummary>> getStationList(a_2 channel);
}
