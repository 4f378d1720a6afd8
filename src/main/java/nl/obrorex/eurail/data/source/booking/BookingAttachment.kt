/*
 * Parcelable value holding one reservation attachment copied field by field from the GraphQL
 * attachment query result. Only content is public; the id, name and type serve equality, hashing,
 * printing and parcelling. The parcel holds the four strings in constructor order, and CREATOR
 * reads them back in that order.
 */
package nl.obrorex.eurail.data.source.booking

import android.os.Parcel
import android.os.Parcelable
import app.graphql.GetMyAccountUserReservationAttachmentsQuery

/**
 * Class to hold the simple entity booking attachment
 */
class BookingAttachment(
        private val attachmentId: String,
        val content: String,
        private val name: String,
        private val type: String) : Parcelable {

    /**
     * Copies the four query fields unchanged, in the order the primary constructor declares them.
     */
    constructor(attachment: GetMyAccountUserReservationAttachmentsQuery.ReservationAttachment)
            : this(attachment.attachmentId, attachment.content, attachment.name, attachment.type)

    /**
     * Equals
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingAttachment) return false

        // All four fields take part, so two attachments with the same content but different ids
        // are not equal.
        if (attachmentId != other.attachmentId) return false
        if (content != other.content) return false
        if (name != other.name) return false
        if (type != other.type) return false

        return true
    }

    /**
     * HashCode
     */
    override fun hashCode(): Int {
        // Uses the same four fields as equals with factor 31; no null handling, since every field
        // is a non-null String.
        var result = attachmentId.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * ToString
     */
    override fun toString(): String {
        return "BookingAttachment(attachmentId=$attachmentId, content=$content, name=$name, type=$type)"
    }

    /**
     * Parcelable implementation
     */
    override fun describeContents() = 0

    /**
     * Must stay in step with the four reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(attachmentId)
        out.writeString(content)
        out.writeString(name)
        out.writeString(type)
    }

    companion object {
        /**
         * Static field so the Android Parcelable machinery can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookingAttachment> = object : Parcelable.Creator<BookingAttachment> {
            override fun createFromParcel(parcel: Parcel): BookingAttachment {
                // Reads attachmentId, content, name and type in the order writeToParcel wrote
                // them.
                return BookingAttachment(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<BookingAttachment>(size)
        }
    }
}
