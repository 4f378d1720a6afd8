/*
 * Chip the user cannot toggle: every checked change is reverted to the value last passed to
 * setForceChecked, initially false.
 */
package nl.obrorex.eurail.ui.utils

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip

class ForceCheckableChip(context: Context, attrs: AttributeSet?) : Chip(context, attrs) {

    private var forceChecked = false

    init {
        isCheckable = true
        // Any checked change is reverted to the forced state
        setOnCheckedChangeListener { _, _ -> isChecked = forceChecked }
    }

    /**
     * The field is stored first so the listener, fired by the next line, keeps the new state
     * instead of reverting it.
     */
    fun setForceChecked(forceChecked: Boolean) {
        this.forceChecked = forceChecked
        isChecked = forceChecked
    }
}
