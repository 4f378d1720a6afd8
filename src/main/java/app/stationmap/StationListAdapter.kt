/*
 * Renders StationModel rows in a RecyclerView, one inflated row per station. Callers push data
 * through setStations and attach the two optional listeners as plain fields. Each bound row
 * forwards container taps to the click listener and icon taps to the favourite listener. Favourite
 * toggles mutate the StationModel in place, so any other holder of the same objects sees the new
 * flag.
 */
package app.stationmap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.PassFormatter
import eu.interrail.tortevia.R

class StationListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var stations = emptyList<StationModel>()
    var stationClickListener: StationClickListener? = null
    var favouriteListener: FavouriteListener? = null

    /**
     * Replaces the list reference and redraws every row; an empty list shows no rows.
     */
    fun setStations(data: List<StationModel>) {
        this.stations = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return stations.size
    }

    /**
     * The cast holds because onCreateViewHolder only builds StationViewHolder. The second argument
     * hides the divider on the last row: with three stations, position 2 gets false.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StationViewHolder).bind(stations[position], position != stations.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_station, parent, false)
        )
    }

    /**
     * An inner class, so click handlers read the adapter's current listener fields at tap time and
     * listeners set after binding still receive taps.
     */
    private inner class StationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val container: RelativeLayout = itemView.findViewById(R.id.layout_itemStationContainer)
        private val nameView: TextView = itemView.findViewById(R.id.station_name)
        private val countryView: TextView = itemView.findViewById(R.id.station_country)
        private val distanceView: TextView = itemView.findViewById(R.id.station_distance)
        private val favouriteIcon: ImageView = itemView.findViewById(R.id.favourite_icon)
        private val divider: View = itemView.findViewById(R.id.divider)

        fun bind(stationModel: StationModel, showDivider: Boolean) {
            nameView.text = stationModel.name
            countryView.text = stationModel.country
            favouriteIcon.setImageResource(if (stationModel.isFavourite) R.drawable.favourites_active else R.drawable.favourites_inactive)

            // INVISIBLE rather than GONE keeps the divider's space, so the row height does not
            // change.
            if (showDivider) {
                divider.visibility = View.VISIBLE
            } else {
                divider.visibility = View.INVISIBLE
            }

            container.setOnClickListener {
                stationClickListener?.onStationClick(stationModel)
            }

            // The flag flips before any callback. With no favourite listener set, the flag still
            // changes but nothing is redrawn, so the icon only updates on the next bind.
            favouriteIcon.setOnClickListener {
                if (stationModel.isFavourite) {
                    stationModel.isFavourite = false
                    favouriteListener?.let {
                        it.onRemoveFavourite(stationModel.station)
                        notifyDataSetChanged()
                    }
                } else {
                    stationModel.isFavourite = true
                    favouriteListener?.let {
                        it.onAddFavourite(stationModel.station)
                        notifyDataSetChanged()
                    }
                }
            }

            // A null distance hides the text but keeps its space; a present value is formatted by
            // PassFormatter.
            stationModel.distanceInMeters?.let {
                distanceView.text = PassFormatter.formatDistance(it)
                distanceView.visibility = View.VISIBLE
            } ?: run {
                distanceView.visibility = View.INVISIBLE
            }

            if (showDivider) {
                divider.visibility = View.VISIBLE
            } else {
                divider.visibility = View.INVISIBLE
            }
        }
    }
}
