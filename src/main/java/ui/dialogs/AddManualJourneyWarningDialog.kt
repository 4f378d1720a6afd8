/*
 * Shows a confirmation dialog with a checkbox whose confirm button reports the checkbox state to a
 * registered listener and then closes. BaseWidthDialog marks the dialog cancelable in its own
 * onResume, but this onResume calls super first, so the later setCancelable(false) wins and the
 * dialog cannot be cancelled by back or outside touch.
 */
package ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import eu.interrail.tortevia.R.id as ViewIds
import com.google.android.material.button.MaterialButton
import eu.interrail.tortevia.R

class AddManualJourneyWarningDialog : BaseWidthDialog() {

    private var listener: ConfirmListener? = null

    override fun onResume() {
        super.onResume()
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view!!.findViewById<MaterialButton>(ViewIds.confirmButton).setOnClickListener {
            confirmSelection()
        }
    }

    override fun getDialogName(): String = DIALOG_TAG

    /**
     * The listener lives only in this instance; with none set, confirming just dismisses.
     */
    fun setConfirmListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_addjourney_confirm, container, false)
    }

    /**
     * Reads the checkbox before dismiss, while the view is still attached; onConfirmed gets true
     * only when the box is checked.
     */
    private fun confirmSelection() {
        listener?.onConfirmed(
            view!!.findViewById<AppCompatCheckBox>(ViewIds.confirmCheckBox).isChecked
        )
        dismiss()
    }

    interface ConfirmListener {
        fun onConfirmed(accepted: Boolean)
    }

    companion object {
        private const val DIALOG_TAG = "AddManualJourneyWarningDialog"

        fun newInstance() = AddManualJourneyWarningDialog()
    }
}
