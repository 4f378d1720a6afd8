package app.ui

import android.content.Context
import androidx.annotation.StringRes

/*
 * Wrapper over `context.getString(resId, *args)`.
 * If no args are provided it simply returns the plain string.
 */
class FormattedString(@StringRes private val resId: Int, private val list: List<Any> = emptyList()) {
    /**
     * Lets a single format argument be passed without wrapping it in a list.
     */
    constructor(@StringRes resId: Int, arg: Any) : this(resId, listOf(arg))

    /**
     * Without args, no formatting is applied, so a literal % in the resource stays as written.
     */
    fun resolve(context: Context): String = if (list.isNotEmpty()) {
        context.getString(resId, *list.toTypedArray())
    } else {
        context.getString(resId)
    }
}
