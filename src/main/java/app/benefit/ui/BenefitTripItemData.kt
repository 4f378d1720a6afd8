/*
 * Renames a Benefit's fields for display, so title holds the benefit id. The category falls back
 * to OTHER when the category list is empty.
 */
package app.benefit.ui

import benefit.models.Benefit
import benefit.models.BenefitCategoryType
import benefit.models.OvercastLocation as GeoLocation
import java.io.File

data class BenefitTripItemData(val benefit: Benefit, val singleLocation: GeoLocation, val imageFile: File?) {
    val title = benefit.id
    val subtitle = benefit.title
    val terms = benefit.offerText
    val code = benefit.discountLabel
    val imageUrl = benefit.thumbnailSourceUri
    val category = benefit.categories.firstOrNull()?.type ?: BenefitCategoryType.OTHER
}
