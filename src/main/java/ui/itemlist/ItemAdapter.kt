package ui.itemlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

    class ItemAdapter<Item: AdapterItem>: RecyclerView.Adapter<ItemAdapter<Item>.ItemViewHolder>() {

        private var items = mutableListOf<Item>()
        /**
         * Returns the adapter's own backing list, so it reflects later updateItems changes in
         * place.
         */
        fun getItems(): List<Item> {
            return items
        }

        /** The Adapter binds item's data to its items view by simply asking each item to bind itself. */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            items.getOrNull(position)?.bind(holder.itemView) ?: return
        }

        // Here we pair the layout + class together
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // viewType is the item's layoutRes from getItemViewType, so each distinct layout gets
            // its own view type. RecyclerView attaches the view itself, hence attachToRoot false.
            val view = layoutInflater.inflate(viewType, parent, false)
            return ItemViewHolder(view)
        }

        /** ItemAdapter will update its list of items
         *   This is an heavy operation on RecyclerView*/
        fun setItems(newItems: List<Item>) {
            items = newItems.toMutableList()
            notifyDataSetChanged()
        }

        /** ItemAdapter will have its items updated through a diff.
         *   When the current list is empty and newItems is not, setItems is used instead. */
        fun updateItems(newItems: List<Item>) {
            if (items.isEmpty() && newItems.isNotEmpty()) {
                setItems(newItems)
            } else {
                // The callback holds a reference to items, so the diff must be computed before
                // items is cleared and refilled; otherwise it would compare the new list with
                // itself.
                val diff = DiffUtil.calculateDiff(ItemDiffCallback(items, newItems))
                items.clear()
                items.addAll(newItems)
                // Dispatched after the list is replaced so rebinds triggered by the updates read
                // the new items.
                diff.dispatchUpdatesTo(this)
            }
        }

        override fun getItemCount(): Int = items.size
        /** The ViewType defines which Layout will be used for an Item at a specific position */
        override fun getItemViewType(position: Int): Int = items[position].layoutRes

        inner class ItemViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView)
    }
