package ui.locale

import androidx.lifecycle.q_2

/**
 * Views carry this as a tag set by setLocaleProvider.
 */
interface LocaleProvider : q_2 {
    fun getLanguageUtils(): Session
}
