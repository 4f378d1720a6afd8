package app.home

import android.net.Uri

/**
 * Checks the hash (fragment) part of a magic link, which carries the link's passes.
 */
class UrlHashValidator(private val parser: PassDeepLinkParser) {

    /**
     * A link without a hash, or with one the app's parser can't read as passes, is not valid.
     */
    fun isValidHash(uri: Uri): Boolean = runCatching { parser.parsePasses(uri) }.isSuccess
}
