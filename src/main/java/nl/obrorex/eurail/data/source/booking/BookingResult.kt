/*
 * Holds one page of bookings and the cursor for the next page, with value equality over both
 * fields.
 */
package nl.obrorex.eurail.data.source.booking

/**
 * Class to hold the simple entity booking list
 */
class BookingResult(val bookings: List<Booking>?, val nextFrom: String? = null) {

    /**
     * Equals
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingResult) return false

        // A null list equals only another null list; an empty list is a different value.
        if (bookings != other.bookings) return false
        if (nextFrom != other.nextFrom) return false

        return true
    }

    /**
     * HashCode
     */
    override fun hashCode(): Int {
        // A null list and a null cursor each add 0, matching how equals treats nulls.
        var result = bookings?.hashCode() ?: 0
        result = 31 * result + (nextFrom?.hashCode() ?: 0)
        return result
    }

    /**
     * ToString
     */
    override fun toString(): String {
        return "BookingResult(bookings=$bookings, nextFrom=$nextFrom)"
    }
}
