/*
 * Keeps single-choice radio state for a list of form items, storing one NavOptionItem per item and
 * replacing it whenever the selection changes. Tapping a row calls selectItem, which reports the
 * resourceId to onOptionClicked only when the choice actually changed. Calling updateSelection
 * directly changes the state without notifying. Callers should read getItemStates again after a
 * change, because the states are replaced rather than mutated.
 */
package form

import app.planner.items.LayoutType
import app.planner.items.NavOptionItem
import app.planner.items.OptionsItemType

class FormRadioGroup(
    private val items: List<FormRadioItem>,
    private val onOptionClicked: (Int) -> Unit
) {

    private val itemStates = items.associateWithTo(mutableMapOf()) { buildItemState(it, false) }

    var selectedItem: FormRadioItem? = null
        private set

    private fun buildItemState(option: FormRadioItem, isSelected: Boolean): NavOptionItem {
        val optionState = OptionsItemType.SelectItem(LayoutType.RADIO, isSelected)
        return NavOptionItem(
            option.resourceId,
            optionState,
            true,
            { selectItem(option) }
        )
    }

    private fun selectItem(item: FormRadioItem) {
        val selectionHasChanged = updateSelection(item)
        if (selectionHasChanged) {
            onOptionClicked(item.resourceId)
        }
    }

    /**
     * The !! holds because every entry in items is put into itemStates at construction.
     */
    fun getItemStates() = items.map { itemStates[it]!! }

    // Returns false when the item is already the selected one.
    fun updateSelection(item: FormRadioItem): Boolean {
        // Items are compared by resourceId, so a different item with the same resourceId counts as
        // already selected.
        val selectionUnchanged = selectedItem?.resourceId == item.resourceId
        if (selectionUnchanged) {
            return false
        }
        itemStates[item] = buildItemState(item, true)
        selectedItem?.let { previousOption ->
            itemStates[previousOption] = buildItemState(previousOption, false)
        }

        selectedItem = item
        return true
    }
}
