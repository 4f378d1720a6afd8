package app.ui

import android.content.Context
import androidx.annotation.StringRes

/**
 * Class to use when only one of the values is provided.
 *
 * Use: Useful when there is a strings.xml string needed and is used multiple times
 *
 * @param resId Resource id of the string
 * @param text String text
 */
class TextOrResId private constructor(private val text: String?,
                                      @StringRes private val resId: Int?) {
  /**
   * The public constructors always set exactly one of text and resId, so the resId!! in getText
   * never throws.
   */
  constructor(resId: Int) : this(null, resId)

  constructor(string: String) : this(string, null)

  /**
   * Returns the text or the string resource resolved with the context
   */
  fun getText(context: Context) = text ?: context.getString(resId!!)

  /**
   * Evaluate if the compared object is the same value
   */
  override fun equals(other: Any?): Boolean {
    // A text value and a resource value never compare equal, even if the resource resolves to the
    // same text.
    val toCompare = other as? TextOrResId ?: return false
    return text == toCompare.text && this.resId == toCompare.resId
  }

  /**
   * Create a correct hashCode
   */
  override fun hashCode(): Int {
    var result = text?.hashCode() ?: 0
    // With null text and resId 5 the hash is 31 × 0 + 5 = 5.
    result = 31 * result + (resId ?: 0)
    return result
  }
}
