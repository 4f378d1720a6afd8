/*
 * Copies city, country, country code and coordinates from either benefit query's Location2 type
 * into OvercastLocation with no conversion or checks. The two methods differ only in their input
 * type, so a field added to the model must be set in both.
 */
package app.mapper

import app.graphql.ValidationResult as GetAllOvercastBenefitsQuery
import app.graphql.Repository as GetOvercastBenefitForPassCoverQuery
import benefit.models.OvercastLocation as GeoLocation

class LocationMapper {
	fun mapLocation(input: GetAllOvercastBenefitsQuery.Location2): GeoLocation{
		return GeoLocation(
				city = input.city,
				country = input.country,
				countryCode = input.countryCode,
				latitude = input.latitude,
				longitude = input.longitude
		)
	}

	fun mapLegacyLocation(input: GetOvercastBenefitForPassCoverQuery.Location2): GeoLocation{
		return GeoLocation(
				city = input.city,
				country = input.country,
				countryCode = input.countryCode,
				latitude = input.latitude,
				longitude = input.longitude
		)
	}
}
