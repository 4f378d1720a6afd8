/*
 * Turns one benefit into a list row. The constructor fixes the map position, and bind fills the
 * card's texts, discount badge, category icon and image, and forwards card taps to the optional
 * callback. The marker field and getIconFor let map code tie a Marker to this row and swap its
 * category icon on selection.
 */
package app.benefit.ui

import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.BenefitCardItemBinding
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import eu.interrail.tortevia.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.gms.maps.model.Marker
import ui.itemlist.AdapterItem

class BenefitCardItem(val benefitData: BenefitTripItemData, private val onDetailsClick: (() -> Unit)?) :
    AdapterItem(R.layout.overcast_benefit_card_item) {

    var marker: Marker? = null

    val location = LatLng(benefitData.singleLocation.latitude.toDouble(), benefitData.singleLocation.longitude.toDouble())

    override fun bind(view: View) {
        val binding = BenefitCardItemBinding.bind(view)

        binding.benefitItem.benefitTitle.text = benefitData.subtitle
        binding.benefitItem.benefitBody.text = benefitData.terms

        binding.benefitItem.discountLabel.apply {
            text = benefitData.code ?: ""
            // When there is no discount code, the badge is hidden rather than left empty.
            isVisible = benefitData.code != null
        }

        binding.benefitItem.categoryImage.setImageResource(benefitData.category.selectedIcon)

        binding.cardView.setOnClickListener {
            onDetailsClicked(it)
        }

        // Prefer the locally stored image file over the remote image
        val request = if (benefitData.imageFile != null) {
            Glide.with(view).load(benefitData.imageFile)
        } else {
            Glide.with(view).load(benefitData.imageUrl)
        }
        // CenterCrop runs before RoundedCorners, so the corners are cut on the bitmap after it is
        // cropped. The placeholder is also used as the error image.
        request
            .placeholder(R.drawable.bg_placeholder)
            .error(R.drawable.bg_placeholder)
            .transform(CenterCrop(), RoundedCorners(10))
            .into(binding.benefitItem.benefitTripImage)
    }

    private fun onDetailsClicked(view: View) {
        // Does nothing when no callback was passed.
        onDetailsClick?.invoke()
    }

    fun getIconFor(selected: Boolean) = if (selected) benefitData.category.selectedIcon else benefitData.category.unselectedIcon
}
