/*
 * Holds one saved user address and builds it from any of three GraphQL results: the address list
 * query, the add mutation and the edit mutation. Each constructor copies the fields one to one,
 * turns a missing default-billing or default-shipping flag into false, and parses the creation
 * timestamp with DateTimeParser. The class is Parcelable: writeToParcel writes the fields in a
 * fixed order and CREATOR reads them back in that same order, so both must change together.
 */
package address2

import android.os.Parcel
import android.os.Parcelable
import app.graphql.AddMyAccountUserAddressesMutation
import app.graphql.EditMyAccountUserAddressesMutation
import app.graphql.GetMyAccountUserAddressesQuery
import app.time.DateTimeParser
import org.threeten.bp.OffsetDateTime

/**
 * User address representation.
 */
data class UserAddress(
    val id: String,
    val country: String,
    val state: String?,
    val city: String,
    val streetName: String?,
    val additionalStreetInfo: String?,
    val postalCode: String?,
    var isDefaultBilling: Boolean,
    var isDefaultShipping: Boolean,
    val createDate: OffsetDateTime
) : Parcelable {

    /**
     * Built from a list query item, whose fields are read through getter calls; a null default
     * flag becomes false, so an address with no flag counts as not default.
     */
    constructor(serviceResult: GetMyAccountUserAddressesQuery.Address) : this(
        serviceResult.id(),
        serviceResult.country(),
        serviceResult.state(),
        serviceResult.city(),
        serviceResult.streetName(),
        serviceResult.additionalStreetInfo(),
        serviceResult.postalCode(),
        serviceResult.isDefaultBillingAddress() ?: false,
        serviceResult.isDefaultShippingAddress() ?: false,
        DateTimeParser().decode(serviceResult.createDateTime())
    )

    /**
     * Built from an edit mutation result, whose fields are properties; it has the same
     * null-to-false rule for the default flags.
     */
    constructor(serviceResult: EditMyAccountUserAddressesMutation.UpdateMyAccountUserAddress) : this(
        serviceResult.id,
        serviceResult.country,
        serviceResult.state,
        serviceResult.city,
        serviceResult.streetName,
        serviceResult.additionalStreetInfo,
        serviceResult.postalCode,
        serviceResult.isDefaultBillingAddress ?: false,
        serviceResult.isDefaultShippingAddress ?: false,
        DateTimeParser().decode(serviceResult.createDateTime)
    )


    /**
     * Built from an add mutation result, with the same field mapping and default-flag rule as the
     * other two constructors.
     */
    constructor(serviceResult: AddMyAccountUserAddressesMutation.CreateMyAccountUserAddress) : this(
        serviceResult.id,
        serviceResult.country,
        serviceResult.state,
        serviceResult.city,
        serviceResult.streetName,
        serviceResult.additionalStreetInfo,
        serviceResult.postalCode,
        serviceResult.isDefaultBillingAddress ?: false,
        serviceResult.isDefaultShippingAddress ?: false,
        DateTimeParser().decode(serviceResult.createDateTime)
    )

    /**
     * The write order here must match the read order in createFromParcel exactly, because a parcel
     * stores values by position and not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(country)
        parcel.writeString(state)
        parcel.writeString(city)
        parcel.writeString(streetName)
        parcel.writeString(additionalStreetInfo)
        parcel.writeString(postalCode)
        // Each boolean is stored as 1 or 0 and read back with != 0, so true becomes 1 and comes
        // back as true.
        parcel.writeInt(if (isDefaultBilling) 1 else 0)
        parcel.writeInt(if (isDefaultShipping) 1 else 0)
        // The date is stored through Java serialization, so it relies on OffsetDateTime being
        // Serializable, and createFromParcel casts it back.
        parcel.writeSerializable(createDate)
    }

    /**
     * Returns 0 to say the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAddress> {
        /**
         * The !! reads belong to the non-null id, country and city, and they throw if the parcel
         * holds null there; the nullable fields are read without that check.
         */
        override fun createFromParcel(parcel: Parcel): UserAddress {
            return UserAddress(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as OffsetDateTime
            )
        }

        override fun newArray(size: Int): Array<UserAddress?> {
            return arrayOfNulls(size)
        }
    }
}
