/*
 * Holds one benefit offer: where and in which categories it applies, its text, sort order,
 * thumbnail, pass-brand flags and lock state.
 */
package benefit.models

import android.text.SpannableString
import android.text.Spanned
import app.ui.ext.fromHtml

data class OvercastBenefit(
    val id: String,
    val locations: List<OvercastLocation>,
    val categories: List<OvercastCategory>,
    val title: String,
    val discountLabel: String?,
    val discountTypes: List<OvercastDiscountType>,
    val body: String,
    val ordering: Int,
    val thumbnailId: String?,
    val thumbnailSourceUri: String?,
    val eurail: Boolean,
    val interrail: Boolean,
    val isLocked: Boolean,
    private val offerText: String?
) {
    /**
     * Converts offerText from HTML on every read, falling back to an empty SpannableString when
     * fromHtml gives null.
     */
    val offerTextHtml: Spanned
        get() = offerText.fromHtml() ?: SpannableString("")
}
