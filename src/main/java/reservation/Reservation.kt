/*
 * Models one reservation option as read from JSON. It resolves a brand-specific title and URL from
 * its optional LocalizedText fields, using defaults where needed. It defines value equality over
 * every constructor property, and hashCode combines the same properties in the same order.
 */
package reservation

class Reservation(private val brandedTitle: LocalizedText?,
                  private val brandedUrl: LocalizedText?,
                  val carrier: String,
                  val countries: List<String>,
                  private val defaultTitle: String,
                  private val defaultUrl: String?,
                  val eurail: Boolean,
                  val external: Boolean,
                  private val firstInList: Boolean,
                  val image: String,
                  private val imgResId: Int, val inPerson: Boolean, val mobile: Boolean, val paper: Boolean,
                  private val recommended: Boolean?,
                  val text: String) {
    /**
     * A missing recommended value counts as not recommended.
     */
    val isRecommended: Boolean
        get() = recommended ?: false

    /**
     * Picks the interrail or eurail branded title. It falls back to defaultTitle when brandedTitle
     * is null or the chosen brand's string is null. For example, brandedTitle(eurail = "X",
     * interrail = null) with interrailBrand true yields defaultTitle.
     */
    fun getTitle(interrailBrand: Boolean): String {
        return if (brandedTitle != null) (if (interrailBrand) brandedTitle.interrail else brandedTitle.eurail)
            ?: defaultTitle
        else
            defaultTitle
    }

    /**
     * When brandedUrl is set, the chosen brand's entry is returned as is, including null.
     * defaultUrl is returned only when brandedUrl itself is null.
     */
    fun getUrl(interrailBrand: Boolean): String? {
        return if (brandedUrl != null) (if (interrailBrand) brandedUrl.interrail else brandedUrl.eurail)
        else
            defaultUrl
    }

    /**
     * Only the carrier appears in the string form, so two different reservations from one carrier
     * print the same.
     */
    override fun toString(): String {
        return carrier
    }

    /**
     * Compares every constructor property, private ones included. Any property added to the
     * constructor must be added here and to hashCode to keep them consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reservation) return false
        if (defaultTitle != other.defaultTitle) return false
        if (brandedTitle != other.brandedTitle) return false
        if (carrier != other.carrier) return false
        if (text != other.text) return false
        if (countries != other.countries) return false
        if (mobile != other.mobile) return false
        if (paper != other.paper) return false
        if (eurail != other.eurail) return false
        if (inPerson != other.inPerson) return false
        if (external != other.external) return false
        if (image != other.image) return false
        if (defaultUrl != other.defaultUrl) return false
        if (brandedUrl != other.brandedUrl) return false
        if (firstInList != other.firstInList) return false
        if (imgResId != other.imgResId) return false
        if (recommended != other.recommended) return false
        return true
    }

    /**
     * Folds the same properties in the same order as equals with the usual multiply-by-31 step.
     * Booleans contribute 1 or 0, and null values contribute 0, so equal reservations get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = defaultTitle.hashCode()
        result = 31 * result + (brandedTitle?.hashCode() ?: 0)
        result = 31 * result + carrier.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + countries.hashCode()
        result = 31 * result + (if (mobile) 1 else 0)
        result = 31 * result + (if (paper) 1 else 0)
        result = 31 * result + (if (eurail) 1 else 0)
        result = 31 * result + (if (inPerson) 1 else 0)
        result = 31 * result + (if (external) 1 else 0)
        result = 31 * result + image.hashCode()
        result = 31 * result + (defaultUrl?.hashCode() ?: 0)
        result = 31 * result + (brandedUrl?.hashCode() ?: 0)
        result = 31 * result + (if (firstInList) 1 else 0)
        result = 31 * result + imgResId
        result = 31 * result + (recommended?.hashCode() ?: 0)
        return result
    }
}
