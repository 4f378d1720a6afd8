/*
 * Shows a red blocking screen until automatic time zone is on: the action button opens the system
 * date settings while the checker still reports it off, or closes the screen otherwise, and
 * onResume closes it as soon as the setting reads enabled.
 */
package nl.obrorex.eurail.ui.blocking.timesettings

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.ui.base.BaseBindingActivity
import eu.interrail.tortevia.R
import javax.inject.Inject
import app.timezone.AutoTimeZoneSource

class TimeZoneIssueActivity : BaseBindingActivity() {
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, TimeZoneIssueActivity::class.java)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var automaticTimezoneChecker: AutoTimeZoneSource


    override fun onActionClick() {
        // The checker is reset before it is asked, so the branch below rests on its fresh answer.
        automaticTimezoneChecker.reset()
        if (!automaticTimezoneChecker.isAutoTimeZoneEnabled()) {
            // The user changes the setting there; coming back triggers onResume, which checks
            // again and finishes if it is now enabled.
            startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        } else {
            finish()
        }
    }

    override fun initViews() {
        binding.updateButton.setText(R.string.general_timezone_mismatch_actionbutton)
        binding.title.setText(R.string.general_timezone_mismatch_title)
        binding.subtitle.setText(R.string.general_timezone_mismatch_message_android)
        binding.mainImage.apply {
            setImageResource(R.drawable.ic_baseline_block)
            // The block icon is tinted with the red colour resource.
            setColorFilter(ContextCompat.getColor(context, R.color.red))
        }
    }

    override fun onResume() {
        super.onResume()
        // just close once the automatic time zone got enabled
        if (automaticTimezoneChecker.isAutoTimeZoneEnabled()) {
            finish()
        }
    }
}
