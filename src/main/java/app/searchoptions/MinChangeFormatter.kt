/*
 * Turns a minimum change time given in seconds into display text built from string resources, and
 * holds the default time and the list of times a user can pick, all in seconds.
 */
package app.searchoptions

import android.content.res.Resources
import eu.interrail.tortevia.R
import java.util.Locale

class MinChangeFormatter(private val resources: Resources) {
  fun formatMinChange(seconds: Int): String {
    // Integer division drops leftover seconds, so 90 seconds shows as 1 minute.
    val minDuration = seconds / 60
    val result: String
    if (minDuration < 60) {
      result = String.format(
          Locale.getDefault(),
          resources.getString(R.string.selection_minchange_android),
          minDuration,
          resources.getString(R.string.selection_minchange_minutes_android)
      )
    } else {
      // Hours also truncate: 5400 seconds is 90 minutes, which gives 1 hour and the singular hour
      // text.
      val hourDuration = minDuration / 60
      result = String.format(
          Locale.getDefault(), resources.getString(R.string.selection_minchange_android),
          hourDuration,
          resources.getString(
              if ((hourDuration > 1)) R.string.selection_minchange_hours_android else R.string.selection_minchange_hour_android
          )
      )
    }
    return result
  }

  companion object {
    val defaultMinChange: Int = 300 // 5 minutes in seconds
    val minChangeOptions: MutableList<Int> = mutableListOf(
        1 * 60,
        2 * 60,
        3 * 60,
        4 * 60,
        5 * 60,
        10 * 60,
        15 * 60,
        30 * 60,
        1 * 60 * 60,
        2 * 60 * 60,
        3 * 60 * 60
    )
  }
}
