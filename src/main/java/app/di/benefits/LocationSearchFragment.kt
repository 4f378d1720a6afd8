/*
 * Runs a location search screen. One list shows GPS status, recent and nearby locations, filled by
 * the presenter's callbacks. The other list shows search results driven by an RxJava chain on the
 * search field. Picking a location from either list saves it as recent and returns it to the
 * calling activity. The presenter is attached in onResume and closed in onDestroy, while the
 * search subscription lives in disposables and is cleared in onDestroyView.
 */
package app.di.benefits

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.resources.BaseFragment
import eu.interrail.tortevia.R.id as ViewIds
import benefit.models.LocationData
import eu.interrail.tortevia.R
import search.SearchTextObservable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LocationSearchFragment : BaseFragment(), StationsView, GpsEnableClickListener, LocationClickListener {

    @Inject
    lateinit var analyticsService: AnalyticsTracker

    @Inject
    lateinit var presenter: NearbyLocationPresenter

    /**
     * Holds only the search-field subscription. It is cleared in onDestroyView so the chain stops
     * writing to adapters and views that belong to a destroyed view.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private lateinit var locationsAvailableList: RecyclerView
    private lateinit var locationsFoundList: RecyclerView
    private lateinit var root: View
    private lateinit var availableLocationAdapter: StationListAdapter
    private lateinit var foundLocationAdapter: SearchResultsAdapter

    /**
     * Also reported as screenName through BaseFragment.
     */
    private val tag = "SearchOvercastBenefitFragment"

    override val screenName: String get() = tag

    /**
     * Each button click and the text chain are wired here. Search results reach
     * foundLocationAdapter only after a 300 ms debounce on the main thread, so by then the adapter
     * assignment below has already run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_search_location, container, false)
        root.findViewById<Button>(ViewIds.backButton).setOnClickListener {
            onBackButtonClicked(it)
        }
        root.findViewById<ImageButton>(ViewIds.clearButton).setOnClickListener {
            onClearClicked(it)
        }

        locationsAvailableList = root.findViewById<RecyclerView>(ViewIds.locationListAvailable)
        locationsFoundList = root.findViewById<RecyclerView>(ViewIds.locationListFound)

        setupSearch(root.findViewById<EditText>(ViewIds.searchInput))

        // This fragment is passed twice because it implements both GpsEnableClickListener and
        // LocationClickListener.
        availableLocationAdapter = StationListAdapter(requireActivity(), this, this)
        locationsAvailableList.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.VERTICAL, false)
        locationsAvailableList.adapter = availableLocationAdapter

        foundLocationAdapter = SearchResultsAdapter(requireActivity(), this)
        locationsFoundList.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.VERTICAL, false)
        locationsFoundList.adapter = foundLocationAdapter

        return root
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume so that presenter callbacks (showGpsStatus, showStations,
        // showNearbyStations) reach this view.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // The subscription is cleared before super so no emission lands between view teardown and
        // disposal.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is closed only when the fragment itself is destroyed, not on every view
        // teardown.
        presenter.onClose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the location settings change request
        if (requestCode == NearbyLocationPresenter.LOCATION_SETTINGS_REQUEST_CODE) {
            // Only OK and CANCELED are handled; any other result code is ignored.
            when (resultCode) {
                // The user agreed to make the required location settings
                Activity.RESULT_OK -> timber.log.Timber.i("User agreed to make required location settings changes.")
                // The user chose not to make the required location settings
                Activity.RESULT_CANCELED -> {
                    timber.log.Timber.i("User chose not to make required location settings changes.")
                    // On cancel, the available-locations list is told the GPS status is 0. OK is
                    // only logged.
                    availableLocationAdapter.setGpsStatus(0)
                }
            }
        }
    }

    /**
     * Lets the presenter reach the host activity through the StationsView interface.
     */
    override fun getHostActivity(): Activity = requireActivity()

    override fun onGpsEnableClick() {
        // The analytics event is sent before the permission request starts.
        analyticsService.trackEvent("Benefits_Search_EnableGPS")
        presenter.requestLocationPermission()
    }

    override fun onLocationClick(location: LocationData) {
        // The location is saved as recent before returning, because returnLocation finishes the
        // activity right after.
        presenter.saveRecentLocation(location)
        returnLocation(location)
    }

    override fun showGpsStatus(status: Int) {
        availableLocationAdapter.setGpsStatus(status)
    }

    override fun showNearbyStations(recentLocations: List<LocationData>) {
        // Recent locations go to setItems, while showStations feeds setNearbyStations. Both target
        // the same adapter.
        availableLocationAdapter.setItems(recentLocations)
    }

    override fun showStations(nearbyCities: List<LocationData>) {
        availableLocationAdapter.setNearbyStations(nearbyCities)
    }

    private fun closeScreen() {
        activity?.finish()
    }

    private fun hideClearButton() {
        // INVISIBLE keeps the button's layout space, so the search field does not shift when it
        // toggles.
        requireView().findViewById<ImageButton>(ViewIds.clearButton).visibility = View.INVISIBLE
    }

    private fun returnLocation(location: LocationData) {
        val result = Intent()
        // The caller reads the picked location from the "EXTRA_LOCATION" extra when the result is
        // RESULT_OK.
        result.putExtra("EXTRA_LOCATION", location)
        activity?.setResult(Activity.RESULT_OK, result)
        activity?.finish()
    }

    private fun onBackButtonClicked(view: View) {
        closeScreen()
    }

    private fun onClearClicked(view: View) {
        requireView().findViewById<EditText>(ViewIds.searchInput).setText("")
        // Empties the results list with an empty query and a false flag, whereas real results in
        // onNext pass true.
        foundLocationAdapter.updateResults(emptyList(), "", false)
    }

    private fun setupSearch(editText: EditText) {
        // Pipeline: each text change first runs onQueryChanged to switch lists and the clear
        // button. Empty text is then dropped, and only text that stays unchanged for 300 ms is
        // searched. For example, typing "B", "Be", "Ber" quickly toggles the UI three times but
        // searches only "Ber". flatMap does not cancel earlier searches still in flight.
        disposables.add(SearchTextObservable.fromView(editText)
                .map(::onQueryChanged)
                .filter(::isNotEmpty)
                .debounce(300, TimeUnit.MILLISECONDS)
                .flatMap(::searchLocations)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : io.reactivex.observers.DisposableObserver<List<LocationData>>() {
                    override fun onNext(foundLocations: List<LocationData>) {
                        // The query passed to the adapter is read from the field when results
                        // arrive, not the text that produced them.
                        foundLocationAdapter.updateResults(foundLocations, editText.text.toString(), true)
                    }

                    override fun onError(e: Throwable) {
                        // Search errors are swallowed in searchLocations, so only an error from
                        // the text source reaches here, and that ends the subscription.
                        timber.log.Timber.e(e, "error in search")
                    }

                    override fun onComplete() {
                    }
                }))
    }

    /**
     * A side effect inside map, so list and button switching happen at once, before the empty-text
     * filter and the debounce.
     */
    private fun onQueryChanged(text: String): String {
        if (text.isEmpty()) {
            showAvailableLocations()
            hideClearButton()
        } else {
            showFoundLocations()
            showClearButton()
        }

        return text
    }

    private fun isNotEmpty(text: String) = text.length > 0

    /**
     * Logs a failed search, then completes it with no items. The outer stream keeps running and
     * the shown results stay as they were.
     */
    private fun searchLocations(text: String) = presenter.searchLocations(text)
            .doOnError { timber.log.Timber.e(it, "error in search") }
            .onErrorResumeNext(io.reactivex.Observable.empty())

    private fun showAvailableLocations() {
        // Exactly one of the two lists is visible at a time; showFoundLocations is the mirror
        // image.
        locationsFoundList.visibility = View.INVISIBLE
        locationsAvailableList.visibility = View.VISIBLE
    }

    private fun showClearButton() {
        requireView().findViewById<ImageButton>(ViewIds.clearButton).visibility = View.VISIBLE
    }

    private fun showFoundLocations() {
        locationsFoundList.visibility = View.VISIBLE
        locationsAvailableList.visibility = View.INVISIBLE
    }
}
