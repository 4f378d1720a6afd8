/*
 * Adapts TextWatcher to InputLayoutWithCounter.TextChangeListener, forwarding the current text as
 * a String on each onTextChanged; the before and after callbacks do nothing.
 */
package nl.obrorex.eurail.ui.utils

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(private val listener: InputLayoutWithCounter.TextChangeListener) : TextWatcher {

    override fun afterTextChanged(p0: Editable?) {
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        listener.onTextChanged("$p0")
    }
}
