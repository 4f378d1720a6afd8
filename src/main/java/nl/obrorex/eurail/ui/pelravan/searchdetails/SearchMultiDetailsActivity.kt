package nl.obrorex.eurail.ui.pelravan.searchdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.resources.BaseActivity
import eu.interrail.tortevia.R
import javax.inject.Inject

/**
 * The details of one journey from a result list: the planner's, the station board's or an
 * imported one (the source says which cached list the journey is read from). The journey id and
 * the expanded-rows flag travel as extras for the list fragment the screen hosts
 * (app.di.searchdetails.SearchListFragment, which reads them as its "JOURNEY_ID" and
 * "EXPANDED_ITEMS" arguments and shares this activity's SearchDetailsViewModel); that fragment is
 * not in the build yet (its JourneyDetailsAdapter does not compile), so it is not added here yet.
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
