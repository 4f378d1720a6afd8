/*
 * Wraps a Spinner in a compound view with a label and an icon. Its backgrounds and tints come from
 * styled attributes. Construction inflates the layout, reads the attributes and leaves the spinner
 * disabled, and setEnabledState or a reported selection enables it. The hasError flag decides
 * between the error background and the default background: setting it redraws at once, and any
 * selection above position 0 reported through the registered listener clears it. Children are
 * looked up with findViewById on every call rather than cached.
 */
package nl.obrorex.eurail.utils.graphic

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import eu.interrail.tortevia.R.styleable as AttrIds
import eu.interrail.tortevia.R.id as ViewIds
import eu.interrail.tortevia.R
import app.ui.ext.setOnSelectionChangeListener

class CustomSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.CustomSpinnerStyle,
    defStyleRes: Int = R.style.CustomSpinnerStyle
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Setting this calls updateBackground right away, which puts the error or default drawable on
     * the spinner.
     */
    var hasError: Boolean = false
        set(hasError) {
            field = hasError
            updateBackground()
        }

    private var defaultBackground: Drawable? = null
    private var disabledBackground: Drawable? = null
    private var enabledTint: ColorStateList? = null
    private var disabledTint: ColorStateList? = null
    private var label: String? = null
    private var errorBackground: Drawable? = null

    @DrawableRes
    private val iconRes: Int

    @StyleRes
    private val textAppearance: Int

    init {
        // Inflating first ensures the label, icon and spinner children exist before
        // applyLabelAndIcon looks them up.
        inflate(context, R.layout.custom_spinner, this)

        // Attributes are read by their index in the spinner's styleable
        val array = context.obtainStyledAttributes(
            attrs, AttrIds.customSpinnerAttrs,
            defStyleAttr, defStyleRes
        )

        // Stays null when neither the layout, the theme attribute nor the default style provides
        // it, and the spinner then has no background in that state.
        defaultBackground =
            array.getDrawable(4)
        disabledBackground =
            array.getDrawable(6)

        enabledTint =
            array.getColorStateList(5)
        disabledTint =
            array.getColorStateList(7)

        label =
            array.getString(1)

        // Only in the layout editor preview is an empty label filled with placeholder text.
        if (isInEditMode) {
            if (label.isNullOrEmpty()) {
                this.label = "Test Label"
            }
        }

        errorBackground =
            array.getDrawable(3)

        iconRes =
            array.getResourceId(0,
                R.drawable.ic_arrow_down_24
            )

        textAppearance =
            array.getResourceId(
                2,
                R.style.TextAppearance_Typography_Base3
            )

        // Recycled once every value is read, and the array must not be touched afterwards.
        array.recycle()

        applyLabelAndIcon()
    }

    private fun applyLabelAndIcon() {
        findViewById<TextView>(ViewIds.spinnerLabel).text = label
        findViewById<TextView>(ViewIds.spinnerLabel)
            .setTextAppearance(textAppearance)
        findViewById<ImageView>(ViewIds.spinnerIcon)
            .setImageResource(iconRes)

        // So each new spinner starts greyed out and unclickable until it is enabled.
        setDisabledState()
    }

    fun setDisabledState() {
        findViewById<Spinner>(ViewIds.spinnerView).background = disabledBackground
        findViewById<ImageView>(ViewIds.spinnerIcon).imageTintList = disabledTint
        findViewById<Spinner>(ViewIds.spinnerView).isEnabled = false
        findViewById<Spinner>(ViewIds.spinnerView).isClickable = false
    }

    fun setEnabledState() {
        // Restores the default or error background that setDisabledState replaced.
        updateBackground()
        findViewById<ImageView>(ViewIds.spinnerIcon).imageTintList = enabledTint
        findViewById<Spinner>(ViewIds.spinnerView).isEnabled = true
        findViewById<Spinner>(ViewIds.spinnerView).isClickable = true
    }

    fun updateBackground() {
        if (hasError) {
            findViewById<Spinner>(ViewIds.spinnerView).background = errorBackground
        } else {
            findViewById<Spinner>(ViewIds.spinnerView).background = defaultBackground
        }
    }

    var adapter: SpinnerAdapter?
        get() = findViewById<Spinner>(ViewIds.spinnerView).adapter
        set(adapter) {
            findViewById<Spinner>(ViewIds.spinnerView).adapter = adapter
        }

    /**
     * Requires an adapter to be set, because the adapter is read without a null check.
     */
    val count: Int
        get() = findViewById<Spinner>(ViewIds.spinnerView).adapter.count

    val selectedItem: Any?
        get() = findViewById<Spinner>(ViewIds.spinnerView).selectedItem

    fun setIsEnabled(isEnabled: Boolean) {
        // Disabling also hides the view and removes it from layout, and enabling shows it again.
        this.visibility = if (isEnabled) View.VISIBLE else View.GONE
        if (isEnabled) {
            setEnabledState()
        } else {
            setDisabledState()
        }
    }

    fun setOnSelectionChanged(onSelectionChange: (Int) -> Unit) {
        findViewById<Spinner>(ViewIds.spinnerView).setOnSelectionChangeListener { position ->
            onSelectionChange(position)
            // For example, picking position 2 clears the error, while position 0 leaves it as it
            // was.
            if (position > 0) hasError = false

            // Every reported selection also enables the spinner and restores its background.
            setEnabledState()
        }
    }

    fun setOnSelectionChanged(listener: OnSelectionListener) {
        // Adapts the interface to the lambda overload, so both overloads share the same error
        // handling and enabling.
        setOnSelectionChanged { listener.onSelected(it) }
    }

    fun setSelectedItem(position: Int) {
        // Positions out of range are ignored: with 3 items, position 3 does nothing, while 2
        // clears the error and selects the item.
        if (findViewById<Spinner>(ViewIds.spinnerView).adapter.count > position) {
            hasError = false
            findViewById<Spinner>(ViewIds.spinnerView).setSelection(position)
        }
    }

    /**
     * Declared as a fun interface so that Kotlin callers can pass a lambda.
     */
    fun interface OnSelectionListener {
        fun onSelected(position: Int)
    }
}
