/*
 * Starts the trip-editing screen for one trip id and turns its outcome into true on RESULT_OK, or
 * null for anything else.
 */
package ui.edittrip

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import nl.obrorex.eurail.ui.mytrip.edit.EditTripActivity

class EditTripContract : ActivityResultContract<String, Boolean?>() {
    override fun createIntent(context: Context, input: String): Intent {
        val intent = Intent(context, EditTripActivity::class.java)
        // The receiving screen has to read the trip id under this exact extra key.
        intent.putExtra("EXTRA_TRIP_ID", input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean? {
        // The result intent is never read, and false is never returned, so callers see only true
        // or null.
        return if (resultCode == Activity.RESULT_OK) true else null
    }
}
