package app.ui.ext

import android.content.res.Resources
import android.text.Spanned
import android.util.Patterns
import androidx.core.text.HtmlCompat
import java.util.Locale

/**
 * Country codes are kept lowercase inside the app (normalize) and compared uppercase against
 * pass and product data (toCountryCode).
 */
object CountryCodes {
    fun normalize(code: String): String = code.lowercase(Locale.ROOT)

    fun toCountryCode(code: String): String = code.uppercase(Locale.ROOT)

    fun isValidEmail(input: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(input).matches()

    fun getStringList(resources: Resources, arrayRes: Int): List<String> = resources.getStringArray(arrayRes).toList()
}

fun String.normalize(): String = CountryCodes.normalize(this)

fun String.toCountryCode(): String = CountryCodes.toCountryCode(this)

fun String.isEmailValid(): Boolean = CountryCodes.isValidEmail(this)

fun String.lowercased(): String = lowercase(Locale.ROOT)

/** Null for a null string. */
fun String?.fromHtml(): Spanned? = this?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
