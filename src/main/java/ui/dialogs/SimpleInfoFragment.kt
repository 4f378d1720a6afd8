/*
 * Shows an informational dialog with a title, a description, a confirm button and an underlined
 * info link, all taking their text from the arguments that newInstance writes. The view is
 * inflated in onCreateView and filled in onViewCreated. The confirm button dismisses the dialog
 * and then runs confirmAction, while the info link runs infoLinkAction without dismissing.
 */
package ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import eu.interrail.tortevia.R
import app.ui.ext.underlineText
import eu.interrail.tortevia.R.id as ViewIds

class SimpleInfoFragment : BaseWidthDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title and description read the nullable arguments and show empty when they are absent,
        // while the button and link text use requireArguments, which throws if no arguments were
        // set.
        view.findViewById<TextView>(ViewIds.title).text = arguments?.getString(ARGUMENT_TITLE)
        view.findViewById<TextView>(ViewIds.description).text = arguments?.getString(ARGUMENT_DESCRIPTION)
        view.findViewById<Button>(ViewIds.confirmButton).text = requireArguments().getString(ARGUMENT_BUTTON_TEXT)
        view.findViewById<Button>(ViewIds.confirmButton).setOnClickListener { onConfirmClicked() }

        view.findViewById<TextView>(ViewIds.infoLink).underlineText(requireArguments().getString(ARGUMENT_INFO_TEXT))
        view.findViewById<TextView>(ViewIds.infoLink).setOnClickListener { onInfoClicked() }
    }

    /**
     * Returns the title, so the name is null when the arguments or the title are missing.
     */
    override fun getDialogName(): String?
        {
            return arguments?.getString(ARGUMENT_TITLE)
        }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.simple_dialog_with_infolink, container, false)
    }

    companion object {
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val ARGUMENT_DESCRIPTION = "ARGUMENT_DESCRIPTION"
        private const val ARGUMENT_BUTTON_TEXT = "ARGUMENT_BUTTON_TEXT"
        private const val ARGUMENT_INFO_TEXT = "ARGUMENT_INFO_TEXT"

        fun newInstance(title: String, description: String,
                        confirmText: String, infoText: String) = SimpleInfoFragment().apply {
            setArguments(bundleOf(
                    ARGUMENT_TITLE to title,
                    ARGUMENT_DESCRIPTION to description,
                    ARGUMENT_BUTTON_TEXT to confirmText,
                    ARGUMENT_INFO_TEXT to infoText
            ))
        }
    }

    /**
     * Defaults to a no-op, so a click before setInfoLinkAction does nothing.
     */
    private var infoLinkAction: () -> Unit = {}

    fun setInfoLinkAction(action: () -> Unit) {
        infoLinkAction = action
    }

    /**
     * Runs after dismiss in onConfirmClicked; by default it does nothing.
     */
    private var confirmAction: () -> Unit = {}

    private fun onConfirmClicked() {
        dismiss()
        confirmAction()
    }

    private fun onInfoClicked() {
        infoLinkAction()
    }
}
