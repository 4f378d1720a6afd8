/*
 * Stores the recent FAQ search history in general preferences as one pipe-joined string. Runs
 * keyword searches against the FAQ repository and awaits its Rx result inside a coroutine.
 */
package app.menu

import app.faq2.FaqItem
import app.preferences.GeneralPreferences
import app.trips2.FaqRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import kotlinx.coroutines.rx2.await

class HelpCenterSearchUseCase(
    private val generalPreferencesManager: GeneralPreferences,
    private val faqAwsDataSource: FaqRepository
) {

    fun getSearchHistory(): List<String> {
        val searches = generalPreferencesManager.getSavedRecentFaqSearches()
        // An empty stored string gives an empty list, not a list holding one empty term.
        return if (searches.isNotEmpty()) searches.split("|") else emptyList()
    }

    fun addSearchTerm(searchTerm: String) {
        val currentSearches = getSearchHistory().toMutableList()
        // A term that is already present is left where it is. A new term goes first and only the
        // five newest are kept, so adding F to A|B|C|D|E stores F|A|B|C|D.
        if (!currentSearches.contains(searchTerm)) {
            currentSearches.add(0, searchTerm)
            val latestSearches = currentSearches.take(5)
            generalPreferencesManager.setSavedRecentFaqSearches(latestSearches.joinToString("|"))
        }
    }

    suspend fun searchFaq(
        fetchFromCache: Boolean,
        searchTerm: String
    ): List<FaqItem> {
        // Terms shorter than three characters throw IllegalArgumentException without a query.
        // Otherwise the search reads the cache only when asked to, and goes network first in all
        // other cases.
        return if (searchTerm.length >= 3) {
            faqAwsDataSource.searchFaqsByKeyword(
                searchTerm,
                if (fetchFromCache) AppSyncResponseFetchers.CACHE_ONLY else AppSyncResponseFetchers.NETWORK_FIRST
            ).await()
        } else {
            throw IllegalArgumentException("search string length should be at least three")
        }
    }

    companion object
}
