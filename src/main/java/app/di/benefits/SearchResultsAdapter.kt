/*
 * Drives a RecyclerView of location search results. Position 0 is always a header. After it come
 * either one row per LocationData or, when the list is empty and showNoResults is set, a single
 * no-results row. updateResults replaces all state at once and rebinds everything. Result rows
 * bold the part of the city name that matches the search term and forward taps to
 * locationClickListener. The no-results row bolds the search term at the end of a formatted
 * message.
 */
package app.di.benefits

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import benefit.models.LocationData
import eu.interrail.tortevia.R
import app.text.Transliterator
import java.util.Locale

class SearchResultsAdapter(
    private val context: Context,
    val locationClickListener: LocationClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Stays null until the first updateResults call. While it is null, result rows show plain,
     * unhighlighted names.
     */
    private var searchTerm: String? = null
    private var items: List<LocationData> = emptyList()
    /**
     * Only has an effect while items is empty. It decides whether the no-results row follows the
     * header.
     */
    private var showNoResults = false

    /**
     * Swaps in the new list, term and flag together, then calls notifyDataSetChanged so every
     * visible row is rebound with no per-item animation.
     */
    fun updateResults(list: List<LocationData>, searchTerm: String, showNoResults: Boolean) {
        items = list
        this.searchTerm = searchTerm
        this.showNoResults = showNoResults
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // An empty list gives 1 (header only), or 2 (header plus no-results row) when
        // showNoResults is set. Three results give 3 + 1 = 4.
        return if (items.isEmpty()) {
            if (showNoResults) 2 else 1
        } else {
            items.size + 1
        }
    }

    // 0: header, 1: result, 2: no results
    override fun getItemViewType(position: Int): Int {
        // Matches getItemCount: type 2 can occur only at position 1 with an empty list, and every
        // other non-zero position is a result row.
        return when (position) {
            0 -> 0
            else -> if (items.isEmpty() && showNoResults) 2 else 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchHeaderViewHolder) {
            val string = context.getString(R.string.overcastbenefit_search_section_results_header)
            (holder as SearchHeaderViewHolder).bindTitle(string)
        } else if (holder is SearchStationViewHolder) {
            // Subtracts 1 because the header takes position 0. Results always show their divider.
            holder.bind(
                items[position - 1],
                true
            )
        } else if (holder is SearchEmptyViewHolder) {
            val string = context.getString(
                R.string.overcastbenefit_search_nobenefits_android
            )
            // The bold range below assumes the formatted message ends with the search term. For
            // example, a 20-character message ending in "Oslo" gets bold on characters 16 to 20.
            val message = String.format(string, searchTerm)
            // Bold the search term at the end of the message
            val spannableStringBuilder = SpannableStringBuilder(message)
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                message.length - (searchTerm?.length ?: 0),
                message.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.bindMessage(spannableStringBuilder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 inflates the header layout and type 2 the empty-state layout. Any other type
        // falls through to the result row layout.
        return when (viewType) {
            0 -> {
                SearchHeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.header_benefit_search, parent, false)
                )
            }
            2 -> {
                SearchEmptyViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.empty_state_location, parent, false)
                )
            }
            else -> {
                SearchStationViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_location, parent, false)
                )
            }
        }
    }


    /**
     * Holds the no-results row and writes the styled message into its text view.
     */
    private inner class SearchEmptyViewHolder(private val v: View) : RecyclerView.ViewHolder(
        v
    ) {
        fun bindMessage(messageText: SpannableStringBuilder) {
            v.findViewById<TextView>(R.id.text_no_locations)
                .setText(messageText)
        }

    }

    /**
     * Holds one result row. It reads searchTerm from the adapter at bind time, so each row
     * reflects the latest updateResults call.
     */
    private inner class SearchStationViewHolder(private val v: View) : RecyclerView.ViewHolder(
        v
    ) {
        fun bind(locationModel: LocationData, showDivider: Boolean) {
            val view = v

            // Falls back to the country when the location has no city. The same fallback text is
            // used for matching and display.
            val locationCity = locationModel.city ?: locationModel.country
            // Compare case-insensitively, treating ø as o
            val locationName = Transliterator.transliterate(locationCity)
                .lowercase(Locale.getDefault()).replace("ø", "o")
            // Normalises the search term exactly like the name so the two can be compared. It
            // stays null when no term has been set.
            val searchTermTransliterated = searchTerm?.let {
                Transliterator.transliterate(it).lowercase(Locale.getDefault()).replace(
                    "ø", "o"
                )
            }
            when {
                // With no term, the name is shown as-is without styling.
                searchTermTransliterated == null -> view.findViewById<TextView>(R.id.text_location_city)
                    .setText(locationCity)

                // Highlights only when normalising kept the name's length. That way, indices found
                // in the normalised text point at the same characters of the displayed text. If
                // normalising changed the length, for instance by turning one character into two,
                // the row falls to the plain else branch.
                locationName.length == locationCity.length && locationName.contains(searchTermTransliterated) -> {
                    val spannableStringBuilder = SpannableStringBuilder(locationCity)
                    // indexOf finds only the first occurrence. For example, name "Oslo" with term
                    // "os" gives index 0, so characters 0 to 2 are bolded.
                    val matchedLocationIndex = locationName.indexOf(searchTermTransliterated)

                    spannableStringBuilder.setSpan(
                        StyleSpan(Typeface.BOLD), matchedLocationIndex, searchTermTransliterated.length + matchedLocationIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    view.findViewById<TextView>(R.id.text_location_city)
                        .setText(spannableStringBuilder)

                }
                else -> view.findViewById<TextView>(R.id.text_location_city)
                    .setText(locationModel.city ?: locationModel.country)
            }

            // The second line always shows the country, even when the first line already fell back
            // to it.
            view.findViewById<TextView>(R.id.text_location_country)
                .setText(locationModel.country)

            view.findViewById<View>(R.id.view_divider)
                .visibility = if (showDivider) View.VISIBLE else View.INVISIBLE

            // The icon depends on hasCity, not on which text was displayed above.
            view.findViewById<ImageView>(R.id.image_location_type).setImageResource(
                if (locationModel.hasCity()) {
                    R.drawable.icon_city
                } else {
                    R.drawable.icon_country
                }
            )

            // Sets a new listener on each bind, replacing the one left on a recycled view, so taps
            // report the currently bound location.
            view.setOnClickListener {
                locationClickListener.onLocationClick(locationModel)
            }

        }


    }

    /**
     * Holds the section header and sets its title text.
     */
    private inner class SearchHeaderViewHolder(private val v: View) : RecyclerView.ViewHolder(
        v
    ) {
        fun bindTitle(titleString: String) {
            val view = v
            view.findViewById<TextView>(R.id.text_section_name).setText(titleString)
        }

    }
}
