package nl.obrorex.eurail.ui.pelravan.searchdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.di.searchdetails.SearchListFragment
import app.resources.BaseActivity
import eu.interrail.tortevia.R
import javax.inject.Inject

/**
 * The details of one journey from a result list: the planner's, the station board's or an
 * imported one (the source says which cached list the journey is read from). The journey id and
 * the expanded-rows flag travel as extras for the list fragment the screen hosts
 * (app.di.searchdetails.SearchListFragment, which reads them as its "JOURNEY_ID" and
 * "EXPANDED_ITEMS" arguments and shares this activity's SearchDetailsViewModel).
 */
class SearchMultiDetailsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: SearchDetailsViewModel.SearchDetailsViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

        // Created here, before the fragment asks for it, so the fragment's activityViewModels
        // gets this instance.
        val viewModel = ViewModelProvider(this, viewModelFactory)[SearchDetailsViewModel::class.java]
        val source = intent.getSerializableExtra(EXTRA_SOURCE) as SearchDetailsViewModel.SearchSource

        viewModel.requestTimetable(source)

        if (savedInstanceState == null) {
            val fragment = SearchListFragment()
            fragment.arguments = bundleOf(
                "JOURNEY_ID" to intent.getStringExtra(EXTRA_JOURNEY_ID),
                "EXPANDED_ITEMS" to intent.getBooleanExtra(EXTRA_EXPANDED_ITEMS, false)
            )
            supportFragmentManager.beginTransaction().add(R.id.content_frame, fragment).commit()
        }
    }

    companion object {
        private const val EXTRA_SOURCE = "EXTRA_SOURCE"
        private const val EXTRA_JOURNEY_ID = "EXTRA_JOURNEY_ID"
        private const val EXTRA_EXPANDED_ITEMS = "EXTRA_EXPANDED_ITEMS"

        fun launch(
            activity: Activity?,
            source: SearchDetailsViewModel.SearchSource,
            journeyId: String,
            expandedItems: Boolean
        ) {
            activity ?: return
            activity.startActivity(
                Intent(activity, SearchMultiDetailsActivity::class.java)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_JOURNEY_ID, journeyId)
                    .putExtra(EXTRA_EXPANDED_ITEMS, expandedItems)
            )
        }
    }
}
