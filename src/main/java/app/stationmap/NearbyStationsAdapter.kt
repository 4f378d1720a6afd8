/*
 * Positions 0 to stations.size − 1 are station rows, and one extra position after them is the add
 * row when hasAddRow holds. Each update method replaces its state and calls notifyDataSetChanged,
 * so the whole list is rebound. For example, three stations with showAddStation true and
 * hideAddStation false give four items: three station rows, with dividers on the first two, then
 * the add row.
 */
package app.stationmap

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.PassFormatter
import eu.interrail.tortevia.R

/**
 * The search results of the stations screen (the foundStations list): one item_station row per
 * found station, and after them, when asked for, a row that lets the user add a station of their
 * own (reported through OnRefreshListener). StationsListFragment passes the view model's loading
 * flag (the "hide save as manual journey" extra of StationsActivity) to setNearbyEnabled; while it
 * is true the add row stays hidden.
 */
class NearbyStationsAdapter(
    private val context: Context,
    private var stations: List<StationModel>,
    private val selectionListener: StationSelectionListener,
    private val favouriteListener: FavouriteListener,
    private val refreshListener: OnRefreshListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnRefreshListener {
        fun onRefresh()
    }

    private var showAddStation = false
    /**
     * Set only by setNearbyEnabled and kept apart from showAddStation, so either can change
     * without losing the other; clearFoundStations leaves it as it is.
     */
    private var hideAddStation = false
    private var searchTerm = ""

    fun showFoundStations(stations: List<StationModel>, showAddStation: Boolean, searchTerm: String) {
        this.stations = stations
        this.showAddStation = showAddStation
        this.searchTerm = searchTerm
        notifyDataSetChanged()
    }

    fun clearFoundStations() {
        stations = emptyList()
        showAddStation = false
        searchTerm = ""
        notifyDataSetChanged()
    }

    /**
     * Passing true hides the add row whatever showFoundStations asked for; false lets
     * showAddStation decide again.
     */
    fun setNearbyEnabled(enabled: Boolean) {
        hideAddStation = enabled
        notifyDataSetChanged()
    }

    private fun hasAddRow() = showAddStation && !hideAddStation

    /**
     * An empty list with the add row gives a count of one: the add row alone at position 0.
     */
    override fun getItemCount(): Int = stations.size + if (hasAddRow()) 1 else 0

    /**
     * Every position at or past stations.size is the add row; this holds because getItemCount adds
     * at most one extra item.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < stations.size) TYPE_STATION else TYPE_ADD_STATION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_STATION) {
            StationViewHolder(inflater.inflate(R.layout.item_station, parent, false))
        } else {
            AddStationViewHolder(inflater.inflate(R.layout.footer_add_manual_journey, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class rather than on the view type, which matches because
        // onCreateViewHolder pairs them one to one.
        if (holder is StationViewHolder) {
            // The last station row never gets a divider, even when the add row follows it.
            holder.bind(stations[position], position < stations.size - 1)
        } else {
            holder.itemView.setOnClickListener { refreshListener.onRefresh() }
        }
    }

    private inner class StationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView: TextView = view.findViewById(R.id.station_name)
        private val countryView: TextView = view.findViewById(R.id.station_country)
        private val distanceView: TextView = view.findViewById(R.id.station_distance)
        private val favouriteIcon: ImageView = view.findViewById(R.id.favourite_icon)
        private val divider: View = view.findViewById(R.id.divider)

        fun bind(station: StationModel, showDivider: Boolean) {
            nameView.text = station.name
            countryView.text = station.country
            // The icon and the click branch below use isFavourite as it was at bind time; the row
            // changes only when a new list is passed in.
            favouriteIcon.setImageResource(if (station.isFavourite) R.drawable.favourites_active else R.drawable.favourites_inactive)
            favouriteIcon.setOnClickListener {
                if (station.isFavourite) favouriteListener.onRemoveFavourite(station.station)
                else favouriteListener.onAddFavourite(station.station)
            }
            // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height.
            divider.visibility = if (showDivider) View.VISIBLE else View.INVISIBLE
            val distance = station.distanceInMeters
            if (distance != null) {
                distanceView.text = PassFormatter.formatDistance(distance)
                distanceView.visibility = View.VISIBLE
            } else {
                // Text left from an earlier binding of a recycled row stays in the view but is
                // hidden.
                distanceView.visibility = View.INVISIBLE
            }
            itemView.setOnClickListener {
                selectionListener.onStationSelected(station.station, StationSource.NONE)
            }
        }
    }

    private inner class AddStationViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val TYPE_STATION = 0
        private const val TYPE_ADD_STATION = 1
    }
}
