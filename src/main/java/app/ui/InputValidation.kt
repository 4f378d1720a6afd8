package app.ui

import android.content.Context
import androidx.annotation.StringRes

/**
 * Data class to use when receiving a validation
 * It provides the validationResult boolean and
 * possibility to use a formatted message
 */

data class InputValidation(
    val isValid: Boolean,
    val messages: List<FormattedString> = emptyList()) {

  constructor(isValid: Boolean, @StringRes stringRes: Int) : this(isValid, listOf(FormattedString(stringRes)))

  /**
   * Messages are joined one per line. An empty list gives "".
   */
  fun buildMessage(context: Context): String =
      messages.map { it.resolve(context) }.joinToString(separator = "\n").trim()
}
