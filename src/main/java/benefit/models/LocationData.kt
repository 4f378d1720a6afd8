/*
 * Holds a country and an optional city, compares them by value, and can be written to and read
 * from a Parcel.
 */
package benefit.models

import android.os.Parcel
import android.os.Parcelable

class LocationData(val country: String, val city: String?) : Parcelable {
    fun hasCity(): Boolean = city != null

    /**
     * Reads the fields in the same order writeToParcel writes them; a null country in the parcel
     * makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    /**
     * Equal only when country and city both match, with two null cities counting as a match;
     * hashCode uses the same two fields, keeping equal values in the same hash bucket.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocationData

        if (country != other.country) return false
        if (city != other.city) return false

        return true
    }

    override fun hashCode(): Int {
        var result = country.hashCode()
        result = 31 * result + (city?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(city)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LocationData> {
        override fun createFromParcel(parcel: Parcel): LocationData = LocationData(parcel)

        override fun newArray(size: Int): Array<LocationData?> = arrayOfNulls(size)
    }
}
