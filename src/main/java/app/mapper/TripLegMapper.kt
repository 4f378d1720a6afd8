package app.mapper

import app.graphql.TripLegsQuery
import app.model.booking.TripLeg
import app.model.booking.JourneyLeg
import com.google.gson.Gson

object TripLegMapper {

	/**
	 * A null sortOrder becomes 0 and a null version becomes 1.
	 */
	private fun mapLeg(leg: TripLegsQuery.Leg): TripLeg {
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

	/**
	 * Malformed JSON makes Gson throw JsonSyntaxException.
	 */
	private fun parseLegInfo(info: String): JourneyLeg {
		return Gson().fromJson(info, JourneyLeg::class.java)
	}


	/**
	 * The output keeps the input order, one leg per element.
	 */
	fun mapLegs(collectionInput: List<TripLegsQuery.Leg>): List<TripLeg> {
		val legs = arrayListOf<TripLeg>()
		collectionInput.forEach { leg -> legs.add(mapLeg(leg)) }
		return legs
	}
}
