/*
 * Turns a Reservation into fields a list row binds to. It resolves the brand title and URL once,
 * and precomputes the negated flags a layout can use directly. isClickable, isExpanded and
 * isVisible stay mutable for the adapter to change later.
 */
package reservation

import eu.interrail.tortevia.R

/**
 * Display model of a reservation in the reservation list.
 */
class ReservationItem(reservation: Reservation, private val branded: Boolean, private val expandable: Boolean) {
    val titleRes: Int
    val isNotEurail: Boolean
    val title: String?
    val text: String
    val isInPerson: Boolean
    val isNotInPerson: Boolean
    private val external: Boolean
    val hasExternalAccess: Boolean get() = external
    var isExpanded = false
    val url: String?
    val image: String
    private val carrier: String
    val isRecommended: Boolean
    var isClickable: Boolean

    var isVisible: Boolean
    val showNote: Boolean
    /**
     * Replaces spaces and slashes with underscores, for example "A B/C" becomes "A_B_C".
     */
    val carrierId: String
        get() = carrier.replace(" ", "_").replace("/", "_")

    init {
        // Chooses the section heading string: in-person or online.
        titleRes = if (reservation.inPerson) R.string.reservation2_result_section_inperson else R.string.reservation2_result_section_online
        isNotEurail = !reservation.eurail
        title = reservation.getTitle(branded)
        text = reservation.text
        isInPerson = reservation.inPerson
        isNotInPerson = reservation.inPerson.not()
        external = reservation.external
        url = reservation.getUrl(branded)
        image = reservation.image
        carrier = reservation.carrier
        isRecommended = reservation.isRecommended
        // Starts true only for eurail reservations; ReservationAdapter flips it on each expand
        // tap.
        isClickable = reservation.eurail
        isVisible = true
        // False only when the item is expandable and the reservation is eurail.
        showNote = !expandable || !reservation.eurail
    }
}
