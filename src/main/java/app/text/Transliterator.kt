package app.text

import java.text.Normalizer

/**
 * Latin letters with their accents taken off ("é" -> "e", "ü" -> "u"), so a search typed without
 * accents matches accented names. Letters that are not an accented base letter (such as "ø") stay.
 */
object Transliterator {

    private val marks = Regex("\\p{Mn}+")

    @JvmStatic
    fun transliterate(text: String): String =
        marks.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "")
}
