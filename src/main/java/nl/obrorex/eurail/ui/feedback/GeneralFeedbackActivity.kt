/*
 * Shows the general feedback screen by placing a lazily provided feedback fragment in the content
 * frame. The companion's start helper launches it with no extras.
 */
package nl.obrorex.eurail.ui.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.feedback.FeedbackFragment
import app.resources.ToolbarActivity
import app.ui.addFragmentToActivityFull
import eu.interrail.tortevia.R
import javax.inject.Inject

class GeneralFeedbackActivity : ToolbarActivity() {

    @Inject internal lateinit var feedbackFragmentProvider: dagger.Lazy<FeedbackFragment>

    override val titleRes get() = R.string.feedback_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is skipped on recreation, when the restored fragment already fills the frame, so
        // the form is not added twice.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) as FeedbackFragment? == null) {
            addFragmentToActivityFull(feedbackFragmentProvider.get(), R.id.content_frame)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GeneralFeedbackActivity::class.java))
        }
    }
}
