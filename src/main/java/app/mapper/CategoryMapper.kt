/*
 * Converts category objects from two GraphQL query result types into the shared OvercastCategory
 * model, copying only id and name. Both methods are stateless and give the same output for
 * matching input.
 */
package app.mapper

import app.graphql.ValidationResult as GetAllOvercastBenefitsQuery
import app.graphql.Repository as GetOvercastBenefitForPassCoverQuery
import benefit.models.OvercastCategory as BenefitCategory

class CategoryMapper {
	fun mapCategory(input: GetAllOvercastBenefitsQuery.Category): BenefitCategory {
		return BenefitCategory(
				id = input.id,
				name = input.name
		)
	}

	fun mapLegacyCategory(input: GetOvercastBenefitForPassCoverQuery.Category): BenefitCategory {
		return BenefitCategory(
				id = input.id,
				name = input.name
		)
	}


}
