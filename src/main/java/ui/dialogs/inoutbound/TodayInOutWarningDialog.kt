/*
 * Shows a warning dialog that takes no arguments and has two buttons and an FAQ link. Each button
 * runs its action and then dismisses. The FAQ link runs faqAction and leaves the dialog open. The
 * public actions are lambdas the caller assigns after newInstance; each defaults to a no-op.
 */
package ui.dialogs.inoutbound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import eu.interrail.tortevia.R.id as ViewIds
import app.ui.ext.underlineText
import eu.interrail.tortevia.R
import ui.dialogs.BaseWidthDialog

class TodayInOutWarningDialog : BaseWidthDialog() {

    companion object {
        fun newInstance(): TodayInOutWarningDialog {
            return TodayInOutWarningDialog()
        }
    }

    override fun getDialogName(): String =
        "TodayInOutWarningDialog"

    private var dismissAction: () -> Unit = {}
    var primaryAction: () -> Unit = {}
    /**
     * This is private and is never reassigned in this class, so it keeps its no-op default.
     */
    private var secondaryAction: () -> Unit = {}
    var faqAction: () -> Unit = {}


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_today_warning_inboundoutbound, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(ViewIds.useInboundOutboundFaq).underlineText()
        // Unlike the buttons, this does not dismiss the dialog, so it stays visible after the FAQ
        // action runs.
        requireView().findViewById<TextView>(ViewIds.useInboundOutboundFaq).setOnClickListener {
            faqAction()
        }

        requireView().findViewById<Button>(ViewIds.primaryButton).setOnClickListener {
            primaryAction()
            dismiss()
        }
        // Because secondaryAction stays a no-op, this button in effect only closes the dialog.
        requireView().findViewById<Button>(ViewIds.secondaryButton).setOnClickListener {
            secondaryAction()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
