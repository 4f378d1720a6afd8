/*
 * Defines a list row that shows one entered via station, with a close button that runs the
 * caller's action. The secondary constructor builds the data object, and bind reads it back from
 * content. isSameItem matches rows by station name only and ignores the lambda.
 */
package app.planner.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import eu.interrail.tortevia.R
import ui.itemlist.AdapterItem
import ui.itemlist.ItemContent

class EnteredViaStationItem(
    addViaStationItemData: AddViaStationItemData
) : AdapterItem(
    R.layout.item_options_via_planner_entered,
    addViaStationItemData
) {

    constructor(
        stationName: String,
        onClickAction: () -> Unit
    ) : this(AddViaStationItemData(stationName, onClickAction))

    override fun bind(view: View) {
        // If content is not an AddViaStationItemData, bind returns early and leaves the listener
        // and text unchanged.
        val itemData = content as? AddViaStationItemData ?: return

        view.findViewById<ImageView>(R.id.closeViaButton).setOnClickListener {
            itemData.onClickAction()
        }
        view.findViewById<TextView>(R.id.txtEnteredViaStationName).text = itemData.stationName
    }

    data class AddViaStationItemData(
        val stationName: String,
        val onClickAction: () -> Unit
    ) : ItemContent() {

        override fun isSameItem(other: ItemContent?): Boolean {
            val otherItem = other as? AddViaStationItemData ?: return false
            return otherItem.stationName == stationName
        }
    }
}
