/*
 * Rebuilds Journey models from Trip payloads such as those CartPayloadMapper produces: legs are
 * put back in their stored order, the date string is cut to its calendar date, and both stations
 * are looked up by name.
 */
package app.mapper;

import app.travel.HDate;
import app.travel.Journey;
import app.time.DateTimeParser;
import il.HDateConverter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import nl.obrorex.eurail.data.source.models.Station;
import travel.Leg;
import travel.Trip;

public class TripJourneyMapper {

    private HDate parseTrip(String dateStr) {
        // Parses the stored date-time, keeps only its local date and passes that date's ISO text
        // (yyyy-MM-dd) to HDateConverter.
        return HDateConverter.fromString(new DateTimeParser().parse(dateStr).toLocalDate().toString());
    }


    private static int compareByIndex(Leg a, Leg b) {
        // Sorts ascending by sort order: legs stored with orders 2, 0, 1 come out as 0, 1, 2,
        // matching the index each leg got in CartPayloadMapper.
        return a.getSortOrder() - b.getSortOrder();
    }

    public Journey toModel(Trip tripPayload) {
        List<Leg> list = tripPayload.getLegs();
        // Collections.sort reorders the list returned by getLegs() in place rather than sorting a
        // copy.
        Collections.sort(list, (Leg a,
                                Leg b) -> compareByIndex(a, b));

        List<app.travel.TrainJourney> legs = new ArrayList<>();
        for (Leg l : list) {
            legs.add(l.getInfo());
        }
        HDate hDate = parseTrip(tripPayload.getDate());
        Station from = Station.fromName(tripPayload.getFrom());
        Station to = Station.fromName(tripPayload.getTo());
        int tripStatus = tripPayload.getType();

        return new Journey(hDate, from, to, null, legs, tripStatus);
    }

    public List<Journey> toModels(List<Trip> list) {
        List<Journey> trips = new ArrayList<>();
        for (Trip tripPayload : list) {
            Journey trip = toModel(tripPayload);
            trips.add(trip);
        }

        return trips;
    }
}
