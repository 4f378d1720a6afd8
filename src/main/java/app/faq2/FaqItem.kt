/*
 * Models one FAQ entry that carries its own category, with helpers for search and category
 * filtering. For parceling, the category is written inline between position and index, and CREATOR
 * reads the fields back in that same sequence.
 */
package app.faq2

import android.os.Parcel
import android.os.Parcelable

class FaqItem(
    val id: String,
    val title: String,
    val body: String,
    val position: Int,
    val category: FaqCategory,
    val index: String,
) : Parcelable {

    fun matchesSearch(searchTerm: String): Boolean =
        listOf(title, body, category.name).any { it.equals(searchTerm, ignoreCase = true) }

    /**
     * Compares only the category id, ignoring case, so "Tickets" and "tickets" count as the same
     * category.
     */
    fun belongsToCategory(categoryId: String): Boolean =
        category.id.equals(categoryId, ignoreCase = true)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.title)
        out.writeString(this.body)
        out.writeInt(this.position)
        // The category has no length or marker, so createFromParcel must read it at this same
        // position, through FaqCategory.CREATOR, or every later field is misread.
        category.writeToParcel(out, flags)
        out.writeString(this.index)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaqItem> = object : Parcelable.Creator<FaqItem> {
            override fun createFromParcel(parcel: Parcel) =
                FaqItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    FaqCategory.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<FaqItem?> =
                arrayOfNulls(size)
        }
    }
}
