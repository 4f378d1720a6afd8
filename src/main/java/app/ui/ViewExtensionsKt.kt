/*
 * Extension functions for views, most of them data binding adapters. They let layout attributes
 * set text colour, images, dates, text, visibility, segment position and enabled state from bound
 * values. JvmName fixes the generated Java class name.
 */
@file:JvmName("ViewExtensionsKt")

package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

fun TextInputLayout.setEndIconClickListener(action: () -> Unit) {
    setEndIconOnClickListener { action() }
}

@BindingAdapter("textColorRes")
fun TextView.setTextColorRes(@ColorRes color: Int?) {
    // A null colour leaves the current text colour unchanged.
    if (color != null) setTextColor(ContextCompat.getColor(context, color))
}

@BindingAdapter("android:src")
fun ImageView.setImageResourceByName(resKey: String) {
    // The drawable is looked up by name at run time, and getIdentifier returns 0 when no resource
    // has that name.
    setImageResource(context.resources.getIdentifier(resKey, "drawable", context.packageName))
}

@BindingAdapter("app:invisible")
fun View.setVisibleOrInvisible(visible: Boolean) {
    // INVISIBLE keeps the view's layout space, unlike app:visible below, which uses GONE.
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("android:text")
fun TextView.setDate(date: LocalDate?) {
    // The date is shown as day, month and four-digit year joined by hyphens in the English locale,
    // and a null date clears the text.
    text = date?.format(DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH))
}

/**
 * This shares android:text with setDate; data binding chooses the adapter by the bound value's
 * type, which is String here.
 */
@BindingAdapter("android:text")
fun TextView.setTextByResourceName(resKey: String) {
    setText(context.resources.getIdentifier(resKey, "string", context.packageName))
}

@BindingAdapter("app:segmentedSelectedPosition")
fun SegmentedButtonGroup.setSelectedPosition(segm: Int) {
    setPosition(segm, false)
}

@BindingAdapter("app:visible")
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("app:state")
fun MaterialButton.bindState(enabled: Boolean) {
    isEnabled = enabled
}
