/*
 * Shows a confirm/cancel dialog for importing a trip. newInstance packs the title, description and
 * an optional bold range into the arguments, onCreateView reads them back to fill the layout, and
 * onResume sizes the window from the display width. Either button dismisses the dialog first and
 * then notifies the listener set through setActionListener, if there is one.
 */
package ui.dialogs

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import eu.interrail.tortevia.R
import app.misc.DeviceUtils
import app.misc.DisplayUtils

class ImportTripDialog : BaseDialogFragment() {
    /**
     * Stays null until setActionListener is called; the button handlers then skip the callback but
     * still dismiss.
     */
    private var listener: DialogCallback? = null
    private val logTag = "ImportTripDialog"

    private fun onAcceptClicked() {
        dismiss()
        listener?.onConfirm()
    }

    private fun onCancelClicked() {
        dismiss()
        listener?.onCancel()
    }
    override fun onResume() {
        val metrics = DisplayUtils.getDisplayMetrics(requireActivity())
        val width = metrics.widthPixels
        val attributes = dialog!!.window!!.attributes
        // Width is a fraction of the display, so a 1000-pixel-wide display gives 600 pixels on a
        // tablet and 900 otherwise; height follows the content.
        attributes.width = (width * if (DeviceUtils.isTablet(resources)) 0.6f else 0.9f).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back to the window is what applies the changed width and
        // height.
        dialog!!.window!!.attributes = attributes
        super.onResume()
    }

    override fun getDialogName(): String = logTag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        setCancelable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.dialog_import_trip, container, false)
        // Bold the given range of the description only when both bounds are set.
        if (requireArguments().getInt(ARGUMENT_BODY_BOLD_START) != -1
                && requireArguments().getInt(ARGUMENT_BODY_BOLD_END) != -1) {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val spannableText = SpannableString(requireArguments().getString(ARGUMENT_DESCRIPTION))
            // The span runs from start inclusive to end exclusive, so start 0 and end 5 bolds the
            // first five characters; indices outside the description make setSpan throw.
            spannableText.setSpan(boldSpan, requireArguments().getInt(ARGUMENT_BODY_BOLD_START),
                    requireArguments().getInt(ARGUMENT_BODY_BOLD_END), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            view.findViewById<TextView>(R.id.description).text = spannableText
        } else {
            view.findViewById<TextView>(R.id.description).text = requireArguments().getString(ARGUMENT_DESCRIPTION)
        }

        view.findViewById<TextView>(com.karumi.dexter.R.id.title).text = requireArguments().getString(ARGUMENT_TITLE)
        view.findViewById<Button>(R.id.accept).setOnClickListener { onAcceptClicked() }
        view.findViewById<Button>(R.id.cancelButton).setOnClickListener { onCancelClicked() }

        return view
    }


    companion object {
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val ARGUMENT_DESCRIPTION = "ARGUMENT_DESCRIPTION"
        private const val ARGUMENT_BODY_BOLD_START = "ARGUMENT_BODY_BOLD_START"
        private const val ARGUMENT_BODY_BOLD_END = "ARGUMENT_BODY_BOLD_END"

        /**
         * Passing -1 for start or end leaves the whole description plain.
         */
        fun newInstance(title: String, description: String, start: Int, end: Int): DialogFragment = ImportTripDialog().apply {
            setArguments(Bundle().apply {
                putString(ARGUMENT_TITLE, title)
                putString(ARGUMENT_DESCRIPTION, description)
                putInt(ARGUMENT_BODY_BOLD_START, start)
                putInt(ARGUMENT_BODY_BOLD_END, end)
            })
        }
    }

    /**
     * Only the listener set here receives the button callbacks, and a later call replaces it.
     */
    fun setActionListener(actionListener: DialogCallback) {
        listener = actionListener
    }
}
