/*
 * Turns the legs of a trip-travel query result into JourneyLeg models. Each leg's infoJson text is
 * parsed by Gson into a TrainJourney, and a missing sortOrder becomes 0 and a missing version
 * becomes 1.
 */
package app.mapper

import app.graphql.GetAllTripTravelsQuery
import app.model.booking.JourneyLeg as TripLeg
import app.travel.TrainJourney
import com.google.gson.Gson

class LegResponseMapper {

	/**
	 * A new Gson is built on every call, and malformed JSON makes fromJson throw, which aborts the
	 * whole mapLegs call.
	 */
	private fun parseLegInfo(info: String): TrainJourney {
		return Gson().fromJson(info, TrainJourney::class.java)
	}

	/**
	 * Keeps input order, one leg per element; an empty list gives an empty list.
	 */
	fun mapLegs(collectionInput: List<GetAllTripTravelsQuery.Leg>): List<TripLeg> {
		val legs = arrayListOf<TripLeg>()
		collectionInput.forEach { leg -> legs.add(mapLeg(leg)) }
		return legs
	}

	fun mapLeg(leg: GetAllTripTravelsQuery.Leg): TripLeg {
		val trainJourney = parseLegInfo(leg.infoJson)
		return TripLeg(
				leg.id,
				leg.sortOrder ?: 0,
				trainJourney,
				leg.isCheckedIn,
				leg.tripId,
				leg.tripTravelId,
				leg.version ?: 1
		)
	}
}
