/*
 * Bottom sheet base that logs a start message under the [Navigation] tag, skipped when dialogName
 * is null.
 */
package ui.dialogs

import app.ui2.Logger
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    abstract val dialogName: String?

    override fun onStart() {
        super.onStart()
        dialogName?.let {
            Logger.forTag("[Navigation]")
                .log("$it BottomSheetDialog has been started", true)
        }
    }

}
