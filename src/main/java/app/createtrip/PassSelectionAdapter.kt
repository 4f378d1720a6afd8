/*
 * Lists passes for trip creation with single radio-style selection. When the first pass is active,
 * a single row shows that pass, always checked. Otherwise the list is a mobile header, one row per
 * pass, an "other" header and a paper pass row, and both headers are dropped when there are no
 * passes. selectedIndex holds an adapter position. A row click stores it, redraws every row and
 * notifies the listener. markDefaultSelection selects position 1, the first pass row, now and
 * after each later setItems.
 */
package app.createtrip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.pass4.PassDetails
import eu.interrail.tortevia.R.id as ViewIds
import eu.interrail.tortevia.R

class PassSelectionAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewType(val value: Int) {
        HEADER_MOBILE_PASSES(0),
        ITEM_MOBILE_PASS(1),
        HEADER_OTHER(2),
        ITEM_PAPER_PASS(3)
    }

    interface PassSelectionListener {

        fun onPassSelected(passId: String)

        fun onPaperPassSelected()
    }

    private var items: List<PassDetails> = listOf()
    var listener: PassSelectionListener? = null
    private var selectOnUpdate: Boolean = false

    /**
     * -1 means no row is selected.
     */
    private var selectedIndex: Int = -1

    fun resetSelection() {
        selectedIndex = -1
        notifyDataSetChanged()
    }

    fun setItems(items: List<PassDetails>) {
        this.items = items
        // Position 1 is the first pass row in the full layout, because position 0 is its header.
        this.selectedIndex = if (this.selectOnUpdate) 1 else -1
        notifyDataSetChanged()
    }

    fun markDefaultSelection() {
        selectedIndex = 1
        selectOnUpdate = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (isMobilePassOnly()) 1 else {
            // Example: 3 passes give 3 + 1 + 2 = 6 rows, with the header at 0, passes at 1 to 3,
            // the other header at 4 and paper at 5. With no passes there is 0 + 1 + 0 = 1 row, the
            // paper entry alone.
            items.size + 1 + if (items.isNotEmpty()) 2 else 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isMobilePassOnly()) ViewType.ITEM_MOBILE_PASS.value else getViewTypeFor(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MobilePassViewHolder -> {
                val model: PassDetails
                val isSelected: Boolean

                // In the single-pass layout, the lone row maps to items[0] and is checked
                // regardless of selectedIndex.
                if (isMobilePassOnly()) {
                    model = items[position]
                    isSelected = true
                }
                else {
                    // Shifted by one to skip the leading header.
                    model = items[position - 1]
                    isSelected = this.selectedIndex == position
                }

                holder.bind(model, isSelected)
            }
            is PaperPassViewHolder -> {
                // With no passes, the paper entry is the only row and is always shown checked.
                val isSelected = this.selectedIndex == position || items.isEmpty()
                holder.bind(isSelected)
            }
            is HeaderViewHolder -> {
                val headerText = if (getItemViewType(position) == ViewType.HEADER_MOBILE_PASSES.value)
                    holder.itemView.resources.getString(R.string.mytrips_addtrip_section_mobilepasses_title)
                    else holder.itemView.resources.getString(R.string.mytrips_addtrip_section_renvatia_title)

                holder.setHeaderText(headerText)
            }
        }
    }

    /**
     * Both header types fall into the else branch and share item_pass_header.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.ITEM_MOBILE_PASS.value -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_pass_create_trip, parent, false)
                MobilePassViewHolder(itemView)
            }
            ViewType.ITEM_PAPER_PASS.value -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_pass_create_trip, parent, false)
                PaperPassViewHolder(itemView)
            }
            else ->  {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_pass_header, parent, false)
                HeaderViewHolder(itemView)
            }
        }
    }

    // When the first pass is active, only that pass is shown, without headers or the paper pass entry.
    private fun isMobilePassOnly(): Boolean {
        // An empty list gives false and so uses the full layout.
        return this.items.firstOrNull()?.isActive ?: false
    }

    // Layout: mobile passes header, mobile passes, other header, paper pass entry.
    private fun getViewTypeFor(position: Int): Int {
        return  when {
            // The last position is checked first, so with a single row, position 0 is the paper
            // entry rather than a header.
            position == this.itemCount - 1 -> ViewType.ITEM_PAPER_PASS.value
            position == this.itemCount - 2 -> ViewType.HEADER_OTHER.value
            position == 0 -> ViewType.HEADER_MOBILE_PASSES.value
            else -> ViewType.ITEM_MOBILE_PASS.value
        }
    }

    inner class HeaderViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView) {

        fun setHeaderText(headerText: String) {
            itemView.findViewById<TextView>(ViewIds.header_title).text = headerText
        }
    }

    inner class MobilePassViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView) {

        fun bind(model: PassDetails, isSelected: Boolean) {
            itemView.findViewById<TextView>(ViewIds.pass_title).text = model.passName
            itemView.findViewById<TextView>(ViewIds.traveller_name).text = model.travellerName
            // The radio button is not clickable, so only the row's click listener changes
            // selection.
            itemView.findViewById<AppCompatRadioButton>(ViewIds.pass_radio).isClickable = false
            itemView.findViewById<AppCompatRadioButton>(ViewIds.pass_radio).isChecked = isSelected
            // The listener is replaced on every bind, so it always reports the pass currently
            // bound to this row.
            itemView.setOnClickListener {
                selectedIndex = adapterPosition
                notifyDataSetChanged()

                listener?.onPassSelected(model.passId)
            }
        }
    }

    inner class PaperPassViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView) {

        fun bind(isSelected: Boolean) {
            itemView.findViewById<TextView>(ViewIds.pass_title).setText(R.string.mytrips_addtrip_section_renvatia_item)
            // Paper rows reuse the pass layout but hide the traveller line.
            itemView.findViewById<TextView>(ViewIds.traveller_name).visibility = View.GONE
            itemView.findViewById<AppCompatRadioButton>(ViewIds.pass_radio).isClickable = false
            itemView.findViewById<AppCompatRadioButton>(ViewIds.pass_radio).isChecked = isSelected
            itemView.setOnClickListener {
                selectedIndex = adapterPosition
                notifyDataSetChanged()

                listener?.onPaperPassSelected()
            }
        }
    }

    companion object
}
