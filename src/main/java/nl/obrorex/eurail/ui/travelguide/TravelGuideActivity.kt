/*
 * Hosts the travel guide screens. It puts the overview fragment in place, asks the view model to
 * load data, and then reacts to each event the view model emits. Most events swap in another guide
 * fragment. A few leave for another activity: the travel info list, the home screen's train
 * planner, or the green route disclaimer link.
 */
package nl.obrorex.eurail.ui.travelguide

import android.os.Bundle
import androidx.activity.viewModels
import app.di.fields.GreenRouteDetailFragment
import app.resources.NavigationListener
import app.resources.ToolbarActivity
import app.travelguide.TravelGuideDetailFragment
import app.travelguide.TravelGuideListFragment
import app.travelguide.TravelGuideOverviewFragment
import app.travelguide.TravelGuideViewModel
import app.ui.replaceFragmentInActivity
import app.ui.ext.showErrorDialog
import tortevia.links.TorteViaLinks
import eu.interrail.tortevia.R
import guide.GuideCity
import guide.GuideItem
import guide.GuideRoute
import guide.GuideSection
import javax.inject.Inject
import nl.obrorex.eurail.ui.home.HomeActivity
import nl.obrorex.eurail.ui.travelinfo.main.TravelInfoListActivity

class TravelGuideActivity : ToolbarActivity() {

  @Inject
  lateinit var viewModelFactory: TravelGuideViewModel.TravelGuideViewModelFactory
  /**
   * The factory is read only when the view model is first used in onCreate, so injection must have
   * set it by then.
   */
  private val viewModel: TravelGuideViewModel by viewModels { viewModelFactory }

  override val titleRes: Int get() {
    return R.string.travel_guides_overview_title
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Not added to the back stack, so the overview stays the base screen under the fragments that
    // events open.
    replaceFragmentInActivity(TravelGuideOverviewFragment.newInstance(), addToBackStack = false)

    viewModel.loadData()
    viewModel.events.observeWithAction(this) {
        when (it) {
            is TravelGuideViewModel.TravelGuideEvent.LoadError -> showErrorDialog()
            // The map and tips events both open the same list fragment, differing only in the
            // guide section they pass.
            TravelGuideViewModel.TravelGuideEvent.OpenMapEvent -> replaceFragmentInActivity(
                TravelGuideListFragment.newInstance(
                    GuideSection.GREEN_ROUTE
                )
            )

            TravelGuideViewModel.TravelGuideEvent.OpenTravelTipsEvent -> replaceFragmentInActivity(
                TravelGuideListFragment.newInstance(
                    GuideSection.TIPS
                )
            )

            is TravelGuideViewModel.TravelGuideEvent.ShowGuideList -> openDestination(it.guideList)
            is TravelGuideViewModel.TravelGuideEvent.ShowCity -> openTrainPlanner(it.city)
            TravelGuideViewModel.TravelGuideEvent.DismissEvent -> openTravelInfoList()
            // A retry event opens the green route disclaimer rather than reloading data.
            TravelGuideViewModel.TravelGuideEvent.RetryEvent -> openMap()
            else -> {
            }
        }
    }
  }

    private fun openDestination(guide: GuideItem) {
        // A GuideRoute gets the route-specific detail screen; every other GuideItem uses the
        // generic detail fragment.
        if (guide is GuideRoute) replaceFragmentInActivity(
            GreenRouteDetailFragment.newInstance(
                guide
            )
        )
        else replaceFragmentInActivity(TravelGuideDetailFragment.newInstance(guide))
    }

  private fun openMap() {
      TorteViaLinks.openGreenRouteDisclaimer(this)
  }

  private fun openTravelInfoList() {
      TravelInfoListActivity.launch(this)
  }


  private fun openTrainPlanner(city: GuideCity) {
      HomeActivity.launch(
          this,
          NavigationListener.Destination.START_TRAIN_PLANNER,
          Bundle().apply { putString("EXTRA_START_CITY", city.name) }
      )
      // Finishing here takes the guide off the task, so going back from the planner does not
      // return to it.
      finish()
  }
}
