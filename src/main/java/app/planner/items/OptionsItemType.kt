/*
 * Models an option row's accessory: a checkable toggle of some LayoutType, or a chevron with an
 * optional summary.
 */
package app.planner.items

sealed class OptionsItemType {

    data class SelectItem(
        val layoutType: LayoutType,
        val isChecked: Boolean
    ) : OptionsItemType()

    data class ChevronSummary(
        val summary: String?
    ) : OptionsItemType()
}
