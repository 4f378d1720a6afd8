/*
 * Builds Benefit models from either benefit query's Benefit type, handing nested categories,
 * discount types and locations to CategoryMapper, CodedItemMapper and LocationMapper. mapMessages
 * runs a list through mapMessage in order, and mapLegacyMessage maps a single pass-cover benefit.
 * A null nested list becomes an empty list and a null pass-lock flag becomes false, so Benefit
 * never receives null for those four fields. Every other field is copied exactly as it arrives.
 */
package app.mapper

import app.graphql.ValidationResult as GetAllOvercastBenefitsQuery
import app.graphql.Repository as GetOvercastBenefitForPassCoverQuery
import benefit.models.Benefit

class MessageMapper {

	/**
	 * Returns one Benefit per input element in the same order; an empty input gives an empty list.
	 */
	fun mapMessages(inputCollection: List<GetAllOvercastBenefitsQuery.Benefit>): List<Benefit> {
		val list = arrayListOf<Benefit>()
		inputCollection.forEach { offer -> list.add(mapMessage(offer)) }
		return list
	}

	fun mapMessage(input: GetAllOvercastBenefitsQuery.Benefit): Benefit {
		// A new child mapper is created for each element; none of them keeps state, so this costs
		// only allocations.
		val categories = input.categories?.map { CategoryMapper().mapCategory(it) } ?: emptyList()
		val discountTypes = input.discountTypes?.map { CodedItemMapper().mapCodedItem(it) } ?: emptyList()
		val locations = input.locations?.map { LocationMapper().mapLocation(it) }?.toList() ?: emptyList()
		val isPassLocked = input.isPassLocked ?: false
		return Benefit(
				id = input.id,
				locations = locations,
				categories = categories,
				title = input.title,
				discountLabel = input.discountLabel,
				discountTypes = discountTypes,
				body = input.body,
				order = input.ordering,
				thumbnailFileName = input.thumbnailFileName,
				thumbnailSourceUri = input.thumbnailSourceUri,
				isEurail = input.isEurail,
				isInterrail = input.isInterrail,
				isPassLocked = isPassLocked,
				offerText = input.offerText
		)
	}

	fun mapLegacyMessage(input: GetOvercastBenefitForPassCoverQuery.Benefit): Benefit{
		val categories = input.categories?.map { CategoryMapper().mapLegacyCategory(it) } ?: emptyList()
		// The pass-cover type exposes discount types and the lock flag as discountTypes2 and
		// isPassLocked2, so these reads differ from the ones in mapMessage.
		val discountTypes = input.discountTypes2?.map { CodedItemMapper().mapLegacyCodedItem(it) } ?: emptyList()
		val locations = input.locations?.map { LocationMapper().mapLegacyLocation(it) }?.toList() ?: emptyList()
		val isPassLocked = input.isPassLocked2 ?: false
		return Benefit(
				id = input.id,
				locations = locations,
				categories = categories,
				title = input.title,
				discountLabel = input.discountLabel,
				discountTypes = discountTypes,
				body = input.body,
				order = input.ordering,
				thumbnailFileName = input.thumbnailFileName,
				thumbnailSourceUri = input.thumbnailSourceUri,
				isEurail = input.isEurail,
				isInterrail = input.isInterrail,
				isPassLocked = isPassLocked,
				offerText = input.offerText
		)
	}
}
