/*
 * Serves as the base for navigation rows that work both as adapter items, where bind forwards to
 * bindView, and as plain views. inflateInto inflates the layout without attaching it, binds it,
 * then adds it to the container.
 */
package nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.ui.TextOrResId
import ui.itemlist.AdapterItem

abstract class NavItem(
    val titleStringOrRes: TextOrResId,
    @LayoutRes layoutRes: Int
) : AdapterItem(layoutRes, null) {
    override fun bind(view: View) {
        bindView(view)
    }

    abstract fun bindView(view: View)

    fun inflateInto(navItemsContainer: ViewGroup) {
        val context = navItemsContainer.context ?: return
        val view = LayoutInflater.from(context).inflate(layoutRes, navItemsContainer, false)
        bindView(view)

        navItemsContainer.addView(view)
    }
}
