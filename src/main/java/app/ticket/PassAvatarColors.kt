package app.ticket

import android.content.Context
import app.ticket.state.HeaderData

/** The header colour chosen for each pass, kept in shared preferences under the pass id. */
class PassAvatarColors(private val context: Context) {

    private val preferences
        get() = context.getSharedPreferences("pass_colors", Context.MODE_PRIVATE)

    /** A pass with no saved colour, or one saved under a name no longer known, gets DEFAULT. */
    fun getColor(passId: String): HeaderData =
        HeaderData.values().firstOrNull { it.name == preferences.getString(passId, null) } ?: HeaderData.DEFAULT

    fun saveColor(passId: String, headerColor: HeaderData) {
        preferences.edit().putString(passId, headerColor.name).apply()
    }

    /** Forgets every saved colour (used when the user changes). */
    fun clear() {
        preferences.edit().clear().apply()
    }
}
