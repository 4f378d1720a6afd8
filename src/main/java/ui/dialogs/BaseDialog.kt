/*
 * Dagger-injected dialog base that logs a start message under [Navigation], unless dialogName is
 * null.
 */
package ui.dialogs

import app.ui2.Logger
import dagger.android.support.DaggerAppCompatDialogFragment

abstract class BaseDialog : DaggerAppCompatDialogFragment() {

    abstract val dialogName: String?

    override fun onStart() {
        super.onStart()
        dialogName?.let {
            Logger.forTag("[Navigation]")
                .log("$it Dialog has been started", true)
        }
    }

}
