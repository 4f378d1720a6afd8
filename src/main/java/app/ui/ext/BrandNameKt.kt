package app.ui.ext

import java.util.Locale

/**
 * A brand value as stored on a pass ("eurail", "interrail") as it is shown: first letter upper case.
 */
fun String.displayName(): String = replaceFirstChar { it.titlecase(Locale.getDefault()) }
