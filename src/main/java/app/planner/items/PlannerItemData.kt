/*
 * Holds the values a list adapter compares for planner option rows. isSameItem requires equal
 * names, the same OptionsItemType subclass and equal descriptions. hasSameContent always returns
 * true.
 */
package app.planner.items

import app.ui.TextOrResId
import ui.itemlist.ItemContent

class PlannerItemData(
    private val name: TextOrResId,
    private val checked: Boolean,
    private val type: OptionsItemType
) : ItemContent() {

    private val description = when (type) {
        is OptionsItemType.ChevronSummary -> type.summary
        is OptionsItemType.SelectItem -> type.isChecked.toString() + checked.toString()
    }

    override fun isSameItem(other: ItemContent?): Boolean {
        return (other as? PlannerItemData)?.let {
            ((name == it.name) and (type::class == it.type::class)) and (description == it.description)
        } ?: false
    }

    override fun hasSameContent(other: ItemContent?): Boolean {
        return true
    }
}
