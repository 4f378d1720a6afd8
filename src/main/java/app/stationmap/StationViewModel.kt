/*
 * Drives a station picker: favourite, recent, searched, nearby and on-map stations are loaded
 * through injected use cases on scheduler-provided threads, then posted to private mutable
 * LiveData that public LiveData expose read-only. Every station list is joined with the favourites
 * list through combine, so each StationModel carries an isFavourite flag that is recomputed
 * whenever either list changes. Nearby and on-map lists also get a distance from the last user
 * location. The host calls initialize to load favourites and recents, setTextInputSource to start
 * search, and the location and camera callbacks to feed the nearby and map flows.
 */
package app.stationmap

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.bravito.GeoDistance
import app.inject.data.AddFavouriteStation
import app.inject.data.AddRecentStation
import app.inject.data.FavouriteStations
import app.inject.data.NearbyStations
import app.inject.data.RecentStations
import app.inject.data.RemoveFavouriteStation
import app.inject.data.StationSearch
import app.scheduler.SchedulerProvider
import app.travel.GeoPoint
import app.ui2.Logger
import app.ui2.OneTimeValue
import io.reactivex.Completable
import io.reactivex.Observable
import com.google.android.gms.maps.model.LatLng
import io.reactivex.disposables.CompositeDisposable
import nl.obrorex.eurail.data.source.models.Station
import java.util.concurrent.TimeUnit

class StationViewModel(
    private val favouriteUseCase: FavouriteStations,
    private val recentUseCase: RecentStations,
    private val searchStationByNameUseCase: StationSearch,
    private val addRecentStationUseCase: AddRecentStation,
    private val getNearStationsUseCase: NearbyStations,
    private val addStationToFavouriteUseCase: AddFavouriteStation,
    private val removeStationFromFavouriteUseCase: RemoveFavouriteStation,
    private val analyticsService: AnalyticsTracker,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * disposables holds the long-lived subscriptions, while nearbyDisposables holds only the
     * camera-driven map query, so each camera move can cancel that query without cancelling search
     * or favourite loads.
     */
    private val disposables = CompositeDisposable()
    private val nearbyDisposables = CompositeDisposable()

    /**
     * Makes initialize post the search term and load favourites and recents once per ViewModel
     * instance; onCleared resets it.
     */
    private var initialized = false
    /**
     * Must be assigned through setTextInputSource before subscribeToSearch reads it, otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var textInputSource: Observable<String>
    private val mutableAddStationTrigger = MutableLiveData<OneTimeValue<Any>>()
    val addStationTrigger: LiveData<OneTimeValue<Any>> = mutableAddStationTrigger

    private val mutableSearchTermEvent = MutableLiveData<OneTimeValue<String>>()
    val searchTermEvent: LiveData<OneTimeValue<String>> = mutableSearchTermEvent

    private val mutableFavourites = MutableLiveData<List<Station>>()
    private val mutableRecent = MutableLiveData<List<Station>>()
    private val mutableFoundStations = MutableLiveData<List<Station>>()
    private val mutableShowLocationHint = MutableLiveData<Boolean>()
    private val mutableSearchTerm = MutableLiveData<String>()
    private val mutableSelectedStation = MutableLiveData<OneTimeValue<Station>>()
    private val mutableEnableGpsEvent = MutableLiveData<OneTimeValue<Any>>()
    private val mutableLocationState = MutableLiveData<FeatureState>()
    private val mutableUserLocation = MutableLiveData<Location>()
    private val mutableSelectedItem = MutableLiveData<StationModel>()
    private val mutableLoading = MutableLiveData<Boolean>()
    private val mutableViewMode = MutableLiveData<ViewMode>()
    private val mutableNearbyStations = MutableLiveData<List<Station>>()
    private val mutableStationsOnMap = MutableLiveData<List<Station>>()

    val favourites: LiveData<List<StationModel>> =
        Transformations.map(mutableFavourites) { it.map { station -> StationModel(station, true) } }

    /**
     * A recent entry is flagged favourite when an equal Station is also in the favourites list.
     */
    val recent: LiveData<List<StationModel>> = mutableFavourites.combine(mutableRecent)

    private val foundStations: LiveData<List<StationModel>> = mutableFavourites.combine(mutableFoundStations)
    val showLocationHint: LiveData<Boolean> = mutableShowLocationHint
    private val searchTerm: LiveData<String> = mutableSearchTerm

    /**
     * The term is read when the found list changes, so typing alone does not re-emit this value;
     * it updates only when new results arrive.
     */
    val searchResults: LiveData<FoundStationModel> = Transformations.map(foundStations) {
        FoundStationModel(it, mutableSearchTerm.value.orEmpty())
    }

    /**
     * Updates on every keystroke, even for text later dropped by the search filter, because the
     * term is recorded in doOnNext before filtering.
     */
    val hasSearchTerm: LiveData<Boolean> = Transformations.map(searchTerm) { !it.isNullOrEmpty() }
    val stationSelected: LiveData<OneTimeValue<Station>> = mutableSelectedStation
    val enableGpsEvent: LiveData<OneTimeValue<Any>> = mutableEnableGpsEvent
    val locationState: LiveData<FeatureState> = mutableLocationState
    val userLocation: LiveData<Location> = mutableUserLocation
    val selectedItem: LiveData<StationModel> = mutableSelectedItem
    val loading: LiveData<Boolean> = mutableLoading
    val viewMode: LiveData<ViewMode> = mutableViewMode
    private val nearbyStations: LiveData<List<StationModel>> = mutableFavourites.combine(mutableNearbyStations)

    /**
     * With no known user location this yields an empty list, not stations without distance. It
     * reruns only when nearbyStations changes; onLocationUpdated stores the location before
     * querying, so results use the new location.
     */
    private val nearbyStationsWithDistance: LiveData<List<StationModel>> = Transformations.map(nearbyStations) {
        userLocation.value?.let { location ->
            it.map { station -> station.withDistance(location) }
        } ?: listOf()
    }

    /**
     * Takes the first three in the order the use case returned them; nothing here sorts this list.
     */
    val nearbyPreview: LiveData<List<StationModel>> = Transformations.map(nearbyStationsWithDistance) { it.take(3) }
    private val stationsOnMap: LiveData<List<StationModel>> = mutableFavourites.combine(mutableStationsOnMap)

    /**
     * Unlike the nearby list, a missing location keeps the stations unsorted and without distance;
     * with a location they are sorted ascending, for example distances 1200 and 300 become 300,
     * 1200.
     */
    val stationsOnMapWithDistance: LiveData<List<StationModel>> = Transformations.map(stationsOnMap) { stations ->
        userLocation.value?.let { location ->
            stations
                .map { station -> station.withDistance(location) }
                .sortedBy { it.distanceInMeters }
        } ?: stations
    }

    fun onLocationDisabled() {
        mutableLocationState.setValue(FeatureState.DISABLED)
    }

    fun onEnableGpsClicked() {
        analyticsService.trackEvent("Planner_Station_EnableGPS")
        mutableEnableGpsEvent.setValue(OneTimeValue(Any()))
    }

    fun onLocationEnabling() {
        mutableLocationState.setValue(FeatureState.ENABLING)
    }

    /**
     * A null location sets the state to DISABLED. Otherwise the query runs on a new thread;
     * success sets ENABLED through onNearbyStationsReady, and any error sets DISABLED.
     */
    fun onLocationUpdated(location: Location?) {
        if (location == null) {
            resetLocationState()
            return
        }

        mutableUserLocation.setValue(location)

        disposables.add(getNearStationsUseCase
            .getStationsCloseTo(GeoPoint(location.latitude, location.longitude))
            .subscribeOn(schedulerProvider.newThreadScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe(::onNearbyStationsReady, { resetLocationState() }))
    }

    fun onMapCameraChanged(position: LatLng, radius: Float) {
        // Clearing first cancels the previous move's pending timer or query, so with the 300 ms
        // timer below only a position held for 300 ms triggers a load.
        nearbyDisposables.clear()

        // Don't load station markers below this zoom levels
        if (radius >= 10) {
            // A radius of 10 or more hides the hint and loads markers around the camera target;
            // for example, 9.5 takes the else branch, which empties the markers and shows the
            // hint.
            mutableShowLocationHint.setValue(false)
            nearbyDisposables.add(Completable.timer(300, TimeUnit.MILLISECONDS)
                .andThen(getNearStationsUseCase.getStationsCloseTo(GeoPoint(position.latitude, position.longitude)))
                .subscribeOn(schedulerProvider.newThreadScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(::postStationsOnMap, { Logger.errorWithCause(it, "Error loading nearby stations.") }))
        } else {
            mutableStationsOnMap.setValue(listOf())
            mutableShowLocationHint.setValue(true)
        }
    }

    fun clearSelectedStation() {
        mutableSelectedItem.setValue(null)
    }

    /**
     * Returns the current value synchronously; null until an item is selected or after
     * clearSelectedStation.
     */
    fun getSelectedStation(): StationModel? = mutableSelectedItem.value
    /**
     * Being a Transformations.map result, this value is only kept current while the LiveData has
     * an active observer, and is null before the first emission.
     */
    fun getStationsOnMapValue(): List<StationModel>? = stationsOnMapWithDistance.value

    /**
     * On success, favourites and recents are reloaded, and combine re-flags every list that
     * depends on favourites.
     */
    fun unfavourite(station: Station) {
        analyticsService.trackEvent("Planner_Station_UnFavourite")
        disposables.add(removeStationFromFavouriteUseCase
            .removeFromFavourites(station)
            .subscribeOn(schedulerProvider.trampolineScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe({ refreshStations() }, {}))
    }

    fun selectItem(itemModel: StationModel) {
        mutableSelectedItem.setValue(itemModel)
    }

    /**
     * The selection event is set only after the station is stored as recent, so a failing add logs
     * the error and emits no selection. Analytics are tracked at once, independent of that result,
     * and NONE tracks nothing.
     */
    fun openStation(station: Station, type: StationSource = StationSource.NONE) {
        disposables.add(addRecentStationUseCase
            .addRecentStation(station)
            .subscribeOn(schedulerProvider.trampolineScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe({ mutableSelectedStation.setValue(OneTimeValue(station)) },
                { Logger.errorWithCause(it, "Error adding Station to recent") }))

        when (type) {
            StationSource.FAVOURITE -> analyticsService.trackEvent("Planner_Station_FavouriteStation_Select")
            StationSource.RECENT -> analyticsService.trackEvent("Planner_Station_RecentlySelected_Select")
            StationSource.NEARBY -> analyticsService.trackEvent("Planner_Station_NearbyStation_Select")
            else -> {}
        }
    }

    /**
     * Subscribes immediately, so text emitted by the source before this call is not seen by the
     * search.
     */
    fun setTextInputSource(textInputSource: Observable<String>) {
        this.textInputSource = textInputSource
        subscribeToSearch()
    }

    fun showList() {
        mutableViewMode.setValue(ViewMode.LIST)
    }

    fun showMap() {
        mutableViewMode.setValue(ViewMode.MAP)
    }

    /**
     * The loading flag is updated on every call, while the search term and the station reload
     * happen only on the first call.
     */
    fun initialize(isLoading: Boolean, searchTerm: String?) {
        mutableLoading.setValue(isLoading)
        if (!initialized) {
            postSearchTerm(searchTerm)
            refreshStations()
            initialized = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        nearbyDisposables.clear()
        // Lets a later initialize call post the term and reload again.
        initialized = false
    }

    fun onAddStationClicked() {
        mutableAddStationTrigger.setValue(OneTimeValue(Any()))
        analyticsService.trackEvent("Planner_Station_AddStation")
    }

    fun onFavouriteClicked(station: Station) {
        analyticsService.trackEvent("Planner_Station_Favourite")
        disposables.add(addStationToFavouriteUseCase
            .addToFavourites(station)
            .subscribeOn(schedulerProvider.trampolineScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe({ refreshStations() }, {}))
    }


    private fun resetLocationState() {
        mutableLocationState.setValue(FeatureState.DISABLED)
    }

    /**
     * Keeps the station and favourite flag and adds the distance in metres, truncated toward zero
     * by toLong.
     */
    private fun StationModel.withDistance(location: Location): StationModel {
        return StationModel(station, isFavourite, GeoDistance.distanceBetweenPoints(
            GeoPoint(location.latitude, location.longitude),
            GeoPoint.fromMicros(station.getCoordinates().getLongitudeMicros(), station.getCoordinates().getLatitudeMicros()),
            GeoDistance.DistanceUnit.METER
        ).toLong())
    }

    /**
     * The two loads finish independently and in any order; combine handles favourites arriving
     * before or after the other list.
     */
    private fun refreshStations() {
        loadFavourites()
        loadRecentStations()
    }

    private fun loadFavourites() {
        disposables.add(favouriteUseCase
            .getFavouriteStations()
            .subscribeOn(schedulerProvider.trampolineScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe(::postFavourites, ::logFavouritesError))
    }

    private fun loadRecentStations() {
        disposables.add(recentUseCase
            .getRecentStations()
            .subscribeOn(schedulerProvider.trampolineScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe(::postRecentStations, ::logRecentError))
    }

    /**
     * Every text is recorded as the term, empty text is dropped so clearing the field keeps the
     * last results, and the 300 ms debounce plus switchMap search only the latest text. For
     * example, typing a then ab within 300 ms searches ab alone, and a newer term cancels a search
     * still in flight.
     */
    private fun subscribeToSearch() {
        disposables.add(textInputSource
            .doOnNext { searchTerm -> mutableSearchTerm.setValue(searchTerm) }
            .filter { it.length > 0 }
            .debounce(300, TimeUnit.MILLISECONDS)
            .switchMap { searchStationByNameUseCase.searchStations(it).toObservable() }
            .subscribeOn(schedulerProvider.trampolineScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe({ mutableFoundStations.setValue(it) }, { Logger.errorWithCause(it, "Error in search") },
                { Logger.debug("Completed!") }))
    }

    // Marks each station of the second source as favourite when the first source contains it
    private fun LiveData<List<Station>>.combine(data2: MutableLiveData<List<Station>>) = let { data ->
        MediatorLiveData<List<StationModel>>().also { result ->
            result.addSource(data) { new ->
                result.setValue((data2.value.orEmpty()).map { StationModel(it, new.contains(it)) })
            }

            // Either source changing rebuilds the whole list: the handler above re-flags the
            // current second list when favourites change, emitting an empty list if the second has
            // no value yet, and this handler flags a new second list against the latest
            // favourites, treating favourites not yet loaded as none.
            result.addSource(data2) { new ->
                val favourites = data.value.orEmpty()
                // contains compares with equals and scans the favourites list once per station, so
                // 3 favourites and 50 nearby stations cost up to 150 comparisons.
                result.setValue(new.map { StationModel(it, favourites.contains(it)) })
            }
        }
    }

    private fun logRecentError(error: Throwable) {
        Logger.errorWithCause(error, "Error loading recent stations")
    }

    private fun postRecentStations(stations: List<Station>) {
        mutableRecent.setValue(stations)
    }

    private fun logFavouritesError(error: Throwable) {
        Logger.errorWithCause(error, "Error loading favourite stations")
    }

    private fun postFavourites(stations: List<Station>) {
        mutableFavourites.setValue(stations)
    }

    /**
     * A null term posts nothing, but an empty string is still posted as an event.
     */
    private fun postSearchTerm(searchTerm: String?) {
        if (searchTerm != null) {
            mutableSearchTermEvent.setValue(OneTimeValue(searchTerm))
        }
    }

    /**
     * The state becomes ENABLED only once a nearby query succeeds, so it stays as it was, for
     * example ENABLING, until stations arrive.
     */
    private fun onNearbyStationsReady(stations: List<Station>) {
        mutableNearbyStations.setValue(stations)
        mutableLocationState.setValue(FeatureState.ENABLED)
    }

    private fun postStationsOnMap(stations: List<Station>) {
        mutableStationsOnMap.setValue(stations)
    }
}
