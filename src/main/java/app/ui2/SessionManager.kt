/*
 * Tracks a five-minute session in private shared preferences. refreshSession stores the current
 * time, and isSessionValid reports whether that stamp exists and is under five minutes old. It
 * also reports whether the device has a secure lock screen.
 */
package app.ui2

import android.app.KeyguardManager
import android.content.Context
import java.util.Date
import java.util.concurrent.TimeUnit

class SessionManager(private val context: Context) {
    private fun getPrefs() = context.getSharedPreferences(
        "authentication_preferences", Context.MODE_PRIVATE
    )

    private fun isWithinTimeout(date: Date, timeout: Long): Boolean = Date().time - date.time < timeout

    /**
     * A stored 0, which is also the default when the key is missing, reads as no session.
     */
    @Suppress("SpellCheckingInspection")
    private fun readSessionDate() =
        getPrefs().getLong("session_date", 0L).takeIf { it != 0L }?.let { Date(it) }

    @Suppress("SpellCheckingInspection")
    private fun writeSessionDate(date: Date) {
        val editor = getPrefs().edit()
        editor.putLong("session_date", date.time)
        // commit writes synchronously, so the new stamp is visible to the next validity check.
        editor.commit()
    }

    fun isKeyguardSecure() =
        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure

    fun isSessionValid(): Boolean {
        val sessionDate = readSessionDate()
        return sessionDate != null && isWithinTimeout(sessionDate, TimeUnit.MINUTES.toMillis(5))
    }

    fun refreshSession() = writeSessionDate(Date())

    companion object
}
