/*
 * Copies a GraphQL force-update result's id, version and message, in that order, into a
 * ForceUpdateModel.
 */
package app.mapper;

import app.graphql.GetForceUpdateQuery;
import nl.obrorex.eurail.data.source.models.ForceUpdateModel;

public class AddressMapper {
    public ForceUpdateModel map(GetForceUpdateQuery.ForceUpdate item){
        return new ForceUpdateModel(item.getId(), item.getVersion(), item.getMessage());
    }
}
