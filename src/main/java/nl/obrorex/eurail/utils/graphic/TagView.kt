/*
 * Label view that shows an optional icon and text on a container whose background is expected to
 * be a GradientDrawable. During construction it reads the tagView styleable attributes and applies
 * each one that is present through the binding or the public setters. The border, radius and
 * background setters mutate the container background, so their changes stay with this view's
 * drawable. When the background is not a GradientDrawable, those setters do nothing.
 */
package nl.obrorex.eurail.utils.graphic

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import eu.interrail.tortevia.R.styleable as AttrIds
import app.ui.binding.TagViewBinding
import app.ui.ext.dpToPx
import eu.interrail.tortevia.R

open class TagView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Assigned in init and kept nullable, so the setters reach the child views through safe calls.
    var binding: TagViewBinding? = null

    init {
        binding = TagViewBinding.inflate(LayoutInflater.from(context), this, true)

        // A view built in code without attrs gets no styling at all, not even the default corner
        // radius.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, AttrIds.tagView)

            // Tag icon
            if (typedArray.hasValue(3)) {
                val brush = typedArray.getDrawable(3)

                binding!!.tagIcon.setImageDrawable(brush)
                // Only this attribute path makes the icon visible; setTagIcon sets the drawable
                // but leaves visibility unchanged.
                binding!!.tagIcon.isVisible = true

                // Tint of the tag icon
                if (typedArray.hasValue(4)) {
                    val color = typedArray.getColor(4, context.getColor(R.color.brand_blue))

                    binding!!.tagIcon.setColorFilter(color)
                }
            }

            // TagText
            if (typedArray.hasValue(6)) {
                val text = typedArray.getString(6)

                binding!!.tagText.text = text
            }

            // Background Color of TagView
            if (typedArray.hasValue(2)) {
                // Read as a resource id rather than a colour, because setTagBackgroundColor
                // resolves it through ContextCompat.getColor.
                val backgroundColor = typedArray.getResourceId(2, -1)
                setTagBackgroundColor(backgroundColor)
            }

            // TagText Color
            if (typedArray.hasValue(7)) {
                val color = typedArray.getColor(7, Color.BLACK)

                binding!!.tagText.setTextColor(color)
            }

            // Border stroke of TagView
            if (typedArray.hasValue(1)) {
                val strokeColor = typedArray.getColor(0, context.getColor(R.color.tagview_default_bordercolor))

                // getDimension returns pixels as a float, which is truncated to an int width.
                setBorderStroke(
                    typedArray.getDimension(1, 0f).toInt(),
                    strokeColor)
            }

            // Radius of TagView
            if (typedArray.hasValue(5)) {
                // The fallback of dpToPx(4) matches the else branch, so the radius is always set
                // when attrs is given.
                setBorderRadius(
                    typedArray.getDimensionPixelOffset(5, dpToPx(4)))
            } else {
                setBorderRadius(dpToPx(4))
            }

            // Called once all reads are done; the TypedArray must not be used afterwards.
            typedArray.recycle()
        }
    }

    // Despite its name, colorResId is passed straight to setStroke as a colour value, which is
    // what init supplies.
    fun setBorderStroke(borderWidth: Int, colorResId: Int) {
        // mutate() keeps the change from reaching other views that share the same background
        // drawable state.
        val drawable = binding?.container?.background?.mutate()
        (drawable as? GradientDrawable)?.setStroke(borderWidth, colorResId)
    }

    fun setBorderRadius(borderRadius: Int) {
        val drawable = binding?.container?.background?.mutate()
        (drawable as? GradientDrawable)?.cornerRadius = borderRadius.toFloat()
    }

    // Unlike setBorderStroke, this one takes a colour resource id and resolves it itself.
    fun setTagBackgroundColor(colorResId: Int) {
        val drawable = binding?.container?.background?.mutate()
        (drawable as? GradientDrawable)?.setColor(ContextCompat.getColor(context, colorResId))
    }

    fun setTagIcon(icon: Drawable?) {
        binding?.tagIcon?.setImageDrawable(icon)
    }

    fun setTagText(text: String) {
        binding?.tagText?.text = text
    }

    // textColor is a colour resource id, resolved to a ColorStateList so state-dependent colours
    // work.
    fun setTagTextColor(textColor: Int) {
        binding?.tagText?.setTextColor(ContextCompat.getColorStateList(context, textColor))
    }
}
