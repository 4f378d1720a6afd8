package app.data;

import ab.b_2;
import ab.l_2;
import ab.v_2;

import app.model.booking.TicketGroup;
import app.model.booking.Trip;

import j3.a_2;

import java.util.List;

/**
 * Despite the names, entries are Trip objects and groups are TicketGroup; the list lookups take
 * their codes as one String.
 */
public interface StationRepository {

    b_2 saveStation(Trip station);

    b_2 saveStations(List<Trip> stations);

    v_2<List<Trip>> getStations(a_2 responseFetcher, String codes);

    l_2<Trip> getStation(a_2 responseFetcher, String code, String name);

    b_2 deleteStation(Trip station);

    b_2 deleteStations(List<Trip> stations);

    b_2 saveStationGroup(TicketGroup stations);

    v_2<List<Trip>> findStations(a_2 responseFetcher, String codes);

    b_2 deleteStationByCode(String trip_code);
}
