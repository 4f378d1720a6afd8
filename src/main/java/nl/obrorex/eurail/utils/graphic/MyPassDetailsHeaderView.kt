/*
 * Header for the pass details screen. Its layout is inflated once through a binding attached to
 * this view. Each bindHeaderData call applies a MyPassViewModel.HeaderLayout: background colour,
 * optional image, brush icon visibility and click, and the formatted state text with its tint and
 * colour. Colours and texts arrive as resource ids and are resolved against the view's context.
 */
package nl.obrorex.eurail.utils.graphic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.mypass.viewmodel.MyPassViewModel
import app.ui.binding.CustomPassDetailHeaderBinding

class MyPassDetailsHeaderView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    val viewCache: MutableMap<Int, View> = mutableMapOf()
    val binding: CustomPassDetailHeaderBinding

    init {
        // attachToParent is true, so the inflated layout becomes a child of this FrameLayout.
        binding = CustomPassDetailHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindHeaderData(headerData: MyPassViewModel.HeaderLayout) = with(binding) {
        val headerColorValue = headerData.headerColor

        headerContainer.setBackgroundColor(ContextCompat.getColor(context, headerColorValue.bgColor))
        // setImageResource returns Unit, so the let block yields a non-null value and run executes
        // only when image is null, which hides the image.
        headerColorValue.image?.let { imageRes ->
            headerImage.visibility = View.VISIBLE
            headerImage.setImageResource(imageRes)
        } ?: run { headerImage.visibility = View.GONE }

        brushIcon.visibility = if (headerData.isBrushVisible) View.VISIBLE else View.GONE
        // Each bind replaces the listener, so a click always reaches the action of the most
        // recently bound header data.
        brushIcon.setOnClickListener { view ->
            onBrushIconClick(headerData, view)
        }

        // visualText is a format string resource filled with passengerName.
        visualPassStateText.text = context.getString(headerData.visualText, headerData.passengerName)
        visualPassStateText.setHighlightTint(headerColorValue.highlightedColor)
        visualPassStateText.setTextColor(ContextCompat.getColor(context, headerColorValue.textColor))
    }

    /**
     * Forwards the click to the action supplied with the header data.
     */
    private fun onBrushIconClick(headerData: MyPassViewModel.HeaderLayout, view: View) {
        headerData.action.invoke()
    }

}
