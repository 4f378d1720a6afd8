package app.home

import android.net.Uri

/**
 * Checks the hash (fragment) part of a magic link, which carries the link's passes in the form
 * PassDeepLinkParser reads.
 */
class UrlHashValidator {

    /**
     * Valid when the hash holds at least one pass PassDeepLinkParser can read; a link without a
     * hash, with an empty one or one that is not such a list is not valid (the start screen then
     * shows its invalid-link dialog instead of opening the link).
     */
    fun isValidHash(uri: Uri): Boolean =
        runCatching { PassDeepLinkParser().parsePasses(uri).isNotEmpty() }.getOrDefault(false)
}
