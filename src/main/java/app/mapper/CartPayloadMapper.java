/*
 * Turns a Journey into a JourneyList payload holding one Trip. The trip carries the formatted
 * date, the departure and arrival station names, the journey type, a Gson JSON string of a
 * JourneyConnection built from the return station, date and times, and one Leg per journey leg
 * holding that leg's JSON and position.
 */
package app.mapper;

import app.journey2.JourneyConnection;
import app.travel.HDate;
import app.travel.Journey;
import app.travel.TimeOfDay;
import app.travel.TrainJourney;
import app.dates.DateConverter;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import nl.obrorex.eurail.data.source.models.Station;
import travel.JourneyList;
import travel.Leg;
import travel.Trip;

public class CartPayloadMapper {
    private JourneyConnection buildRequest(Station station, HDate date, TimeOfDay from, TimeOfDay to){
        return new JourneyConnection(73, station, date, from, to);
    }

    private String formatLocalDate(HDate date){
        // Converts the date to a zoned date-time and formats only its date part, giving yyyy-MM-dd
        // text.
        return DateConverter.toZonedDateTime(date.toLocalDate()).format(org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public String toJson(JourneyConnection connection) {
        // A new Gson is created per call, so the connection is serialized with Gson's default
        // settings.
        Gson gson = new Gson();
        String value = gson.toJson(connection);
        return value;
    }

    public JourneyList toPayload(Journey journey) {
        JourneyConnection connection = buildRequest(journey.getReturnStation(), journey.getDate(),
                journey.getDepartureTime(), journey.getArrivalTime());
        String requestJson = toJson(connection);

        List<Leg> list = new ArrayList<>();
        // Every leg must be a TrainJourney or the cast throws. Index i is stored as the leg's sort
        // order, which TripJourneyMapper sorts by.
        for (int i = 0; i < journey.getJourneyLegs().size(); i++) {
            TrainJourney trainJourney = journey.getJourneyLegs().get(i);
            list.add(new Leg(trainJourney.toJson(), i));
        }

        Trip trip = new Trip(
                formatLocalDate(journey.getDate()),
                journey.getDepartureStationName(),
                journey.getArrivalStationName(),
                journey.getType(),
                requestJson,
                list);

        // The payload wraps exactly one trip; Arrays.asList returns a fixed-size list, so callers
        // cannot add to it.
        return new JourneyList(Arrays.asList(trip));
    }
}
