/*
 * Shows a confirmation dialog as soon as an instance is constructed. Its confirm and cancel
 * results are routed to the caller's lambdas through a small callback adapter.
 */
package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import eu.interrail.tortevia.R
import app.ui2.ConfirmDialogFragment

class MobileUsageDialogLauncher(
    context: AppCompatActivity,
    message: String? = null,
    onCancel: () -> Unit = NoOpCancelAction,
    onAccept: (Boolean) -> Unit
) {

    /**
     * This default cancel action does nothing, so callers need to supply only onAccept.
     */
    private object NoOpCancelAction : () -> Unit {
        override fun invoke() { }
    }

    class  AcceptCancelListener(
        private val acceptAction: (Boolean) -> Unit,
        private val cancelAction: () -> Unit
    ) : ConfirmDialogFragment.Callback {

        override fun onConfirm(data: Boolean) {
            acceptAction(data)
        }

        override fun onCancel() {
            cancelAction()
        }
    }

    init {
        // A null message falls back to the stock mobile-usage text resource.
        val text = message ?: context.getString(R.string.general_mobileusagepermission_text)
        val listener: ConfirmDialogFragment.Callback = AcceptCancelListener(onAccept, onCancel)
        val dialog: DialogFragment = ConfirmDialogFragment.newInstance(text)
        (dialog as ConfirmDialogFragment).setListener(listener)
        // The dialog is shown on the activity's fragment manager under a fixed tag.
        dialog.show(context.supportFragmentManager, "noconnection-dialog")
    }
}
