/*
 * Maps a Pass to a CalendarPass, taking the validity period from the pass's product and copying
 * every date unchanged.
 */
package travel.calendar

import nl.obrorex.eurail.data.source.models.Pass

fun Pass.toCalendarPass() = CalendarPass(
    valididyPeriod = product.validityPeriod,
    expirationDate = this.expirationDate,
    firstPossibleTravelDate = this.firstPossibleTravelDate,
    startDate = this.startDate,
    endDate = this.endDate
)
