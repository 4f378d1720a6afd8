/*
 * Converts GraphQL trip-pass records into PassRef models, one per input and in the same order;
 * every field is copied as is except the pass validity end, which goes through this mapper's
 * DateTimeParser.
 */
package app.mapper;

import app.graphql.GetAllTripPassesQuery;
import app.time.DateTimeParser;
import nl.obrorex.eurail.data.source.models.PassRef;

import java.util.ArrayList;
import java.util.List;

public class PassengerMapper {
    private DateTimeParser converter = new DateTimeParser();

    public List<PassRef> mapList(List<GetAllTripPassesQuery.Pass> items) {
        List<PassRef> rec = new ArrayList<>();
        for (GetAllTripPassesQuery.Pass item : items) {
            rec.add(map(item));
        }
        return rec;
    }

    public PassRef map(GetAllTripPassesQuery.Pass pass) {
        return new PassRef(pass.id(), pass.tripId(), pass.passId(),
                converter.parse(pass.passValidTo()), pass.type(), pass.deu(),
                pass.lastName(), pass.passNumber());
    }

}
