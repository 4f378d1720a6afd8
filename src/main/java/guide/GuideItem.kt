package guide

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One entry of the travel guide: a green route, a city on a route, or a travel tip. It travels in
 * fragment arguments as a Parcelable written through its Serializable form.
 */
abstract class GuideItem(
    val id: String,
    val name: String,
    val description: String?,
    val body: String?,
    val thumbnailFileName: String?,
    val thumbnailSourceUri: String?
) : Parcelable, Serializable {

    /** The card headline, which is the item's name. */
    val title: String
        get() = name

    /** The card's subtitle line; no item fills it, so it stays hidden. */
    val isSubtitleVisible: Boolean
        get() = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuideItem> = object : Parcelable.Creator<GuideItem> {
            override fun createFromParcel(source: Parcel): GuideItem = source.readSerializable() as GuideItem

            override fun newArray(size: Int): Array<GuideItem?> = arrayOfNulls(size)
        }
    }
}
