/*
 * Maps GraphQL travel-info-service entries to TripItem models, keeping input order.
 */
package app.mapper;

import app.graphql.GetAllTisQuery;
import app.tripmodel.TripItem;

import java.util.ArrayList;
import java.util.List;

public class ReservationMapper {
    public List<TripItem> mapList(List<GetAllTisQuery.TravelInfoService> items){
        List<TripItem> rec = new ArrayList<>();
        for(GetAllTisQuery.TravelInfoService item :  items) {
            rec.add(map(item));
        }
        return rec;
    }
    public TripItem map(GetAllTisQuery.TravelInfoService item) {
        // A null eurail or interrail flag becomes true, so a missing flag is handled the same as
        // an explicit true.
        return new TripItem(item.id(), item.body(), item.country(),
                item.eurail() !=null ? item.eurail() : true,
                item.interrail()!=null ? item.interrail() : true);
    }
}
