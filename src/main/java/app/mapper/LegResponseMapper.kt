package app.mapper

import app.graphql.GetAllTripTravelsQuery
import app.model.booking.TripLeg
import app.model.booking.JourneyLeg
import com.google.gson.Gson

class LegResponseMapper {

	/**
	 * Malformed JSON makes Gson throw JsonSyntaxException, which aborts the whole mapLegs call.
	 */
	private fun parseLegInfo(info: String): JourneyLeg {
		return Gson().fromJson(info, JourneyLeg::class.java)
	}

	fun mapLegs(collectionInput: List<GetAllTripTravelsQuery.Leg>): List<TripLeg> {
		val legs = arrayListOf<TripLeg>()
		collectionInput.forEach { leg -> legs.add(mapLeg(leg)) }
		return legs
	}

	/**
	 * Same rules as TripLegMapper: a null sortOrder becomes 0 and a null version becomes 1.
	 */
	fun mapLeg(leg: GetAllTripTravelsQuery.Leg): TripLeg {
		val trainJourney = parseLegInfo(leg.infoJson)
		return TripLeg(
				id = leg.id,
				sortOrder = leg.sortOrder ?: 0,
				schedule = trainJourney,
				isCheckedIn = leg.isCheckedIn,
				tripId = leg.tripId,
				tripTravelId = leg.tripTravelId,
				version = leg.version ?: 1
		)
	}
}
