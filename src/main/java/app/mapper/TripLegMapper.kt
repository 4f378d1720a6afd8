/*
 * Does the same leg mapping as LegResponseMapper, but for TripLegsQuery, whose fields are read
 * through accessor calls. infoJson is parsed by Gson into a TrainJourney, sortOrder defaults to 0
 * and version defaults to 1.
 */
package app.mapper

import app.graphql.TripLegsQuery
import app.model.booking.JourneyLeg as TripLeg
import app.travel.TrainJourney
import com.google.gson.Gson

object TripLegMapper {

	private fun mapLeg(leg: TripLegsQuery.Leg): TripLeg {
		val trainJourney = parseLegInfo(leg.infoJson())
		return TripLeg(
				leg.id(),
				leg.sortOrder() ?: 0,
				trainJourney,
				leg.checkedIn(),
				leg.tripId(),
				leg.tripTravelId(),
				leg.version() ?: 1
		)
	}

	private fun parseLegInfo(info: String): TrainJourney {
		return Gson().fromJson(info, TrainJourney::class.java)
	}


	/**
	 * The only public entry: keeps input order and returns an empty list for empty input.
	 */
	fun mapLegs(collectionInput: List<TripLegsQuery.Leg>): List<TripLeg> {
		val legs = arrayListOf<TripLeg>()
		collectionInput.forEach { leg -> legs.add(mapLeg(leg)) }
		return legs
	}
}
