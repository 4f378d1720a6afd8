/*
 * Helpers for views and styled text: dp to pixel conversion, showing and hiding the soft keyboard,
 * enabled and disabled styling for buttons and checkboxes, text and spinner listeners, and
 * SpannableString builders. createBoldText and createSpannedTextFromArray feed creatorSpannedText,
 * which wraps the text and calls applySpanToTexts to mark the first occurrence of each given text.
 * setHyperLinkText calls formatHyperLinks, which fills a format string with the link texts and
 * lets applyHyperLinks attach click, underline, bold and colour spans. setClickableActions instead
 * places click spans where annotation markup sits in a string resource.
 */
@file:JvmName("ViewTextUtilsKt")

package app.ui.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.text.Annotation
import android.text.Editable
import android.text.ParcelableSpan
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.CompoundButtonCompat
import app.ui2.Logger
import eu.interrail.tortevia.R
import java.util.Comparator
import java.util.Locale

// Screen metrics //

internal fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * dpToPx above truncates with toInt, so 3 dp at density 2.625 gives 7 rather than 7.875; this
 * Float variant keeps the fraction.
 */
internal fun dpToPxFloat(dp: Float) = dp * Resources.getSystem().displayMetrics.density

/**
 * Uses the given metrics instead of the system-wide ones, so the caller picks the density; the
 * result is truncated like dpToPx.
 */
internal fun dpToPxWithMetrics(dp: Int, displayMetrics: DisplayMetrics) = (dp * displayMetrics.density).toInt()

// Views //

internal fun View.getScreenLocation(): Point {
    // getLocationOnScreen fills the two slots with x then y in absolute screen pixels.
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Point(location[0], location[1])
}

internal fun View.showKeyboard() {
    // Focus comes first so the input method has a focused view to attach to.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

internal fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Text colour and background tint come from colour resources, then the button is enabled.
 */
internal fun Button.setEnabledButtonStyle(
        @ColorRes textColorRes: Int = R.color.text_color_button,
        @ColorRes backgroundRes: Int = R.color.accent_button_tint
) {
    setTextColor(ContextCompat.getColor(context, textColorRes))
    backgroundTintList = ContextCompat.getColorStateList(context, backgroundRes)

    this.isEnabled = true
}

internal fun Button.setDefaultEnabledButtonStyle() {
    setEnabledButtonStyle()
}

/**
 * Colours change together with isEnabled, so a button styled as disabled also stops taking clicks.
 */
internal fun Button.setDisabledButtonStyle(
        @ColorRes textColorRes: Int = R.color.disable_button_text,
        @ColorRes backgroundRes: Int = R.color.disable_button
) {
    setTextColor(ContextCompat.getColor(context, textColorRes))
    backgroundTintList = ContextCompat.getColorStateList(context, backgroundRes)

    this.isEnabled = false
}

internal fun Button.setDefaultDisabledButtonStyle() {
    setDisabledButtonStyle()
}

internal fun CheckBox.setDisabledCheckBoxTint(@ColorRes colorRes: Int = R.color.disabled_check_box) {
    // The one state spec is the negated enabled attribute, so it matches a box that is not
    // enabled; the box is disabled right after.
    val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled))
    val colors = intArrayOf(
            androidx.core.content.ContextCompat.getColor(context, colorRes))
    CompoundButtonCompat.setButtonTintList(this, ColorStateList(states, colors))

    this.isEnabled = false
}

/**
 * Applies a focus state to the view.
 *
 * When gaining focus, the keyboard will be triggered; when losing focus, the keyboard will be
 * removed.
 */
internal fun View.setFocusState(focused: Boolean) {
    // The flags are set before requestFocus, which has no effect on a view that is not focusable;
    // on unfocus they are cleared, so touch cannot focus it again.
    isFocusable = focused
    isFocusableInTouchMode = focused
    if (focused) {
        requestFocus()
        showKeyboard()
    } else {
        clearFocus()
        hideKeyboard()
    }
}

// TextView //

internal fun TextView.underlineText(text: String? = null) {
    // With no argument the current text is reused; toString drops any spans it had, so only the
    // underline remains.
    val safeText = text ?: this.text.toString()
    val htmlText = SpannableString(safeText)
    val spanFlags = 0
    htmlText.setSpan(UnderlineSpan(), 0, safeText.length, spanFlags)
    this.text = htmlText
}

internal fun TextView.underlineExistingText() {
    underlineText()
}

/**
 * The callback gets the full current text on every change; the watcher is returned so the caller
 * can later pass it to removeTextChangedListener.
 */
internal fun EditText.addTextChangedCallback(onChangedText: (CharSequence) -> Unit): TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            onChangedText(text)
        }

        override fun afterTextChanged(s: Editable?) = Unit

        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) =
                Unit
    }

    addTextChangedListener(textWatcher)

    return textWatcher
}

/**
 * Replaces any listener already set; only the position is forwarded and the nothing-selected case
 * is ignored.
 */
internal fun Spinner.setOnSelectionChangeListener(onSelectionChange: (Int) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            onSelectionChange(position)
        }

        override fun onNothingSelected(view: AdapterView<*>?) = Unit
    }
}

@Suppress("SpreadOperator")
internal fun TextView.setTextWithUnderlinedParts(
        @StringRes textRes: Int,
        @StringRes vararg underlined: Int
) {
    // Each id is resolved to text and also used as a format argument of textRes, so the same
    // strings can then be found in the result.
    val underlinedTexts = underlined.map { resources.getString(it) }
    val text = resources.getString(textRes, *underlinedTexts.toTypedArray())

    // Marks each inserted text with an italic StyleSpan; for example "Read %1$s" with "terms"
    // gives "Read terms" with the span at 5..10.
    this.text = creatorSpannedText(text, StyleSpan(Typeface.ITALIC), underlinedTexts)
}

// String, CharSequence, SpannableString //

@Suppress("SpreadOperator")
internal fun createBoldText(input: String, vararg boldTexts: String): SpannableString =
        createSpannedTextFromArray(input, StyleSpan(Typeface.BOLD), *boldTexts)

/**
 * Bolds the first occurrence of each text directly in input and returns that same instance.
 */
@Suppress("SpreadOperator")
internal fun applyBoldToTexts(input: SpannableString, vararg boldTexts: String): SpannableString =
        applySpanToTexts(input, StyleSpan(Typeface.BOLD), listOf(*boldTexts))

internal fun applySpanToTexts(
        sourceSpannable: SpannableString,
        spanToApply: ParcelableSpan,
        boldTexts: List<String>
): SpannableString {
    // Only the first occurrence counts: for "Bob and Bob" with "Bob" the span covers 0..3 and the
    // second match stays plain.
    boldTexts.forEachIndexed { index, spanText ->
        val spanStartIndex = sourceSpannable.indexOf(spanText)
        // A text that does not occur gives a start of -1; setSpan throws for that range and the
        // exception reaches the caller.
        val spanEndIndex = spanStartIndex + spanText.length

        // A span object can sit in a Spannable only once, and setting it again moves it, so later
        // texts get a CharacterStyle.wrap copy; a span that is not a CharacterStyle is reused and
        // ends up only on the last text.
        val span: Any = if (index > 0 && spanToApply is CharacterStyle) {
            CharacterStyle.wrap(spanToApply)
        } else {
            spanToApply
        }

        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of a range join the span, but
        // not text inserted at its end.
        sourceSpannable.setSpan(
                span,
                spanStartIndex,
                spanEndIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    return sourceSpannable
}

internal fun creatorSpannedText(
        source: String,
        spanToApply: ParcelableSpan,
        boldTexts: List<String>
): SpannableString =
        applySpanToTexts(SpannableString(source), spanToApply, boldTexts)

@Suppress("SpreadOperator")
internal fun createSpannedTextFromArray(
        source: String,
        spanToApply: ParcelableSpan,
        vararg boldTexts: String
): SpannableString =
        creatorSpannedText(source, spanToApply, listOf(*boldTexts))

@Suppress("TooManyFunctions")
internal fun String.boldFirstOccurrence(name: String): SpannableString {
    val text = this
    val htmlText = SpannableString(text)
    // The search ignores case, so "Hello World".boldFirstOccurrence("world") bolds 6..11.
    val startIndex = text.indexOf(name, ignoreCase = true)

    // When there is no match the text comes back with no spans.
    if (startIndex < 0) return htmlText

    htmlText.setSpan(StyleSpan(Typeface.BOLD),
            startIndex,
            startIndex + name.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return htmlText
}


@SuppressLint("WrongConstant")
internal fun formatHyperLinks(
        context: Context,
        formatString: String,
        vararg hyperLinksData: LinkItem
): SpannableString {
    // Link texts fill the format arguments in order, so "See %s or %s" with two items holds both
    // texts; a bad format throws here, outside the try.
    val format = String.format(formatString, *hyperLinksData.map { it.linkText }.toTypedArray())
    val cut: SpannableString = SpannableString(format)
    var customizedString: SpannableString = cut
    try {
        // applyHyperLinks writes into cut itself, so the fallback value can still hold spans set
        // before the failure.
        customizedString = applyHyperLinks(context, cut, *hyperLinksData)
    } catch (exception: Throwable) {
        // Falls back to the text without links
        Logger.wtf(
                InternalError(
                        "Failed creating hyperlink: $customizedString - " +
                                "LinkText: ${hyperLinksData.map { it.linkText }.joinToString(
                                        separator = ","
                                )}")
        )
    }

    return customizedString
}

internal fun TextView.setHyperLinkText(formatString: String, vararg hyperLinksData: LinkItem) {
    val string = formatHyperLinks(context, formatString, *hyperLinksData)

    this.typeface = ResourcesCompat.getFont(context, R.font.common_font_regular)
    this.text = string
    // LinkMovementMethod is what delivers taps to the ClickableSpans, and the transparent
    // highlight hides the colour shown on a tapped link.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.highlightColor = Color.TRANSPARENT
}

@SuppressWarnings("magicnumber")
internal fun TextView.setClickableActions(
        @StringRes textRes: Int,
        vararg clickableActions: LinkConfig
) {
    // The resource must carry markup: for unstyled text getText returns a plain String and this
    // cast throws ClassCastException.
    val text = this.context.getText(textRes) as SpannedString
    /*
    An Annotation object is  available for retrieval on any CharSequence object. The annotations
    may be used to differentiate spans of text by content. To be used later to know
    where to add click listeners
    */
    val annotations = text.getSpans(0, text.length, Annotation::class.java)
    // The copy keeps the spans of text, so start and end offsets read from text also fit content.
    val content = SpannableString(text)

    // Keys are compared as strings, so "action10" comes before "action2"; the order only decides
    // which span is set first.
    annotations
            .filter {
                it.key.startsWith("action", ignoreCase = true)
            }
            .sortedWith(Comparator { annotation1, annotation2 ->
                compareValues(annotation1.key, annotation2.key)
            })
            .forEach { action ->
                var actionToApply: LinkConfig? = null
                val actionValue: String = action.value
                // An annotation value equal to a config's text wins, and the first such config is
                // used.
                for (item in clickableActions) {
                    if (actionValue == item.text) {
                        actionToApply = item
                        break
                    }
                }
                if (actionToApply == null) {
                    // Numeric annotation values pick the action by its position
                    actionToApply = (if (actionValue.isNumeric()) {
                        // Value "1" picks the second action; "5" with two actions gives null, and
                        // that annotation gets no span, as do values that are not numeric.
                        clickableActions.getOrNull(actionValue.toInt())
                    } else {
                        null
                    }) ?: return@forEach
                }
                val selectedAction: LinkConfig = actionToApply

                // The span keeps ClickableSpan's default link drawing, unlike applyHyperLinks,
                // which turns the underline off.
                val clickableActionSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        selectedAction.onLinkClick()
                    }
                }

                content.setSpan(
                        clickableActionSpan,
                        text.getSpanStart(action),
                        text.getSpanEnd(action),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // An explicit color comes first, then colorRes resolved against this context,
                // otherwise the view's current text colour.
                val color = when {
                    selectedAction.color != null -> selectedAction.color
                    selectedAction.colorRes != null -> ContextCompat.getColor(
                            this.context,
                            selectedAction.colorRes
                    )
                    else -> this.currentTextColor
                }

                content.setSpan(
                        ForegroundColorSpan(color),
                        text.getSpanStart(action),
                        text.getSpanEnd(action),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

    this.movementMethod = LinkMovementMethod.getInstance()
    this.highlightColor = Color.TRANSPARENT
    this.text = content
}

@SuppressWarnings("magicnumber")
internal fun applyHyperLinks(context: Context, ss: SpannableString, vararg hyperLinksData: LinkItem): SpannableString {
    // Items are handled one by one: an error in one is logged and the others still get their
    // spans.
    hyperLinksData.forEach { hyperLinkData ->
        val clickableActionSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                hyperLinkData.onLinkClick()
            }

            // ClickableSpan's default drawing underlines the link; turning that off leaves the
            // underline to the UnderlineSpan added only for visible items.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        // Only the first occurrence is used, so two items with the same linkText share one range;
        // a missing text gives -1, the first setSpan throws, and the catch below logs it, leaving
        // that item with no spans.
        val startIndex = ss.indexOf(hyperLinkData.linkText)
        val endIndex = startIndex + hyperLinkData.linkText.length
        try {

            ss.setSpan(
                    clickableActionSpan,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            if (hyperLinkData.visible) {
                ss.setSpan(
                        UnderlineSpan(),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            if (hyperLinkData.highlighted) {
                ss.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // Without colorRes the text keeps the link colour that ClickableSpan applies.
            if (hyperLinkData.colorRes != null) {
                val color = ContextCompat.getColor(
                        context,
                        hyperLinkData.colorRes
                )
                ss.setSpan(
                        ForegroundColorSpan(color),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        } catch (exception: Exception) {
            Logger.wtfWithThrowable(
                    "Wrongly formatted string found in " +
                            "${hyperLinkData.linkText}: , for :${Locale.getDefault()} ",
                    exception
            )
        }
    }
    // The same instance that was passed in is returned, now carrying the spans.
    return ss
}
