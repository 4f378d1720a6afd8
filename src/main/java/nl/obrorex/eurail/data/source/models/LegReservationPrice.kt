/*
 * Carries the reservation price details of one journey leg and moves them between Android
 * components as a Parcelable. Instances come either from a leg in a reservation-price query result
 * or from a Parcel. writeToParcel and createFromParcel must handle the twelve fields in the same
 * order, because a Parcel holds no field names and a mismatch shifts every later value. Nullable
 * prices and texts pass through as null strings.
 */
package nl.obrorex.eurail.data.source.models

import android.os.Parcel
import android.os.Parcelable
import graphql.GetCheckedInLegsAfterCheckOutUseCase as ReservationPricesQuery

class LegReservationPrice : Parcelable {

    val id: String
    val price: String
    val reservationType: String
    val firstClassPrice: String?
    val secondClassPrice: String?
    val couchettePrice: String?
    val sleeperPrice: String?
    val extraText: String?
    val linkToCarrier: String?
    val bookInAdvance: String?
    val phoneNumber: String?
    val isPaperTicket: Boolean

    /**
     * Takes bookInAdvance before linkToCarrier and extraText, which is the order the Parcel reader
     * supplies them in, not the order of the property declarations.
     */
    constructor(
            id: String,
            price: String,
            reservationType: String,
            firstClassPrice: String?,
            secondClassPrice: String?,
            couchettePrice: String?,
            sleeperPrice: String?,
            bookInAdvance: String?,
            linkToCarrier: String?,
            extraText: String?,
            phoneNumber: String?,
            paperTicket: Boolean
    ) {
        this.id = id
        this.price = price
        this.reservationType = reservationType
        this.firstClassPrice = firstClassPrice
        this.secondClassPrice = secondClassPrice
        this.couchettePrice = couchettePrice
        this.sleeperPrice = sleeperPrice
        this.bookInAdvance = bookInAdvance
        this.linkToCarrier = linkToCarrier
        this.extraText = extraText
        this.phoneNumber = phoneNumber
        this.isPaperTicket = paperTicket
    }

    /**
     * Copies each accessor of the query's leg one to one, except that extraText is read from
     * extraTextApp.
     */
    constructor(remoteResPriceLeg: ReservationPricesQuery.Leg) {
        this.id = remoteResPriceLeg.id()
        this.price = remoteResPriceLeg.price()
        this.reservationType = remoteResPriceLeg.reservationType()
        this.firstClassPrice = remoteResPriceLeg.firstClassPrice()
        this.secondClassPrice = remoteResPriceLeg.secondClassPrice()
        this.couchettePrice = remoteResPriceLeg.couchettePrice()
        this.sleeperPrice = remoteResPriceLeg.sleeperPrice()
        this.bookInAdvance = remoteResPriceLeg.bookInAdvance()
        this.linkToCarrier = remoteResPriceLeg.linkToCarrier()
        this.extraText = remoteResPriceLeg.extraTextApp()
        this.phoneNumber = remoteResPriceLeg.phoneNumber()
        // A null paperTicket from the query becomes false, so the flag always has a value.
        this.isPaperTicket = remoteResPriceLeg.paperTicket() ?: false
    }

    @Override
    override fun toString(): String {
        return "LegReservationPrice(id='$id', price='$price', reservationType='$reservationType'," +
                " firstClassPrice=$firstClassPrice, " +
                "secondClassPrice=$secondClassPrice, " +
                "couchettePrice=$couchettePrice, " +
                "sleeperPrice=$sleeperPrice " +
                "bookInAdvance=$bookInAdvance, " +
                "linkToCarrier=$linkToCarrier, " +
                "extraText=$extraText, " +
                "phoneNumber=$phoneNumber, " +
                "paperTicket=$isPaperTicket)"
                }

    @Override
    override fun describeContents(): Int {
        return 0
    }

    @Override
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(price)
        out.writeString(reservationType)
        out.writeString(firstClassPrice)
        out.writeString(secondClassPrice)
        out.writeString(couchettePrice)
        out.writeString(sleeperPrice)
        out.writeString(bookInAdvance)
        out.writeString(linkToCarrier)
        out.writeString(extraText)
        out.writeString(phoneNumber)
        // The Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        out.writeInt(if (isPaperTicket) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegReservationPrice> = LegReservationPriceCreator()
    }

    class LegReservationPriceCreator : Parcelable.Creator<LegReservationPrice> {

        @Override
        override fun createFromParcel(parcel: Parcel): LegReservationPrice {
            // The first three reads use !!, so a Parcel holding null for id, price or
            // reservationType throws instead of building an instance.
            val legReservationPrice = LegReservationPrice(
                    id = parcel.readString()!!,
                    price = parcel.readString()!!,
                    reservationType = parcel.readString()!!,
                    firstClassPrice = parcel.readString(),
                    secondClassPrice = parcel.readString(),
                    couchettePrice = parcel.readString(),
                    sleeperPrice = parcel.readString(),
                    bookInAdvance = parcel.readString(),
                    linkToCarrier = parcel.readString(),
                    extraText = parcel.readString(),
                    phoneNumber = parcel.readString(),
                    paperTicket = parcel.readInt() != 0
            )

            return legReservationPrice
        }

        @Override
        override fun newArray(size: Int): Array<LegReservationPrice?> {
            // Returns an array of the requested size filled with nulls, for the caller to fill.
            return arrayOfNulls(size)
        }
    }
}
