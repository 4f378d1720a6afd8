/*
 * Defines the list row for the empty via-station state, whose button runs the supplied action. Its
 * content is an AddViaEmptyItemData with no fields.
 */
package app.planner.items

import android.view.View
import android.widget.Button
import eu.interrail.tortevia.R
import ui.itemlist.AdapterItem
import ui.itemlist.ItemContent

class AddViaEmptyItem(
    private val onClickAction: () -> Unit
) : AdapterItem(
    R.layout.item_options_via_planner_empty,
    AddViaEmptyItemData()
) {

    override fun bind(view: View) {
        view.findViewById<Button>(R.id.addViaButton).setOnClickListener {
            onClickAction()
        }
    }

    class AddViaEmptyItemData : ItemContent()
}
