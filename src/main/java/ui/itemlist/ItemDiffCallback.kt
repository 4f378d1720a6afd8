package ui.itemlist

import androidx.recyclerview.widget.DiffUtil

/** Finds the fewest changes needed to convert oldData to newData. Move/Remove/Add/Update operation
 *  are detected and can thereby be streamlined */
    class ItemDiffCallback(
        private val oldItems: List<AdapterItem>,
        private val newItems: List<AdapterItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size
        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A null old content yields false, so that row is treated as removed and a new one
            // inserted.
            return oldItems[oldItemPosition].content?.isSameItem(newItems[newItemPosition].content)?:false
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // if both is Null
            if (bothContentsNull(oldItemPosition, newItemPosition)) return true
            return oldItems[oldItemPosition].content?.hasSameContent(newItems[newItemPosition].content)?:false
        }

        private fun bothContentsNull(oldItemPosition: Int, newItemPosition: Int) =
            newItems[newItemPosition].content == null && oldItems[oldItemPosition].content == null
    }
