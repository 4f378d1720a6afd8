package app.data;

import ab.v_2;

import j3.a_2;

import nl.obrorex.eurail.data.source.models.StationDetail;

/**
 * Single-station counterpart of StationListSource, using the same channel type.
 */
public interface StationDetailSource {
    public v_2<StationDetail> getStationDetail(a_2 channel);
}
