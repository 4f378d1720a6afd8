/*
 * Shows a fixed informational dialog from the paper_pass_info_dialog layout, sized by
 * BaseWidthDialog; both the close icon and the dismiss button only close it, and nothing is
 * reported back to the caller.
 */
package ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import eu.interrail.tortevia.R.id as ViewIds
import com.google.android.material.button.MaterialButton
import eu.interrail.tortevia.R

class RenvaTiaInfoDialog : BaseWidthDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view!!.findViewById<ImageView>(ViewIds.closeIcon).setOnClickListener { dismiss() }
        view!!.findViewById<MaterialButton>(ViewIds.dismissButton).setOnClickListener { dismiss() }
    }

    /**
     * This fixed tag is the name logged under [Navigation] when the dialog starts.
     */
    override fun getDialogName(): String = DIALOG_TAG

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.paper_pass_info_dialog, container, false)
    }

    companion object {
        private const val DIALOG_TAG = "RenvaTiaInfoDialog"

        fun newInstance() = RenvaTiaInfoDialog()
    }
}
