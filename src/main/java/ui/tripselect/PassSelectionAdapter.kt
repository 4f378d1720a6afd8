/*
 * Shows trips as a single-choice list of radio buttons, using only each trip's name from the pairs
 * it holds. One selectedIndex, shared by all rows, records the checked position. Tapping a row
 * moves that index, redraws the previously checked row and notifies the listener, and binding sets
 * each button's checked state from the index.
 */
package ui.tripselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.model.booking.TicketGroup
import eu.interrail.tortevia.R

class PassSelectionAdapter(onItemSelectedListener: OnSelectionListener) : RecyclerView.Adapter<PassSelectionAdapter.TripViewHolder>() {
    fun interface OnSelectionListener {
        fun onSelected()
    }

    private var items: List<Pair<TicketGroup, Boolean>> = emptyList()
    /**
     * -1 means nothing is selected. setItems leaves the index as it is, so the same position stays
     * checked in a new list.
     */
    private var selectedIndex = -1
    private val listener = onItemSelectedListener

    /**
     * Before any row has been chosen the index is -1, and this call throws
     * IndexOutOfBoundsException.
     */
    fun getSelectedItem() = items[selectedIndex]

    fun getItems() = items

    fun setItems(value: List<Pair<TicketGroup, Boolean>>) {
        items = value
        // Rebinds every row, which also reapplies the checked state from selectedIndex.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trip, parent, false)
        return TripViewHolder(view)
    }

    inner class TripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The root of item_trip must be a RadioButton, or this cast throws ClassCastException.
         */
        private val radioButton = itemView as RadioButton

        /**
         * Keeps the change listener quiet while bind sets isChecked, so that rebinding does not
         * count as a user selection.
         */
        private var bindingInProgress = false

        init {
            // Moves the selection to this row and refreshes the previously selected row
            radioButton.setOnCheckedChangeListener { _, checked ->
                if (checked && !bindingInProgress) {
                    // For example, if row 2 is checked and row 5 is tapped, selectedIndex becomes
                    // 5 and row 2 is rebound unchecked. Unchecking a row never reaches this
                    // branch.
                    val CheckedIndex = selectedIndex
                    selectedIndex = adapterPosition
                    notifyItemChanged(CheckedIndex)
                    listener.onSelected()
                }
            }
        }

        fun bind(position: Int) {
            radioButton.apply {
                text = items[position].first.name
                bindingInProgress = true
                // Only the row whose position equals selectedIndex is bound as checked.
                isChecked = position == selectedIndex
                bindingInProgress = false
            }
        }
    }
}
