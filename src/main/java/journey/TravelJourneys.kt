package journey

import app.model.booking.JourneyLeg
import app.model.booking.Trip
import app.travel.Journey
import app.travel.TrainJourney
import app.trip.rules.LegUtils

/** The travel as a journey, the form sharing and pricing take. */
fun Trip.toShareable(): Journey = LegUtils.toItinerary(this)

fun Trip.numOfChanges(): Int = LegUtils.countTransfers(LegUtils.toLegList(legs))

/** The legs' train journeys, the segments a price is asked for. */
fun List<JourneyLeg>.toPriceSegments(): List<TrainJourney> = LegUtils.toLegList(this)

/** A price can only be asked for a travel with at least one segment. */
fun List<TrainJourney>.isPriceable(): Boolean = isNotEmpty()
