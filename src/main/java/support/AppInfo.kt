package support

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.cache.CacheHeaders
import com.apollographql.apollo.cache.normalized.CacheKey
import com.apollographql.apollo.cache.normalized.CacheReference

/**
 * Helpers for the AppSync client's normalized cache.
 */
object AppInfo {

    /**
     * Removes from the client's cache every root query entry whose key starts with queryPrefix (a
     * query name and "(", so every set of arguments is hit), and the records its listField list
     * points at. A later cache-first call of that query then goes to the server.
     */
    fun clearCache(client: AWSAppSyncClient, queryPrefix: String, listField: String) {
        val store = client.store
        val root = store.read("QUERY_ROOT", CacheHeaders.NONE) ?: return
        root.fields().keys.filter { it.startsWith(queryPrefix) }.forEach { key ->
            (store.read(key, CacheHeaders.NONE)?.fields()?.get(listField) as? List<*>)
                ?.filterIsInstance<CacheReference>()
                ?.forEach { store.remove(CacheKey.from(it.key())).execute() }
            store.remove(CacheKey.from(key)).execute()
        }
    }
}
