/*
 * Shows one new-features pager page from three resource ids; the layout id goes to AdapterItem,
 * and bind puts the image, title and description into that layout's views.
 */
package newfeatures

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import eu.interrail.tortevia.R
import ui.itemlist.AdapterItem

/**
 * One page of the new-features pager: an image with a title and a description.
 */
class NewFeatureItem(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
) : AdapterItem(R.layout.item_new_feature) {

    /**
     * Each view is looked up by id on every bind, so the layout must contain all three ids; a
     * missing one gives null and the call throws.
     */
    override fun bind(view: View) {
        view.findViewById<ImageView>(R.id.newFeatureImage).setImageResource(imageRes)
        view.findViewById<TextView>(R.id.newFeatureTitle).setText(titleRes)
        view.findViewById<TextView>(R.id.newFeatureDescription).setText(descriptionRes)
    }
}
