/*
 * A list row whose layoutRes serves as its view type and which binds its own view.
 */
package ui.itemlist

import android.view.View

abstract class AdapterItem(
    val layoutRes: Int,
    open val content: ItemContent? = null) {

    abstract fun bind(view:View)
}
