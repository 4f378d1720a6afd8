/*
 * Shows a list of GuideCity items as pager pages, each with a thumbnail loaded through ImageCache,
 * and reports taps to an OnCityClickListener. ListAdapter diffs each submitted list with
 * DIFF_CALLBACK and then calls onCreateViewHolder and onBindViewHolder for the rows that changed.
 */
package app.di.fields

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.injection.ImageCache
import app.ui.binding.ItemGreenRouteCityBinding
import app.ui.ext.loadImage
import guide.GuideCity

class CityAdapter(
    private val listener: OnCityClickListener,
    private val fileManagerService: ImageCache
) : ListAdapter<GuideCity, CityAdapter.CityViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val b = ItemGreenRouteCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CityViewHolder(b)
    }

    inner class CityViewHolder(private val binding: ItemGreenRouteCityBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder and reads the position when the tap happens, so
            // it stays correct after the holder is rebound to another city.
            binding.root.setOnClickListener {
                // NO_POSITION occurs when the item was removed or the adapter is mid-update, and
                // the tap is then dropped rather than calling getItem with -1.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                listener.onCityClicked(getItem(bindingAdapterPosition))
            }
        }

        fun bind(city: GuideCity) {
            binding.setItem(city)
            // Applies the new item to the views now instead of on the next frame, so a recycled
            // holder does not briefly show the previous city.
            binding.executePendingBindings()
            binding.shapeImage.loadImage(
                fileManagerService,
                city.thumbnailSourceUri,
                city.thumbnailFileName
            )
        }
    }

    interface OnCityClickListener {
        fun onCityClicked(city: GuideCity)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<GuideCity> =
            object : DiffUtil.ItemCallback<GuideCity>() {
                // Identity is the id alone, so a city whose other fields change is updated in
                // place, and areContentsTheSame then uses equals to decide whether it is rebound.
                override fun areItemsTheSame(oldItem: GuideCity, newItem: GuideCity): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: GuideCity, newItem: GuideCity): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
