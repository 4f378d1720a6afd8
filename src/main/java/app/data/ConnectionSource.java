package app.data;

import ab.v_2;

import app.tripmodel.TripItem;

import j3.a_2;

import java.util.List;

/**
 * Connections come back as TripItem rows for the given channel.
 */
public interface ConnectionSource {
    public v_2<List<TripItem>> getConnections(a_2 channel);
}
