/*
 * Passes the text, which may be null, to the view's setText.
 */
@file:JvmName("InputLayoutExtensionsKt")

package app.ui

import nl.obrorex.eurail.ui.utils.InputLayoutWithCounter

internal fun setInputText(view: InputLayoutWithCounter, text: String?) {
  view.setText(text)
}
