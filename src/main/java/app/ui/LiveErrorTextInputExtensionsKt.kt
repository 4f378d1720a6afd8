/*
 * Plain functions that set a LiveErrorTextInputEditText's validation listener or validator,
 * replacing whatever was set before.
 */
@file:JvmName("LiveErrorTextInputExtensionsKt")

package app.ui

import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText

internal fun bindListener(
    view: LiveErrorTextInputEditText,
    listener: LiveErrorTextInputEditText.ValidationListener) {
  view.listener = listener
}

internal fun bindValidator(
    view: LiveErrorTextInputEditText,
    validator: LiveErrorTextInputEditText.Validator) {
  view.validator = validator
}
