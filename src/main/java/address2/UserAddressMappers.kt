/*
 * Extension functions map each GraphQL address result to UserAddress through its matching
 * constructor, and the list form also sorts the result.
 */
package address2

import app.graphql.AddMyAccountUserAddressesMutation
import app.graphql.EditMyAccountUserAddressesMutation
import app.graphql.GetMyAccountUserAddressesQuery

fun AddMyAccountUserAddressesMutation.CreateMyAccountUserAddress.toAddress() = UserAddress(this)

fun EditMyAccountUserAddressesMutation.UpdateMyAccountUserAddress.toAddress() = UserAddress(this)

fun GetMyAccountUserAddressesQuery.Address.toAddress() = UserAddress(this)

/**
 * false sorts before true, so the negated flags put default shipping addresses first, then default
 * billing, then the oldest createDate; for example, a shipping default created later still comes
 * before a billing-only address.
 */
fun List<GetMyAccountUserAddressesQuery.Address>.toAddressList() = map {
    it.toAddress()
}.sortedWith(
    compareBy({ !it.isDefaultShipping }, { !it.isDefaultBilling }, { it.createDate })
)
