/*
 * Renders GuideItem lists either as a horizontal strip or as a vertical list, fixed once per
 * adapter by GuideViewType. The same enum supplies the matching layout manager and spacing
 * decoration, so callers configure both the RecyclerView and the adapter from one value. Each view
 * holder fills its row through data binding, then loads the thumbnail with loadImage and the
 * adapter's ImageCache. A tap is reported to the GuideClickListener with the item at the tapped
 * position.
 */
package app.travelguide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.injection.ImageCache
import app.ui.SpacingItemDecoration
import app.ui.binding.GuideVerticalItemBinding
import app.ui.binding.ItemGuideHorizontalBinding
import app.ui.ext.loadImage
import eu.interrail.tortevia.R
import guide.GuideItem
import nl.obrorex.eurail.ui.utils.PeekingLinearLayoutManager

class GuideAdapter(
    private val type: GuideViewType,
    val listener: GuideClickListener,
    val fileManagerService: ImageCache
) :
    ListAdapter<GuideItem, GuideAdapter.GuideViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
        // The viewType argument is ignored, so one adapter never mixes layouts: every holder uses
        // the layout of the constructor's type.
        return when (type) {
            GuideViewType.HORIZONTAL -> HorizontalViewHolder(
                ItemGuideHorizontalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            GuideViewType.VERTICAL -> VerticalViewHolder(
                GuideVerticalItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * A single-method interface, so a lambda can serve as the listener.
     */
    fun interface GuideClickListener {
        fun onGuideClicked(guideModel: GuideItem)
    }

    inner class HorizontalViewHolder(private val binding: ItemGuideHorizontalBinding) :
        GuideViewHolder(binding.root) {
        override fun bind(guideModel: GuideItem) {
            with(binding) {
                setViewModel(guideModel)
                // Forces the binding to apply now rather than on the next frame, so a recycled row
                // never briefly shows the previous item's data.
                executePendingBindings()

                image.loadImage(
                    fileManagerService,
                    guideModel.thumbnailSourceUri,
                    guideModel.thumbnailFileName
                )
            }
        }
    }

    inner class VerticalViewHolder(private val binding: GuideVerticalItemBinding) :
        GuideViewHolder(binding.root) {
        override fun bind(guideModel: GuideItem) {
            with(binding) {
                setViewModel(guideModel)
                executePendingBindings()

                image.loadImage(
                    fileManagerService,
                    guideModel.thumbnailSourceUri,
                    guideModel.thumbnailFileName
                )
            }
        }
    }

    /**
     * Inner so that holders can reach the adapter's getItem, listener and fileManagerService.
     */
    abstract inner class GuideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(guideModel: GuideItem)

        init {
            // The listener is set once, when the holder is created, and looks the item up at click
            // time, so it always matches the item currently bound.
            itemView.setOnClickListener {
                // NO_POSITION occurs while the holder is being removed or before a data change has
                // been laid out; getItem would then throw, so the click is dropped.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    listener.onGuideClicked(getItem(bindingAdapterPosition))
                }
            }
        }
    }

    /**
     * Each constant pairs a layout manager with a spacing decoration, and both methods build new
     * objects on every call.
     */
    enum class GuideViewType {

        HORIZONTAL {
            override fun getItemDecoration(context: Context): SpacingItemDecoration {
                return SpacingItemDecoration.SpacingDecorationBuilder(context)
                    .setHorizontalSpacingRes(R.dimen.margin_16)
                    .build()
            }

            override fun getLayoutManager(context: Context): PeekingLinearLayoutManager {
                return PeekingLinearLayoutManager(context, RecyclerView.HORIZONTAL, false, 0.65f)
            }
        },

        VERTICAL {
            override fun getItemDecoration(context: Context): SpacingItemDecoration {
                return SpacingItemDecoration.SpacingDecorationBuilder(context)
                    .setVerticalSpacingRes(R.dimen.margin_16)
                    .includeEdge(true)
                    .build()
            }

            override fun getLayoutManager(context: Context): LinearLayoutManager {
                return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        };

        abstract fun getItemDecoration(context: Context): RecyclerView.ItemDecoration

        abstract fun getLayoutManager(context: Context): RecyclerView.LayoutManager
    }

    companion object {
        /**
         * Used by ListAdapter to diff old and new lists on each submitList, deciding which rows
         * are inserted, removed, moved or rebound.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<GuideItem> =
            object : DiffUtil.ItemCallback<GuideItem>() {
                override fun areItemsTheSame(oldItem: GuideItem, newItem: GuideItem) =
                    oldItem == newItem

                override fun areContentsTheSame(oldItem: GuideItem, newItem: GuideItem) =
                    oldItem.id == newItem.id
            }
    }
}
