/*
 * Runs the help center screen. It inflates its layout into the toolbar activity's content frame,
 * obtains HelpCenterViewModel from the injected factory and binds it to the layout. Each time the
 * screen starts, it notifies the view model, attaches the shared list adapter and search listener,
 * and subscribes to one stream of UiAction events and two state flags. Actions replace the list
 * contents, open another screen, page or external link, or show an offline dialog whose retry
 * callback comes from the view model. The flags hide the action bar while searching and drive the
 * search field's focus.
 */
package nl.obrorex.eurail.ui.menu.helpcenter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ActivityHelpcenterBinding
import ui.dialogs.TwoChoicesDialog2
import eu.interrail.tortevia.R
import app.ui.ext.LinkItem
import app.ui.ext.applyHyperLinks
import app.ui.ext.boldFirstOccurrence
import app.ui.ext.setFocusState
import app.faq2.FaqCategory
import app.faq2.FaqItem
import app.help.HelpCenterViewModel
import app.help.HelpCenterViewModel.UiAction
import app.help.HelpCenterViewModelFactory
import ui.itemlist.ItemAdapter
import javax.inject.Inject
import app.ui2.Logger
import nav.NavItem
import nl.obrorex.eurail.ui.faq.details.FaqDetailsActivity
import nl.obrorex.eurail.ui.faq.main.FaqListActivity
import nl.obrorex.eurail.ui.faq.question.FaqQuestionActivity
import nl.obrorex.eurail.ui.pages.GeneralPageActivity
import app.di3.PageType
import app.resources.ToolbarActivity
import eu.interrail.tortevia.R.id as ViewIds
import app.contactus.ContactUsLauncher

class HelpCenterActivity : ToolbarActivity() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityHelpcenterBinding
    @get:StringRes override val titleRes = R.string.moremenu_helpcenter

    /**
     * Must be injected before onCreate reaches ViewModelProvider, or the lateinit read throws.
     */
    @Inject lateinit var viewModelFactory: HelpCenterViewModelFactory
    private lateinit var viewModel: HelpCenterViewModel

    /**
     * A single adapter serves both topics and search results; each replaces its items through
     * setItems.
     */
    private val adapter = ItemAdapter<NavItem>()


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, HelpCenterActivity::class.java)
            // REORDER_TO_FRONT brings an existing instance in the task forward instead of stacking
            // a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looks up contentFrame in the layout set up by super.onCreate and attaches the inflated
        // views to it, so super.onCreate has to run first.
        binding = ActivityHelpcenterBinding.inflate(layoutInflater, findViewById<FrameLayout>(ViewIds.contentFrame), true)
        // Scoped to this activity, so the same view model survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(HelpCenterViewModel::class.java)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        binding.lifecycleOwner = this
    }

    override fun onStart() {
        super.onStart()

        // Called on every start, before the observers below are attached.
        viewModel.onScreenResumed()

        setupList()
        observeViewModel()
    }

    /**
     * setup items list
     */
    private fun setupList() {
        binding.list.adapter = adapter
        // The listener returns whatever onSearchImeAction decides; true consumes the editor
        // action.
        binding.searchInput.setOnEditorActionListener { _, actionId, _ -> viewModel.onSearchImeAction(actionId) }
    }

    /**
     * observe for viewModel calls
     */
    private fun observeViewModel() {
        viewModel.uiAction.observeWithAction(this, {
            when (it) {
                UiAction.OpenCommunity -> openCommunityPlatform()
                UiAction.OpenQuickStart -> openQuickStartGuide()
                is UiAction.OpenFaqCategory -> openFaqQuestion(it.faqCategory)
                UiAction.OpenFaqListAll -> openFaqList()
                is UiAction.ShowTopics -> showTopics(it.items)
                is UiAction.ShowFaq -> openFaqDetails(it.faq)
                is UiAction.ShowEmptySearchResult -> showNoResults(it.searchString)
                is UiAction.ShowSearchResult -> showSearchResults(it.results)
                is UiAction.ShowMessenger -> openMessenger(it.pageResId)


                // Only reached through the view model: ConnectivitySatisfied opens the chat, while
                // ShowOfflineDialog offers a retry instead.
                UiAction.ConnectivitySatisfied -> openSupportChat()
                is UiAction.ShowOfflineDialog -> showOfflineDialog(it.retryAction)
                is UiAction.OpenDocument -> openGeneralPage(it.pageType)
            }
        })

        viewModel.uiState.inSearch.observe(this) {
            updateActionBar(it)
        }
        viewModel.uiState.searchFocused.observe(this) {
            updateSearchField(it)
        }
    }

    private fun updateActionBar(showSearch: Boolean) {
        // If there is no action bar, nothing happens.
        supportActionBar?.let {
            when {
                showSearch -> it.hide()
                else -> it.show()
            }
        }
    }

    private fun updateSearchField(state: Boolean) {
        // The flag is passed inverted, so true here asks setFocusState for false.
        binding.searchInput.setFocusState(!state)
    }

    private fun showTopics(items: List<NavItem>) {
        adapter.setItems(items)
    }

    private fun showSearchResults(items: List<NavItem>) {
        adapter.setItems(items)
    }

    /**
     * Fills the no-results template with the search string and the link text, in that order, bolds
     * the first occurrence of the search string, and turns the link text into a link that calls
     * openFaqList.
     */
    private fun showNoResults(searchString: String) {
        val linkText = getString(R.string.moremenu_helpcenter_search_noresults_android_faq)
        val wholeText = getString(R.string.moremenu_helpcenter_search_noresults_android).format(searchString, linkText)
        val faqLink = LinkItem(linkText, R.color.light_blue, ::openFaqList, false)
        val highlightSearch = wholeText.boldFirstOccurrence(searchString)
        val finalText = applyHyperLinks(this, highlightSearch, faqLink)
        binding.emptyText.apply {
            text = finalText
            // LinkMovementMethod makes the link spans clickable, and the transparent highlight
            // avoids a coloured flash on tap.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    private fun openSupportChat() {
        ContactUsLauncher.launch(this, false)
    }

    private fun openFaqList() {
        FaqListActivity.start(this)
    }

    private fun openFaqQuestion(category: FaqCategory) {
        FaqQuestionActivity.launchWithCategory(this, category.id, category.name)
    }

    private fun openQuickStartGuide() {
        GeneralPageActivity.launch(this, PageType.QS_GUIDE)
    }

    private fun openGeneralPage(type: PageType) {
        GeneralPageActivity.launch(this, type)
    }

    private fun openFaqDetails(faq: FaqItem) {
        FaqDetailsActivity.start(this, faq)
    }

    private fun openCommunityPlatform() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.community_platform_link)))
        startActivity(intent)
    }

    private fun openMessenger(pageResId: Int) {
        val page = getString(pageResId)
        try {
            val messengerIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.me/$page"))
            startActivity(messengerIntent)
        } catch (e: Exception) {
            // A failed launch is only logged at debug level, so the screen stays as it was.
            Logger.debugWithThrowable(e, "Problem opening FB messenger ")
        }
    }

    private fun showOfflineDialog(retryCallback: () -> Unit) {
        // Cancellable, so the user can also dismiss the dialog without choosing.
        val dialog = TwoChoicesDialog2.newInstance(
                title = getString(R.string.moremenu_contactus_offlinepopup_title_text),
                description = getString(R.string.moremenu_contactus_offlinepopup_message_text),
                firstButtonText = getString(R.string.moremenu_contactus_offlinepopup_closebutton_text),
                secondButtonText = getString(R.string.moremenu_contactus_offlinepopup_retrybutton_text),
                cancellable = true
        )

        // Only the second (retry) button is given behaviour here, and it hands control back to the
        // view model's retry action.
        dialog.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
            override fun onSecondClick() {
                retryCallback.invoke()
            }
        })
        dialog.show(supportFragmentManager, "Network-Error")
    }
}
