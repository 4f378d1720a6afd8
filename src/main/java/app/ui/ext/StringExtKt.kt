package app.ui.ext

/** True for a non-empty string of digits only, such as "0" or "12"; "1a", "-1" and "" are not. */
fun String.isNumeric(): Boolean = isNotEmpty() && all { it.isDigit() }
