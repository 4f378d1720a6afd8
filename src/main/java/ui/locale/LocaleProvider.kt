/*
 * Lifecycle observer that supplies a Session through getLanguageUtils.
 */
package ui.locale

import androidx.lifecycle.LifecycleObserver

interface LocaleProvider : LifecycleObserver {
    fun getLanguageUtils(): Session
}
