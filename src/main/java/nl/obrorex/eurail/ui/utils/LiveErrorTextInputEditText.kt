/*
 * Edit text that validates its own content through an external Validator and shows the result as
 * error or helper text on the enclosing TextInputLayout. Text and focus changes mark the field
 * touched and run validate, which chooses what to show from showHelperOnFocusLost, focus and the
 * force flag, then notifies listener and validationResultEvent. It can also limit input length and
 * write a character counter into a TextView found by id among its ancestors once attached.
 */
package nl.obrorex.eurail.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import eu.interrail.tortevia.R.styleable as AttrIds
import app.ui.InputValidation
import app.ui.SingleLiveEvent
import app.ui.ext.addTextChangedCallback
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.interrail.tortevia.R

@Suppress("MemberVisibilityCanBePrivate")
class LiveErrorTextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs) {

    companion object

    interface Validator {
        fun validate(input: String): InputValidation
    }

    interface ValidationListener {
        fun onValidated(isValid: Boolean)
    }

    /**
     * When true, feedback is shown while typing as well; when false, it appears only after focus
     * leaves or validation is forced.
     */
    private val showHelperOnFocusLost: Boolean

    /**
     * Helper text colour for a valid result; errorColor is used for an invalid one.
     */
    private val successColor: Int

    private val errorColor: Int

    var validator: Validator? = null
    var listener: ValidationListener? = null

    /**
     * -1 when no counter is configured; the view itself is looked up in onAttachedToWindow.
     */
    @IdRes
    private val counterViewId: Int
    private var counterView: TextView? = null

    private var maxLength: Int = -1

    /**
     * Looks two levels up; null when the grandparent is not a TextInputLayout, and validate then
     * only notifies.
     */
    private val textInputLayout: TextInputLayout?
        get() = parent.parent as? TextInputLayout

    /**
     * Stays false until the first text or focus change, so an untouched field shows no feedback
     * unless validate(force = true) is called.
     */
    private var touched: Boolean = false

    /**
     * Carries isError, not isValid, so it is false whenever nothing is flagged, even for invalid
     * input while focused without helper mode.
     */
    val validationResultEvent = SingleLiveEvent<Boolean>(false)

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, AttrIds.LiveErrorTextInputEditText, 0, 0)
        try {
            showHelperOnFocusLost =
                typedArray.getBoolean(0, false)
            successColor = typedArray.getColor(
                4, ContextCompat.getColor(context, R.color.feedback_success)
            )
            errorColor = typedArray.getColor(
                1, ContextCompat.getColor(context, R.color.feedback_destructive)
            )
            counterViewId = typedArray.getResourceId(3, -1)
            // Runs before counterView is found, so here it only sets the length filter; the
            // counter text is written after attachment.
            setCounter(typedArray.getInteger(2, -1))
        } finally {
            typedArray.recycle()
        }
        addTextChangedCallback {
            updateCounter(it.length)
            touched = true
            validate()
        }
        setOnFocusChangeListener { _, hasFocus ->
            touched = true
            validate()
        }
    }

    private fun findCounterView(root: View): TextView? {
        // Searches root's subtree, then climbs one parent at a time and searches again, so the
        // nearest ancestor containing the id wins; null once the top is passed.
        return root.findViewById<TextView>(counterViewId) ?: (root.parent as? View)?.let { findCounterView(it) }
    }

    private fun updateCounter(length: Int) {
        val counterView = counterView ?: return
        counterView.text =
            resources.getString(com.karumi.dexter.R.string.character_counter_pattern, length, maxLength)
    }

    /**
     * Example with showHelperOnFocusLost false: while focused nothing shows; after focus leaves
     * with invalid input, isError is true and the validator's message becomes the error. force
     * skips the touched check and is treated like lost focus. Returns early without a validator.
     */
    fun validate(force: Boolean = false) {
        if (!touched && !force) return
        val result = validator?.validate("$text") ?: return
        val isValid = result.isValid
        val isError: Boolean
        val isHelper: Boolean
        val errorMessage: CharSequence?
        val helperMessage: CharSequence?
        //The error text is only set when the input is invalid and the helper text only when it is valid. This way we won't have both at the same time
        if (showHelperOnFocusLost) {
            if (isFocused && !force) {
                errorMessage = if (!isValid) result.buildMessage(context) else null
                helperMessage = if (isValid) result.buildMessage(context) else null
                isError = !isValid
                //If the user is typing still, the helper text is shown only when it has content
                isHelper = helperMessage?.isNotEmpty() ?: false
            } else {
                isError = !isValid
                errorMessage = if (!isValid) result.buildMessage(context) else null
                helperMessage = if (isValid) result.buildMessage(context) else null
                // Unlike the focused branch, the helper is enabled for any valid result, even one
                // with an empty message.
                isHelper = isValid
            }
        } else {
            if (isFocused && !force) {
                //If show helper on focus lost is false, nothing is shown while the user is typing
                errorMessage = null
                helperMessage = null
                isError = false
                isHelper = false
            } else {
                //If our input isn't valid while we don't have focus, we should show that the current input is invalid
                isError = !isValid
                errorMessage = if (!isValid) result.buildMessage(context) else null
                helperMessage = null
                isHelper = false
            }
        }
        // Applied only as the helper text colour; error text keeps the layout's own styling.
        val textColor =
            if (isValid) successColor
            else errorColor
        // The listener is called on every run that reaches here, whatever ends up displayed.
        listener?.onValidated(isValid)
        validationResultEvent.postValue(isError)

        textInputLayout?.run {
            setHelperTextColor(ColorStateList.valueOf(textColor))
            isHelperTextEnabled = isHelper
            isErrorEnabled = isError
            error = errorMessage
            helperText = helperMessage
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resolved here rather than in init because ancestors are only reachable once the view is
        // attached.
        if (counterViewId != -1) {
            counterView = findCounterView(parent as View)
            updateCounter(text?.length ?: 0)
        }
    }

    fun setCounter(maxLength: Int) {
        this.maxLength = maxLength
        // A limit replaces the whole filters array with one LengthFilter, dropping other filters;
        // e.g. 50 stops input at 50 characters. -1 leaves the filters untouched.
        if (maxLength != -1) {
            val fArray = arrayOfNulls<InputFilter.LengthFilter>(1)
            fArray[0] = InputFilter.LengthFilter(maxLength)
            filters = fArray
        }
        updateCounter(text?.length ?: 0)
    }
}
