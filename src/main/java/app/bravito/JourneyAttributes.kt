/*
 * Maps supported attribute codes on train journey legs to an AttributeType, for one leg or for a
 * list of legs. extractAttributeCodes first filters each leg's codes, then classifyCodes turns the
 * number of codes, and their value when there is one, into a single type. relevantTypes instead
 * classifies each leg on its own and keeps only single-code results.
 */
package app.bravito

import app.travel.TrainJourney

object JourneyAttributes {

    private val SUPPORTED_CODES = setOf(
        "K1", "K2", "K3", "K4"
    )

    // Only exactly two codes count as multiple attributes; any other count besides one yields NONE.
    private fun classifyCodes(codes: List<String>): AttributeType {
        return when (codes.size) {
            1 -> codeToType(codes.first())
            2 -> AttributeType.MULTIPLE_ATTRIBUTES
            else -> AttributeType.NONE
        }
    }

    fun classifyLeg(journeyLeg: TrainJourney): AttributeType {
        return classifyCodes(extractAttributeCodes(journeyLeg))
    }

    /**
     * Codes from all legs are pooled before counting, so two legs that each carry K1 give
     * MULTIPLE_ATTRIBUTES, and a null list gives NONE.
     */
    fun classifyLegs(journeyLegs: List<TrainJourney>?): AttributeType {
        return journeyLegs
            ?.map { extractAttributeCodes(it) }
            ?.flatten()
            ?.let { classifyCodes(it) }
            ?: AttributeType.NONE
    }

    private fun extractAttributeCodes(journeyLeg: TrainJourney): List<String> {
        return if (journeyLeg.hasSpecialType()) {
            emptyList()
        } else {
            // Unsupported codes are dropped here, so a leg with K1 and X9 still counts as one
            // code.
            journeyLeg.getAttributeCodes().filter { it in SUPPORTED_CODES }
        }
    }

    fun relevantTypes(journeyLegs: List<TrainJourney>?): List<AttributeType> {
        return journeyLegs
            ?.map { classifyLeg(it) }
            ?.filterNot { it == AttributeType.MULTIPLE_ATTRIBUTES || it == AttributeType.NONE }
            ?: emptyList()
    }

    private fun codeToType(code: String): AttributeType = when (code) {
        "K1" -> AttributeType.FIRST_CLASS_ONLY
        "K2" -> AttributeType.GLOBAL_PASS_ONLY
        "K3" -> AttributeType.CONDITION_APPLY
        "K4" -> AttributeType.SUPPLEMENT_REQUIRED
        else -> AttributeType.NONE
    }
}
