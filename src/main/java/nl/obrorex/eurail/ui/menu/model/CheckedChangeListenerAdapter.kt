/*
 * Wraps a Boolean lambda as a CheckedChangeListener and passes each checked state to it.
 */
package nl.obrorex.eurail.ui.menu.model

class CheckedChangeListenerAdapter(private val listener: (Boolean) -> Unit) :
    GeneralNavItemView.CheckedChangeListener {
    override fun onCheckedChanged(isChecked: Boolean) {
        listener(isChecked)
    }
}
