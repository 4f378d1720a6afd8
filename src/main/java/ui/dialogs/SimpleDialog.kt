/*
 * Shows a one-button message dialog whose title, description and button label are plain strings
 * stored in its arguments. Either factory fills the arguments; onCreateView inflates the layout,
 * onActivityCreated copies the strings into the views, and onStart sizes the window and applies
 * the cancellable flag. Pressing the button dismisses the dialog and then calls onConfirmed.
 * Cancelling through a back press or an outside touch calls onCancelled.
 */
package ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import app.misc.DeviceUtils
import app.misc.DisplayUtils
import eu.interrail.tortevia.R.id as ViewIds
import eu.interrail.tortevia.R

/**
 * Dialog with a title, a description and a single button
 */
class SimpleDialog : BaseDialogFragment() {

    companion object factory {
        /**
         * Resolves the three resource ids with the given context when the dialog is created, so
         * the arguments hold finished text rather than ids; getString throws if an id does not
         * exist.
         */
        fun newInstanceFromResources(context: Context, @StringRes title: Int, @StringRes description: Int, @StringRes buttonText: Int, cancellable: Boolean = false): SimpleDialog {
            return SimpleDialog().apply {
                arguments = Bundle().apply {
                    putString(_ARGUMENT_TITLE, context.getString(title))
                    putString(_ARGUMENT_DESCRIPTION, context.getString(description))
                    putString(_ARGUMENT_BUTTON_TEXT, context.getString(buttonText))
                    putBoolean(_ARGUMENT_CANCELLABLE, cancellable)
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun newInstance(title: String?, description: String?, buttonText: String?, cancellable: Boolean = false): SimpleDialog {
            return SimpleDialog().apply {
                arguments = Bundle().apply {
                    putString(_ARGUMENT_TITLE, title)
                    putString(_ARGUMENT_DESCRIPTION, description)
                    putString(_ARGUMENT_BUTTON_TEXT, buttonText)
                    putBoolean(_ARGUMENT_CANCELLABLE, cancellable)
                }
            }
        }

        private const val _ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val _ARGUMENT_DESCRIPTION = "ARGUMENT_DESCRIPTION"
        private const val _ARGUMENT_BUTTON_TEXT = "ARGUMENT_BUTTON_TEXT"
        private const val _ARGUMENT_CANCELLABLE = "ARGUMENT_CANCELABLE"
    }

    private var listener: SimpleDialogListener? = null

    interface SimpleDialogListener {
        fun onConfirmed()
        fun onCancelled() {}
    }

    /**
     * The title string doubles as the dialog name, so the name is null when no title was given.
     */
    override fun getDialogName(): String? = arguments?.getString(_ARGUMENT_TITLE)

    //CONFIGURATION
    override fun onStart() {
        val displayMetrics = DisplayUtils.getDisplayMetrics(requireActivity())
        val dialogWindow = dialog?.window?.attributes
        dialogWindow?.width = (displayMetrics.widthPixels * if (DeviceUtils.isTablet(resources)) 0.6f else 0.9f).toInt()
        dialogWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = dialogWindow as WindowManager.LayoutParams

        // Missing arguments and a missing key both give a non-cancellable dialog, because null and
        // false both fail the == true check.
        val enabledRemoving = arguments?.getBoolean(_ARGUMENT_CANCELLABLE, false)
        dialog?.setCancelable(enabledRemoving == true)
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val title = requireView().findViewById<TextView>(ViewIds.title)
        title.text = arguments?.getString(_ARGUMENT_TITLE)
        val description = requireView().findViewById<TextView>(ViewIds.description)
        description.text = arguments?.getString(_ARGUMENT_DESCRIPTION)

        val confirmButton = requireView().findViewById<MaterialButton>(ViewIds.confirmButton)
        confirmButton.text = requireArguments().getString(_ARGUMENT_BUTTON_TEXT)
        confirmButton.run {
            setOnClickListener { onConfirmPressed() }
        }
    }

    //BUTTON EVENTS
    private fun onConfirmPressed() {
        // Closes before notifying the listener; with no listener set, the press only closes the
        // dialog.
        dismiss()
        listener?.onConfirmed()
    }

    //LIFECYCLE EVENTS
    override fun onCancel(dialog: DialogInterface) {
        // Reached only when the dialog is cancellable and the user backs out or touches outside;
        // the listener's default onCancelled does nothing.
        listener?.onCancelled()
        super.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.simple_dialog, container, false)
    }

    //ACTIONS
    fun setListener(listener: SimpleDialogListener?) {this.listener = listener}
}
