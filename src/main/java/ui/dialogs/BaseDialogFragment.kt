/*
 * Plain dialog fragment base logging a start message under [Navigation], unless getDialogName
 * returns null.
 */
package ui.dialogs

import app.ui2.Logger
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getDialogName(): String?

    override fun onStart() {
        super.onStart()
        getDialogName()?.let {
            Logger.forTag("[Navigation]")
                .log("$it Dialog has been started", true)
        }
    }

}
