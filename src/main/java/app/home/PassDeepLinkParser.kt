package app.home

import android.net.Uri
import app.pass2.MagicLinkPassModel
import com.google.gson.Gson

/**
 * Reads the passes a magic link carries in its hash (fragment): a JSON array of objects with
 * passNumber, lastName, firstName, travellingClass (_1stclass/_2ndclass) and category
 * (adult/youth/senior/child).
 */
class PassDeepLinkParser {

    /**
     * Throws when the link has no hash or the hash is not such an array.
     */
    fun parsePasses(uri: Uri): List<MagicLinkPassModel> {
        val hash = uri.fragment
        require(!hash.isNullOrEmpty()) { "Magic link without passes" }
        return Gson().fromJson(hash, Array<MagicLinkPassModel>::class.java).toList()
    }
}
