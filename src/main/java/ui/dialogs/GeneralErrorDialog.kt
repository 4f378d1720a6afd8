/*
 * Shows a non-cancellable error dialog with a contact button and a dismiss button, whose title and
 * description come from string resource ids stored in its arguments. The factory puts the ids into
 * the arguments, onCreateView inflates the layout, onViewCreated reads the ids back and wires the
 * buttons, and onStart sizes the window. Both buttons close the dialog and report to the optional
 * listener, which has to be set through setListener because it is not stored in the arguments.
 */
package ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import app.contactus.ContactUsLauncher
import app.misc.DeviceUtils
import app.misc.DisplayUtils
import eu.interrail.tortevia.R.id as ViewIds
import app.ui2.ProviderPreferences
import eu.interrail.tortevia.R
import javax.inject.Inject
import login.config.AppConfig

class GeneralErrorDialog : BaseDialog() {

    /**
     * Kept only in memory; while it is null, the buttons close the dialog without notifying
     * anyone.
     */
    private var listener: GeneralErrorDialogListener? = null

    private val TAG = "GeneralErrorDialog"

    @Inject lateinit var navigator: ProviderPreferences

    @Inject
    lateinit var variantConfigs : AppConfig

    interface GeneralErrorDialogListener {
        fun onDismiss()
    }

    companion object factory {
        /**
         * Both ids default to the generic error texts, so newInstance() with no arguments shows
         * the standard message; each id must be a valid string resource, because onViewCreated
         * passes it straight to setText.
         */
        fun newInstance(@StringRes title: Int = R.string.general_dialog_error_title, @StringRes description: Int = R.string.general_dialog_error_description): GeneralErrorDialog {
            return GeneralErrorDialog().apply {
                arguments = Bundle().apply {
                    putInt(_ARGUMENT_TITLE, title)
                    putInt(_ARGUMENT_DESCRIPTION, description)
                }
            }
        }

        private const val _ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val _ARGUMENT_DESCRIPTION = "ARGUMENT_DESCRIPTION"
    }

    //CONFIGURATION
    override fun onStart() {
        val displayMetrics = DisplayUtils.getDisplayMetrics(requireActivity())
        val dialogWindow = dialog?.window?.attributes
        // The width is a share of the display width: a 1080 px wide phone gets 972 px and a 1600
        // px wide tablet gets 960 px.
        dialogWindow?.width = (displayMetrics.widthPixels * if (DeviceUtils.isTablet(resources)) 0.6f else 0.9f).toInt()
        dialogWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = dialogWindow as WindowManager.LayoutParams

        // Back presses and outside touches do not close the dialog, so the two buttons are the
        // only way out.
        dialog?.setCancelable(false)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.title).setText(requireArguments().getInt(_ARGUMENT_TITLE))
        requireView().findViewById<TextView>(ViewIds.description).setText(requireArguments().getInt(_ARGUMENT_DESCRIPTION))

        requireView().findViewById<Button>(ViewIds.contactButton).run {
            setText(R.string.general_dialog_error_button_contactus)
            setOnClickListener { onContactButtonPressed() }
        }
        requireView().findViewById<Button>(ViewIds.dismissButton).run {
            setText(R.string.general_dialog_error_button_dismiss)
            setOnClickListener { onDismissButtonPressed() }
        }
    }

    //BUTTON EVENTS
    private fun onContactButtonPressed() {
        dismiss()
        // The listener is told and the contact screen opened only while the fragment still has an
        // activity; the dialog is dismissed either way.
        activity?.let {
            listener?.onDismiss()
            ContactUsLauncher.launch(it, variantConfigs.isAccountEnabled)
        }
    }
    /**
     * Unlike the contact button, this handler calls the listener before dismiss().
     */
    private fun onDismissButtonPressed() { listener?.onDismiss(); dismiss() }

    //LIFECYCLE EVENTS
    override val dialogName: String? get() = TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_general_error, container, false)
    }

    //ACTIONS
    fun setListener(listener: GeneralErrorDialogListener?) {this.listener = listener}
}
