/*
 * Builds TicketGroup models from GraphQL trip results, keeping input order; each group gets the
 * trip's id, name and version, plus its creation timestamp parsed by this mapper's DateTimeParser.
 */
package app.mapper;

import app.graphql.GetAllTripsQuery;
import app.model.booking.TicketGroup;
import app.time.DateTimeParser;

import java.util.ArrayList;
import java.util.List;

public class SegmentMapper {
    private DateTimeParser converter = new DateTimeParser();

    public List<TicketGroup> mapList(List<GetAllTripsQuery.Trip> results) {
        List<TicketGroup> rec = new ArrayList<>();
        for (GetAllTripsQuery.Trip item : results) {
            rec.add(map(item));
        }
        return rec;
    }

    public TicketGroup map(GetAllTripsQuery.Trip item) {
        return new TicketGroup(item.getId(), item.getName(),
                converter.parse(item.getCreateDateTime()), item.getVersion());
    }
}
