/*
 * Dialog that shows the survey layout and closes when its confirm button is tapped. onCreateView
 * inflates the layout and onViewCreated then wires the click, so the layout must contain a view
 * with id confirm. createInstance returns a plain instance with no arguments.
 */
package app.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.interrail.tortevia.R
import ui.dialogs.BaseWidthDialog

class SurveyDialog : BaseWidthDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_survey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val confirm = view.findViewById<View>(R.id.confirm)
        confirm.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * The clicked view is not used, and confirming only dismisses the dialog.
     */
    private fun onConfirmClick(it: View) {
        dismiss()

    }

    override fun getDialogName() = "SurveyDialog"

    companion object {


        fun createInstance(): SurveyDialog {
            val result = SurveyDialog()
            return result
        }
    }
}
