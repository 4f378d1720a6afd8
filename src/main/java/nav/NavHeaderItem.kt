/*
 * Shows a plain navigation header row and runs its click action on tap. The default action is an
 * empty lambda, so the row is clickable unless null is passed. Its list content is a HeaderData
 * that wraps the title and is built once per item.
 */
package nav

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.ui.TextOrResId
import eu.interrail.tortevia.R
import ui.itemlist.ItemContent

class NavHeaderItem(@StringRes titleRes: Int, private val onClickAction: (() -> Unit)? = {}) : NavItem(TextOrResId(titleRes), R.layout.item_nav_header) {
    override fun bindView(view: View) {
        view.findViewById<TextView>(R.id.txtNavHeaderName).run {
            text = titleStringOrRes.getText(view.context)
        }
        onClickAction?.let { action ->
            view.setOnClickListener { invokeClickAction(action) }
        }
    }

    private fun invokeClickAction(action: () -> Unit) {
        action.invoke()
    }

    private val headerData = HeaderData(titleStringOrRes)

    override val content: HeaderData get() {
        return headerData
    }

    // Two headers count as the same item only when both are HeaderData and their titles are equal
    // under TextOrResId's own equality.
    data class HeaderData(val navTitle: TextOrResId?): ItemContent() {
        override fun isSameItem(item: ItemContent?): Boolean {
            return item is HeaderData && item.navTitle == navTitle
        }
    }
}
