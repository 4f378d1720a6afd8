/*
 * Lists booking states, each carrying the title, message, link, colour resource ids and a
 * showTitle flag that Booking and the screens read. Each state except UNKNOWN carries a Gson
 * SerializedName giving its incoming status text, and fromValue finds a state by reading those
 * annotations through reflection. A 0 in a resource slot appears where a state has no id for that
 * paper or mobile case. Any text that matches no annotation maps to UNKNOWN.
 */
package nl.obrorex.eurail.data.source.booking

import eu.interrail.tortevia.R
import com.google.gson.annotations.SerializedName

/**
 * Enumeration of the status available for a booking
 */
enum class BookingStatus(val title: Int, val messageHolderPaperPass: Int, val linkTextPaperPass: Int, val messageHolderMobilePass: Int, val linkTextMobilePass: Int, val textColor: Int, val backgroundColor: Int, val showTitle: Boolean) {

    /**
     * fromValue compares against the SerializedName value, so it must match the incoming status text exactly.
     */
    @SerializedName("BOOKED")
    Booked(R.string.myaccount_seatreservations_yourbookings_status_paperticket,
            R.string.booking_status_detail_booked_paperticket,
            0, 0, 0,
            R.color.brand_blue30,
            R.color.feedback_blue,
            false),

    @SerializedName("CANCELLED")
    Canceled(
            R.string.myaccount_seatreservations_yourbookings_status_cancelled,
            R.string.booking_status_detail_paperticket_canceled,
            0, 0, 0,
            R.color.brand_blue30,
            R.color.feedback_blue,
            true),

    @SerializedName("TO BE REFUNDED")
    ToBeRefunded(
            R.string.myaccount_seatreservations_yourbookings_status_refundapproved,
            R.string.booking_status_detail_toberefunded,
            0, 0, 0,
            R.color.brand_blue30,
            R.color.feedback_blue,
            true),

    /**
     * The same detail string serves as both the paper message and the mobile message, while both
     * link slots hold 0.
     */
    @SerializedName("REFUNDED")
    Refunded(
            R.string.myaccount_seatreservations_yourbookings_status_refunded,
            R.string.booking_status_detail_refunded,
            0,
            R.string.booking_status_detail_refunded, 0,
            R.color.brand_blue30,
            R.color.feedback_blue,
            true),

    /**
     * Only the mobile slots are filled, so a paper-ticket booking in this state gets 0 for both
     * message and link.
     */
    @SerializedName("TICKET ERROR")
    TicketError(
            R.string.myaccount_seatreservations_yourbookings_status_noticket,
            0, 0,
            R.string.booking_status_detail_error_mobile,
            R.string.booking_status_detail_notrefunded_link,
            R.color.orange_warning, R.color.feedback_yellow,
            true),

    @SerializedName("NOT REFUNDED")
    NotRefunded(
            R.string.myaccount_seatreservations_yourbookings_status_refundfailed,
            R.string.booking_status_detail_notrefunded,
            R.string.booking_status_detail_notrefunded_link,
            0, 0,
            R.color.orange_warning,
            R.color.feedback_yellow,
            true),

    /**
     * Like Refunded, the one detail string fills both message slots; neither link slot is set.
     */
    @SerializedName("PRERESERVATION MADE")
    PreReservation(R.string.myaccount_seatreservations_yourbookings_status_unconfirmed,
            R.string.booking_status_detail_prereservation, 0,
            R.string.booking_status_detail_prereservation, 0,
            R.color.orange_warning, R.color.feedback_yellow,
            true),

    /**
     * UNKNOWN has no SerializedName annotation, so no value can match it. fromValue returns it only as the
     * fallback.
     */
    UNKNOWN(R.string.myaccount_seatreservations_yourbookings_status_unknown,
            0,
            0, 0, 0,
            R.color.brand_blue30,
            R.color.feedback_blue,
            false);

    /**
     * Holds the lookup from status text to enum value.
     */
    companion object {
        /**
         * Returns the status whose serialized name matches the given value, or UNKNOWN
         */
        fun fromValue(value: String): BookingStatus {
            // Walks every constant in declaration order through reflection on each call, returning
            // the first whose annotation matches.
            for (status in BookingStatus::class.java.enumConstants) {
                status?.let {
                    // Enum constants are public static fields named after the constant, so
                    // getField finds the field carrying that constant's annotation.
                    val fieldAnnotation = BookingStatus::class.java.getField(it.name)
                        .getAnnotation(SerializedName::class.java)
                    // Exact, case-sensitive match: "CANCELLED" gives Canceled, while "Cancelled"
                    // falls through to UNKNOWN; a missing annotation yields null, which never
                    // equals the non-null value.
                    if (fieldAnnotation?.value == value)
                        return it
                }
            }
            // Reached when no annotation matched, so unexpected status text degrades to UNKNOWN
            // instead of throwing.
            return UNKNOWN
        }
    }
}
