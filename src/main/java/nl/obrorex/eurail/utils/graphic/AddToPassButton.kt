/*
 * Renders a button that switches between an active look and an inactive look. applyState tints
 * both the root background and the icon with one color, and it pins the icon to the parent's end
 * only when active. reset goes back to the active look.
 */
package nl.obrorex.eurail.utils.graphic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.ui.binding.AddPassButtonLayoutBinding
import eu.interrail.tortevia.R

class AddToPassButton
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var binding: AddPassButtonLayoutBinding? = null

    init {
        binding = AddPassButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setAlignEnd(alignEnd: Boolean) {
        // This only acts when the icon's params are RelativeLayout params; with any other layout
        // the alignment step is skipped.
        val params = binding?.imageView?.layoutParams as? RelativeLayout.LayoutParams ?: return

        params.addRule(
            RelativeLayout.ALIGN_PARENT_END,
            if (alignEnd) RelativeLayout.TRUE else 0
        )

        // Reassigning the params makes the icon lay out again with the changed rule.
        binding?.imageView?.layoutParams = params
    }

    private fun applyState(active: Boolean) {
        val colorRes =
            if (active) R.color.switch_color_active
            else R.color.tagview_default_bordercolor

        binding?.layoutRoot?.backgroundTintList =
            ContextCompat.getColorStateList(context, colorRes)

        binding?.imageView?.imageTintList =
            ContextCompat.getColorStateList(context, colorRes)

        setAlignEnd(active)
    }

    fun setActive() = applyState(true)

    fun setInactive() = applyState(false)

    fun reset() = setActive()
}
