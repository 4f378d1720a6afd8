/*
 * Shows a list of benefits in a RecyclerView, keeping the full list and a filtered subset that the
 * rows read from. setBenefits and setFilter each rebuild the subset from the stored list and the
 * current filter and then call notifyDataSetChanged, so they can be called in any order. Each row
 * is bound from one Benefit: its text, a category icon, a click callback and a thumbnail that
 * Glide loads from a local file, or from the benefit's source URI when there is no usable file.
 */
package app.overcast.benefits

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.injection.ImageCache
import app.ui.binding.BenefitItemBinding
import app.utils.FileUtils
import benefit.models.Benefit
import benefit.models.BenefitCategoryType
import benefits.filter.BenefitFilter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import eu.interrail.tortevia.R

class BenefitsAdapter(
    fileManagerService: ImageCache,
    onBenefitClickListener: (Benefit) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    val fileManager = fileManagerService
    val onBenefitClick = onBenefitClickListener

    /**
     * Null means no filter, so every benefit passes because matches(...) ?: true gives true.
     */
    private var filter: BenefitFilter? = null
    private var allBenefits: List<Benefit> = emptyList()
    /**
     * This is a subset of allBenefits in the same order. getItemCount and onBindViewHolder index
     * into it, so adapter positions refer to filtered rows.
     */
    private var visibleBenefits: List<Benefit> = emptyList()

    private fun applyFilter() {
        visibleBenefits = allBenefits.filter {
            filter?.matches(it) ?: true
        }
        notifyDataSetChanged()
    }

    /**
     * hasBenefits looks at the unfiltered list and hasVisibleBenefits at the filtered one, so an
     * empty list and a fully filtered-out list can be told apart.
     */
    fun hasBenefits(): Boolean = allBenefits.isNotEmpty()
    fun hasVisibleBenefits(): Boolean = visibleBenefits.isNotEmpty()

    fun setBenefits(items: List<Benefit>) {
        allBenefits = items
        visibleBenefits = allBenefits.filter { filter?.matches(it) ?: true }
        notifyDataSetChanged()
    }

    fun setFilter(filter: BenefitFilter?) {
        this.filter = filter
        applyFilter()
    }

    override fun getItemCount(): Int {
        return visibleBenefits.count()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(holder) {
            is BenefitViewHolder -> holder.bind(visibleBenefits[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = LayoutInflater.from(parent.context).inflate(R.layout.overcast_benefit_item, parent, false)
        return BenefitViewHolder(holder)
    }

    private inner class BenefitViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bind(item: Benefit) {
            val uiBinding = BenefitItemBinding.bind(itemView)
            uiBinding.benefitTitle.text = item.title
            uiBinding.discountLabel.text = item.discountLabel
            uiBinding.benefitBody.text = item.offerText
            // Only the first category picks the icon, and an empty category list falls back to
            // OTHER.
            val categoryType = item.categories.firstOrNull()?.type ?: BenefitCategoryType.OTHER
            uiBinding.categoryImage.setImageResource(categoryType.selectedIcon)
            itemView.setOnClickListener {
                onBenefitClick(item)
            }
            val thumb = fileManager.getImageFile(item.thumbnailId)
            when {
                // A null file, or a file whose size is zero or less, falls back to the remote URI.
                // Both branches use the same placeholder, a centre crop and 10-pixel rounded
                // corners.
                thumb == null || FileUtils.fileSize(thumb) <= 0.0 -> {
                    Glide.with(uiBinding.root.context)
                        .load(item.thumbnailSourceUri)
                        .placeholder(R.drawable.bg_placeholder)
                        .error(R.drawable.bg_placeholder)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(10)
                        )
                        .into(uiBinding.benefitTripImage)
                }
                else -> {
                    Glide.with(uiBinding.root.context)
                        .load(thumb)
                        .placeholder(R.drawable.bg_placeholder)
                        .error(R.drawable.bg_placeholder)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(10)
                        )
                        .into(uiBinding.benefitTripImage)
                }
            }
        }
    }
}
