/*
 * Runs a help screen that is in one of two modes, a topic list or an FAQ search, and sends
 * everything it shows as UiAction values, keeping only flags in UiState. The search field's text
 * is kept in query, and a search runs only while inSearch is true. In search mode, a query under
 * three characters lists the search history and a longer one starts a cancellable FAQ search.
 * Topics come from FAQ pages grouped into categories, followed by fixed entries for the other help
 * screens. onScreenResumed picks the mode again from inSearch.
 */
package app.help

import android.text.Editable
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di3.PageType
import app.faq2.FaqCategory
import app.faq2.FaqItem
import app.mapper.PassGrouper
import app.menu.HelpCenterSearchUseCase
import app.network.graphql.NetworkUtils
import app.trips2.FaqRepository
import app.ui.SingleLiveEvent
import app.ui2.Logger
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import eu.interrail.tortevia.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import nav.NavItem
import nav.NavRegularItem

/**
 * The help center: a list of topics (FAQ categories, all FAQs, quick start, contact, community and
 * the app documents) and a search over the FAQs with the recent searches.
 */
class HelpCenterViewModel(
    private val searchUseCase: HelpCenterSearchUseCase,
    private val faqRepository: FaqRepository,
    private val networkUtils: NetworkUtils
) : ViewModel() {

    /**
     * Carries one-off commands: each list the screen shows and each screen to open arrives here
     * rather than in uiState.
     */
    val uiAction = SingleLiveEvent<UiAction>()
    val uiState = UiState()

    /**
     * The latest text of the search field, read by showSearch, the search key and openFaq;
     * uiState.searchQuery is written only by selectSearchTerm and resetSearch.
     */
    private var query = ""
    /**
     * The running search; it is cancelled before each new one so that an older, slower search
     * cannot post its results over those of a newer query.
     */
    private var searchJob: Job? = null

    fun onScreenResumed() {
        // A resume in search mode reruns the search for the kept query instead of showing the
        // topics.
        if (uiState.inSearch.value == true) showSearch() else loadTopics()
    }

    fun onSearchTextChanged(text: Editable?) {
        // Null text counts as an empty query, which lists the history.
        query = text?.toString().orEmpty()
        // Outside search mode the text is only kept; the search starts once the field gains focus.
        if (uiState.inSearch.value == true) showSearch()
    }

    /** The search key stores a search term long enough to have been searched for. */
    fun onSearchImeAction(actionId: Int): Boolean {
        // Other editor actions return false, so they are left unhandled here.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false
        // For example, "ab" is not stored, but "abc" is.
        if (query.length >= MIN_SEARCH_LENGTH) searchUseCase.addSearchTerm(query)
        return true
    }

    fun onSearchFocusChanged(hasFocus: Boolean) {
        // Losing focus keeps the search mode; only resetSearch leaves it.
        if (!hasFocus) return
        uiState.inSearch.value = true
        uiState.searchVisible.value = true
        showSearch()
    }

    /** A tap on the search field while it is released takes the focus back. */
    fun onSearchFocusLost() {
        uiState.searchFocused.value = false
    }

    fun resetSearch() {
        // Cancelling first stops a running search from posting its results after the topics.
        searchJob?.cancel()
        query = ""
        uiState.searchQuery.value = ""
        uiState.inSearch.value = false
        uiState.searchVisible.value = false
        uiState.emptySearchResultsPublic.value = false
        // This restores the focus flag that onSearchFocusLost clears.
        uiState.searchFocused.value = true
        loadTopics()
    }

    private fun showSearch() {
        searchJob?.cancel()
        // For example, "tr" (2 < 3) lists the history, while "tra" searches.
        if (query.length < MIN_SEARCH_LENGTH) {
            uiState.emptySearchResultsPublic.value = false
            // A tap on a history entry makes that entry the query through selectSearchTerm.
            uiAction.value = UiAction.ShowSearchResult(searchUseCase.getSearchHistory().map { term ->
                NavRegularItem(term, { selectSearchTerm(term) })
            })
            return
        }
        // The term is captured at launch so that the result and the empty message name the term
        // that was searched, even if query changes in the meantime.
        val searchTerm = query
        searchJob = viewModelScope.launch {
            val results = try {
                // The first argument is true when there is no connection.
                searchUseCase.searchFaq(!networkUtils.isConnected(), searchTerm)
            } catch (e: CancellationException) {
                // A cancelled search is rethrown so that it ends quietly and posts nothing,
                // instead of being logged and shown as an empty result.
                throw e
            } catch (e: Exception) {
                Logger.errorWithThrowable("FAQ search failed", e)
                // Any other failure is shown as an empty result for the term.
                emptyList()
            }
            uiState.emptySearchResultsPublic.value = results.isEmpty()
            uiAction.value = if (results.isEmpty()) UiAction.ShowEmptySearchResult(searchTerm)
            else UiAction.ShowSearchResult(results.map { faq -> NavRegularItem(faq.title, { openFaq(faq) }) })
        }
    }

    private fun selectSearchTerm(term: String) {
        query = term
        uiState.searchQuery.value = term
        showSearch()
    }

    private fun openFaq(faq: FaqItem) {
        searchUseCase.addSearchTerm(query)
        uiAction.value = UiAction.ShowFaq(faq)
    }

    private fun loadTopics() {
        viewModelScope.launch {
            val categories = try {
                // Pages are read cache-first and grouped by key; the owner of each group becomes a
                // category, and categories are sorted by ascending order.
                PassGrouper().groupByKey(faqRepository.getAllPages(AppSyncResponseFetchers.CACHE_FIRST).await())
                    .map { it.owner }
                    .sortedBy { it.order }
            } catch (e: Exception) {
                // On failure only the fixed topics remain, and emptyFaqsPublic becomes true.
                Logger.errorWithThrowable("FAQ topics could not be loaded", e)
                emptyList()
            }
            uiState.emptyFaqsPublic.value = categories.isEmpty()
            uiAction.value = UiAction.ShowTopics(buildTopics(categories))
        }
    }

    /**
     * The FAQ categories come first, followed by seven fixed topics in this order.
     */
    private fun buildTopics(categories: List<FaqCategory>): List<NavItem> =
        categories.map { category -> NavRegularItem(category.name, { uiAction.value = UiAction.OpenFaqCategory(category) }) } +
            listOf(
                topic(R.string.faq_title) { uiAction.value = UiAction.OpenFaqListAll },
                topic(R.string.moremenu_helpcenter_quickstart) { uiAction.value = UiAction.OpenQuickStart },
                topic(R.string.zendesk_contactustitle) { openContact() },
                topic(R.string.community_platform_link) { uiAction.value = UiAction.OpenCommunity },
                topic(R.string.termsconditionsapp_title) { uiAction.value = UiAction.OpenDocument(PageType.TC_APP) },
                topic(R.string.privacypolicyapp_title) { uiAction.value = UiAction.OpenDocument(PageType.PP_APP) },
                topic(R.string.about_title) { uiAction.value = UiAction.OpenDocument(PageType.ABOUT) }
            )

    private fun topic(@StringRes title: Int, action: () -> Unit): NavItem = NavRegularItem(title, action)

    /** Contact needs a connection; offline, the dialog offers to try again. */
    private fun openContact() {
        // The retry lambda checks the connection again when it runs, so each retry either opens
        // contact or shows the dialog once more.
        uiAction.value = if (networkUtils.isConnected()) UiAction.ConnectivitySatisfied
        else UiAction.ShowOfflineDialog { openContact() }
    }

    class UiState {
        val searchQuery = MutableLiveData("")
        val inSearch = MutableLiveData(false)
        val searchVisible = MutableLiveData(false)
        /**
         * Unlike the other flags, this one starts with no value.
         */
        val searchFocused = MutableLiveData<Boolean>()
        val emptyFaqsPublic = MutableLiveData(false)
        val emptySearchResultsPublic = MutableLiveData(false)
    }

    sealed class UiAction {
        object OpenCommunity : UiAction()
        object OpenQuickStart : UiAction()
        data class OpenFaqCategory(val faqCategory: FaqCategory) : UiAction()
        object OpenFaqListAll : UiAction()
        data class ShowTopics(val items: List<NavItem>) : UiAction()
        data class ShowFaq(val faq: FaqItem) : UiAction()
        data class ShowEmptySearchResult(val searchString: String) : UiAction()
        data class ShowSearchResult(val results: List<NavItem>) : UiAction()
        data class ShowMessenger(@StringRes val pageResId: Int) : UiAction()
        object ConnectivitySatisfied : UiAction()
        /**
         * This is a plain class rather than a data class because it holds a lambda, so two
         * instances are equal only if they are the same object.
         */
        class ShowOfflineDialog(val retryAction: () -> Unit) : UiAction()
        data class OpenDocument(val pageType: PageType) : UiAction()
    }

    private companion object {
        /**
         * The fewest characters that start a search; shorter queries list the history instead.
         */
        const val MIN_SEARCH_LENGTH = 3
    }
}
