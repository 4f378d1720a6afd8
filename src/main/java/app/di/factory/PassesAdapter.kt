/*
 * Shows pass overview models as a sectioned RecyclerView list. setPasses hands the passes to
 * TicketSectionBuilder, stores the resulting ListItem rows and redraws the whole list. Each row's
 * ItemType value serves as its view type. onCreateViewHolder picks a layout and holder from that
 * value, and onBindViewHolder dispatches through the HeaderBinder or PassBinder interface. Pass
 * holders fill in the traveller, pass name, avatar and dates, and send clicks to
 * PassActionListener with the pass id. SpacingItemDecoration adds even gaps around the rows.
 */
package app.di.factory

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.pass3.PassOverviewModel
import app.ui.binding.NorraLioBinding
import app.ui.binding.NorraLioBlockedBinding
import app.ui.binding.NorraLioExpiredBinding
import app.ui.binding.NorraLioHeaderBinding
import app.ui.binding.RedeemedPassBinding
import app.ui2.PassFormatter
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.mypass.overview.PassDiscreteProgressBar

/**
 * Depending on the type of the pass ticket, the pass item is bound with the corresponding ViewHolder.
 */
class PassesAdapter(val listener: PassActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order, with headers and passes mixed. setPasses replaces the whole list, and
     * every other adapter method reads it by position.
     */
    private var items: List<ListItem> = emptyList()

    /**
     * Rebuilds the sections from scratch and calls notifyDataSetChanged, so every visible row is
     * rebound and no change animations run.
     */
    fun setPasses(passes: List<PassOverviewModel>) {
        items = TicketSectionBuilder.buildSections(passes)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The ItemType's Int value doubles as the view type, so creation and binding compare against
     * those same values; for example, an EXPIRED pass yields 7.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }

    /**
     * Dispatches on the holder's interface, not its class. A header holder gets a title and icon
     * chosen by the row's header type, and a pass holder gets the row's model.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderBinder) {
            val type = getItemViewType(position)
            when (type) {
                ItemType.HEADER_READY.value ->
                    holder.bind(
                        R.string.mypass_overview_section_active_title,
                        R.drawable.ic_pass_active
                        )
                ItemType.HEADER_NOT_READY.value ->
                    holder.bind(
                        R.string.mypass_overview_section_redeemed_title,
                        R.drawable.ic_pass_in_progress
                        )
                ItemType.HEADER_BLOCKED.value ->
                    holder.bind(
                        R.string.mypass_overview_section_blocked_title,
                        R.drawable.ic_pass_blocked
                        )
                ItemType.HEADER_EXPIRED.value ->
                    holder.bind(
                        R.string.mypass_overview_section_expired_title,
                        R.drawable.ic_pass_expired
                        )
            }
        } else if (holder is PassBinder) {
            // Holders implementing PassBinder are created only for the four pass view types, so
            // this row is expected to be a PassItem; a HeaderItem carrying a pass type would make
            // the cast throw ClassCastException.
            val item = (items[position] as ListItem.PassItem)
            holder.bindPass(item.item)
        }
    }

    /**
     * Each of the four pass types gets its own layout binding and holder. Every other value, which
     * covers the four header types and NOTONTHELIST, falls through to a header holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ItemType.READY.value      ->  {
                // attachToParent is false because RecyclerView attaches the row itself; the parent
                // is still passed so the layout params are resolved against it.
                val binding = NorraLioBinding.inflate(inflater, parent, false)
                ReadyPassViewHolder(binding)
            }
            ItemType.NOT_READY.value  -> {
                val binding = RedeemedPassBinding.inflate(inflater, parent, false)
                NotReadyPassViewHolder(binding)
            }
            ItemType.BLOCKED.value  -> {
                val binding =  NorraLioBlockedBinding.inflate(inflater, parent, false)
                BlockedPassViewHolder(binding)
            }
            ItemType.EXPIRED.value    -> {
                val binding = NorraLioExpiredBinding.inflate(inflater, parent, false)
                ExpiredPassViewHolder(binding)
            }
            else                      -> {
                val binding = NorraLioHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
        }
    }

    interface HeaderBinder {
        fun bind(titleRes: Int, iconRes: Int)
    }

    inner class HeaderViewHolder(private val binding: NorraLioHeaderBinding) : RecyclerView.ViewHolder(binding.rootView), HeaderBinder {

        override fun bind(titleRes: Int, iconRes: Int) {
            binding.headerText.setText(titleRes)
            binding.headerAvatar.setImageResource(iconRes)
        }
    }

    interface PassBinder {
        fun bindPass(model: PassOverviewModel)
    }

    inner class ReadyPassViewHolder(private val binding: NorraLioBinding) : RecyclerView.ViewHolder(binding.root), PassBinder {

        private fun onDetailsClicked(model: PassOverviewModel, view: View) {
            listener.onShowPassDetails(model.passId)
        }

        /**
         * A ready pass tints its avatar with the pass's own color resource and always shows the
         * date range. Blocked and expired rows use grey and check hasDates first.
         */
        override fun bindPass(model: PassOverviewModel) {
            val mainSectionBinding = binding.mainSection
            mainSectionBinding.passengerFullName.text = model.getTravellerName()
            mainSectionBinding.passName.text = model.passName
            mainSectionBinding.avatarInitial.text = model.getPassengerInitials()
            mainSectionBinding.avatarInitial.backgroundTintList = ContextCompat.getColorStateList(
                mainSectionBinding.root.context,
                model.color.bgColor
                )
            mainSectionBinding.usabilityPeriod.visibility = View.VISIBLE
            mainSectionBinding.usabilityPeriod.text =
                PassFormatter.formatDateRange(model.passStartDate, model.passEndDate)

            // Listeners are set again on every bind because holders are recycled. The lambda
            // captures this model, so a click reports the pass now shown and not an earlier one.
            binding.root.setOnClickListener { onDetailsClicked(model, it) }
        }
    }

    inner class NotReadyPassViewHolder(private val binding: RedeemedPassBinding) : RecyclerView.ViewHolder(binding.root), PassBinder {


        private fun onDetailsClicked(model: PassOverviewModel, view: View) {
            listener.onShowPassDetails(model.passId)
        }

        /**
         * The one action button connects the pass when it already has a trip and activates it
         * otherwise, matching the step that bindPass displays.
         */
        private fun onActionClicked(model: PassOverviewModel, view: View) {
            if (model.hasTrip()) {
                listener.onConnectPass(model.passId)
            } else {
                listener.onActivatePass(model.passId)
            }
        }

        override fun bindPass(model: PassOverviewModel) {
            val mainSectionBinding = binding.mainSection
            mainSectionBinding.passengerFullName.text = model.getTravellerName()
            mainSectionBinding.passName.text = model.passName
            mainSectionBinding.avatarInitial.text = model.getPassengerInitials()
            mainSectionBinding.avatarInitial.backgroundTintList = 
                ContextCompat.getColorStateList(mainSectionBinding.root.context, R.color.neutral_grey60)
            // With a trip, the progress bar shows level TWO and the step string is formatted with
            // (3, 3). Without one, it shows level ONE with (2, 3). The formatted step and the
            // state text are then joined as "step: state".
            if (model.hasTrip()) {
                binding.redeemPassState.setProgress(PassDiscreteProgressBar.ProgressLevel.TWO)
                binding.currentStep.text =
                    String.format(
                        "%s: %s",
                        String.format(binding.root.context.getString(R.string.mypass_overview_redeemed_step_android), 3, 3),
                        binding.root.context.getString(R.string.mypass_overview_redeemed_connected_current)
                    )
                binding.nextStep.setText(R.string.mypass_overview_redeemed_connected_next)
            } else {
                binding.redeemPassState.setProgress(PassDiscreteProgressBar.ProgressLevel.ONE)
                binding.currentStep.text =
                    String.format(
                        "%s: %s",
                        String.format(binding.root.context.getString(R.string.mypass_overview_redeemed_step_android), 2, 3),
                        binding.root.context.getString(R.string.mypass_overview_redeemed_added_current)
                    )
                binding.nextStep.setText(R.string.mypass_overview_redeemed_added_next)
            }

            binding.root.setOnClickListener { onDetailsClicked(model, it) }
            // Both the row and the button are clickable. A tap on the button is handled by the
            // button's own listener, so it triggers the action and does not open the details.
            binding.actionBtn.setOnClickListener { onActionClicked(model, it) }
        }
    }

    inner class BlockedPassViewHolder(private val binding: NorraLioBlockedBinding) : RecyclerView.ViewHolder(binding.root), PassBinder {
        private fun onDetailsClicked(model: PassOverviewModel, view: View) {
            listener.onShowPassDetails(model.passId)
        }

        /**
         * Forwards the pass id together with its hasActiveTickets flag.
         */
        private fun onConnectClicked(model: PassOverviewModel, view: View) {
            listener.onConnectTrip(model.passId, model.hasActiveTickets)
        }

        override fun bindPass(model: PassOverviewModel) {
            val mainSectionBinding = binding.mainSectionBinding
            mainSectionBinding.passengerFullName.text = model.getTravellerName()
            mainSectionBinding.passName.text = model.passName
            mainSectionBinding.avatarInitial.text = model.getPassengerInitials()
            mainSectionBinding.avatarInitial.backgroundTintList =
                ContextCompat.getColorStateList(
                    mainSectionBinding.root.context,
                    R.color.neutral_grey60
                )
            // Without dates, the period line is set to GONE so the row collapses. The VISIBLE
            // branch is needed because a recycled holder may have hidden the line for a previous
            // pass.
            if (model.hasDates()) {
                mainSectionBinding.usabilityPeriod.visibility = View.VISIBLE
                mainSectionBinding.usabilityPeriod.text = 
                    PassFormatter.formatDateRange(model.passStartDate, model.passEndDate)
            } else {
                mainSectionBinding.usabilityPeriod.visibility = View.GONE
            }

            binding.root.setOnClickListener { onDetailsClicked(model, it) }
            // Passes with isDeuPass hide the connect button. Its listener is still attached, but
            // it cannot fire while the button is GONE.
            binding.actionButton.visibility =
                if (model.isDeuPass) View.GONE else View.VISIBLE
            binding.actionButton.setOnClickListener { onConnectClicked(model, it) }
        }
    }

    inner class ExpiredPassViewHolder(private val binding: NorraLioExpiredBinding) : RecyclerView.ViewHolder(binding.root), PassBinder {
        private fun onDetailsClicked(model: PassOverviewModel, view: View) {
            listener.onShowPassDetails(model.passId)
        }

        private fun onConnectClicked(model: PassOverviewModel, view: View) {
            listener.onConnectTrip(model.passId, model.hasActiveTickets)
        }

        /**
         * Binds exactly like BlockedPassViewHolder, only into the expired layout, so keep the two
         * in step when changing either.
         */
        override fun bindPass(model: PassOverviewModel) {
            val mainSectionBinding = binding.mainSectionBinding
            mainSectionBinding.passengerFullName.text = model.getTravellerName()
            mainSectionBinding.passName.text = model.passName
            mainSectionBinding.avatarInitial.text = model.getPassengerInitials()
            mainSectionBinding.avatarInitial.backgroundTintList =
                ContextCompat.getColorStateList(
                    mainSectionBinding.root.context,
                    R.color.neutral_grey60
                )
            if (model.hasDates()) {
                mainSectionBinding.usabilityPeriod.visibility = View.VISIBLE
                mainSectionBinding.usabilityPeriod.text = 
                    PassFormatter.formatDateRange(model.passStartDate, model.passEndDate)
            } else {
                mainSectionBinding.usabilityPeriod.visibility = View.GONE
            }

            binding.root.setOnClickListener { onDetailsClicked(model, it) }
            binding.actionButton.visibility =
                if (model.isDeuPass) View.GONE else View.VISIBLE
            binding.actionButton.setOnClickListener { onConnectClicked(model, it) }
        }
    }

    /**
     * Adds the full spacing on the left and right and half of it above and below each row, so two
     * neighbouring rows are a full spacing apart. For example, spacing 16 gives 8 above and 8
     * below each row, a 16 gap between rows, and 8 at the list's top and bottom edges.
     */
    class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.top = spacing / 2
            outRect.left = spacing
            outRect.right = spacing
            outRect.bottom = spacing / 2
        }
    }
}
