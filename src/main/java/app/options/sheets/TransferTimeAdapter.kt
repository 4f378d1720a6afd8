/*
 * Lists transfer-time choices as checkable rows and tracks the selected row in the
 * TransferOptionsData it shares with its sheet. Every change writes selectedTransferTimeIndex and
 * then calls submitItems. submitItems rebuilds the rows from items so that only the matching
 * position is checked. DiffUtil then rebinds only the rows whose selection flag changed.
 */
package app.options.sheets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.options.sheets.TransferTimeOptionsSheet.TransferOptionsData
import app.ui.binding.TravelTimeOptionBinding

class TransferTimeAdapter(
    val sheetData: TransferOptionsData,
) :
    ListAdapter<TransferTimeAdapter.TravelOptionItem, TransferTimeAdapter.TransferOptionViewHolder>(diffCallback) {

    data class TravelOptionItem(val title: String, val isSelected: Boolean)

    inner class TransferOptionViewHolder(private val binding: TravelTimeOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(optionItem: TravelOptionItem) {
            binding.root.apply {
                isChecked = optionItem.isSelected
                text = optionItem.title
            }
        }

        init {
            binding.root.setOnClickListener {
                // A click on a row that is being removed or is not yet laid out has no position,
                // so it is ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Tapping the selected row again does nothing. For example, with index 1 selected,
                // tapping row 2 sets the index to 2, and rows 1 and 2 are rebound.
                if (sheetData.selectedTransferTimeIndex != adapterPosition) {
                    sheetData.selectedTransferTimeIndex = adapterPosition
                    submitItems()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: TransferOptionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferOptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TravelTimeOptionBinding.inflate(inflater, parent, false)
        return TransferOptionViewHolder(binding)
    }

    fun resetSelection() {
        // A negative default means there is nothing to reset to.
        if (sheetData.defaultIndex < 0) return
        sheetData.selectedTransferTimeIndex = sheetData.defaultIndex
        submitItems()
    }

    fun submitItems() {
        submitList(sheetData.items.mapIndexed { i, title ->
            TravelOptionItem(title, i == sheetData.selectedTransferTimeIndex)
        })
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<TravelOptionItem>() {
            // Rows are matched by title, so two equal titles count as one item.
            override fun areItemsTheSame(oldItem: TravelOptionItem, newItem: TravelOptionItem): Boolean {
                return oldItem.title == newItem.title
            }

            override fun areContentsTheSame(oldItem: TravelOptionItem, newItem: TravelOptionItem): Boolean {
                return oldItem.isSelected == newItem.isSelected
            }
        }
    }
}
