/*
 * Hosts the settings fragment in a toolbar activity titled with settings_title. The fragment is
 * added only on a fresh start; after a recreation the restored fragment stays in place. start
 * launches it with REORDER_TO_FRONT, so an existing instance in the task is brought forward.
 */
package nl.obrorex.eurail.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.resources.ToolbarActivity
import dagger.Lazy
import eu.interrail.tortevia.R
import app.ui.addFragmentToActivityFull
import javax.inject.Inject
import ui.settings.SettingsFragment

class SettingsActivity : ToolbarActivity() {

    @Inject
    lateinit var viewModelFactory: Lazy<SettingsFragment>

    override val titleRes: Int = R.string.settings_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the fragment manager already restored the fragment, and adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            addFragmentToActivityFull(SettingsFragment.create(), R.id.content_frame)
        }
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
        }
    }
}
