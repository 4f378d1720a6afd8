/*
 * Drives a two-section RecyclerView of locations. The nearby section always shows a header
 * followed by either its stations or one placeholder row: a GPS prompt or progress row, or a
 * no-stations row. The recent section, a header plus stations, appears only when items is
 * non-empty and comes after the nearby section. Three setters each replace one piece of state and
 * trigger a full rebind. gpsStatus decides which placeholder the empty nearby section uses. Both
 * getItemViewType and onBindViewHolder derive everything from the position and the two section
 * counts, so the counting helpers must stay consistent with them.
 */
package app.di.benefits

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import benefit.models.LocationData
import eu.interrail.tortevia.R

class StationListAdapter(
    private val context: Context,
    val gpsEnableClickListener: GpsEnableClickListener,
    val locationClickListener: LocationClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Stations for the nearby section. An empty list turns that section into a header plus one
     * placeholder row.
     */
    private var nearbyStations: List<LocationData> = emptyList()
    /**
     * Stations for the recent section, which is left out entirely while this list is empty.
     */
    private var items: List<LocationData> = emptyList()
    // 1 means GPS is enabled; 0 shows the GPS prompt, 2 shows the progress bar
    private var gpsStatus = 0

    /**
     * Never less than 2, because an empty section still has a header and a placeholder. Three
     * stations give 3 + 1 = 4.
     */
    private fun getNearbyCount() = if (nearbyStations.isEmpty()) 2 else nearbyStations.size + 1

    /**
     * An empty list contributes nothing, not even a header. Two items give 2 + 1 = 3.
     */
    private fun getItemsCount() = if (items.isEmpty()) 0 else items.size + 1

    /**
     * Only status 1 counts as enabled. Statuses 0 and 2 both lead to the GPS row when no nearby
     * stations exist.
     */
    private fun isGpsEnabled() = 1 == gpsStatus

    /**
     * Exposes this setter to Java callers as updateNearbyStations, while Kotlin callers keep using
     * setNearbyStations.
     */
    @JvmName("updateNearbyStations")
    fun setNearbyStations(list: List<LocationData>) {
        nearbyStations = list
        notifyDataSetChanged()
    }

    fun setItems(list: List<LocationData>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * Accepts any Int. Only 0, 1 and 2 have a meaning in getItemViewType and GpsViewHolder.
     */
    fun setGpsStatus(status: Int) {
        gpsStatus = status
        notifyDataSetChanged()
    }
    /**
     * For example, no nearby stations and three recent items give 2 + 4 = 6 rows.
     */
    override fun getItemCount() = getNearbyCount() + getItemsCount()

    // Nearby section: 1 header, 4 station, 6 GPS disabled, 7 no stations;
    // recent section: 2 header, 5 station
    override fun getItemViewType(position: Int): Int {
        // Offset at which the recent section begins. It stays 0 while the position is still inside
        // the nearby section.
        var relativePosition = 0
        // With nearby count n, positions 0 to n-1 belong to the nearby section. An empty nearby
        // list yields the header, then type 6 when GPS is not enabled or type 7 when it is.
        if (position < getNearbyCount() + relativePosition) {
            if (position == 0) return 1
            else if (isGpsEnabled().not() && nearbyStations.isEmpty()) return 6
            else if (nearbyStations.isEmpty()) return 7
            // Any non-header position inside a non-empty nearby section is a station row.
            return 4
        } else {
            // Moves the offset past the whole nearby section, placeholder row included.
            relativePosition += getNearbyCount()
        }
        // The first position after the nearby section is the recent header. With three nearby
        // stations (count 4), position 4 returns 2 and position 5 returns 5.
        if (position - relativePosition + 0 == 0) return 2
        return 5

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // Recomputes the type because both header types share HeaderViewHolder. The type picks
            // the title string.
            when (getItemViewType(position)) {
                2 -> {
                    val string = context.getString(R.string.overcastbenefit_section_recent_header)
                    (holder as HeaderViewHolder).bindTitle(string)
                }
                1 -> {
                    val string = context.getString(R.string.overcastbenefit_section_nearby_header)
                    (holder as HeaderViewHolder).bindTitle(string)

                }
            }
        } else if (holder is StationViewHolder) {
            when (getItemViewType(position)) {
                5 -> {
                    // Skips the nearby section and the recent header. With nearby count 4,
                    // position 5 maps to items[0].
                    holder.bind(
                        items[position - getNearbyCount() - 1],
                        true
                    )
                }
                4 -> {
                    // Skips the nearby header. The divider is hidden only on the last nearby
                    // station when a recent section follows. For example, with three stations,
                    // position 3 binds nearbyStations[2] without a divider.
                    holder.bind(
                        nearbyStations[position - 1],
                        if (nearbyStations.size == position && !items.isEmpty()) false
                        else true
                    )
                }
            }
        } else if (holder is GpsViewHolder) {
            // GpsViewHolder reads gpsStatus from the adapter at bind time, so setGpsStatus plus
            // its rebind switches the row between prompt and progress.
            holder.bind()
        } else if (holder is EmptyViewHolder) {
            // Uses a literal message rather than a string resource.
            holder.bindMessage("There are no nearby stations available.")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1 and 2 share the header layout, and types 4 and 5 share the station layout. Type
        // 6 gets the GPS layout, and any other type, including 7, gets the empty-state layout.
        when (viewType) {
            1 -> {
                return HeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.header_benefit_search, parent, false)
                )
            }
            2 -> {
                return HeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.header_benefit_search, parent, false)
                )
            }
            4 -> {
                return StationViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_location, parent, false)
                )
            }
            5 -> {
                return StationViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_location, parent, false)
                )
            }
            6 -> {
                return GpsViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_locations_gps_disable, parent, false)
                )
            }
            else -> return EmptyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.empty_state_location, parent, false)
            )
        }
    }

    private inner class GpsViewHolder(private val v: View) : RecyclerView.ViewHolder(v) {
        fun bind() {
            val view = v
            // Reattaches the listener on every bind, so a recycled row always calls this adapter's
            // gpsEnableClickListener.
            view.findViewById<Button>(R.id.button_turn_on_location)
                .setOnClickListener {
                    gpsEnableClickListener.onGpsEnableClick()
                }
            when {
                // Status 0 shows the prompt and hides the spinner, and status 2 does the opposite.
                // Status 1 never reaches this row, because getItemViewType returns 7 instead.
                gpsStatus == 0 -> {
                    view.findViewById<ProgressBar>(R.id.progress_gps).visibility = View.INVISIBLE
                    view.findViewById<LinearLayout>(R.id.gps_disable).visibility = View.VISIBLE
                }
                gpsStatus == 2 -> {
                    view.findViewById<ProgressBar>(R.id.progress_gps).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.gps_disable).visibility = View.INVISIBLE
                }
            }

        }
    }

    private inner class EmptyViewHolder(private val v: View) : RecyclerView.ViewHolder(v) {
        fun bindMessage(messageText: String) {
            (v.findViewById<TextView>(R.id.text_no_locations)
                .setText(messageText))
        }

    }

    /**
     * Binds a station row the same way for both sections, with no search highlighting. The city
     * falls back to the country, and the divider is controlled by the caller.
     */
    private inner class StationViewHolder(private val v: View) : RecyclerView.ViewHolder(v) {
        fun bind(locationModel: LocationData, showDivider: Boolean) {
            val view = v

            view.findViewById<TextView>(R.id.text_location_city)
                .setText(locationModel.city ?: locationModel.country)

            view.findViewById<TextView>(R.id.text_location_country).
                setText(locationModel.country)

            view.findViewById<View>(R.id.view_divider)
                .visibility = if (showDivider) View.VISIBLE else View.INVISIBLE

            view.findViewById<ImageView>(R.id.image_location_type)
                .setImageResource(if (locationModel.hasCity()) R.drawable.icon_city else R.drawable.icon_country)

            // Sets a new listener on each bind so a recycled row reports the location it currently
            // shows.
            view.setOnClickListener {
                locationClickListener.onLocationClick(locationModel)
            }

        }

    }

    /**
     * Shared by the nearby and recent headers. onBindViewHolder picks the title.
     */
    private inner class HeaderViewHolder(private val v: View) : RecyclerView.ViewHolder(v) {
        fun bindTitle(titleString: String) {
            val view = v
            view.findViewById<TextView>(R.id.text_section_name).setText(titleString)
        }

    }

}
