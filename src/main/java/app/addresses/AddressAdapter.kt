/*
 * Shows saved addresses in a RecyclerView, each row bound to an AddressRowData pairing an address
 * with an optional user name. DiffUtil compares rows by both fields, and each row's binding takes
 * the row object itself as its view model. Taps and long presses are resolved to the row's current
 * item and passed to the AddressListener given at construction.
 */
package app.addresses

import address2.UserAddress
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.locale.CountryNames.localizedCountryName
import app.ui.binding.AddressItemBinding

class AddressAdapter(private val listener: AddressListener) : ListAdapter<AddressAdapter.AddressRowData, AddressAdapter.AddressViewHolder>(
    object: DiffUtil.ItemCallback<AddressAdapter.AddressRowData>() {

    override fun areContentsTheSame(oldItem: AddressAdapter.AddressRowData, newItem: AddressAdapter.AddressRowData): Boolean {
        return oldItem.address == newItem.address && oldItem.userName == newItem.userName
    }

    /**
     * Identity uses the same two fields as content, so a row whose address or name changes is
     * matched as a removed item plus a new one rather than as an updated row.
     */
    override fun areItemsTheSame(oldItem: AddressAdapter.AddressRowData, newItem: AddressAdapter.AddressRowData): Boolean {
        return oldItem.address == newItem.address && oldItem.userName == newItem.userName
    }
}) {

    interface AddressListener {
        fun onAddressClick(addressData: AddressRowData)
        fun onAddressLongClick(addressData: AddressRowData)
    }

    data class AddressRowData(
        val address: UserAddress,
        val userName: String?
    ) {

        /**
         * The address formatted for reading: the user name, if any, followed by the address lines.
         * When a state is set, it goes before the city and the country gets its own line.
         */
        fun formatAddress(context: Context): String {
            // Line 1
            val line1 = listOfNotNull(address.streetName, address.additionalStreetInfo).joinToString(" ")

            // Line 2 and the country
            val country = address.country
            val countryName = localizedCountryName(country, context.resources)
            // Example: street "Main St" with no extra info, postal code "1000", city "Town" and no
            // state give "Main St\n1000 Town, " followed by the localized country name, so the
            // country shares the second line.
            val addressLine = if (address.state.isNullOrEmpty()) {
                "$line1\n${address.postalCode} ${address.city}, $countryName"
            } else {
                val stateName = address.state
                "$line1\n${address.postalCode}, $stateName ${address.city}\n$countryName"
            }

            // A null or empty user name adds no leading line, so the text starts with the street
            // line.
            return if (!userName.isNullOrEmpty()) "$userName\n$addressLine" else addressLine
        }
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.binding.setViewModel(getItem(position))
        // Applies the new row at once rather than on the next frame, so a recycled view does not
        // briefly show its previous row.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val rowBinding = AddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddressViewHolder(rowBinding)
    }

    inner class AddressViewHolder(val binding: AddressItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read at tap time, not at bind time, because rows move as lists
                // are diffed; NO_POSITION means the holder is no longer tied to an item, so the
                // tap is dropped.
                val position = getBindingAdapterPosition()
                if (position != RecyclerView.NO_POSITION) listener.onAddressClick(getItem(position))
            }
            binding.root.setOnLongClickListener {
                val position = getBindingAdapterPosition()
                if (position != RecyclerView.NO_POSITION) listener.onAddressLongClick(getItem(position))
                // Returning true consumes the long press so it is not also delivered as a click.
                return@setOnLongClickListener true
            }
        }
    }
}
