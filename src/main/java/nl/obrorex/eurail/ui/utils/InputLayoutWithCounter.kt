/*
 * Compound view that inflates a header, a counter and a TextInputLayout holding a
 * LiveErrorTextInputEditText into itself. The title comes from XML and goes to the header; the
 * maximum length goes to the edit text, which applies the limit and keeps the counter text
 * updated.
 */
package nl.obrorex.eurail.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import eu.interrail.tortevia.R.styleable as AttrIds
import com.google.android.material.textfield.TextInputLayout
import eu.interrail.tortevia.R

class InputLayoutWithCounter(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    interface TextChangeListener {
        fun onTextChanged(text: String)
    }

    private val maxLength: Int
    val header: TextView
    val counter: TextView
    private val inputLayout: TextInputLayout
    val inputEditText: LiveErrorTextInputEditText
    val title: String?

    val text: String
        get() = "${inputEditText.text}"

    init {
        inflate(context, R.layout.layout_input_with_counter, this)

        header = findViewById(R.id.header)
        counter = findViewById(R.id.counter)
        inputLayout = findViewById(R.id.input_layout)
        inputEditText = findViewById(R.id.input_edit_text)

        // Index 1 is the header title and index 0 the maximum length, which is -1 when absent and
        // then means no limit.
        val typedArray = context.theme.obtainStyledAttributes(attrs, AttrIds.InputLayoutWithCounter, 0, 0)
        title = typedArray.getString(1)
        maxLength = typedArray.getInteger(0, -1)
        typedArray.recycle()

        header.text = title
        inputEditText.setCounter(maxLength)
    }

    fun setText(s: String?) {
        inputEditText.setText(s)
    }

    /**
     * Each call adds another watcher, and earlier ones stay attached.
     */
    fun setTextChangeListener(onTextChanged: TextChangeListener) {
        inputEditText.addTextChangedListener(TextChangeWatcher(onTextChanged))
    }
}
