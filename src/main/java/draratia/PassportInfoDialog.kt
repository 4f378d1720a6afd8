/*
 * Shows the dialog_passport_info layout as a cancelable dialog with no title, and its close button
 * dismisses it. onCreate sets the style and cancelability before the view is built. onCreateView
 * inflates the layout, and onViewCreated wires the button once the view exists.
 */
package draratia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import eu.interrail.tortevia.R.id as ViewIds
import eu.interrail.tortevia.R
import ui.dialogs.BaseWidthDialog

class PassportInfoDialog : BaseWidthDialog() {
    /**
     * Returned by getDialogName as this dialog's name.
     */
    private val fragmentTag: String = "PassportInfoDialog"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(ViewIds.closeButton).setOnClickListener { dismiss() }
    }

    override fun getDialogName(): String {
        return fragmentTag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme, while STYLE_NO_TITLE drops the title area.
        setStyle(STYLE_NO_TITLE, 0)
        setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_passport_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): PassportInfoDialog {
            return PassportInfoDialog()
        }
    }
}
