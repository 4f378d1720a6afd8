package app.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts text on the system clipboard.
 */
object ClipboardHelper {
    fun copyToClipboard(context: Context, text: String, label: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
