package app.ui.ext

// Receiver forms of dpToPx and dpToPxFloat in ViewTextUtilsKt.kt.

fun Int.dpToPx(): Int = dpToPx(this)

fun Float.dpToPx(): Float = dpToPxFloat(this)

fun Float.dpToPxFloat(): Float = dpToPxFloat(this)

fun Int.dpToPxFloat(): Float = dpToPxFloat(toFloat())
