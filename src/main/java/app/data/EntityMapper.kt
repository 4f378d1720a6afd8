/*
 * Converts query items that carry an entity name and a time into EntityUpdateTime values, either
 * one item at a time or as a whole list. Each name is matched to an EntityType, and each time is
 * turned into a Long.
 */
package app.data

import graphql.PassViewModel as GetAllEntityUpdateTimesQuery
import okhttp3.internal.Util

/**
 * The match is exact and case-sensitive, so "faq" or any name not listed gives NONE and never
 * throws.
 */
private fun toEntityType(entityType: String): EntityType {
    return when (entityType) {
        "Page" -> EntityType.PAGE
        "OvercastBenefit" -> EntityType.BENEFIT
        "Image" -> EntityType.IMAGE
        "Faq" -> EntityType.FAQ
        "TravelInfoService" -> EntityType.TIS
        "GreenRoute" -> EntityType.GREEN_ROUTE
        else -> EntityType.NONE
    }
}

fun toEntityUpdateTimes(input: List<GetAllEntityUpdateTimesQuery.Item>): List<EntityUpdateTime> {
    // Items are mapped in input order before the list goes to Util.toImmutableList.
    return Util.immutableList(input.map {
        toEntityUpdateTime(it)
    })
}

fun toEntityUpdateTime(input: GetAllEntityUpdateTimesQuery.Item): EntityUpdateTime {
    return EntityUpdateTime(
        entityType = toEntityType(input.entity),
        timeStamp = input.time.toLong()
    )
}
