/*
 * Sizes the dialog window on each resume to a share of screen width with wrap-content height, and
 * marks it cancelable before super.onResume, so subclasses that call super first can override
 * that.
 */
package ui.dialogs

import android.util.DisplayMetrics
import android.view.WindowManager
import app.misc.DeviceUtils
import app.misc.DisplayUtils

abstract class BaseWidthDialog : BaseDialogFragment() {

    override fun onResume() {
        val displayMetrics: DisplayMetrics = DisplayUtils.displayMetrics(requireActivity())
        val width: Int = displayMetrics.widthPixels
        val window = dialog?.window
        val params = window?.attributes
        // E.g. a 1080-pixel-wide phone gives 972 pixels (0.9 ratio); a tablet uses 0.6 instead.
        params?.width = (width * if (DeviceUtils.isTablet(this.resources)) 0.6f else 0.9f).toInt()
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params as WindowManager.LayoutParams
        dialog?.setCancelable(true)
        super.onResume()
    }

}
