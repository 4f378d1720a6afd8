/*
 * Wraps an FAQ category so it can cross a Parcel. writeToParcel writes id, name and order, and
 * CREATOR reads them back in that exact order, so the two must always be changed together.
 */
package app.faq2

import android.os.Parcel
import android.os.Parcelable

class FaqCategory(
    val id: String,
    val name: String,
    val order: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.name)
        parcel.writeInt(this.order)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaqCategory> = object : Parcelable.Creator<FaqCategory> {
            // Both strings are asserted non-null, so a parcel that holds a null string makes this
            // throw NullPointerException.
            override fun createFromParcel(parcel: Parcel) = FaqCategory(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
            override fun newArray(size: Int): Array<FaqCategory?> = arrayOfNulls(size)
        }
    }
}
