/*
 * Hosts the injected location search fragment in a single content frame, adding it only when the
 * frame is empty, and passes each activity result to whichever fragment currently fills that
 * frame.
 */
package nl.obrorex.eurail.ui.benefits.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.resources.ToolbarActivity
import app.di.benefits.LocationSearchFragment
import eu.interrail.tortevia.R
import javax.inject.Inject
import app.ui.addFragmentToActivityFull

class SearchOvercastBenefitActivity : ToolbarActivity() {
    @Inject
    lateinit var fragment: LocationSearchFragment

    override val layoutRes get() = R.layout.activity_base_no_toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the fragment itself, so adding the
        // injected instance again would stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) as LocationSearchFragment? == null) {

            addFragmentToActivityFull(fragment, R.id.content_frame)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.content_frame)
        // Results reach the activity and are forwarded here; with an empty frame they are dropped.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object Launcher {
        fun startForResult(context: Activity, requestCode: Int) {
            val intent = Intent(context, SearchOvercastBenefitActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
