/*
 * Shows a dialog with a title, an optional description, two choice buttons and an optional info
 * link. All of its texts come from arguments written by create. Either button dismisses the dialog
 * and then tells the listener which was picked. The info link tells the listener but leaves the
 * dialog open.
 */
package ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import eu.interrail.tortevia.R.id as ViewIds
import app.ui.ext.underlineText
import eu.interrail.tortevia.R

internal class TwoChoicesDialog : BaseWidthDialog() {
    /**
     * Not stored in the arguments, so the caller sets it after create. If it is null, the buttons
     * still dismiss but no one is told.
     */
    var listener: ChoiceListener? = null

    /**
     * The dialog name is the title, or null when there are no arguments.
     */
    override fun getDialogName(): String? =
        arguments?.getString(ARGUMENT_TITLE)

    private fun onFirstButtonClick(view: View) = handleFirstChoice()

    private fun onSecondButtonClick(view: View) = handleSecondChoice()

    private fun onInfoLinkClick(view: View) = handleInfoChoice()

    private fun handleFirstChoice() {
        // Dismiss comes first, so the listener runs with the dialog already closing.
        dismiss()
        listener?.onFirstChoice()
    }

    private fun handleSecondChoice() {
        dismiss()
        listener?.onSecondChoice()
    }

    /**
     * No dismiss here, so the link can be tapped and reported any number of times.
     */
    private fun handleInfoChoice() {
        listener?.onInfoChoice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(ViewIds.titleText)
            .text = arguments?.getString(ARGUMENT_TITLE)
        arguments?.run {

            // create always stores this key, even for a null description. A null or missing
            // description hides the view.
            if (getString(ARGUMENT_DESCRIPTION) != null) {
                requireView().findViewById<TextView>(ViewIds.descriptionText)
                    .text = getString(ARGUMENT_DESCRIPTION)
            } else {
                requireView().findViewById<TextView>(ViewIds.descriptionText).isVisible = false
            }
        }
        // A null first or second text shows as an empty button, because TextView shows null as
        // empty. requireArguments throws if the dialog was built without create.
        requireView().findViewById<Button>(ViewIds.firstChoiceButton).text = requireArguments().getString(
            ARGUMENT_FIRST_TEXT)
        requireView().findViewById<Button>(ViewIds.firstChoiceButton).setOnClickListener(::onFirstButtonClick)
        requireView().findViewById<Button>(ViewIds.secondChoiceButton).text = requireArguments().getString(
            ARGUMENT_SECOND_TEXT)
        requireView().findViewById<Button>(ViewIds.secondChoiceButton).setOnClickListener(::onSecondButtonClick)
        // create always stores this key too, so the click listener is attached only when textLink
        // is not null.
        if (requireArguments().getString(ARGUMENT_TEXT_LINK) != null) {
            // When textLink is null, the link view keeps its layout text and gets no click
            // listener.
            requireView().findViewById<TextView>(ViewIds.infoLink).underlineText(requireArguments().getString(ARGUMENT_TEXT_LINK))
            requireView().findViewById<TextView>(ViewIds.infoLink).setOnClickListener(::onInfoLinkClick)
        }
    }

    companion object {
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val ARGUMENT_DESCRIPTION = "ARGUMENT_DESCRIPTION"
        private const val ARGUMENT_FIRST_TEXT = "ARGUMENT_FIRST_TEXT"
        private const val ARGUMENT_SECOND_TEXT = "ARGUMENT_SECOND_TEXT"
        private const val ARGUMENT_TEXT_LINK = "ARGUMENT_TEXT_LINK"

        /**
         * Only the title must be non-null. Every other value is stored even when it is null, which
         * is what the checks in onViewCreated rely on.
         */
        fun create(
            title: String,
            description: String?,
            firstTxt: String?,
            secondTxt: String?,
            textLink: String?,
        ): TwoChoicesDialog {
            return TwoChoicesDialog().apply {
                arguments = Bundle().also { args ->
                    args.putString(ARGUMENT_TITLE, title)
                    args.putString(ARGUMENT_DESCRIPTION, description)
                    args.putString(ARGUMENT_FIRST_TEXT, firstTxt)
                    args.putString(ARGUMENT_SECOND_TEXT, secondTxt)
                    args.putString(ARGUMENT_TEXT_LINK, textLink)
                }
            }
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_two_choices_with_info, container, false)
    }

    interface ChoiceListener {
        fun onFirstChoice()
        fun onSecondChoice()

        fun onInfoChoice()
    }
}
