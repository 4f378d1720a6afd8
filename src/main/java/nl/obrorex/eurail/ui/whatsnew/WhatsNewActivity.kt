/*
 * Hosts an injected fragment in the content frame of a toolbar activity. Its launcher brings an
 * existing instance of the activity to the front instead of stacking a new one.
 */
package nl.obrorex.eurail.ui.whatsnew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.resources.ToolbarActivity
import eu.interrail.tortevia.R
import javax.inject.Inject
import app.ui.replaceFragmentInActivity
import ui.injection.whatsnew.WhatsNewFragment

class WhatsNewActivity : ToolbarActivity() {

    @Inject lateinit var whatsNewFragment: WhatsNewFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit fragment must be injected by now, or reading it throws.
        replaceFragmentInActivity(whatsNewFragment, R.id.content_frame, false)
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, WhatsNewActivity::class.java)
            // Reuses an instance already in the task by moving it to the top.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
        }
    }
}
