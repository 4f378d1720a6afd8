/*
 * A category whose type comes from an exact, case-sensitive name match; unmatched names give a
 * null type.
 */
package benefit.models

data class OvercastCategory(private val id: String, val name: String) {

    val type: BenefitCategoryType? = BenefitCategoryType.values().firstOrNull { name == it.nameRes }
}
