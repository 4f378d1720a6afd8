/*
 * Turns an optional string resource id into text, treating null and 0 as absent.
 */
package ui.dialogs

import android.content.Context
import androidx.annotation.StringRes

internal fun resolveString(@StringRes stringId: Int?, context: Context): String? {
    return if (stringId?.equals(0) != true) stringId?.let { context.getString(it) } else null
}
