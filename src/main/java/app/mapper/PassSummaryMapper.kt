/*
 * Maps traveller query results one-to-one into TripPassInfo, passing id, category, country of
 * residence, trip pass id and trip id by position. That order must match TripPassInfo's
 * constructor parameters, because no argument names are used.
 */
package app.mapper

import app.graphql.GetRenvaTiaTravellerQuery
import app.model.booking.TripPassInfo

object PassSummaryMapper {
    @JvmStatic
    fun mapPassSummaries(input: List<GetRenvaTiaTravellerQuery.Traveller>): List<TripPassInfo> {
        val list = arrayListOf<TripPassInfo>()
        input.forEach { passSummary -> list.add(mapPassSummary(passSummary)) }
        return list
    }

    fun mapPassSummary(input: GetRenvaTiaTravellerQuery.Traveller): TripPassInfo {
        return TripPassInfo(
                input.id,
                input.category,
                input.countryOfResidence,
                input.tripPassId,
                input.tripId
        )
    }
}
