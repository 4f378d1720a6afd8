/*
 * Turns country codes into country names in the language given by the R.string.language resource.
 * Fixed names for a few codes come first, then a parsed string array cached per language, then the
 * JDK's display name. matchesCountry compares codes and treats gb and uk as the same country.
 */
package app.locale

import android.content.res.Resources
import eu.interrail.tortevia.R
import app.ui.ext.toCountryCode
import java.util.LinkedHashMap
import java.util.Locale

object CountryNames {

    private data class SavedCountry(val code: String, val name: String)

    /**
     * Keyed by language code; an entry is filled on the first lookup for that language and never
     * cleared.
     */
    private val countriesByLanguage = LinkedHashMap<String, List<SavedCountry>>()

    /**
     * Each step runs only when the one before it gives null, so a hard-coded name overrides both
     * the array and the JDK name.
     */
    @JvmStatic
    fun localizedCountryName(codeCountryRaw: String, resources: Resources): String {
        val lang = resources.getString(R.string.language)
        val codeCountry = codeCountryRaw.toCountryCode()

        /**
         * An unlisted language for gb or uk also gives null here and falls through to the array
         * lookup.
         */
        return when {
            codeCountry.equals("cz", ignoreCase = true) && lang.equals("en", ignoreCase = true) -> "Czech Republic"
            codeCountry.equals("mk", ignoreCase = true) && lang.equals("en", ignoreCase = true) -> "North Macedonia"
            codeCountry.equals("gb", ignoreCase = true)
                    || codeCountry.equals("uk", ignoreCase = true) -> {
                when {
                    lang.equals("en", ignoreCase = true) -> "Great Britain"
                    lang.equals("de", ignoreCase = true) -> "Großbritannien"
                    lang.equals("se", ignoreCase = true) -> "Storbritannien"
                    lang.equals("es", ignoreCase = true) -> "Gran Bretaña"
                    lang.equals("fr", ignoreCase = true) -> "Grande Bretagne"
                    lang.equals("it", ignoreCase = true) -> "Gran Bretagna"
                    lang.equals("nl", ignoreCase = true) -> "Groot Britannië"
                    else -> null
                }
            }
            else -> null
        } ?: lookupCountryName(codeCountry, resources) ?: Locale("", codeCountry).getDisplayCountry(Locale.forLanguageTag(lang))
    }

    // Entries of the list are "code|name"; parsed once per language and cached
    private fun lookupCountryName(code: String, resources: Resources): String? {
        val lang = resources.getString(R.string.language)

        // The array is read in the current resource language, so it matches the cache key it is
        // stored under.
        if (!countriesByLanguage.containsKey(lang)) {
            resources.getStringArray(R.array.all_country_list)
            val countryCodes = resources.getStringArray(R.array.all_country_list)
            countriesByLanguage[lang] = countryCodes
                .mapNotNull {
                    // Entries that don't split into exactly two parts on '|' are dropped:
                    // "de|Germany" is kept, while "de" and "a|b|c" are not.
                    val parts = it.split(Regex("\\|")).toTypedArray()
                    if (parts.size != 2) null else SavedCountry(parts.first(), parts.last())
                }
        }

        // Codes match ignoring case, and the first matching entry wins. The result is null when no
        // entry matches.
        return countriesByLanguage[lang]
                ?.firstOrNull { it.code.equals(code, ignoreCase = true) }
                ?.name
    }

    /**
     * Read from the JVM default locale on every access, not from R.string.language.
     */
    @JvmStatic
    val defaultLanguage get(): String = Locale.getDefault().language

    /**
     * Other codes must be equal ignoring case: ("UK", "gb") gives true, ("de", "DE") gives true
     * and ("de", "uk") gives false.
     */
    fun matchesCountry(countryFrom: String, toCountry: String): Boolean {
        return when {
            countryFrom.equals("gb", ignoreCase = true)
                    || countryFrom.equals("uk", ignoreCase = true) -> toCountry.equals("gb", ignoreCase = true)
                    || toCountry.equals("uk", ignoreCase = true)
            else -> countryFrom.equals(toCountry, ignoreCase = true)
        }
    }

}
