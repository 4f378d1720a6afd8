/*
 * Shows a dismissible confirmation dialog with a traveller name and a pass name, both passed in as
 * fragment arguments by newInstance and read back in onViewCreated. Tapping confirm runs the
 * caller-assigned confirmAction and then dismisses. The FAQ link forwards to an optional listener,
 * and the close icon only dismisses. confirmAction and the listener are plain fields set by the
 * caller after creation; they are not stored in the arguments.
 */
package ui.dialogs.inoutbound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import eu.interrail.tortevia.R.id as ViewIds
import app.ui.ext.underlineText
import eu.interrail.tortevia.R
import ui.dialogs.BaseWidthDialog

class ActivateInOutDialog : BaseWidthDialog() {

    interface ActivateInOutDialogListener {
        fun onFaqClicked()
    }

    companion object {
        /**
         * Both strings go into the arguments bundle under the private keys, so onViewCreated can
         * read them back with the same keys when it fills the text views.
         */
        fun newInstance(traveller: String, passName: String): ActivateInOutDialog {
            val fragment = ActivateInOutDialog()
            val args = Bundle()
            args.putString(ARG_TRAVELLER, traveller)
            args.putString(ARG_PASS_NAME, passName)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_TRAVELLER = "ARG_TRAVELLER"
        private const val ARG_PASS_NAME = "ARG_PASS_NAME"
    }

    override fun getDialogName(): String =
        "ActivateInOutDialog"

    /**
     * The default is a no-op, so confirming without assigning this only dismisses the dialog.
     */
    var confirmAction: () -> Unit = {}
    /**
     * This stays null until setListener is called. While it is null, FAQ taps do nothing because
     * of the safe call.
     */
    private var listener: ActivateInOutDialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_activate_inboundoutbound, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.useInboundOutboundFaq).underlineText()
        requireView().findViewById<TextView>(ViewIds.useInboundOutboundFaq).setOnClickListener {
            listener?.onFaqClicked()
        }

        requireView().findViewById<ImageView>(ViewIds.closeIcon).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(ViewIds.confirmButton).setOnClickListener {
            // The action runs before dismiss, so it executes while the dialog is still attached.
            confirmAction()
            dismiss()
        }

        // With no arguments the two text views keep their layout text. A missing key sets the text
        // to null.
        arguments?.let { args ->
            requireView().findViewById<TextView>(ViewIds.travellerText).text = args.getString(ARG_TRAVELLER)
            requireView().findViewById<TextView>(ViewIds.passNameText).text = args.getString(ARG_PASS_NAME)
        }
    }

    fun setListener(listener: ActivateInOutDialogListener) {
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
