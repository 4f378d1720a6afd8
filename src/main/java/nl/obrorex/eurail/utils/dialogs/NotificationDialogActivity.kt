/*
 * Shows a dialog fragment inside its own activity. The launcher puts the caller's arguments and a
 * dialog type into the intent, and onCreate reads the type back to choose which fragment to add,
 * handing it the same arguments.
 */
package nl.obrorex.eurail.utils.dialogs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.resources.BaseActivity
import ui.dialogs.MissingJourneyDialog
import eu.interrail.tortevia.R
import app.ui.addFragmentToActivityFull

class NotificationDialogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_dialog)

        val arguments = intent.extras
        // A missing extra, or a value that is not a DialogType, gives null, and the activity then
        // closes at once.
        val type = arguments?.getSerializable("NotificationDialogType") as? DialogType

        if (type == null) {
            finish()
        } else if (savedInstanceState == null) {
            when (type) {
                DialogType.MISSINGJOURNEY -> addFragmentToActivityFull(MissingJourneyDialog.newInstance(arguments), R.id.content_frame)
            }
        }
    }

    companion object Launcher {
        fun start(
            context: Context,
            arguments: Bundle,
            dialogType: DialogType,
        ) {
            val intent = Intent(context, NotificationDialogActivity::class.java)
            // Assigning the flags replaces any others, and NEW_TASK lets a context that is not an
            // activity start this activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            arguments.let {
                intent.putExtras(it)
            }

            // Added after the caller's extras, so it overwrites any key of the same name among
            // them.
            intent.putExtra("NotificationDialogType", dialogType)

            context.startActivity(intent)
        }
    }

    enum class DialogType {
        MISSINGJOURNEY
    }
}
