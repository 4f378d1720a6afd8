/*
 * Lets the user search for a station or pick one from a list or a map, and returns the choice to
 * the calling activity as a result. onCreate wires the search box text into StationViewModel. From
 * then on the activity mostly reacts to the view model's LiveData: view-mode changes swap the two
 * injected fragments, and one-shot events return a station, return an add-new-station flag, or
 * start the location permission flow. LocationTracker callbacks feed the view model. A resolvable
 * settings problem comes back through onActivityResult, which retries the request after a short
 * delay.
 */
package nl.obrorex.eurail.ui.pelravan.station

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.resources.BaseActivity
import com.google.android.gms.common.api.ResolvableApiException
import app.ui2.Logger
import eu.interrail.tortevia.R
import extensions.exhaustive
import app.ui.ext.hideKeyboard
import app.ui.ext.showKeyboard
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_stations.*
import app.inject.data.LocationListener
import app.inject.data.LocationState
import app.inject.data.LocationTracker
import nl.obrorex.eurail.data.source.models.Station
import nl.obrorex.eurail.utils.graphic.CustomTabView
import search.RxSearchView
import app.stationmap.StationViewModel
import app.stationmap.StationsListFragment
import app.stationmap.StationsMapFragment
import app.stationmap.StationsViewModelFactory
import app.stationmap.ViewMode
import app.ui.FragmentTransactions

class StationsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: StationsViewModelFactory

    /**
     * dagger.Lazy hands back the same instance on every get(), so each swap reuses one list
     * fragment and one map fragment.
     */
    @Inject
    lateinit var listFragment: dagger.Lazy<StationsListFragment>

    @Inject
    lateinit var mapFragment: dagger.Lazy<StationsMapFragment>

    @Inject
    lateinit var getCurrentLocationUseCase: LocationTracker

    /**
     * Holds the permission-request subscription; it is cleared in onDestroy so its callbacks
     * cannot reach a destroyed activity.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private lateinit var viewModel: StationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_stations)
        // viewModelFactory is lateinit, so it must already be injected here or this line throws
        // UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this, viewModelFactory).get(StationViewModel::class.java)

        setupListeners()
        observeViewModel()

        // Both extras fall back when absent: a missing intent or flag gives false, and a missing
        // start city gives null.
        val hideSaveAsJourney = intent?.getBooleanExtra(EXTRA_HIDE_SAVE_MANUAL_JOURNEY, false) ?: false
        val startCityStationId = intent?.getStringExtra(EXTRA_START_CITY)

        val textInput = RxSearchView.fromSearchView(searchBox)
        viewModel.setTextInputSource(textInput)
        viewModel.initialize(hideSaveAsJourney, startCityStationId)

        // Location is fetched automatically only when permission is already granted; otherwise it
        // waits for enableGpsEvent.
        if (hasLocationPermission()) {
            requestCurrentLocation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getCurrentLocationUseCase.stop()
        disposables.clear()
    }

    private fun hideClearButton() {
        clear_button.visibility = View.INVISIBLE
    }

    private fun showClearButton() {
        clear_button.visibility = View.VISIBLE
    }

    /**
     * requestPermission is false on the automatic and retry paths, and true only after
     * RxPermissions grants access; it is forwarded unchanged to LocationTracker.start.
     */
    private fun requestCurrentLocation(requestPermission: Boolean = false) {

        viewModel.onLocationEnabling()

        getCurrentLocationUseCase.start(
            this,
            object : LocationListener {
                override fun onLocation(currentLocationResult: LocationState) {
                    // The cast requires onLocation to receive only LocationState.CurrentLocation.
                    val location = (currentLocationResult as LocationState.CurrentLocation).location
                    viewModel.onLocationUpdated(location)
                }

                @Throws(IntentSender.SendIntentException::class)
                override fun onResolutionRequired(exception: ResolvableApiException) {
                    // Shows the system resolution dialog; its outcome arrives in onActivityResult
                    // under REQUEST_CODE_LOCATION_EVENT.
                    exception.startResolutionForResult(this@StationsActivity, REQUEST_CODE_LOCATION_EVENT)
                }

                override fun onLocationUnavailable() {
                    viewModel.onLocationDisabled()
                }
            }, requestPermission
        )
    }

    private fun postLocationRequest() {
        // After the user accepts the resolution dialog, retries 300 ms later on the main looper,
        // with requestPermission left false.
        Handler(Looper.getMainLooper()).postDelayed({ requestCurrentLocation() }, 300)
    }

    private fun setupListeners() {

        list_button.setOnCheckedChangeListener(object : CustomTabView.TabSelectionListener {
            override fun onTabSelected(position: Int) {
                // Tab 0 maps to the list and tab 1 to the map; any other position is ignored.
                when (position) {
                    0 -> viewModel.showList()
                    1 -> viewModel.showMap()
                }
            }
        })
        // Starts in list mode whatever the tab state is.
        viewModel.showList()

        back_button.setOnClickListener { finish() }
        clear_button.setOnClickListener { searchBox.text.clear() }
    }

    private fun observeViewModel() {
        viewModel.searchTermEvent.observe(this) {
            it.takeOnce()?.let { text ->
                searchBox.setText(text)
            }
        }
        viewModel.hasSearchTerm.observe(this) {
            if (it) {
                showClearButton()
            }
            else {
                hideClearButton()
            }
        }
        viewModel.stationSelected.observe(this) {
            it.takeOnce()?.let { station ->
                returnStation(station)
            }
        }
        // This path asks for permission first, and only a grant leads on to
        // requestCurrentLocation.
        viewModel.enableGpsEvent.observe(this) {
            it.takeOnce()?.let {
                requestLocationPermission()
            }
        }
        viewModel.addStationTrigger.observe(this) {
            it.takeOnce()?.let { returnNewStation() }
        }
        viewModel.viewMode.observe(this) {
            when (it) {
                ViewMode.LIST -> showList()
                ViewMode.MAP -> showMap()
            }.exhaustive
        }
    }

    /**
     * Asks for fine location. A grant starts tracking with requestPermission true, a denial tells
     * the view model that location is disabled, and errors are only logged.
     */
    private fun requestLocationPermission() {
        disposables.add(
            com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ permitted ->
                    if (permitted) requestCurrentLocation(true) else viewModel.onLocationDisabled()
                }, { throwable ->
                    Logger.errorThrowable(throwable)
                })
        )
    }

    /**
     * Finishes with RESULT_OK, the same code returnStation uses; the caller tells the two apart by
     * the extra key, since this one carries true and returnStation carries the Station.
     */
    private fun returnNewStation() {
        val result = Intent().apply { putExtra(RESULT_ADD_NEW_STATION, true) }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun showList() {
        enableSearch()
        // Passes the list fragment first and the map fragment second, the reverse of showMap,
        // together with the list tag.
        FragmentTransactions.swapFragment(
            supportFragmentManager, resolveListFragment(),
            resolveMapFragment(), R.id.frame, TAG_LIST_FRAGMENT)
    }

    private fun showMap() {
        disableSearch()
        FragmentTransactions.swapFragment(
            supportFragmentManager, resolveMapFragment(),
            resolveListFragment(), R.id.frame, TAG_MAP_FRAGMENT)
    }

    private fun returnStation(station: Station) {
        val result = Intent().apply { putExtra(RESULT_STATION, station) }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * In map mode the search box is disabled and greyed out. Tapping search_box then calls
     * list_button.selectFirst and shows the keyboard.
     */
    private fun disableSearch() {
        searchBox.hideKeyboard()
        searchBox.isEnabled = false
        searchBox.setTextColor(ContextCompat.getColor(this, R.color.text_color_disabled))
        search_frame.visibility = View.INVISIBLE
        search_box.setOnClickListener {
            list_button.selectFirst()
            searchBox.showKeyboard()
        }
    }

    /**
     * Undoes disableSearch: it restores the enabled state, the normal colour and search_frame, and
     * removes the click handler from search_box.
     */
    private fun enableSearch() {
        searchBox.isEnabled = true
        searchBox.setTextColor(ContextCompat.getColor(this, R.color.text_color))
        search_frame.visibility = View.VISIBLE
        search_box.apply {
            setOnClickListener(null)
            isClickable = false
        }
    }

    private fun resolveListFragment(): Fragment {
        return listFragment.get()
    }

    private fun resolveMapFragment(): Fragment {
        return mapFragment.get()
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the location resolution request is handled, and result codes other than OK and
        // CANCELED are ignored.
        if (requestCode == REQUEST_CODE_LOCATION_EVENT) {
            when (resultCode) {
                Activity.RESULT_OK -> postLocationRequest()
                Activity.RESULT_CANCELED -> viewModel.onLocationDisabled()
            }
        }
    }

    companion object {

        private const val TAG_LIST_FRAGMENT = "TAG_LIST"
        private const val TAG_MAP_FRAGMENT = "TAG_MAP"

        private const val EXTRA_HIDE_SAVE_MANUAL_JOURNEY = "EXTRA_HIDE_SAVE_MANUAL_JOURNEY"
        private const val EXTRA_START_CITY = "EXTRA_START_CITY"

        private const val RESULT_STATION = "EXTRA_STATION"
        private const val RESULT_ADD_NEW_STATION = "EXTRA_ADD_NEW_STATION"

        private const val REQUEST_CODE_LOCATION_EVENT = 22001

        /**
         * Builds an intent with no extras, so onCreate falls back to false and to no start city.
         */
        fun createIntent(activity: Activity): Intent = Intent(activity, StationsActivity::class.java)

        /**
         * Copies the bundle into the intent unchanged; onCreate reads only the two EXTRA_ keys
         * from it, and the result returns under requestCode.
         */
        fun startWithExtras(activity: Activity, requestCode: Int, bundle: Bundle) {
            val intent = Intent(activity, StationsActivity::class.java).apply {
                putExtras(bundle)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Sets only the hide flag, so the start city is always null on this path.
         */
        fun startForResult(activity: Activity, requestCode: Int, hideSaveAsJourney: Boolean = false) {
            val intent = Intent(activity, StationsActivity::class.java)
                .also { it.putExtra(EXTRA_HIDE_SAVE_MANUAL_JOURNEY, hideSaveAsJourney) }

            activity.startActivityForResult(intent, requestCode)
        }
    }
}
