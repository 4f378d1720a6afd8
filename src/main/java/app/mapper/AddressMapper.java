package app.mapper;

import app.graphql.GetForceUpdateQuery;
import nl.obrorex.eurail.data.source.models.ForceUpdateInfo;

public class AddressMapper {
    /**
     * Copies id, version and message field for field, with no checks.
     */
    public ForceUpdateInfo map(GetForceUpdateQuery.ForceUpdate item){
        return new ForceUpdateInfo(item.getId(), item.getVersion(), item.getMessage());
    }
}
