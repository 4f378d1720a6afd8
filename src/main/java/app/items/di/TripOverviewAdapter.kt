/*
 * Shows a user's trips in a RecyclerView, grouped into sections by the state of each trip's pass,
 * with a title row above each section that has trips. The items setter and the init block both
 * call rebuildRows, which turns items into the flat rows list. getItemCount, getItemViewType and
 * onBindViewHolder all read rows, so rows must be rebuilt before the adapter is notified.
 * onCreateViewHolder chooses a header or a trip layout from the view type alone. Trip rows pass
 * taps and popup menu choices to TripActionListener.
 */
package app.items.di

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.countries.CountryGroups
import app.locale.CountryNames
import app.model.booking.ProductCategory
import nl.obrorex.eurail.data.source.models.PassStatus
import app.ui.ext.displayName
import app.ui.ext.identity
import app.ui2.Logger
import app.ui2.PassFormatter.formatTravellerName
import app.ui2.PassFormatter.productTypeText
import eu.interrail.tortevia.R
import java.text.BreakIterator
import java.util.Locale

/**
 * The constructor's items initialises the property directly, which does not run its setter, so the
 * init block below builds the first rows.
 */
class TripOverviewAdapter(val context: Context, items: List<TripModel>, val listener: TripActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only assigning a new list refreshes the screen; changing the old list in place leaves rows
     * and the view out of date. The rows are rebuilt before notifyDataSetChanged so that the
     * counts and types requested next come from the new data.
     */
    var items: List<TripModel> = items
        set(value) {
            field = value
            rebuildRows()
            notifyDataSetChanged()
        }

    /**
     * Adapter positions index into this list of headers and trips, not into items.
     */
    private val rows = mutableListOf<TripListItem>()

    /**
     * This block must stay after the rows declaration, because rows has not been set before its
     * initializer runs.
     */
    init {
        rebuildRows()
    }

    /**
     * A row is either a section title or a trip, and each carries the view type it is drawn with.
     */
    sealed class TripListItem {
        data class HeaderItem(val headerType: Int) : TripListItem()
        data class TripItem(val tripType: Int, val tripModel: TripModel) : TripListItem()
    }

    /**
     * Header types run from 0 to 4 and trip types from 10 to 15. onCreateViewHolder treats only
     * 0..4 as headers, so a new header type outside that range would get a trip layout and fail
     * the TripItem cast in onBindViewHolder.
     */
    companion object {
        // Header view types
        private const val HEADER_TYPE_ACTIVE = 0
        private const val HEADER_TYPE_UNCONNECTED = 1
        private const val HEADER_TYPE_UNPLANNED = 2
        private const val HEADER_TYPE_EXPIRED = 3
        private const val HEADER_TYPE_BLOCKED = 4

        // Trip row view types
        private const val TRIP_TYPE_ACTIVE = 10
        private const val TRIP_TYPE_UNCONNECTED = 11
        private const val TRIP_TYPE_UNPLANNED = 12
        private const val TRIP_TYPE_EXPIRED = 13
        private const val TRIP_TYPE_BLOCKED = 14
        /**
         * Rows of this type have no section header of their own.
         */
        private const val TRIP_TYPE_UNMANAGABLE = 15
    }

    /**
     * Returns a group name only when the list has exactly as many entries as the group and the
     * group check accepts it; Benelux is checked first. Otherwise it returns the localized name of
     * the first country alone. An empty list throws at countries[0], and the one caller here
     * checks isNotEmpty first.
     */
    private fun summarizePasses(context: Context, countries: List<String>) : String {
        val isBenelux = countries.size == CountryGroups.beneluxCountries.size && CountryGroups.containsBenelux(countries)
        val isScandinavia = countries.size == CountryGroups.scandinaviaCountries.size && CountryGroups.containsScandinavia(countries)
        return when {
            isBenelux -> CountryGroups.beneluxName
            isScandinavia -> CountryGroups.scandinaviaName
            else -> CountryNames.localizedCountryName(countries[0], context.resources)
        }
    }

    /**
     * Each trip goes into a list based on its pass state. A trip whose pass state is none of
     * ACTIVATED, REDEEMED, EXPIRED or BLOCKED lands in no list and is not shown.
     */
    private fun rebuildRows() {
        // Clearing first stops repeated rebuilds from appending duplicate rows.
        rows.clear()

        // Sort and separate trips
        val activeTrips = items.filter { it.pass?.state == PassStatus.ACTIVATED }
            .sortedWith(PrimaryThenNameComparator(DateComparator()))
        // A trip with both a pass and a paper pass is left to its pass section. These rows keep
        // input order and get no header.
        val unmanagedPassTrips = items.filter { it.pass == null && it.paperPass != null}
        val unconnectedTrips = items.filter { it.pass?.state == PassStatus.REDEEMED }
            .sortedWith(compareBy({ it.pass!!.expirationDate }, { it.tripName.lowercase(Locale.getDefault()) }))
        val noPassTrips = items.filter { it.pass == null && it.paperPass == null }
            .sortedWith((NameComparator()))
        val expiredTrips = items.filter { it.pass?.state == PassStatus.EXPIRED }
            .sortedWith(compareBy({ it.pass!!.endDate }, { it.tripName.lowercase(Locale.getDefault()) }))
            .reversed()
        val blockedTrips = items.filter { it.pass?.state == PassStatus.BLOCKED }
            .sortedWith(compareBy({ it.pass!!.endDate }, { it.tripName.lowercase(Locale.getDefault()) }))
            .reversed()

        // Add headers and trips to rows
        if (activeTrips.isNotEmpty()) {
            rows.add(TripListItem.HeaderItem(HEADER_TYPE_ACTIVE))
        }
        activeTrips.forEach {
            rows.add(TripListItem.TripItem(TRIP_TYPE_ACTIVE, it))
        }
        // These rows follow the active trips directly. When there are no active trips they sit at
        // the top of the list with no header above them.
        unmanagedPassTrips.forEach {
            rows.add(TripListItem.TripItem(TRIP_TYPE_UNMANAGABLE, it))
        }
        if (unconnectedTrips.isNotEmpty()) {
            rows.add(TripListItem.HeaderItem(HEADER_TYPE_UNCONNECTED))
        }
        unconnectedTrips.forEach {
            rows.add(TripListItem.TripItem(TRIP_TYPE_UNCONNECTED, it))
        }
        if (noPassTrips.isNotEmpty()) {
            rows.add(TripListItem.HeaderItem(HEADER_TYPE_UNPLANNED))
        }
        noPassTrips.forEach {
            rows.add(TripListItem.TripItem(TRIP_TYPE_UNPLANNED, it))
        }
        if (expiredTrips.isNotEmpty()) {
            rows.add(TripListItem.HeaderItem(HEADER_TYPE_EXPIRED))
        }
        expiredTrips.forEach {
            rows.add(TripListItem.TripItem(TRIP_TYPE_EXPIRED, it))
        }
        if (blockedTrips.isNotEmpty()) {
            rows.add(TripListItem.HeaderItem(HEADER_TYPE_BLOCKED))
        }
        blockedTrips.forEach {
            rows.add(TripListItem.TripItem(TRIP_TYPE_BLOCKED, it))
        }
    }

    /**
     * The count includes header rows as well as trips.
     */
    override fun getItemCount(): Int {
        return rows.size
    }

    /**
     * openTrip receives only the trip id, while every other callback receives the whole model.
     */
    interface TripActionListener {
        fun openTrip(tripId: String)
        fun deleteTrip(trip: TripModel)
        fun editTrip(trip: TripModel)
        fun duplicateTrip(trip: TripModel)
        fun pinTrip(trip: TripModel)
        fun unpinTrip(trip: TripModel)
    }

    /**
     * The stored header or trip constant doubles as the RecyclerView view type.
     */
    override fun getItemViewType(position: Int): Int {
        return  when (val item = rows[position]) {
            is TripListItem.HeaderItem -> item.headerType
            is TripListItem.TripItem -> item.tripType
        }.identity()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A header's type is read again through getItemViewType. The cast for trip rows relies on
        // onCreateViewHolder building a TripViewHolder only for types outside the header range.
        when (holder) {
            is HeaderViewHolder -> holder.bindHeader(getItemViewType(position))
            is TripViewHolder -> holder.bind((rows[position] as TripListItem.TripItem).tripModel, (rows[position] as TripListItem.TripItem).tripType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type from 0 to 4 inclusive gets the header layout.
        return if (viewType >= HEADER_TYPE_ACTIVE && viewType <= HEADER_TYPE_BLOCKED) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.header_trip_overview, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_trip_list, parent, false)
            TripViewHolder(view)
        }
    }

    /**
     * An inner class, so that bind can use the adapter's context and listener.
     */
    inner class TripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val containerView: ViewGroup = itemView.findViewById(R.id.container)
        private val tripNameView: TextView = itemView.findViewById(R.id.tripName)
        private val stateCircleView = itemView.findViewById<TextView>(R.id.state_circle)
        private val passInfoView: ViewGroup = itemView.findViewById(R.id.passInfo)
        private val passNameView: TextView = itemView.findViewById(R.id.pass_name)
        private val travellerNameView: TextView = itemView.findViewById(R.id.traveller_name)
        private val moreButton = itemView.findViewById<ImageView>(R.id.moreBtn)
        private val pinIconView = itemView.findViewById<ImageView>(R.id.pin_icon)
        /**
         * Binding replaces both click listeners, so a recycled view acts on its current trip.
         * Every branch of the state-circle when sets text colour, background and tint, so no
         * styling is carried over from a previous trip.
         */
        fun bind(tripModel: TripModel, type:Int) {
            containerView.setOnClickListener { listener.openTrip(tripModel.tripId) }
            moreButton.setOnClickListener {
                // The menu is built on each tap, so item visibility reflects the model at that
                // moment.
                val popup = PopupMenu(itemView.context, moreButton)
                popup.inflate(R.menu.context_menu_mytrip_overview)

                // Delete is hidden if the trip is not deletable or is locked.
                if (!tripModel.deletableState || tripModel.isLocked) {
                    popup.menu.findItem(R.id.action_delete_trip).isVisible = false
                }

                // Exactly one of pin and unpin is visible.
                popup.menu.findItem(R.id.action_pin_trip).isVisible = !tripModel.pinned
                popup.menu.findItem(R.id.action_unpin_trip).isVisible = tripModel.pinned

                popup.setOnMenuItemClickListener { menuItem: MenuItem ->
                    when (menuItem.itemId) {
                        R.id.action_delete_trip -> listener.deleteTrip(tripModel)
                        R.id.action_duplicate_trip -> listener.duplicateTrip(tripModel)
                        R.id.action_edit_trip -> listener.editTrip(tripModel)
                        R.id.action_pin_trip -> listener.pinTrip(tripModel)
                        R.id.action_unpin_trip -> listener.unpinTrip(tripModel)
                    }
                    // Returning false reports the menu click as not consumed.
                    false
                }

                popup.show()
            }

            // Update state circle based on the type
            when (type) {
                // Active and unmanageable trips look the same: a filled, tinted circle once a
                // journey is checked in, and an outlined circle otherwise.
                TRIP_TYPE_ACTIVE, TRIP_TYPE_UNMANAGABLE -> {
                    if (tripModel.hasCheckedInJourney) {
                        stateCircleView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        stateCircleView.background = ContextCompat.getDrawable(context, R.drawable.circle_shape)
                        stateCircleView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.my_trip_color)
                    } else {
                        stateCircleView.setTextColor(ContextCompat.getColor(context, R.color.my_trip_color))
                        stateCircleView.background = ContextCompat.getDrawable(context, R.drawable.empty_circle_shape)
                        stateCircleView.backgroundTintList = null
                    }
                }
                TRIP_TYPE_UNCONNECTED -> {
                    stateCircleView.setTextColor(ContextCompat.getColor(context, R.color.my_trip_color))
                    stateCircleView.background = ContextCompat.getDrawable(context, R.drawable.empty_circle_shape)
                    stateCircleView.backgroundTintList = null
                }
                TRIP_TYPE_UNPLANNED -> {
                    stateCircleView.setTextColor(ContextCompat.getColor(context, R.color.circle_color))
                    stateCircleView.background = ContextCompat.getDrawable(context, R.drawable.empty_circle_shape)
                    stateCircleView.backgroundTintList = null
                }
                TRIP_TYPE_EXPIRED -> {
                    if (tripModel.hasCheckedInJourney) {
                        stateCircleView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        stateCircleView.background = ContextCompat.getDrawable(context, R.drawable.circle_shape)
                        stateCircleView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.circle_color)
                    } else {
                        stateCircleView.setTextColor(ContextCompat.getColor(context, R.color.circle_color))
                        stateCircleView.background = ContextCompat.getDrawable(context, R.drawable.empty_circle_shape_past)
                        stateCircleView.backgroundTintList = null
                    }
                }
                TRIP_TYPE_BLOCKED -> {
                    if (tripModel.hasCheckedInJourney) {
                        stateCircleView.setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
                        stateCircleView.background = ContextCompat.getDrawable(context, R.drawable.circle_shape)
                        stateCircleView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.light_grey)
                    } else {
                        stateCircleView.setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
                        stateCircleView.background = ContextCompat.getDrawable(context, R.drawable.empty_circle_shape_inactive)
                        stateCircleView.backgroundTintList = null
                    }
                }
            }
            // INVISIBLE keeps the icon's space, so names stay aligned whether or not a trip is
            // pinned.
            pinIconView.visibility = if (tripModel.pinned) View.VISIBLE else View.INVISIBLE
            val tripName = tripModel.tripName.trim()
            tripNameView.text = tripName
            // The character instance finds the end of the first user-perceived character, so a
            // letter with a combining accent or a multi-unit emoji is kept whole in the circle.
            val cursor = BreakIterator.getCharacterInstance(Locale.ROOT).apply {
                setText(tripName)
                first()
            }
            try {
                // For an empty name, next() returns DONE (-1), so substring(0, -1) throws and the
                // catch below shows an empty circle.
                stateCircleView.text = tripName.substring(0, cursor.next()).lowercase(Locale.getDefault())
            } catch (e: Exception) {
                // Log the failure and fall back to the first character of the name
                Logger.errorWithCause(e, "TripOverviewAdapter + $tripName")
                // firstOrNull gives "" for an empty name, so the fallback itself cannot throw.
                stateCircleView.text = tripName.firstOrNull()?.toString() ?: ""
            }
            val pass = tripModel.pass
            val paperPass = tripModel.paperPass
            // A pass takes precedence over a paper pass, so a trip with both shows the pass
            // product and traveller.
            if (pass != null) {
                passInfoView.visibility = View.VISIBLE
                passNameView.text = pass.product.name
                travellerNameView.text = formatTravellerName(pass.traveller)

            } else if (paperPass != null) {
                //Unmanageble
                passInfoView.visibility = View.VISIBLE
                // The format takes the brand's display name followed by a product or country
                // description.
                val nameFormat = context.getString(R.string.mytrips_overview_renvatia_name_format)
                // For an OCP paper pass with countries, a restricted pass shows the GIP type text
                // and an unrestricted one shows the country summary. Every other product shows its
                // own type text.
                if (paperPass.productType == ProductCategory.OCP.value && paperPass.countries.isNotEmpty()) {
                    if (paperPass.isCountryRestricted) {
                        passNameView.text = String.format(nameFormat, paperPass.brand.displayName(), productTypeText(context, ProductCategory.GIP.value, paperPass.isCountryRestricted))
                    } else {
                        passNameView.text = String.format(nameFormat, paperPass.brand.displayName(), summarizePasses(context, paperPass.countries))
                    }
                } else {
                    passNameView.text = String.format(nameFormat, paperPass.brand.displayName(), productTypeText(context, paperPass.productType, paperPass.isCountryRestricted))
                }
                // The traveller text is cleared so a recycled row does not keep the previous
                // trip's traveller.
                travellerNameView.text = ""
            } else {
                // GONE removes the pass block's space entirely.
                passInfoView.visibility = View.GONE
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerTitleView: TextView = itemView.findViewById(R.id.header_title)

        fun bindHeader(headerType:Int) {
            // Any unknown header type shows an empty title instead of throwing.
            val title = when (headerType) {
                HEADER_TYPE_ACTIVE -> context.getString(R.string.mytrips_overview_section_active)
                HEADER_TYPE_UNCONNECTED -> context.getString(R.string.mytrips_overview_section_connected)
                HEADER_TYPE_UNPLANNED -> context.getString(R.string.mytrips_overview_section_unconnected)
                HEADER_TYPE_EXPIRED -> context.getString(R.string.mytrips_overview_section_expired)
                HEADER_TYPE_BLOCKED -> context.getString(R.string.mytrips_overview_section_blocked)
                else -> ""
            }
            headerTitleView.text = title
        }
    }

    /**
     * Both trips must have a pass, which holds for the active trips it is used on. compareValues
     * orders a null start date before any non-null date.
     */
    private class DateComparator : Comparator<TripModel> {
        override fun compare(o1: TripModel, o2: TripModel): Int {
            val date1 = o1.pass!!.startDate
            val date2 = o2.pass!!.startDate
            return compareValues(date1, date2)
        }
    }
    /**
     * Names are compared case-insensitively using the default locale.
     */
    private class NameComparator : Comparator<TripModel> {
        override fun compare(o1: TripModel, o2: TripModel): Int {
            val date1 = o1.tripName.lowercase(Locale.getDefault())
            val date2 = o2.tripName.lowercase(Locale.getDefault())
            return compareValues(date1, date2)
        }
    }

    /**
     * Ties in the wrapped comparator are broken by the raw trip name, which is case-sensitive,
     * unlike the lowercased comparisons used for the other sections.
     */
    private class PrimaryThenNameComparator(private val comparator: Comparator<TripModel>) : Comparator<TripModel> {
        override fun compare(o1: TripModel, o2: TripModel): Int {
            val primary = comparator.compare(o1, o2)
            return if (primary == 0) {
                compareValues(o1.tripName, o2.tripName)
            } else {
                primary
            }
        }
    }
}
