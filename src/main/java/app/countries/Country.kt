/*
 * Wraps a country code, normalized once at construction, and resolves its display name through
 * CountryNames, caching one name for the English app language and one for any other. Equality and
 * hashing use only the normalized code, so codes written differently that normalize alike are
 * equal.
 */
package app.countries

import android.content.res.Resources
import app.locale.CountryNames
import app.ui.ext.CountryCodes
import eu.interrail.tortevia.R

open class Country(code: String) {
    private var englishName: String? = null
    private var localName: String? = null

    val code: String = CountryCodes.normalize(code)

    // The name is cached separately for the English and the non-English app language.
    open fun localizedName(resource: Resources): String {
        // An empty code short-circuits to an empty name, and nothing is cached.
        if (code.isEmpty()) return ""

        val isEnglish = resource.getString(R.string.language) == "en"
        return if (isEnglish) {
            englishName
                    ?: CountryNames.localizedCountryName(code, resource).also { englishName = it }
        } else localName
                ?: CountryNames.localizedCountryName(code, resource).also { localName = it }
    }

    fun matchesCountryName(otherCountryName: String, resource: Resources): Boolean {
        // Only this exact spelling is special-cased, matching a code of GB in any case; other
        // names are compared, ignoring case, with the name for the current language.
        return if (otherCountryName == "United Kingdom") {
            this.code.equals("GB", ignoreCase = true)
        } else {
            otherCountryName.equals(this.localizedName(resource), ignoreCase = true)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Country) return false
        return code == other.code
    }

    override fun hashCode(): Int = code.hashCode()

    companion object
}
