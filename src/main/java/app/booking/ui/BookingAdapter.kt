/*
 * Shows a list of bookings followed by one footer row. The footer always sits at index items.size,
 * which is how view types are chosen: 1 for the footer and 0 for a booking. Taps on a booking row
 * look up the booking by the holder's current position and pass it to onBookingClickListener,
 * while footer link taps go to onFooterClick.
 */
package app.booking.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BookingFooterBinding
import app.ui.binding.BookingItemBinding
import nl.obrorex.eurail.data.source.booking.Booking

class BookingAdapter(
    private val onFooterClick: () -> Unit,
    var onBookingClickListener: (Booking) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so only the footer shows until setItems is called.
     */
    private var items = listOf<Booking>()

    internal fun setItems(items: List<Booking>) {
        this.items = items
        // The whole list is swapped with no diff, so every row is rebound.
        notifyDataSetChanged()
    }

    // One extra row for the footer
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = when {
        // With 3 bookings, positions 0–2 are bookings (type 0) and position 3 is the footer (type
        // 1).
        position == items.size -> 1
        else -> 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders are skipped, so items is only indexed for positions below items.size.
        if (holder is BookingAdapter.BookingViewHolder) {
            holder.binding.setBooking(items[position])
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            val binding = BookingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            BookingViewHolder(binding)
        }
        else -> {
            val binding = BookingFooterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FooterViewHolder(binding)
        }
    }

    inner class BookingViewHolder(
        val binding: BookingItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The list is read at tap time, so the booking comes from the list current when
            // tapped.
            itemView.setOnClickListener { onBookingClickListener(items[adapterPosition]) }
        }
    }

    inner class FooterViewHolder(
        val binding: BookingFooterBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnLinkClickListener(onFooterClick)
        }
    }
}
