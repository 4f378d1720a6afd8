/*
 * Parcelable value for one traveller on a booking, copied field by field from the GraphQL
 * reservation query. The getters replace an empty field with "--" for display, and the country
 * code is turned into a localized name through the given Context's resources. equals, hashCode and
 * toString work on the raw stored strings, not on the "--" forms. The parcel holds the six strings
 * in constructor order, and CREATOR reads them back in that order.
 */
package nl.obrorex.eurail.data.source.booking

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.graphql.GetMyAccountUserReservationsQuery
import app.locale.CountryNames

/**
 * Class to hold the simple entity traveller
 */
class Traveller(
        private val travellerId: String,
        val name: String,
        private val birthDate: String,
        private val country: String,
        private val passReference: String,
        private val passType: String) : Parcelable {

    /**
     * Takes idNumber from the query as travellerId; the other five fields map by position.
     */
    constructor(traveller: GetMyAccountUserReservationsQuery.Traveller)
            : this(traveller.idNumber(), traveller.name(), traveller.dateOfBirth(),
            traveller.country(), traveller.passReference(), traveller.passType())

    /**
     * Return "--" if empty, else the value
     */
    fun getBirthDate(): String {
        // Only a zero-length value is replaced; a value of spaces is returned as it is.
        return if (birthDate.isEmpty()) {
            "--"
        } else birthDate
    }

    /**
     * Return "--" if empty, else the value
     * The country name is returned
     */
    fun getCountryName(context: Context): String {
        // An empty code gives "--" without touching the resources; any other code goes to
        // CountryNames with this context's resources.
        return if (country.isEmpty()) {
            "--"
        } else {
            CountryNames.localizedCountryName(country, context.resources)
        }
    }

    /**
     * Return "--" if empty, else the value
     */
    fun getPassReference(): String {
        // As with the other getters, the check is isEmpty, so whitespace-only references pass
        // through unchanged.
        return if (passReference.isEmpty()) {
            "--"
        } else passReference
    }

    /**
     * Return "--" if empty, else the value
     */
    fun getPassType(): String {
        return if (passType.isEmpty()) {
            "--"
        } else passType
    }

    /**
     * Return "--" if empty, else the value
     */
    fun getTravellerId(): String {
        // The placeholder is for display only; equality still uses the stored empty value.
        return if (travellerId.isEmpty()) {
            "--"
        } else travellerId
    }


    /**
     * Equals
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Traveller) return false

        // Compares the stored values, so one traveller with an empty id and another whose id is
        // literally "--" are unequal even though getTravellerId returns the same text for both.
        if (travellerId != other.travellerId) return false
        if (name != other.name) return false
        if (birthDate != other.birthDate) return false
        if (country != other.country) return false
        if (passReference != other.passReference) return false
        if (passType != other.passType) return false

        return true
    }

    /**
     * HashCode
     */
    override fun hashCode(): Int {
        // Mixes the same six fields as equals with factor 31; no null branches, since every field
        // is a non-null String.
        var result = travellerId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + birthDate.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + passReference.hashCode()
        result = 31 * result + passType.hashCode()
        return result
    }

    /**
     * ToString
     */
    override fun toString(): String {
        // Prints the raw fields, so empty values appear empty rather than as "--".
        return "Traveller(travellerId=$travellerId, name=$name, birthDate=$birthDate, country=$country, passReference=$passReference, passType=$passType)"
    }

    /**
     * Parcelable implementation
     */
    override fun describeContents() = 0

    /**
     * Booking writes each traveller inline with this method, so its field order must match the six
     * reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(travellerId)
        out.writeString(name)
        out.writeString(birthDate)
        out.writeString(country)
        out.writeString(passReference)
        out.writeString(passType)
    }

    companion object {
        /**
         * Static field so the Android Parcelable machinery and Booking's CREATOR can reach it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Traveller> = object : Parcelable.Creator<Traveller> {
            // Reads the six strings in the order writeToParcel wrote them; a reordering in one
            // place shifts every field after it.
            override fun createFromParcel(parcel: Parcel) = Traveller(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())

            // Required by Parcelable.Creator for building typed arrays.
            override fun newArray(size: Int) = arrayOfNulls<Traveller>(size)
        }
    }
}
