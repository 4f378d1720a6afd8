package app.ticket

import android.content.Context
import app.ticket.state.HeaderData

/**
 * Keeps the header colour each pass was given, by pass id, on the device.
 */
class PassAvatarColors(context: Context) {

    private val preferences = context.getSharedPreferences("pass_header_colors", Context.MODE_PRIVATE)

    /**
     * DEFAULT when no colour was saved for the pass, or the saved name is no longer known.
     */
    fun getColor(passId: String): HeaderData =
        HeaderData.values().firstOrNull { it.name == preferences.getString(passId, null) } ?: HeaderData.DEFAULT

    fun saveColor(passId: String, headerColor: HeaderData) {
        preferences.edit().putString(passId, headerColor.name).apply()
    }
}
