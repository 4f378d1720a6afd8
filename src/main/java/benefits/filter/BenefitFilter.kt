/*
 * Decides whether a benefit passes a filter made of an optional location, category list and
 * discount-type list. The matches method tests the benefit's own locations, and matchesLocation
 * tests one location supplied by the caller. In both, a location match counts only if the category
 * and discount-type checks also pass. size counts only the selected categories and tags.
 */
package benefits.filter

import benefit.models.Benefit
import benefit.models.OvercastCategory as BenefitCategory
import benefit.models.OvercastDiscountType as DiscountType
import benefit.models.OvercastLocation as GeoLocation
import benefit.models.LocationData

/**
 * Filters benefits by location, categories and discount types.
 * An unset or empty criterion matches every benefit.
 */
class BenefitFilter(
    val location: LocationData? = null,
    val categories: List<BenefitCategory>? = null,
    val tags: List<DiscountType>? = null
) {

    private fun matchesCategories(benefit: Benefit): Boolean {
        // Any-of rule: filter categories [A, B] and benefit categories [B, C] match through B.
        if (categories.isNullOrEmpty()) return true

        categories.forEach {
            if (benefit.categories.contains(it)) {
                return true
            }
        }
        return false
    }

    private fun matchesTags(benefit: Benefit): Boolean {
        if (tags.isNullOrEmpty()) return true

        tags.forEach {
            if (benefit.discountTypes.contains(it)) {
                return true
            }
        }
        return false
    }

    fun matches(benefit: Benefit): Boolean {

        if (location == null) {
            return matchesCategories(benefit) && matchesTags(benefit)
        }
        // A set city takes precedence, so country is then ignored: a filter with city "X" matches
        // a benefit location in city "X" whatever its country.
        if (location.city != null) {

            // Once a location is set, a benefit with an empty locations list never matches.
            benefit.locations.forEach {
                if (location.city == it.city && matchesCategories(benefit) && matchesTags(benefit)) {
                    return true
                }
            }

        } else {
            benefit.locations.forEach {
                if (location.country == it.country && matchesCategories(benefit) &&
                    matchesTags(benefit)
                ) {
                    return true
                }
            }
        }
        return false
    }

    fun matchesLocation(overcastLocation: GeoLocation, benefit: Benefit): Boolean {

        if (location == null) {
            return matchesCategories(benefit) && matchesTags(benefit)
        }
        if (location.city != null) {
            if (location.city == overcastLocation.city &&
                matchesCategories(benefit) &&
                matchesTags(benefit)
            ) {
                return true
            }
        } else {
            if (location.country == overcastLocation.country &&
                matchesCategories(benefit) &&
                matchesTags(benefit)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Two categories and null tags give 2; the location is never counted.
     */
    fun size() = (categories?.size ?: 0) + (tags?.size ?: 0)
}
