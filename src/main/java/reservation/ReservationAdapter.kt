/*
 * Shows ReservationItem rows in a RecyclerView through a data-bound layout. setItems swaps the
 * whole list and redraws. Each view holder wires two taps. The action button reports the item
 * through onReservationClicked. The container flips the item's isClickable, plays a rotation on
 * the icon and, once the animation ends, reports the expand and rebinds the row.
 */
package reservation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemReservationListBinding
import app.ui.ext.underlineText
import eu.interrail.tortevia.R

/**
 * The caller supplies both callbacks. onReservationExpand receives an adapter position, not an
 * item.
 */
internal class ReservationAdapter(private val context: Context, private val onReservationClicked: (reservation: ReservationItem) -> Unit,
                                  private val onReservationExpand: (position: Int) -> Unit) : RecyclerView.Adapter<ReservationAdapter.ReservationViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private var items: List<ReservationItem> = emptyList<ReservationItem>()

    override fun onBindViewHolder(holder: ReservationViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // Inflates without attaching, since RecyclerView adds the row view itself.
        val binding = ItemReservationListBinding.inflate(layoutInflater, parent, false)
        return ReservationViewHolder(binding)
    }

    /**
     * Keeps the given list reference rather than a copy and redraws every row.
     */
    fun setItems(items: List<ReservationItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    inner class ReservationViewHolder(val binding: ItemReservationListBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun onItemClicked(@Suppress("UNUSED_PARAMETER") adapter: ReservationAdapter, @Suppress("UNUSED_PARAMETER") v: View) {
            // A holder can lose its position while its item is being removed or during layout, so
            // taps in that state are ignored.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onReservationClicked(items[adapterPosition])
            }
        }

        private fun onExpandClicked(@Suppress("UNUSED_PARAMETER") adapter: ReservationAdapter, v: View) {
            toggleExpand(adapterPosition)
        }

        /**
         * Flips isClickable on the item model first, so the rebind in onAnimationEnd shows the new
         * state.
         */
        private fun toggleExpand(position: Int) {
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            val item = items[adapterPosition]
            item.isClickable = item.isClickable.not()
            var animation = AnimationUtils.loadAnimation(context, R.anim.rotate_180)
            // fillAfter keeps the icon at its rotated angle after the animation finishes.
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Blocks further container taps while rotating, so a second tap cannot start a
                    // toggle mid-animation.
                    binding.itemContainer.isClickable = false
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.itemContainer.isClickable = true
                    // The expand callback fires only when the toggle turned isClickable on, not
                    // when it turned it off.
                    if (item.isClickable) onReservationExpand(adapterPosition)
                    notifyItemChanged(position)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            binding.iconImage.startAnimation(animation)
        }

        /**
         * Both listeners are set once per holder, not per bind, so they read the current position
         * when tapped.
         */
        init {
            binding.actionButton.setOnClickListener { v ->
                onItemClicked(this@ReservationAdapter, v)
            }
            binding.actionButton.underlineText()
            binding.itemContainer.setOnClickListener { v -> onExpandClicked(this@ReservationAdapter, v) }
        }

        fun bind(reservationItem: ReservationItem) {
            binding.setItem(reservationItem)
            // Applies the new item to the views at once, so a recycled row does not briefly show
            // its previous item.
            binding.executePendingBindings()
        }
    }
}
