/*
 * Remembers which tooltip popups were already shown, as one boolean per popupSharedKey in a
 * private SharedPreferences file.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import nl.obrorex.eurail.utils.popup.TooltipKey

class PopupPreferences(private val context: Context) {

  private val preferences: SharedPreferences
    get() = context.getSharedPreferences(POPUP_SHARED_PREFS_KEY, Context.MODE_PRIVATE)

  val pendingPopups: List<TooltipKey>
    get() {
      val resultList = ArrayList<TooltipKey>()
      // Only the MyPassTooltipKey values are checked; a key never written reads as false, so it
      // counts as pending.
      for (tooltip in TooltipKey.MyPassTooltipKey.values()) {
        if (!hasBeenShown(tooltip)) {
          resultList.add(tooltip)
        }
      }
      return resultList
    }

  fun hasBeenShown(tooltipKey: TooltipKey): Boolean {
    return preferences.getBoolean(tooltipKey.popupSharedKey, false)
  }

  fun markShown(tooltipKey: TooltipKey) {
    val editor = preferences.edit()
    editor.putBoolean(tooltipKey.popupSharedKey, true)
    // apply updates the in-memory preferences at once and writes to disk asynchronously.
    editor.apply()
  }

  companion object {
    private val POPUP_SHARED_PREFS_KEY = "POPUP_PREFERENCES"
  }
}
