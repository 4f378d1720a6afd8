/*
 * Adapter that shows a fixed list of header, pass and add-manually rows taken from
 * MagicLinkViewData, keeping a single selected position. getItemViewType turns each item's type
 * into a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder binds a
 * holder only when holder and item kinds agree. The adapter's selectedIndex is shared with
 * PassViewHolder through a callback: tapping a pass without pass data stores its position, tells
 * the host via onSelectionChanged and redraws every row. All other user actions on rows are
 * forwarded to the PassOverviewActions callbacks supplied by the host.
 */
package app.norralio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.pass.TravellerCategory
import app.pass2.ExtendedPassModel
import app.norralio.RedeemPassViewModel as BookingListFragment
import eu.interrail.tortevia.R.id as ViewIds
import nl.obrorex.eurail.data.source.models.PassStatus
import nl.obrorex.eurail.data.source.models.hasAssignedTickets
import nl.obrorex.eurail.ui.mypass.overview.PassDiscreteProgressBar
import app.ui.ext.LinkItem
import app.ui.ext.dpToPxWithMetrics
import app.ui.ext.setHyperLinkText
import app.ui2.PassFormatter.formatDateRange
import eu.interrail.tortevia.R

/**
 * The item list is read once from passesData at construction, so a new adapter is needed to show
 * different items.
 */
class PassOverviewAdapter(
    passesData: BookingListFragment.MagicLinkViewData,
    private val actions: PassOverviewActions
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Host callbacks; the row holders call these and never change the list themselves, except
     * onSelectionChanged, which follows a change of selectedIndex.
     */
    interface PassOverviewActions {
        fun openPassDetails(passNumber: String, isTicketAssigned: Boolean)
        fun onSelectionChanged()
        fun onPassInfo(passId: String)
        fun activate(passId: String)
        fun deactivate(passId: String)
        fun onAddManualClick()
    }

    /**
     * Includes header and footer items, so positions in it are adapter positions and match what
     * PassViewHolder reports.
     */
    private val passes: List<BookingListFragment.PassListItem>

    /**
     * -1 means nothing is selected; any other value is an adapter position into passes, not an
     * index among pass items only.
     */
    private var selectedIndex: Int = -1

    init {
        passes = passesData.items
        // With isInitialSelected the first position starts selected, whatever kind of item sits
        // there.
        if (passesData.isInitialSelected){
            selectedIndex = 0
        }
    }

    /**
     * Returns null when there is no selection, when the index is outside the list, or when the
     * item at that index is not a PassItem.
     */
    fun getSelectedPassModel(): ExtendedPassModel? {
        if (selectedIndex == -1) return null
        return (passes.getOrNull(selectedIndex) as? BookingListFragment.PassListItem.PassItem)?.data
    }

    /**
     * Checks only the index, so it can be true while getSelectedPassModel returns null.
     */
    fun hasSelection(): Boolean = selectedIndex != -1

    override fun getItemCount(): Int {
        return passes.size
    }

    /**
     * The item type's value doubles as the view type that onCreateViewHolder compares against.
     */
    override fun getItemViewType(position: Int): Int {
        return passes[position].type.value
    }

    /**
     * Each branch needs both the holder class and the item class to match; a mismatched pair is
     * left showing whatever it last displayed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = passes[position]
        if (holder is InfoViewHolder && item is BookingListFragment.PassListItem.HeaderItem){
            holder.bindInfo(item.data)
        } else if (holder is PassViewHolder && item is BookingListFragment.PassListItem.PassItem){
            holder.bind(item.data, position == selectedIndex)
        } else if (holder is AddManualViewHolder && item is BookingListFragment.PassListItem.FooterItem){
            holder.bind()
        }
    }

    /**
     * PASSTYPE and HEADERTYPE get their own layouts; every other view type value falls through to
     * the add-manually footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == BookingListFragment.PassListItem.ItemType.PASSTYPE.value){
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_magiclink_pass_overview, parent, false)
            // The full notifyDataSetChanged rebinds every row so the radio button of the
            // previously selected row is unchecked, since bind sets isChecked from position ==
            // selectedIndex.
            return PassViewHolder(view) { position ->
                selectedIndex = position
                actions.onSelectionChanged()
                notifyDataSetChanged()
            }
        } else if (viewType == BookingListFragment.PassListItem.ItemType.HEADERTYPE.value){
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pass_overview_header, parent, false)
            return InfoViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_magiclink_add_manually, parent, false)
            return AddManualViewHolder(view)
        }
    }

    /**
     * Inner so the binding code can call the adapter's actions directly.
     */
    inner class PassViewHolder(
        itemView: View,
        private val onSelect: (position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Created on the first showPopup call and reused on later calls for this holder, across
         * rebinds.
         */
        private var popupWindow: PopupWindow? = null

        fun bind(item: ExtendedPassModel, isSelected: Boolean) {
            val data = item.passData

            bindTravellerName(item)

            // Expired and blocked passes show their date range only when hasCompleteData is true;
            // the text is cleared otherwise so a recycled row shows no stale date.
            if (data?.state == PassStatus.EXPIRED || data?.state == PassStatus.BLOCKED) {
                if (item.hasCompleteData()) {
                    itemView.findViewById<TextView>(ViewIds.activePassDate).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.activePassDate).text = formatDateRange(
                        data.startDate,
                        data.endDate
                    )
                } else {
                    itemView.findViewById<TextView>(ViewIds.activePassDate).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.activePassDate).text = ""
                }
                itemView.findViewById<LinearLayout>(ViewIds.passInfoEmptyDateContainer).visibility =
                    View.GONE
                setChildInfoVisible(item.category == TravellerCategory.child)
            } else {
                setChildInfoVisible(item.category == TravellerCategory.child)
                itemView.findViewById<TextView>(ViewIds.activePassDate).visibility = View.GONE
            }

            // A pass without pass data is picked with the radio button and labelled by its pass
            // number; with pass data the row shows the product name and an arrow and opens pass
            // info instead.
            if (data == null) {
                itemView.findViewById<ImageView>(ViewIds.imgRightArrow).visibility = View.GONE
                itemView.findViewById<AppCompatRadioButton>(ViewIds.passSelected).visibility =
                    View.VISIBLE;
                itemView.findViewById<AppCompatRadioButton>(ViewIds.passSelected).isEnabled = true
                itemView.findViewById<TextView>(ViewIds.tvPassName).text = item.passNumber
                itemView.findViewById<AppCompatRadioButton>(ViewIds.passSelected)
                    .isChecked = isSelected
                itemView.setOnClickListener {
                    // adapterPosition is read at click time, so it reflects moves since binding;
                    // an unbound holder reports RecyclerView.NO_POSITION (-1), which the adapter
                    // treats as no selection.
                    onSelect.invoke(adapterPosition)
                }
            } else {
                itemView.findViewById<ImageView>(ViewIds.imgRightArrow).visibility = View.VISIBLE
                itemView.findViewById<AppCompatRadioButton>(ViewIds.passSelected).visibility =
                    View.GONE
                itemView.findViewById<AppCompatRadioButton>(ViewIds.passSelected).isEnabled = false
                itemView.findViewById<TextView>(ViewIds.tvPassName).text =
                    data.product.name
                itemView.setOnClickListener {
                    actions.onPassInfo(data.passId)
                }
            }

            // State holds one value, so at most one of these three frames is visible, and none
            // when there is no pass data.
            itemView.findViewById<RelativeLayout>(ViewIds.magiclink_blocked_frame).isVisible =
                data?.state == PassStatus.BLOCKED
            itemView.findViewById<RelativeLayout>(ViewIds.magiclink_expired_frame).isVisible =
                data?.state == PassStatus.EXPIRED
            itemView.findViewById<RelativeLayout>(ViewIds.magiclink_redeem_frame).isVisible =
                data?.state == PassStatus.REDEEMED

            // step progress applies to redeemed passes only
            if (data?.state == PassStatus.REDEEMED) {
                if (item.selected) {
                    itemView.findViewById<PassDiscreteProgressBar>(
                        ViewIds.pb_status
                    ).setProgress(PassDiscreteProgressBar.ProgressLevel.TWO)
                    val stepText = itemView.context.getString(
                        R.string.mypass_overview_redeemed_step_android
                    )
                    val stepPrefix = String.format(stepText, 2, 3)
                    val stepTitleText = itemView.context.getString(
                        R.string.mypass_overview_redeemed_connected_current
                    )
                    itemView.findViewById<TextView>(ViewIds.tv_step_title).text =
                        String.format("%s: %s", stepPrefix, stepTitleText)
                    itemView.findViewById<TextView>(ViewIds.tv_step_current)
                        .setText(R.string.mypass_overview_redeemed_connected_next)
                } else {
                    itemView.findViewById<PassDiscreteProgressBar>(
                        ViewIds.pb_status
                    ).setProgress(PassDiscreteProgressBar.ProgressLevel.ONE)
                    val stepText = itemView.context.getString(
                        R.string.mypass_overview_redeemed_step_android
                    )
                    val stepPrefix = String.format(stepText, 1, 3)
                    val stepTitleText = itemView.context.getString(
                        R.string.mypass_overview_redeemed_added_current
                    )
                    itemView.findViewById<TextView>(ViewIds.tv_step_title).text =
                        String.format("%s: %s", stepPrefix, stepTitleText)
                    itemView.findViewById<TextView>(ViewIds.tv_step_current)
                        .setText(R.string.mypass_overview_redeemed_added_next)
                }
            }

            // These handlers are set on every bind regardless of state and dereference passData at
            // click time, so they require it to be non-null when pressed.
            itemView.findViewById<Button>(ViewIds.viewBlockedDetailsBtn).setOnClickListener {
                val passData = item.passData!!
                actions.openPassDetails(item.passData.passId, passData.hasAssignedTickets())
            }
            itemView.findViewById<Button>(ViewIds.btnRedeem).setOnClickListener {
                val passData = item.passData!!
                actions.openPassDetails(item.passData.passId, passData.hasAssignedTickets())
            }
            // Toggles: a selected pass asks the host to deactivate it, an unselected one to
            // activate it; the adapter's own state is not changed here.
            itemView.findViewById<Button>(ViewIds.uncheckButton).setOnClickListener {
                if (item.selected) {
                    actions.deactivate(item.passData!!.passId)
                } else {
                    actions.activate(item.passData!!.passId)
                }
            }
        }

        /**
         * Gives the popup content's height so showPopup can lift the popup by that amount above
         * the anchor.
         */
        fun measureHeight(content: View): Int {
            content.measure(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val yOffset = content.measuredHeight
            return yOffset
        }

        /**
         * Both views are looked up as nullable, so a layout without them is skipped; the popup is
         * anchored on the info icon although the tap is taken on the whole container.
         */
        fun setChildInfoVisible(visible: Boolean) {
            val cont = itemView.findViewById<ViewGroup?>(R.id.childPassContainer)
            val infoIcon = itemView.findViewById<ImageView?>(R.id.childPassInfo)

            if (visible) {
                cont?.visibility = View.VISIBLE

                cont?.setOnClickListener {
                    infoIcon?.let { anchor ->
                        showPopup(anchor)
                    }
                }
            } else {
                cont?.visibility = View.GONE
            }
        }

        /**
         * first() throws on an empty string, so both names need at least one character; firstName
         * "Ab" and lastName "Cd" give initials "AC" and the name "Ab Cd".
         */
        fun bindTravellerName(item: ExtendedPassModel) {

            var initials = "" + item.firstName.first() +
                item.lastName.first()
            itemView.findViewById<TextView>(R.id.avatar_magiclink_textView)
                .setText(initials)

            val nameTextView = itemView.findViewById<TextView>(R.id.travellerName)

            // Reset on every bind because holders are recycled between rows.
            nameTextView.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.text_color)
            )

            val name = String.format("%s %s",
                item.firstName, item.lastName
            )
            nameTextView.setText(name)
        }

        /**
         * Both branches place the popup the same way; only the first call inflates and builds the
         * window, later calls reuse the stored one.
         */
        fun showPopup(anchorView: View) {
            if (popupWindow != null) {
                popupWindow?.apply {
                    // The horizontal offset is -75 + 32 = -43 dp, converted to pixels, shifting
                    // the popup left of the anchor's left edge.
                    val px = dpToPxWithMetrics(
                        -75 + 32,
                        anchorView.resources.displayMetrics
                    )
                    // showAsDropDown measures from the anchor's bottom edge; subtracting the
                    // anchor height and then the content height puts the popup's bottom on the
                    // anchor's top, e.g. anchor 48 px and content 120 px give a y offset of -168
                    // px.
                    val py = dpToPxWithMetrics(0, anchorView.resources.displayMetrics) -
                        anchorView.height
                    showAsDropDown(
                        anchorView,
                        px,
                        py - measureHeight(contentView)
                    )
                }
            } else {
                // Inflated without a parent, so the popup root's own layout params are not
                // applied; the indicator is then pushed 50 dp from the start.
                val popupView = LayoutInflater.from(anchorView.context)
                    .inflate(R.layout.popup_magiclink_child, null)

                val popupIndicator = popupView.findViewById<View>(
                    R.id.popupIndicator
                )
                (popupIndicator.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                    dpToPxWithMetrics(
                        50,
                        anchorView.resources.displayMetrics
                    )

                // Focusable and outside-touchable, so a tap outside the popup dismisses it.
                val pw = PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { isFocusable = true; isOutsideTouchable = true }
                // Stored before showing so the next call takes the reuse branch.
                popupWindow = pw

                popupView.findViewById<TextView>(R.id.popupText)
                    .setText(
                        anchorView.context.getString(
                            R.string.activation_multi_main_childpass_tooltip
                        )
                    );
                val px = dpToPxWithMetrics(
                    -75 + 32,
                    anchorView.resources.displayMetrics
                )
                val py = dpToPxWithMetrics(0, anchorView.resources.displayMetrics) -
                    anchorView.height
                pw.showAsDropDown(anchorView, px, py - measureHeight(pw.contentView))
            }
        }
    }

    /**
     * The footer builds its text from two strings and makes the link part call onAddManualClick.
     */
    inner class AddManualViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            val text = itemView.context.getString(R.string.activation_multi_main_addmanual_fulltext_android)
            val linkText = itemView.context.getString(R.string.activation_multi_main_addmanual_link_android)
            val addManualTextView = itemView.findViewById<TextView>(ViewIds.addPassManuallyBtn)
            addManualTextView.setHyperLinkText(
                text,
                LinkItem(linkText, onLinkClick = {
                    actions.onAddManualClick()
                })
            )
        }
    }

    /**
     * The header text and image both come from the PassSection carried by the HeaderItem.
     */
    inner class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindInfo(viewType: BookingListFragment.PassSection) {
            itemView.findViewById<TextView>(ViewIds.headerMessage).setText(viewType.getMessageRes())
            itemView.findViewById<ImageView>(ViewIds.headerImage).setImageResource(viewType.getImageRes())
        }
    }
}
