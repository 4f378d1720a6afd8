package ui.locale

import android.view.View

/**
 * Stores [localeProvider] as a tag of this view.
 */
fun View.setLocaleProvider(localeProvider: LocaleProvider) {
    // The key must be a resource id, or setTag throws. A later call replaces the earlier provider.
    setTag(TagIds.localeProvider, localeProvider)
}
