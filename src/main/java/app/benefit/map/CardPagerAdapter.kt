/*
 * Shows each Benefit as a swipeable card page, filling in its texts, a category icon and a
 * thumbnail image. instantiateItem inflates a card, binds the benefit at that position, adds the
 * card to the container and returns the root view as the page key. isViewFromObject matches a view
 * to that key, and destroyItem removes the same view. The thumbnail comes from the ImageCache file
 * when one exists, and otherwise from the remote URI. Tapping a card passes its Benefit to the
 * listener.
 */
package app.benefit.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.injection.ImageCache
import app.ui.binding.BenefitCardItemBinding
import benefit.models.Benefit
import benefit.models.BenefitCategoryType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import eu.interrail.tortevia.R

class CardPagerAdapter(
    private val items: List<Benefit>,
    private val listener: (Benefit) -> Unit,
    private val fileManagerService: ImageCache
) : PagerAdapter() {

    /**
     * Looks up the benefit by position at tap time, so items must still hold that index when the
     * card is clicked.
     */
    private fun onItemClick(position: Int, view: View) {
        listener(items[position])
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The page key is the root view returned by instantiateItem, so it can be cast back to
        // View and removed directly.
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The card is inflated with attachToParent false and added explicitly after binding, so it
        // joins the container only once.
        val binding = BenefitCardItemBinding.inflate(
            LayoutInflater.from(container.context), container, false
        )

        binding.root.setOnClickListener {
            onItemClick(position, it)
        }

        val benefit = items[position]
        binding.benefitItem.benefitBody.setText(benefit.offerText)
        binding.benefitItem.benefitTitle.setText(benefit.title)
        binding.benefitItem.discountLabel.setText(benefit.discountLabel)

        val mainCategory = benefit.categories.firstOrNull()
        // An empty category list or a null type both fall back to OTHER, so every card gets an
        // icon.
        val type = mainCategory?.type ?: BenefitCategoryType.OTHER
        binding.benefitItem.categoryImage.setImageResource(type.selectedIcon)

        // Prefer the locally stored image, fall back to the remote source
        val imageFile = fileManagerService.getImageFile(benefit.thumbnailId)

        // A null file means the image is not stored locally; both branches show the same
        // placeholder while loading and on error.
        if (imageFile != null) {
            Glide.with(container.context)
                .load(imageFile)
                .placeholder(R.drawable.bg_placeholder)
                .error(R.drawable.bg_placeholder)
                .transform(
                    CenterCrop(),
                    RoundedCorners(10)
                )
                .into(binding.benefitItem.benefitTripImage)
        } else {
            Glide.with(container.context)
                .load(benefit.thumbnailSourceUri)
                .placeholder(R.drawable.bg_placeholder)
                .error(R.drawable.bg_placeholder)
                .transform(
                    CenterCrop(),
                    RoundedCorners(10)
                )
                .into(binding.benefitItem.benefitTripImage)
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity check works because instantiateItem returns the same root view it adds to the
        // container.
        return view === obj
    }
}
