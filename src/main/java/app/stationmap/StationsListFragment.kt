/*
 * Hosts two vertical station lists and switches between them, wiring both adapters to a shared
 * StationViewModel. onViewCreated builds the adapters first, then obtains the view model and
 * registers observers, so adapter references exist when observers first deliver. While the view
 * model reports a search term, the found-stations list is visible; otherwise the main list is.
 * User actions from either adapter come back through the listener interfaces this fragment
 * implements and are forwarded unchanged to the view model.
 */
package app.stationmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseFragment
import eu.interrail.tortevia.R
import nl.obrorex.eurail.data.source.models.Station

class StationsListFragment : BaseFragment(), StationSelectionListener, StationsAdapter.OnGpsEnableListener,
    FavouriteListener, NearbyStationsAdapter.OnRefreshListener {
    override val screenName: String get() {
        return "StationsListFragment"
    }

    /**
     * Null until onViewCreated creates them.
     */
    private var stationsAdapter: StationsAdapter? = null
    private var nearbyAdapter: NearbyStationsAdapter? = null
    private lateinit var viewModel: StationViewModel
    /**
     * Must be assigned before onViewCreated reads it; otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: StationsViewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_stations_list, container, false)
    }

    /**
     * Runs when hasSearchTerm turns false; besides swapping visibility it asks the nearby adapter
     * to clear its found stations.
     */
    private fun showStationsList() {
        requireView().findViewById<RecyclerView>(R.id.foundStations).visibility = View.INVISIBLE
        requireView().findViewById<RecyclerView>(R.id.stationsList).visibility = View.VISIBLE
        nearbyAdapter?.clearFoundStations()
    }

    /**
     * The search-active view: found-stations list shown, main list hidden, nothing cleared.
     */
    private fun showEmptyState() {
        requireView().findViewById<RecyclerView>(R.id.foundStations).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.stationsList).visibility = View.INVISIBLE
    }

    /**
     * Observers are bound to viewLifecycleOwner, so their callbacks stop once the fragment's view
     * is destroyed.
     */
    private fun observeViewModel() {
        viewModel.favourites.observe(viewLifecycleOwner) { favourites ->
            stationsAdapter?.setNearbyStations(favourites)
        }
        viewModel.recent.observe(viewLifecycleOwner) { favourites ->
            stationsAdapter?.setFavouriteStations(favourites)
        }
        // Results for an empty term are ignored here; which list is visible is decided only by the
        // hasSearchTerm observer.
        viewModel.searchResults.observe(viewLifecycleOwner) { searchResult ->
            if (searchResult.searchTerm.isNotEmpty()) {
                nearbyAdapter?.showFoundStations(searchResult.stations, true, searchResult.searchTerm)
            }
        }
        viewModel.hasSearchTerm.observe(viewLifecycleOwner) { showSearchResults ->
            if (showSearchResults) showEmptyState() else showStationsList()
        }
        viewModel.nearbyPreview.observe(viewLifecycleOwner, Observer { stationModels ->
            stationsAdapter?.setRecentStations(stationModels)
        })
        // Location state is passed to the adapter as 1 (enabled), 0 (disabled) or 2 (enabling)
        viewModel.locationState.observe(viewLifecycleOwner, Observer { loadingState ->
            when (loadingState) {
                FeatureState.ENABLED -> {
                    stationsAdapter?.setLoadingState(1)
                }
                FeatureState.DISABLED -> {
                    stationsAdapter?.setLoadingState(0)
                }
                FeatureState.ENABLING -> {
                    stationsAdapter?.setLoadingState(2)
                }
            }
        })
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            nearbyAdapter?.setNearbyEnabled(loading)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is passed three times, serving as listener for the adapter's
        // callbacks.
        stationsAdapter = StationsAdapter(
            activity, 0, this, this, this
        )
        view.findViewById<RecyclerView>(R.id.stationsList).layoutManager =
            LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.stationsList).adapter = stationsAdapter

        nearbyAdapter =
            NearbyStationsAdapter(view.context, emptyList(), this, this, this)
        view.findViewById<RecyclerView>(R.id.foundStations).layoutManager =
            LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.foundStations).adapter = nearbyAdapter

        // Scoped to the activity, so fragments of the same activity that request StationViewModel
        // get one shared instance; observing must follow this assignment.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[StationViewModel::class.java]
        observeViewModel()
    }

    /**
     * Each callback below forwards straight to the view model and keeps no state in the fragment.
     */
    override fun onStationSelected(station: Station, source: StationSource) {
        viewModel.openStation(station, source)
    }

    override fun onEnableGps() {
        viewModel.onEnableGpsClicked()
    }

    override fun onAddFavourite(station: Station) {
        viewModel.onFavouriteClicked(station)
    }

    override fun onRemoveFavourite(station: Station) {
        viewModel.unfavourite(station)
    }

    override fun onRefresh() {
        viewModel.onAddStationClicked()
    }
}
