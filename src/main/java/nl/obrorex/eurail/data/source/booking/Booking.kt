/*
 * Builds an immutable, parcelable booking from a GraphQL reservation and turns its raw fields into
 * what the screens read: resource ids chosen by status and ticket kind, formatted date texts and
 * an upcoming-arrival check. Status text becomes a BookingStatus through fromValue, and each
 * traveller is wrapped in a Traveller. Parcelling writes the status by enum name, a traveller
 * count followed by each traveller, then the remaining fields, and CREATOR reads them back in that
 * same order. equals, hashCode and toString cover all nine constructor fields, the private ones
 * included.
 */
package nl.obrorex.eurail.data.source.booking

import app.time.DateTimeParser as DateTimeTypeAdapter
import android.os.Parcel
import android.os.Parcelable
import app.graphql.GetMyAccountUserReservationsQuery
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class Booking(
        val bookingStatus: BookingStatus,
        val travelers: List<Traveller>,
        val from: String,
        val destination: String,
        val departureTime: OffsetDateTime,
        private val arrivalTime: OffsetDateTime,
        private val isPaperTicket: Boolean,
        val invoiceId: String?,
        val ticketId: String?
) : Parcelable {


    /**
     * Picks between the two message ids the status carries; for example, a TicketError paper
     * booking gets messageHolderPaperPass, which is 0 rather than a resource id.
     */
    val messageResId: Int
        get() = if (isPaperTicket) {
            bookingStatus.messageHolderPaperPass
        } else {
            bookingStatus.messageHolderMobilePass
        }

    /**
     * A missing traveller list becomes an empty list and a missing paperTicket flag becomes false,
     * so the primary constructor never receives null for them; departure and arrival are parsed by
     * a new DateTimeParser per field.
     */
    constructor(reservation: GetMyAccountUserReservationsQuery.Reservation) : this(
            BookingStatus.fromValue(reservation.status()),
            reservation.travellers()?.map { Traveller(it) } ?: listOf(),
            reservation.from(),
            reservation.to(),
            DateTimeTypeAdapter().decode(reservation.departure()),
            DateTimeTypeAdapter().decode(reservation.arrival()),
            reservation.paperTicket() ?: false,
            reservation.invoiceId(),
            reservation.ticketId()

    )

    /**
     * Return the date of arrival as string to the UI
     * using the format seen on the UX
     */
    val arrivalDateText: String
        get() {
            // Day, short month name and year, then a line break and the 24-hour time, so the text
            // spans two lines.
            val formatter = DateTimeFormatter.ofPattern("d MMM yyyy\nHH:mm")
            return arrivalTime.format(formatter)
        }

    /**
     * Return if the arrival event of booking is still to come (the view model's upcoming list)
     * Only checked for booked, ticket error or unconfirmed bookings
     */
    val isArrivalPassed: Boolean
        get() = (bookingStatus === BookingStatus.Booked
                || bookingStatus === BookingStatus.TicketError || bookingStatus === BookingStatus.PreReservation) && arrivalTime
                .isAfter(OffsetDateTime.now())

    /**
     * Return the date of departure as string to the UI
     * using the format seen on the UX
     */
    val departureDateText: String
        get() {
            val formatter = DateTimeFormatter.ofPattern("d MMM yyyy\nHH:mm")
            return departureTime.format(formatter)
        }

    /**
     * The format of the date of departure for the departure list is different than the one used
     * in the ticket details, so we just re-expose that
     */
    val departureListDateText: String
        get() {
            // Same parts as departureDateText, but with a single separator character in place of
            // the line break, so the text fits on one line in the list.
            val formatter = DateTimeFormatter.ofPattern("d MMM yyyy\u30fbHH:mm")
            return departureTime.format(formatter)
        }

    /**
     * Same selection as messageResId, over the link texts; Booked, Canceled and similar statuses
     * hold 0 for both kinds.
     */
    val linkTextResId: Int
        get() = if (isPaperTicket) {
            bookingStatus.linkTextPaperPass
        } else {
            bookingStatus.linkTextMobilePass
        }

    /**
     * Equals
     */
    override fun equals(other: Any?): Boolean {
        // Identity shortcut before the field-by-field comparison.
        if (this === other) return true
        if (other !is Booking) return false

        // Fields are compared in constructor order; a change to any one, including the private
        // arrival time and ticket flag, makes two bookings unequal.
        if (bookingStatus != other.bookingStatus) return false
        if (travelers != other.travelers) return false
        if (from != other.from) return false
        if (destination != other.destination) return false
        if (departureTime != other.departureTime) return false
        if (arrivalTime != other.arrivalTime) return false
        if (isPaperTicket != other.isPaperTicket) return false
        if (invoiceId != other.invoiceId) return false
        if (ticketId != other.ticketId) return false

        return true
    }

    /**
     * HashCode
     */
    override fun hashCode(): Int {
        // Mixes the same nine fields as equals with the factor 31, so equal bookings always hash
        // alike; the Boolean counts as 1 or 0 and a null id as 0.
        var result = bookingStatus.hashCode()
        result = 31 * result + travelers.hashCode()
        result = 31 * result + from.hashCode()
        result = 31 * result + destination.hashCode()
        result = 31 * result + departureTime.hashCode()
        result = 31 * result + arrivalTime.hashCode()
        result = 31 * result + (if (isPaperTicket) 1 else 0)
        result = 31 * result + (invoiceId?.hashCode() ?: 0)
        result = 31 * result + (ticketId?.hashCode() ?: 0)
        return result
    }

    /**
     * ToString
     */
    override fun toString(): String {
        // Includes the private fields, so the printed form shows everything that equals compares.
        return "Booking(bookingStatus=$bookingStatus, travelers=$travelers, from=$from, destination=$destination, departureTime=$departureTime, arrivalTime=$arrivalTime, isPaperTicket=$isPaperTicket, invoiceId=$invoiceId, ticketId=$ticketId)"
    }


    /**
     * Parcelable implementation
     */
    override fun describeContents() = 0

    /**
     * The write order here is the contract createFromParcel reads back; adding, removing or
     * reordering a field must be done in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written as the enum name, not the serialized status text, because CREATOR restores it
        // with valueOf.
        out.writeString(bookingStatus.name)
        // A count prefix lets the reader know how many Traveller records follow inline, each
        // written by Traveller itself.
        out.writeInt(travelers.size)
        for (traveler in travelers) {
            traveler.writeToParcel(out, flags)
        }
        out.writeString(from)
        out.writeString(destination)
        // OffsetDateTime goes through Java serialization, so readSerializable must cast it back.
        out.writeSerializable(departureTime)
        out.writeSerializable(arrivalTime)
        // The flag is stored as 1 or 0 and read back as not-zero.
        out.writeInt(if (isPaperTicket) 1 else 0)
        out.writeString(invoiceId)
        out.writeString(ticketId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Booking> = object : Parcelable.Creator<Booking> {
            override fun createFromParcel(parcel: Parcel): Booking {
                return Booking(
                        BookingStatus.valueOf(parcel.readString()),
                        parcel.readInt().let {
                            val travelers = ArrayList<Traveller>(it)
                            // Reads exactly the counted number of travellers so the following
                            // string reads start at the right position.
                            for (i in 0 until it) travelers.add(Traveller.CREATOR.createFromParcel(parcel))
                            travelers
                        },
                        parcel.readString(),
                        parcel.readString(),
                        (parcel.readSerializable() as OffsetDateTime),
                        (parcel.readSerializable() as OffsetDateTime),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString())
            }

            // Required by Parcelable.Creator for building typed arrays.
            override fun newArray(size: Int) = arrayOfNulls<Booking>(size)
        }
    }
}
