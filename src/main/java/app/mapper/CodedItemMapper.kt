/*
 * Converts discount-type objects from the two benefit query result types into
 * OvercastDiscountType, copying id, name and ordering unchanged. MessageMapper uses mapCodedItem
 * for the full benefit query and mapLegacyCodedItem for the pass-cover query.
 */
package app.mapper

import app.graphql.ValidationResult as GetAllOvercastBenefitsQuery
import app.graphql.Repository as GetOvercastBenefitForPassCoverQuery
import benefit.models.OvercastDiscountType as DiscountType

class CodedItemMapper {
	fun mapCodedItem(input: GetAllOvercastBenefitsQuery.DiscountType): DiscountType {
		return DiscountType(id = input.id, name = input.name, ordering = input.ordering)
	}

	fun mapLegacyCodedItem(input: GetOvercastBenefitForPassCoverQuery.DiscountType): DiscountType{
		return DiscountType(id = input.id, name = input.name, ordering = input.ordering)

	}

}
