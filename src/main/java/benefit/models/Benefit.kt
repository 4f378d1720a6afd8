package benefit.models

/**
 * A benefit as mapped from the benefits queries. Its locations list is mutable: trip benefits
 * narrow it down to the locations near the trip's stations.
 */
class Benefit(
    val id: String,
    locations: List<OvercastLocation>,
    val categories: List<OvercastCategory>,
    val title: String,
    val discountLabel: String?,
    val discountTypes: List<OvercastDiscountType>,
    val body: String,
    val order: Int,
    val thumbnailFileName: String?,
    val thumbnailSourceUri: String?,
    val isEurail: Boolean,
    val isInterrail: Boolean,
    val isPassLocked: Boolean,
    val offerText: String?
) {
    val locations: MutableList<OvercastLocation> = locations.toMutableList()

    val ordering: Int get() = order

    val thumbnailId: String? get() = thumbnailFileName

    val isLocked: Boolean get() = isPassLocked
}
