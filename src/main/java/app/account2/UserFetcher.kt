/*
 * Declares the single suspend lookup for the signed-in account user; a caller that passes no
 * policy reads through AppSync's cache-first fetcher.
 */
package app.account2

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher

interface UserFetcher {
    suspend fun getUser(cachePolicy: ResponseFetcher = AppSyncResponseFetchers.CACHE_FIRST): MyAccountUser?
}
