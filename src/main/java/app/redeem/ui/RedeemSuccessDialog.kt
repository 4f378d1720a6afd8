/*
 * Shows a non-cancelable result dialog with an image, title, description and up to three buttons,
 * and reports the chosen button to a listener. newInstance packs every value into the arguments
 * bundle, and onViewCreated reads them back to fill the inflated dialog_redeem_success layout. It
 * hides the second and other buttons when their text is null. Each button dismisses the dialog
 * before calling the listener. The listener lives only in a field set through setListener and is
 * not part of the arguments, so a recreated dialog has none until it is set again.
 */
package app.redeem.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import eu.interrail.tortevia.R.id as ViewIds
import ui.dialogs.BaseWidthDialog
import eu.interrail.tortevia.R

class RedeemSuccessDialog : BaseWidthDialog() {

    interface ActionListener {
        fun onFirstAction()
        fun onSecondAction()
        fun onOtherAction()
    }

    private var listener: ActionListener? = null

    companion object {
        private const val ARGUMENT_IMAGE = "ARGUMENT_IMAGE"
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val ARGUMENT_DESCRIPTION = "ARGUMENT_DESCRIPTION"
        private const val ARGUMENT_FIRST_TEXT = "ARGUMENT_FIRST_TEXT"
        private const val ARGUMENT_SECOND_TEXT = "ARGUMENT_SECOND_TEXT"
        private const val ARGUMENT_OTHER_ACTION = "ARGUMENT_OTHER_ACTION"

        /**
         * Mind the parameter order: otherAction comes before secondText, so positional callers
         * must not swap them.
         */
        fun newInstance(
            @DrawableRes imageResId: Int,
            title: String?,
            description: String?,
            firstText: String?,
            otherAction: String?,
            secondText: String?
        ): RedeemSuccessDialog {
            val dialog = RedeemSuccessDialog()
            val bundle = Bundle().apply {
                putInt(ARGUMENT_IMAGE, imageResId)
                putString(ARGUMENT_TITLE, title)
                putString(ARGUMENT_DESCRIPTION, description)
                putString(ARGUMENT_FIRST_TEXT, firstText)
                putString(ARGUMENT_SECOND_TEXT, secondText)
                putString(ARGUMENT_OTHER_ACTION, otherAction)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onStart() {
        super.onStart()
        // With cancelable off, neither back nor a touch outside closes the dialog, so it ends only
        // through one of its buttons.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments nothing is bound, and the views keep what the layout inflated.
        arguments?.let { arguments ->
            view.findViewById<TextView>(ViewIds.titleText).text = arguments.getString((ARGUMENT_TITLE))
            view.findViewById<TextView>(ViewIds.descriptionText).text = arguments.getString((ARGUMENT_DESCRIPTION))
            view.findViewById<Button>(ViewIds.firstButton).apply {
                text = arguments.getString(ARGUMENT_FIRST_TEXT)
                setOnClickListener { onFirstAction() }
            }

            // A null second text hides its button instead of showing an empty one; the
            // other-action button below follows the same rule.
            arguments.getString(ARGUMENT_SECOND_TEXT)?.let { secondText ->
                view.findViewById<Button>(ViewIds.secondButton).apply {
                    text = secondText
                    setOnClickListener { onSecondAction() }
                }
            } ?: kotlin.run { view.findViewById<Button>(ViewIds.secondButton).visibility = View.GONE }

            arguments.getString(ARGUMENT_OTHER_ACTION)?.let { otherAction ->
                view.findViewById<Button>(ViewIds.otherActionButton).apply {
                    text = otherAction
                    setOnClickListener { onOtherAction() }
                }
            } ?: kotlin.run { view.findViewById<Button>(ViewIds.otherActionButton).visibility = View.GONE }

            view.findViewById<ImageView>(ViewIds.imageView).setImageResource(arguments.getInt(ARGUMENT_IMAGE))
            if(arguments.getString(ARGUMENT_SECOND_TEXT) == null){
                view.findViewById<Button>(ViewIds.secondButton).visibility = View.GONE

            }
        }

    }

    override fun getDialogName(): String? {
        return arguments?.getString(ARGUMENT_TITLE)
    }

    private fun onFirstAction() {
        // dismissAllowingStateLoss lets the dismissal go through even after the host has saved its
        // state; the listener call after it is skipped when no listener is set.
        dismissAllowingStateLoss()
        listener?.onFirstAction()
    }

    private fun onSecondAction() {
        dismissAllowingStateLoss()
        listener?.onSecondAction()
    }

    private fun onOtherAction() {
        dismissAllowingStateLoss()
        listener?.onOtherAction()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_redeem_success, container, false)
    }

    /**
     * Passing null detaches the listener, so button taps then only dismiss the dialog.
     */
    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }
}
