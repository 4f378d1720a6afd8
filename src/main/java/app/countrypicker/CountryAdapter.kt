/*
 * Shows reservation country items in a RecyclerView and passes the country string of a tapped row
 * to the callback given at construction. Items are replaced wholesale through setItems, and each
 * holder reads the adapter's current list when clicked.
 */
package app.countrypicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CountryListItemBinding

class CountryAdapter(private val onCountrySelected: (String) -> Unit) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {
    private var items: List<ReservationCountryItem> = emptyList()

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return CountryListItemBinding.inflate(LayoutInflater.from(parent.context))
                .apply {
                    // Inflating without a parent leaves no layout params, so they are set here to
                    // fill the row width and wrap the height.
                    root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }.let {
                    CountryViewHolder(it)
                }
    }

    fun setItems(items: List<ReservationCountryItem>) {
        this.items = items
        // Signals a full change, so every visible row is rebound against the new list.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.count()

    inner class CountryViewHolder(private val binding: CountryListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // The position is read at click time; NO_POSITION means the row is no longer bound
                // to an item, so the click is ignored.
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onCountrySelected(items[currentPosition].country)
                }
            }
        }

        fun bind(item: ReservationCountryItem) {
            binding.setViewModel(item)
            binding.executePendingBindings()
        }

    }
}
