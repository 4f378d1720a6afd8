package app.home

import android.net.Uri

/**
 * Checks the hash (fragment) part of a magic link, which carries the link's passes.
 */
class UrlHashValidator {

    /**
     * A link without a hash, or with an empty one, is not valid.
     */
    fun isValidHash(uri: Uri): Boolean = !uri.fragment.isNullOrEmpty()
}
