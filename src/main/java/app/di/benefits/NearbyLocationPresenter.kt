/*
 * Finds the device's position and shows benefit cover locations sorted by distance from it,
 * alongside a stored list of recent locations and a text search over the same cover list. The host
 * calls onValue, which runs attachView: it loads the recent list, builds the location request and,
 * only if fine-location permission is already granted, checks location settings and starts
 * updates. requestLocationPermission asks for the permission and then starts updates that may show
 * the system settings dialog. The location callback stores lastLocation, loads nearby locations
 * and then stops updates, so each start gives one fix. The cover list is cached in cachedLocations
 * and shared by search and nearby loading, and onClose cancels the tracked subscriptions and
 * location updates.
 */
package app.di.benefits

import android.Manifest
import android.annotation.SuppressLint
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.data.remote.BenefitsRepository
import app.data.remote.LocationRepository
import app.ui2.Logger
import app.ui2.ProviderPreferences as PassManager
import app.resources.ResultCallback
import app.scheduler.SchedulerProvider
import app.text.Transliterator
import app.ui.ext.normalize
import benefit.models.OvercastLocation as GeoLocation
import benefit.models.LocationData
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Presents a Nearby Location View. Provides logic to acquire the user's
 * location and present up to two sets of locations in the presented view.
 * It presents the nearby locations and after the user saves the location it
 * presents the location to the recent view.
 */
class NearbyLocationPresenter(
    private val passManager: PassManager
) : ResultCallback<StationsView> {
    /**
     * These are not set by the constructor; they must be assigned before attachView or any public
     * method runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var schedulerProvider: SchedulerProvider
    lateinit var benefitRepository: BenefitsRepository
    lateinit var locationRepository: LocationRepository

    /**
     * Stays null until locationSetup runs from attachView; before that, the safe call in
     * startLocationUpdates skips the settings check entirely.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var settingsClient: SettingsClient? = null
    private var settingsRequestBuilder: LocationSettingsRequest.Builder? = null
    /**
     * Only written by locationCallback, just before it calls loadNearbyLocations, which is the
     * only path to sortByDistance and its non-null assertion.
     */
    private var lastLocation: Location? = null
    /**
     * Filled on the first successful load and never cleared, so it survives onClose and is reused
     * after the next attachView.
     */
    private var cachedLocations: List<GeoLocation>? = null

    private var view: StationsView? = null

    private val locationRequest = LocationRequest.create()
    /**
     * Handles one result and then removes itself. A new fix needs another startLocationUpdates
     * call.
     */
    private var locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            Logger.info("onLocationResult: %s", locationResult.toString())
            lastLocation = locationResult.lastLocation
            loadNearbyLocations()

            removeLocationUpdates()
        }
    }
    
    /**
     * Holds one of the VIEW_STATE constants and is what showGpsStatus receives. It starts as
     * loading.
     */
    private var viewState = VIEW_STATE_LOADING
    private val disposables = CompositeDisposable()

    @SuppressLint("CheckResult")
    fun saveRecentLocation(location: LocationData) {
        // On success it reloads the recent list, so the view shows the saved entry. Errors are
        // only logged.
        locationRepository.findLocations(location)
            .subscribeOn(schedulerProvider.trampolineScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe(
                { loadRecentLocations() },
                { Logger.errorWithCause(it, "Error adding Location to recent") }
            )
    }

    /**
     * Needs an attached view, because the host activity is read with a non-null assertion.
     */
    fun requestLocationPermission() {
        updateGPSStatus(VIEW_STATE_LOADING)
        disposables.add(
            RxPermissions(view!!.getHostActivity() as FragmentActivity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({
                    // Granted permission starts updates with requestResolution true, so a failed
                    // settings check can open the system dialog. Denial shows the revoked state.
                    if (it) {
                        updateGPSStatus(VIEW_STATE_LOADING)
                        startLocationUpdates(true)
                    } else {
                        updateGPSStatus(VIEW_STATE_PERMISSION_REVOKED)
                    }
                }, {
                    // Errors are only logged, so the view keeps the loading state set above.
                    Logger.errorWithCause(it, "accept: ")
                })
        )
    }

    override fun onValue(v: StationsView) = attachView(v)

    /**
     * Nulling view first makes pending view?. calls do nothing. clear cancels the subscriptions
     * but keeps the container usable for a later attachView.
     */
    override fun onClose() {
        view = null
        disposables.clear()
        removeLocationUpdates()
    }

    /**
     * Maps covers to country/city pairs, adds country-only entries, filters by the term and
     * removes duplicate pairs. For covers (Norway, Oslo) and (Norway, Bergen), the term "nor"
     * yields (Norway, null), (Norway, Oslo) and (Norway, Bergen).
     */
    fun searchLocations(searchTerm: String): Observable<List<LocationData>> {
        return getLocationSource()
            .map { list ->
                list.map { location ->
                    LocationData(
                        country = location.country,
                        city = location.city
                    )
                }
            }
            .map { locationData ->
                val matchingLocations = locationData
                    .withSimplifiedEntries()
                    .filter { it.matchesSearchTerm(searchTerm) }
                    .distinctBy { location ->
                        Pair(location.country, location.city)
                    }
                matchingLocations
            }
            .toObservable()
    }

    /**
     * A null view makes locationSetup throw. Updates start automatically only when permission is
     * held, and then without the settings dialog.
     */
    fun attachView(view: StationsView?) {
        this.view = view
        loadRecentLocations()
        locationSetup()
        if (hasFineLocationPermission()) {
            // Re-shows whatever state was stored last, including one set while no view was
            // attached.
            view?.showGpsStatus(viewState)
            startLocationUpdates(false)
        }
    }

    /**
     * Builds a new list with one country-only entry per input, followed by all the inputs. Country
     * matches therefore come first in search results, and repeated country entries are removed
     * later by distinctBy.
     */
    private fun List<LocationData>.withSimplifiedEntries() = with(mutableListOf<LocationData>()) {
        this@withSimplifiedEntries.forEach { location ->
            if (!this.contains(location)) {
                add(
                    LocationData(
                        country = location.country,
                        city = null
                    )
                )
            }
        }
        this.addAll(this@withSimplifiedEntries)
        this
    }

    /**
     * Both sides are transliterated, normalized and have ø replaced by o before a substring test.
     * A null city means only the country can match.
     */
    private fun LocationData.matchesSearchTerm(searchTerm: String) = with(searchTerm) {
        val transSearchTerm = Transliterator.transliterate(this).replace("\u00f8", "o").normalize()
        Transliterator.transliterate(country).normalize().replace("\u00f8", "o").contains(transSearchTerm) ||
            (city != null &&
                Transliterator.transliterate(city).normalize().replace("\u00f8", "o").contains(transSearchTerm))
    }

    /**
     * Loads the list of locations from the benefit repository once and
     * reuses the loaded list on later calls.
     */
    private fun getLocationSource(): Single<List<GeoLocation>> {
        val locationSource = cachedLocations
        return if (locationSource == null) {
            // Reads only from the AppSync local cache, without a network request.
            val cacheFetcher = AppSyncResponseFetchers.CACHE_ONLY

            // The list is cached only on success, so a failed load leaves the cache null and the
            // next call queries the repository again.
            benefitRepository.getBenefitCovers(cacheFetcher, !passManager.isInterrail)
                .doOnSuccess { list -> cachedLocations = list }
        } else {
            Single.just(locationSource)
        }
    }

    /**
     * Removes covers with the same coordinates, sorts by distance, maps to city/country pairs,
     * removes duplicate pairs and drops entries without a city. On failure it resubscribes up to
     * three times before logging the error.
     */
    private fun loadNearbyLocations() {
        disposables.add(
            getLocationSource()
                .map { locations -> locations.distinctBy { Pair(it.latitude, it.longitude) } }
                .map { locations -> locations.sortByDistance() }
                .map { locations ->
                    locations.map { LocationData(country = it.country, city = it.city) }
                }
                .map { locations -> locations.distinctBy { Pair(it.city, it.country) } }
                .toObservable()
                .flatMapIterable { it }
                .filter {
                    // Covers without a city are never shown in the nearby list.
                    it.city != null
                }
                .retry(3)
                .toList()
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    { view?.showStations(it) },
                    { Logger.errorWithCause(it, "Error loading nearby locations.") }
                )
        )
    }

    /**
     * Requires lastLocation to be set. Distances in metres are cut to whole numbers before
     * comparing, so 1500.7 m and 1500.2 m compare equal and keep their original order, because
     * sortedWith is stable.
     */
    private fun List<GeoLocation>.sortByDistance(): List<GeoLocation> {
        val currentLocationLatLng = LatLng(
            lastLocation!!.latitude,
            lastLocation!!.longitude
        )
        return sortedWith(Comparator { left, right ->
            val distanceLeftToCurrent = SphericalUtil.computeDistanceBetween(
                LatLng(left.latitude.toDouble(), left.longitude.toDouble()), currentLocationLatLng
            )
            val distanceRightToCurrent = SphericalUtil.computeDistanceBetween(
                LatLng(right.latitude.toDouble(), right.longitude.toDouble()), currentLocationLatLng
            )
            distanceLeftToCurrent.toInt() - distanceRightToCurrent.toInt()
        })
    }

    /**
     * The stored recent locations are passed to showNearbyStations.
     */
    private fun loadRecentLocations() {
        disposables.add(
            locationRepository.getAllLocations()
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    { view?.showNearbyStations(it) },
                    { Logger.errorWithCause(it, "Error loading recent locations.") })
        )
    }

    /**
     * Runs on every attachView, so the clients are rebuilt for the current host activity. Updates
     * are requested every 3000 ms, at most every 1000 ms, at high accuracy. The builder wraps this
     * same locationRequest.
     */
    private fun locationSetup() {
        Logger.info("locationSetup")
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(view!!.getHostActivity())
        settingsClient = LocationServices.getSettingsClient(view!!.getHostActivity())

        locationRequest.interval = 3000
        locationRequest.fastestInterval = 1000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        settingsRequestBuilder = LocationSettingsRequest.Builder()
        settingsRequestBuilder!!.addLocationRequest(locationRequest)
    }

    /**
     * Lint's permission check is suppressed. Both callers reach this only after permission is
     * confirmed or granted.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates(requestResolution: Boolean) {
        Logger.info("startLocationUpdates: ")
        val result = settingsClient?.checkLocationSettings(settingsRequestBuilder!!.build())

        // Listeners are registered against the host activity, so Play services drops them when
        // that activity stops.
        result?.addOnSuccessListener(view!!.getHostActivity(), { locationSettingsResponse ->
            Logger.info("All location settings are satisfied.")
            // Delivering on the main looper runs locationCallback on the main thread.
            fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        })?.addOnFailureListener(view!!.getHostActivity(), { exception ->
            val statusCode = (exception as ApiException).statusCode
            when (statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    // The dialog result goes to the host activity under
                    // LOCATION_SETTINGS_REQUEST_CODE. Nothing in this class restarts updates after
                    // that result.
                    if (requestResolution) {
                        viewState = VIEW_STATE_LOADING
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        Logger.info(
                            "Location settings are not satisfied. Attempting to upgrade " + "location settings "
                        )
                        try {
                            val resolvable = exception as ResolvableApiException
                            resolvable.startResolutionForResult(
                                view!!.getHostActivity(), LOCATION_SETTINGS_REQUEST_CODE
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            Logger.info("PendingIntent unable to execute request.")
                        }
                    } else {
                        // Without resolution the view gets the revoked state, even though
                        // permission itself is granted.
                        updateGPSStatus(VIEW_STATE_PERMISSION_REVOKED)
                    }
                }
                // Any other status code is only logged, and the view state is left unchanged.
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Logger.error(
                    "Location settings are inadequate, and cannot be fixed here. Fix in Settings."
                )
            }
        })
    }

    /**
     * The state is stored even when no view is attached, so attachView can show it later.
     */
    private fun updateGPSStatus(state: Int) {
        viewState = state
        view?.showGpsStatus(viewState)
    }

    private fun removeLocationUpdates() {
        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }

    /**
     * Needs an attached view, because the host activity is read with a non-null assertion.
     */
    private fun hasFineLocationPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(view!!.getHostActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED)
    }

    companion object {
        /**
         * These values are only passed on through showGpsStatus.
         */
        private const val VIEW_STATE_PERMISSION_REVOKED = 0
        private const val VIEW_STATE_LOADING = 2

        // Request code passed when asking the user to resolve location settings.
        const val LOCATION_SETTINGS_REQUEST_CODE = 9801
    }
}
