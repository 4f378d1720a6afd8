/*
 * A styled text block with an optional start icon, a bold title, body text and a clickable link,
 * set up from XML attributes or setters. Assigning any of the four text fields that have custom
 * setters re-runs updateText, so the shown text is rebuilt from the current title, separator,
 * body, resource id and link text. The background is a shape drawable whose fill colour is
 * replaced through applyBackgroundColor. Taps on the link go to linkClickListener, which is read
 * only at tap time.
 */
package nl.obrorex.eurail.ui.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import eu.interrail.tortevia.R.styleable as AttrIds
import app.ui.ext.LinkItem
import app.ui.ext.applyBoldToTexts
import app.ui.ext.applyHyperLinks
import app.ui.ext.dpToPx
import eu.interrail.tortevia.R

class FeedbackBlock(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {
    private var iconRes: Int = -1
    /**
     * Used only when holderText is null or empty; -1 means no resource.
     */
    private var holderTextRes: Int = -1
        set(value) {
            field = value
            updateText()
        }
    /**
     * May hold a format placeholder filled with linkText, e.g. "Tap %s" with linkText "here"
     * becomes "Tap here".
     */
    private var holderText: String? = null
        set(value) {
            field = value
            updateText()
        }
    private var linkText: String? = null
        set(value) {
            field = value
            updateText()
        }
    /**
     * Holds a resolved colour int, not a resource id; it is assigned in init before the public
     * setter first runs.
     */
    private var backgroundShapeColor: Int
    private var linkClickListener: (() -> Unit)? = null
    private var boldTitle: String? = null
        set(value) {
            field = value
            updateText()
        }
    /**
     * Placed between boldTitle and holderText when both are present.
     */
    private var separator: String = ": "

    var backgroundShapeColorInt: Int
        get() = backgroundShapeColor
        set(value) {
            backgroundShapeColor = value
            // isInEditMode is true in the layout preview, where a missing colour (0) falls back to
            // the information background so the block stays visible.
            if (isInEditMode && backgroundShapeColor == 0) {
                backgroundShapeColor = ContextCompat.getColor(context, R.color.information_background)
            }
            applyBackgroundColor()
        }

    /**
     * Order matters: separator is read before the text fields because each text assignment
     * re-renders, and the colour setter runs after setBackgroundResource so there is a drawable to
     * tint. Indices 0 to 6 are positions in AttrIds.FeedbackBlock.
     */
    init {
        backgroundShapeColor = ContextCompat.getColor(context, android.R.color.transparent)
        setBackgroundResource(R.drawable.feedback_background)

        val p = dpToPx(12)
        setPadding(p, p, p, p)
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        setTextAppearance(R.style.TextAppearance_Typography_Base2_Dark)

        compoundDrawablePadding = dpToPx(8)
        val typedArray = context.obtainStyledAttributes(attrs, AttrIds.FeedbackBlock, 0, 0)
        this.separator = typedArray.getString(4) ?: ": "

        this.holderText = typedArray.getString(5)
        this.holderTextRes = typedArray.getResourceId(6, -1)
        this.linkText = typedArray.getString(3)

        setIconResource(typedArray.getResourceId(2, -1))

        this.boldTitle = typedArray.getString(1)

        // getColor(0, 0) yields 0 when the attribute is absent, which the setter treats specially
        // only in edit mode.
        this.backgroundShapeColorInt = typedArray.getColor(0, 0)
        typedArray.recycle()
    }

    /**
     * mutate() gives this view its own drawable state so the colour change does not reach other
     * views using feedback_background; nothing happens if the background is not a
     * GradientDrawable.
     */
    private fun applyBackgroundColor() {
        (background?.mutate() as? GradientDrawable)?.setColor(backgroundShapeColor)
    }

    /**
     * Without body text it shows the plain string resource; with body text it builds a spannable.
     * Example: boldTitle "Note", separator ": ", holderText "Tap %s", linkText "here" gives "Note:
     * Tap here", with "Note" bold and "here" a brand-blue link.
     */
    private fun updateText() {
        if (holderText.isNullOrEmpty()) {
            if (holderTextRes > -1) {
                setText(holderTextRes)
            } else {
                // A null holderText leaves the current text untouched, while an empty one clears
                // it.
                holderText?.let {
                    text = it
                }
            }
        } else {
            var text = when {
                boldTitle != null -> boldTitle + separator + holderText
                else -> holderText ?: return
            }
            // format substitutes linkText into placeholders in the title or body; text without
            // placeholders is unchanged.
            var textSpaces = SpannableString(text.format(linkText))
            if (boldTitle != null) {
                textSpaces = applyBoldToTexts(textSpaces, boldTitle!!)
            }
            if (linkText != null) {
                // The click lambda reads linkClickListener when tapped, so a listener set after
                // the text was built still fires.
                textSpaces = applyHyperLinks(context,
                    textSpaces, LinkItem(
                        linkText!!,
                        R.color.brand_blue,
                        { linkClickListener?.invoke() }, true
                    )
                )
            }
            setText(textSpaces)
            // LinkMovementMethod makes the link span respond to taps; the transparent highlight
            // colour hides the tap highlight.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * -1 means no icon. The icon goes in the left slot at its intrinsic size, wrapped so that it
     * is shifted vertically when drawn.
     */
    private fun setIconResource(@DrawableRes sourceResId: Int) {
        if (sourceResId != -1) {
            val feedbackDrawable = ResourcesCompat.getDrawable(resources, sourceResId, null)
            val colorDrawable = CenteredIconDrawable(feedbackDrawable)
            setCompoundDrawablesWithIntrinsicBounds(colorDrawable, null, null, null)
        }
    }

    /**
     * Takes a colour resource id and resolves it before going through backgroundShapeColorInt, so
     * the edit-mode fallback and the retint both apply.
     */
    fun setBackgroundShapeColor(@ColorRes background: Int) {
        backgroundShapeColorInt = ContextCompat.getColor(context, background)
    }

    fun setOnLinkClickListener(listener: (() -> Unit)?) {
        linkClickListener = listener
    }

    /**
     * An id of 0 sets an empty body, so updateText falls back to holderTextRes if one was set in
     * XML.
     */
    fun setTextHolder(boldId: Int) {
        holderText = when {
            boldId != 0 -> resources.getString(boldId)
            else -> ""
        }
    }

    /**
     * An id of 0 gives an empty but non-null title, so updateText still puts the separator before
     * the body.
     */
    fun setBoldTitle(boldId: Int) {
        boldTitle = when {
            boldId != 0 -> resources.getString(boldId)
            else -> ""
        }
    }

    /**
     * An id of 0 gives an empty, non-null link text.
     */
    fun setLinkText(boldId: Int) {
        linkText = when {
            boldId != 0 -> resources.getString(boldId)
            else -> ""
        }
    }

    fun setTextHolder(text: String) {
        holderText = text
    }

}
