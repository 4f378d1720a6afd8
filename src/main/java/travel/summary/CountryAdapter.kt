/*
 * Shows a list of country names with visited countries first and at full opacity, and the rest
 * dimmed. Each row finds its flag by matching the name against the known `Country` objects, first
 * with English resources and then with the provider's resources, and uses the matched code as a
 * drawable name. `updateCountries` must be called before anything appears, because it fills all
 * three lists and redraws the whole list.
 */
package travel.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.countries.Country
import app.locale.ResourceProvider
import eu.interrail.tortevia.R

class CountryAdapter(val languageProvider: ResourceProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Sets the order and the count of rows, while `visitedCountries` decides each row's opacity
     * and position and `validCountries` supplies the flag codes.
     */
    private var displayedCountries: List<String> = emptyList()
    private var validCountries: List<Country> = emptyList()
    private var visitedCountries: List<String> = emptyList()


    private inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val flagView: ImageView = itemView.findViewById(R.id.country_flag)

        fun bindCountry(countryName: String) {

            // dim the flag of countries not visited
            if (countryName !in visitedCountries) {
                // Alpha runs from 0 to 255, so 50 leaves the flag at about a fifth of full
                // opacity.
                flagView.setImageAlpha(50)
            } else {
                flagView.setImageAlpha(255)
            }

            // Holders are recycled, so without this reset a row with no match or no drawable would
            // keep the previous row's flag.
            flagView.setImageDrawable(null)
            var matchedCountryCode: String? = null

            // English comes first, so a name stored in English matches even when the provider's
            // current language differs.
            val localResources = listOf(languageProvider.engResources, languageProvider.resources)
            for (country in validCountries) {
                if (localResources.any { country.matchesCountryName(countryName, it) }) {
                    matchedCountryCode = country.code
                    break
                }
            }

            matchedCountryCode?.let { countryCode ->
                val drawableId = itemView.resources.getIdentifier(countryCode, "drawable", itemView.context.packageName)
                // `getIdentifier` returns 0 when no drawable has that name, and the row then stays
                // without a flag.
                if (drawableId > 0) {
                    flagView.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, drawableId, null))
                }
            }
        }
    }

    fun updateCountries(visitedCountries: List<String>, allCountries: List<String>, countries: List<Country>) {
        this.visitedCountries = visitedCountries
        // `sortVisitedFirst` reads `this.visitedCountries`, so the assignment above must run
        // first.
        displayedCountries = sortVisitedFirst(allCountries)
        validCountries = countries
        notifyDataSetChanged()
    }

    /**
     * Stable partition that keeps the input order inside each group, so [A, B, C] with C visited
     * becomes [C, A, B].
     */
    private fun sortVisitedFirst(list: List<String>): List<String> {
        val high = mutableListOf<String>()
        val low = mutableListOf<String>()

        list.forEach {
            if (it in visitedCountries) {
                high.add(it)
            } else {
                low.add(it)
            }
        }

        high.addAll(low)
        return high
    }

    override fun getItemCount(): Int = displayedCountries.size

    /**
     * The cast holds because `onCreateViewHolder` only ever creates a `CountryViewHolder`.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CountryViewHolder).bindCountry(displayedCountries[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_country, parent, false)
        return CountryViewHolder(view)
    }
}
