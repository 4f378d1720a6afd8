/*
 * Maps trip-travel query results into Trip models. infoJson is parsed into a JourneyConnection,
 * the date string becomes a LocalDate, and legs are attached by LegResponseMapper. One shared
 * DateTimeParser, held by the object, serves every call.
 */
package app.mapper

import app.time.DateTimeParser
import app.graphql.GetAllTripTravelsQuery
import app.journey2.JourneyConnection
import app.model.booking.Trip
import app.util.toDateTime
import com.google.gson.Gson

object TripMapper {
	private val dateAdapter = DateTimeParser()

	fun mapTrips(input: List<GetAllTripTravelsQuery.Travel>): List<Trip> {
		val list = arrayListOf<Trip>()
		input.forEach { travel -> list.add(mapTrip(travel)) }
		return list
	}

	/**
	 * version and legs are read with !!, so a travel missing either throws NullPointerException,
	 * and the whole mapTrips call fails.
	 */
	private fun mapTrip(input: GetAllTripTravelsQuery.Travel): Trip {
		val offlineTrip = Trip(
				input.id,
				input.tripId,
				input.from,
				input.to,
				parseDetails(input.infoJson),
				dateAdapter.parse(input.date).toDateTime().toLocalDate(),
				input.type,
				input.version!!
		)
		// legs is assigned after construction, so on Trip it is a mutable property rather than a
		// constructor argument.
		offlineTrip.legs = LegResponseMapper().mapLegs(input.legs!!)
		return offlineTrip
	}

	/**
	 * A null infoJson gives a null connection instead of being parsed.
	 */
	private fun parseDetails(s: String?): JourneyConnection? {
		return if (s != null) {
			Gson().fromJson(s, JourneyConnection::class.java)
		} else null
	}
}
