/*
 * Stations are handled as Trip objects, with one TicketGroup write. Saves and deletes return
 * Completable and take no fetcher, while reads take an Apollo ResponseFetcher plus a code string.
 * getStation returns Maybe, so a lookup can complete without a Trip.
 */
package app.data;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import app.model.booking.TicketGroup;
import app.model.booking.Trip;

import com.apollographql.apollo.fetcher.ResponseFetcher;

import java.util.List;

public interface StationRepository {

    Completable saveStation(Trip station);

    Completable saveStations(List<Trip> stations);

    Single<List<Trip>> getStations(ResponseFetcher responseFetcher, String codes);

    Maybe<Trip> getStation(ResponseFetcher responseFetcher, String code, String name);

    Completable deleteStation(Trip station);

    Completable deleteStations(List<Trip> stations);

    Completable saveStationGroup(TicketGroup stations);

    Single<List<Trip>> findStations(ResponseFetcher responseFetcher, String codes);

    Completable deleteStationByCode(String trip_code);
}
