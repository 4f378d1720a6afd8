/*
 * Renders one travel day of My Trip as a vertical stack of item views. bind stores the day, the
 * display flags and a TripActions callback, then populateJourneys rebuilds the children. It adds
 * one journey row per trip with dividers between rows, or a single empty-day card when the trip
 * list is empty. Each row's header, tags, status frame, times and check-in button come from the
 * trip and the stored flags, and every click is forwarded to a TripActions method. One PopupWindow
 * field holds the tooltip currently shown; a new tooltip dismisses the previous one, and detaching
 * from the window dismisses it too.
 */
package nl.obrorex.eurail.ui.mytrip;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.model.booking.Reservation;
import app.model.booking.ReservationDetails;
import app.model.booking.Trip;
import app.bravito.AttributeType;
import app.bravito.JourneyAttributes;
import app.trip.rules.LegUtils;
import app.trip.rules.PassTypeChecks;
import app.travel.TrainJourney;
import app.ui.binding.ItemEmptyDayBinding;
import app.ui.binding.ItemTravelBinding;
import app.ui.binding.TravelItemBinding;
import app.ui.ext.ViewTextUtilsKt;
import app.ui2.Logger;
import app.ui2.PassFormatter;
import app.ui2.Resource;

import eu.interrail.tortevia.R;

import java.util.List;

import nl.obrorex.eurail.utils.graphic.AddToPassButton;
import nl.obrorex.eurail.utils.popup.TooltipKey;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Encapsulates UI logic and binding for a list of journeys corresponding to a selected date in My Trip
 */
public class TripLayout extends LinearLayout {

    /**
     * Switches the add-to-pass button between VISIBLE and INVISIBLE, so the button keeps its
     * layout space even when hidden.
     */
    private boolean checkInVisible;
    /**
     * Shows a more button only when the day is also paid, both on the empty-day card and on
     * journey headers.
     */
    private boolean showInOutControls;

    /**
     * Static, so it is shared by every TripLayout in the process. onTooltipDone sets it, after
     * which no layout shows the reminder tooltip; nothing in this class resets it.
     */
    private static boolean hasSeenAddJourneyTooltip;

    /**
     * Gates the initial and reminder add-journey tooltips on the first journey row;
     * showEmptyCellTooltip is checked before it.
     */
    private boolean tooltipEligible;
    /**
     * Selects the initial tooltip over the day-distance reminder, and makes onTooltipDone record
     * ADD_JOURNEY_TOOLTIP_VIEWED through actions.
     */
    private boolean tooltipInitial;

    /**
     * Shows the empty-cell tooltip on the empty-day card, and forces the initial add-journey text
     * on a first row that is not checked in.
     */
    private boolean showEmptyCellTooltip;
    /**
     * When true, hides the attribute tag, the reservation status frame and the manual-journey text
     * on every row.
     */
    private boolean hideStatusIcons;

    /**
     * Null until the first tooltip is shown; afterwards it holds the most recent popup, which may
     * already be dismissed.
     */
    private PopupWindow tooltipPopup;

    /**
     * Null until bind; populateJourneys, createJourneyView and onDayMenuClicked read it rather
     * than taking a parameter.
     */
    private ReservationDetails travelDay;
    /**
     * Null until bind; createJourneyView may already call reportError while it builds a row.
     */
    private TripActions actions;

    /**
     * Inflation constructor; the content stays empty until bind is called.
     */
    public TripLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        hideStatusIcons = false;
    }

    /**
     * Does nothing when the booking or its segments are null, so in that case the previous
     * children stay on screen.
     */
    private void populateJourneys() {

        if (travelDay.getBooking() != null && travelDay.getBooking().getSegments() != null) {
            this.removeAllViews();

            List<Trip> trips = travelDay.getBooking().getSegments();

            if (trips.isEmpty()) {
                addEmptyDayView();
            } else {
                for (int t = 0; t < trips.size(); t++) {
                    Trip trip = trips.get(t);

                    // first and last decide which row carries the day header and which carries the
                    // add-travel control. For example, with three trips t=0 is first and t=2 is
                    // last.
                    View journeyView = createJourneyView(trip, t == 0, t == trips.size() - 1, travelDay.hasPayment());
                    addView(journeyView);

                    // With three trips this adds row, divider, row, divider, row, which is five
                    // children.
                    if (trips.size() > 1 && t != trips.size() - 1) {
                        // Only add if this is not the last item
                        addView(createDivider());
                    }
                }
            }
        }
    }

    private void addEmptyDayView() {
        addView(createDayView(travelDay));
    }

    private View createDivider() {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_divider_travel, this, false);
    }

    /**
     * Builds the card for a day with no trips. It uses the booking date for the header and opens
     * the day when the card is tapped.
     */
    private View createDayView(final ReservationDetails day) {
        ItemEmptyDayBinding itemBinding = ItemEmptyDayBinding.inflate(LayoutInflater.from(getContext()), this, false);

        TravelItemBinding binding = itemBinding.header;

        // The more button appears only for a paid day with in/out controls enabled; its click
        // listener is attached separately below and also only for a paid day.
        if (showInOutControls && day.hasPayment()) {
            binding.moreButton.setVisibility(View.VISIBLE);
        } else {
            binding.moreButton.setVisibility(View.GONE);
        }

        if (day.hasPayment()) {
            binding.eTicketTag.setVisibility(View.VISIBLE);

            if (day.getPayment() != null && day.getPayment().getInboundOutboundId() != null) {
                binding.inboundOutboundTag.setVisibility(View.VISIBLE);
            } else {
                binding.inboundOutboundTag.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE rather than GONE, so the hidden tag still takes its space in the header.
            binding.eTicketTag.setVisibility(View.INVISIBLE);
            binding.inboundOutboundTag.setVisibility(View.GONE);
        }

        // Pattern gives the full weekday name, the day of month without padding, the full month
        // name and the four-digit year.
        binding.dateInfo.setText(day.getBooking().getDate().format(DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy")));

        itemBinding.itemContainer.setOnClickListener(v -> onDayClicked(day, v));

        // Replaces any tooltip currently showing and anchors the new one to this card.
        if (showEmptyCellTooltip) {
            showEmptyCellTooltip(itemBinding.itemContainer);
        }

        if (day.hasPayment()) {
            binding.moreButton.setOnClickListener(v -> onDayActionsClicked(binding, day, v));
        }

        return itemBinding.getRoot();
    }

    /**
     * Builds one journey row. first and last select the header and add-travel visibility, and
     * travelDayPaid controls the e-ticket and inbound/outbound tags.
     */
    private View createJourneyView(Trip journey, boolean first, boolean last, boolean travelDayPaid) {
        ItemTravelBinding binding = ItemTravelBinding.inflate(LayoutInflater.from(getContext()), this,false);

        List<TrainJourney> legs = LegUtils.toLegList(journey.getLegs());

        // attribute tag
        AttributeType attributes = JourneyAttributes.INSTANCE.classifyLegs(legs);

        binding.specialAttributeTag.setVisibility(View.VISIBLE);

        // The tag shows only for a classified attribute, never when status icons are hidden.
        if (attributes != AttributeType.NONE && ! hideStatusIcons) {
            binding.specialAttributeTag.setVisibility(View.VISIBLE);
            binding.specialAttributeTag.setKAttributes(attributes);
        } else {
            binding.specialAttributeTag.setVisibility(View.GONE);
        }

        // check-in button
        binding.addToPassButton.setVisibility(checkInVisible ? View.VISIBLE : View.INVISIBLE);

        // Uses travelDay rather than travelDayPaid, but both read the same day's payment state.
        if (showInOutControls && travelDay.hasPayment()) {
            binding.travelHeader.moreButton.setVisibility(View.VISIBLE);
        } else {
            binding.travelHeader.moreButton.setVisibility(View.GONE);
        }

        // The route label joins the first leg's ticket name and the last leg's name with " - ".
        String fromName = journey.getFirstLegTicket().getName();
        String toName = journey.getLastLeg().getName();
        String tripMapName = fromName + " - " + toName;
        binding.tripStationNames.setText(tripMapName);

        // Only the first row shows the header, so the date and tags appear once above the day's
        // trips.
        binding.travelHeader.getRoot().setVisibility(first ? View.VISIBLE : View.GONE);

        // date
        binding.travelHeader.dateInfo.setText(journey.getStartDate().format(DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy")));

        // Redeemable and nominal pass checks together decide whether a paid-price indication is
        // shown.
        boolean ticketLess = PassTypeChecks.hasRedeemablePass(legs);
        boolean nominalLess = PassTypeChecks.hasNominalPass(legs);  // check nominal as exception for ticket less

        Resource pricePaidResource;

        // The ticket cache is shown only for a redeemable pass without a nominal one. Legs with
        // both kinds get an Empty resource instead.
        if (ticketLess && !nominalLess) {
            pricePaidResource = journey.getTicketsCache();
        } else {
            pricePaidResource = new Resource.Empty<>();
        }

        binding.reservationPriceView.setIndicationResource(pricePaidResource,true);

        // Order matters: hidden icons win over everything, then a one-way journey shows the manual
        // text, then status priority runs nominal, redeemable, reserved.
        if (hideStatusIcons) {
            binding.reservationFrame.setVisibility(View.GONE);
            binding.manualJourneyText.setVisibility(View.GONE);
        } else if (journey.isOneWay()) {
            binding.reservationFrame.setVisibility(View.GONE);
            binding.manualJourneyText.setVisibility(View.VISIBLE);
        } else {
            binding.manualJourneyText.setVisibility(View.GONE);
            // status tag
            if (PassTypeChecks.hasNominalPass(legs)) {
                setStatus(binding, R.string.attributes_notincludedinpass, R.color.alert_text_color);
            } else if (PassTypeChecks.hasRedeemablePass(legs)) {
                setStatus(binding, R.string.attributes_reservation_compulsory, R.color.orange_warning);
            } else if (PassTypeChecks.hasReservedPass(legs)) {
                setStatus(binding, R.string.attributes_reservation_recommended, R.color.indicator_color);
            } else { // Hide unknown status
                binding.reservationFrame.setVisibility(View.GONE);
            }
        }

        // Time range
        String timeRange = PassFormatter.formatTimeRangeWith(journey.getFirstLegSchedule(), journey.getFinalSchedule(), "\u2192");
        // Departure and final arrival times are joined by an arrow character.
        binding.timeText.setText(timeRange);

        // next day indicator
        int days = journey.getFinalSchedule().getOffset();

        if (days > 0) {
            binding.nextDayText.setVisibility(View.VISIBLE);
            binding.nextDayText.setText(PassFormatter.formatDurationDays(getContext(), days));
        } else {
            binding.nextDayText.setVisibility(View.GONE);
        }

        String duration;
        // A formatting failure does not stop the row. It is reported through actions, logged, and
        // the duration is left blank.
        try {
            duration = PassFormatter.formatTime(journey.getScheduleSummary(), "%dh %2dm");
        } catch (Throwable throwable) {
            actions.reportError(journey, throwable);
            Logger.errorThrowable(throwable);
            duration = "";
        }

        binding.durationText.setText(duration);

        // changes
        int changes = LegUtils.countTransfers(legs);

        binding.changesText.setText(String.valueOf(changes));

        if (changes > 0) {
            binding.changesText.setVisibility(View.VISIBLE);
            binding.transferIcon.setVisibility(View.VISIBLE);
        } else {
            binding.changesText.setVisibility(View.GONE);
            binding.transferIcon.setVisibility(View.GONE);
        }
        // The "Changes" label goes with its count.
        binding.detailsContainer.findViewById(R.id.changes_label).setVisibility(binding.changesText.getVisibility());

        // The status is captured while the row is built, and the check-in click uses this
        // snapshot, not any later status.
        final Trip.CheckInStatus journeyCheckinStatus = journey.getCheckInStatus();

        // On a paid day the e-ticket tag sits on the first row only; other rows keep its space as
        // INVISIBLE.
        if (travelDayPaid) {
            binding.travelHeader.eTicketTag.setVisibility(first ? View.VISIBLE : View.INVISIBLE);

            // The inbound/outbound tag needs both the first row and a payment carrying an
            // inbound/outbound id.
            if (first && travelDay.getPayment() != null && travelDay.getPayment().getInboundOutboundId() != null) {
                binding.travelHeader.inboundOutboundTag.setVisibility(View.VISIBLE);
            } else {
                binding.travelHeader.inboundOutboundTag.setVisibility(View.GONE);
            }

        } else {
            binding.travelHeader.eTicketTag.setVisibility(View.INVISIBLE);
            binding.travelHeader.inboundOutboundTag.setVisibility(View.GONE);
        }

        // check in
        binding.addToPassButton.setOnClickListener(view -> onJourneyCheckInClicked(journeyCheckinStatus, journey, view));

        // Fully checked in shows the active button and partially checked in shows the reset
        // button. A click in either the partial or the fully checked-in state leads to checkOut.
        if (journey.getCheckInStatus() == Trip.CheckInStatus.FULLY_CHECKED_IN) {
            binding.addToPassButton.setActive();
        } else if (journey.getCheckInStatus() == Trip.CheckInStatus.PARTIALLY_CHECKED_IN) {
            binding.addToPassButton.reset();
        } else {
            // If this is the first item then check whether we need to show a tooltip
            if (first) {
                if (showEmptyCellTooltip) {
                    // First tooltip empty
                    showAddJourneyTooltip(binding.addToPassButton, true);
                } else if (tooltipEligible) {
                    if (tooltipInitial) {
                        // Initial tooltip
                        showAddJourneyTooltip(binding.addToPassButton, true);
                    } else if (!hasSeenAddJourneyTooltip) {
                        // Reminder tooltip across days
                        int daysDistance = (int) Math.abs(ChronoUnit.DAYS.between(LocalDate.now(), travelDay.getBooking().getDate()));

                        // A distance of 1 shows the initial text and 2 to 4 show the reminder
                        // text. A distance of 0 or 5 and more shows no tooltip.
                        switch (daysDistance) {
                            case 1:
                                // One day away
                                showAddJourneyTooltip(binding.addToPassButton, true);
                                break;
                            case 2:
                            case 3:
                            case 4:
                                // Two to four days away
                                showAddJourneyTooltip(binding.addToPassButton, false);
                                break;
                        }
                    }
                }
            }
            // Runs for every row that is not checked in, whether or not a tooltip was shown.
            binding.addToPassButton.setInactive();
        }

        // Only the last row offers adding another journey, and tapping it calls selectJourney.
        binding.addTravelContainer.setVisibility(last ? View.VISIBLE : View.GONE);
        binding.addTravelContainer.setOnClickListener(view -> onJourneyClicked(journey, view));
        binding.itemContainer.setOnClickListener(view -> onJourneyDetailsClicked(journey, view));
        binding.itemContainer.setOnLongClickListener(view -> onJourneyLongClicked(journey, view));

        // The menu listener is attached only on the first row of a paid day, the same row whose
        // header is visible.
        if (first && travelDay.hasPayment()) {
            // If not paid then dont support InOut controls
            binding.travelHeader.moreButton.setOnClickListener(view -> onDayMenuClicked(binding, view));
        }

        return binding.getRoot();
    }

    /**
     * Item order is significant: index 0 is delete and index 1 is view, matching
     * onJourneyOptionSelected.
     */
    private void showJourneyOptions(final Trip trip) {
        CharSequence[] items = {getContext().getString(R.string.mytrip_options_delete_android), getContext().getString(R.string.mytrip_options_view_android)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppTheme_AlertDialog);
        builder.setTitle(R.string.mytrip_options_title_android);
        builder.setItems(items, (dialog, which) -> onJourneyOptionSelected(trip, dialog, which));

        builder.show();
    }

    /**
     * An inbound/outbound id on the payment means in/out is active, so the menu offers
     * deactivation; otherwise it offers activation.
     */
    private void showDayContextMenu(Context context, View anchor, final ReservationDetails day) {
        boolean isActive = day.getPayment().getInboundOutboundId() != null;

        PopupMenu popupMenu = new PopupMenu(context, anchor);

        if ( isActive ) {
            popupMenu.inflate(R.menu.context_menu_travelday_deactivate_in_out);
        } else {
            popupMenu.inflate(R.menu.context_menu_travelday_activate_in_out);
        }

        popupMenu.setOnMenuItemClickListener(menuItem -> onDayMenuItemClicked(day, menuItem));
        popupMenu.show();
    }

    /**
     * Dismisses any previous tooltip and shows a new one below the check-in button. Its up-arrow
     * is aligned to the end with a 50dp margin, and the popup is shifted 24dp toward the start.
     */
    private void showAddJourneyTooltip(AddToPassButton button, Boolean initialTooltip) {
        if (tooltipPopup != null) {
            tooltipPopup.dismiss();
        }

        View contentView = View.inflate(getContext(), R.layout.tooltip_with_action, null);

        ImageView imageViewUp = contentView.findViewById(R.id.popupIndicatorUp);
        imageViewUp.setVisibility(View.VISIBLE);
        View imageViewBottom = contentView.findViewById(R.id.popupIndicatorBottom);
        imageViewBottom.setVisibility(View.GONE);
        LayoutParams layoutParams = (LayoutParams)imageViewUp.getLayoutParams();
        layoutParams.setMarginEnd(ViewTextUtilsKt.dpToPx(50));
        layoutParams.gravity = Gravity.END;

        tooltipPopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView txt = contentView.findViewById(R.id.popupText);
        if(initialTooltip){
            txt.setText(R.string.tooltip_add_journey_initial_text);
        }else{
            txt.setText(R.string.tooltip_add_journey_reminder_text);
        }
        TextView doneBtn = contentView.findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(this::onTooltipDone);
        // Without focus or outside touches, the popup closes only through Done, a replacing
        // tooltip or detaching the view.
        tooltipPopup.setFocusable(false);
        tooltipPopup.setOutsideTouchable(false);
        tooltipPopup.showAsDropDown(button, ViewTextUtilsKt.dpToPx(-24), 0);
    }

    /**
     * Same tooltip layout with a centred arrow, shown below the empty-day card. The 200 horizontal
     * offset is in raw pixels, unlike the dp values in showAddJourneyTooltip.
     */
    private void showEmptyCellTooltip(View anchorView) {
        if (tooltipPopup != null) {
            tooltipPopup.dismiss();
        }

        View contentView = View.inflate(getContext(), R.layout.tooltip_with_action, null);

        ImageView imageViewUp = contentView.findViewById(R.id.popupIndicatorUp);
        imageViewUp.setVisibility(View.VISIBLE);
        View imageViewBottom = contentView.findViewById(R.id.popupIndicatorBottom);
        imageViewBottom.setVisibility(View.GONE);
        LayoutParams layoutParams = (LayoutParams) imageViewUp.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        tooltipPopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        TextView txt = contentView.findViewById(R.id.popupText);
        txt.setText(R.string.mytrip_trip_tooltip_cellemptystate);
        TextView doneBtn = contentView.findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(this::onEmptyTooltipDone);

        tooltipPopup.setFocusable(false);
        tooltipPopup.setOutsideTouchable(false);
        tooltipPopup.showAsDropDown(anchorView, 200, 0);
    }

    /**
     * One colour serves both the tag background and the text, and the frame is made visible here
     * because callers may have hidden it.
     */
    private void setStatus(ItemTravelBinding itemTravelBinding, int stringResourceID, int colorResourceID) {
        int color = ContextCompat.getColor(getContext(), colorResourceID);
        itemTravelBinding.reservationText.setText(stringResourceID);
        itemTravelBinding.reservationTag.setBackground(new ColorDrawable(color));
        itemTravelBinding.reservationText.setTextColor(color);
        itemTravelBinding.reservationFrame.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissing here keeps a tooltip from staying on screen after its anchor view has left
        // the window.
        super.onDetachedFromWindow();

        if (tooltipPopup != null) {
            tooltipPopup.dismiss();
        }
    }

    private void onDayClicked(final ReservationDetails day, final View view) {
        actions.openDay(day.getBooking());
    }

    private void onDayActionsClicked(final TravelItemBinding binding, final ReservationDetails day, final View view) {
        showDayContextMenu(getContext(), binding.moreButton, day);
    }

    /**
     * Uses the status captured when the row was built. Fully or partially checked in leads to
     * checkOut; any other status leads to checkIn.
     */
    private void onJourneyCheckInClicked(final Trip.CheckInStatus status, final Trip journey, final View view) {
        if (status == Trip.CheckInStatus.FULLY_CHECKED_IN || status == Trip.CheckInStatus.PARTIALLY_CHECKED_IN) {
            actions.checkOut(journey);
        } else {
            actions.checkIn(journey);
        }
    }

    private void onJourneyClicked(final Trip trip, final View view) {
        actions.selectJourney(trip);
    }

    private void onJourneyDetailsClicked(final Trip trip, final View view) {
        actions.viewJourney(trip);
    }

    /**
     * Returning true consumes the long press.
     */
    private boolean onJourneyLongClicked(final Trip trip, final View view) {
        showJourneyOptions(trip);
        return true;
    }

    private void onDayMenuClicked(ItemTravelBinding binding, View view) {
        // Always uses the bound travelDay, since only the first row of that day attaches this
        // listener.
        showDayContextMenu(getContext(), binding.travelHeader.moreButton, travelDay);
    }

    /**
     * Only an initial tooltip is recorded through actions, but any dismissal sets the static flag
     * that silences reminders on every layout.
     */
    private void onTooltipDone(final View view) {
        tooltipPopup.dismiss();
        if(tooltipInitial) {
            actions.markTooltipViewed(TooltipKey.JourneyTooltipKey.ADD_JOURNEY_TOOLTIP_VIEWED);
        }
        hasSeenAddJourneyTooltip = true;
    }

    /**
     * Ids other than the two in/out actions are ignored. Returning false reports the click as not
     * handled by this listener.
     */
    private boolean onDayMenuItemClicked(ReservationDetails day, MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.action_activate_inout) {
            actions.activateInOut(day.getBooking());
        } else if (itemId == R.id.action_deactivate_inout) {
            actions.deactivateInOut(day.getBooking());
        }

        return false;
    }

    private void onJourneyOptionSelected(Trip trip, DialogInterface dialog, int which) {
        // Index 0 deletes the trip; any other index views it. The dialog is dismissed after the
        // action.
        if (which == 0) {
            actions.deleteJourney(trip);
        } else {
            actions.viewJourney(trip);
        }

        dialog.dismiss();
    }

    /**
     * Sets no flag, so the empty-cell tooltip appears again whenever a later bind passes
     * showEmptyCellTooltip as true.
     */
    private void onEmptyTooltipDone(View view) {
        tooltipPopup.dismiss();
    }

    /**
     * Rebinds the view to the specified date, hiding/showing the needed buttons, etc.
     */
    public void bind(ReservationDetails travelDay, boolean checkInVisible, boolean showInOutControls, TripActions tripActions,
                     boolean tooltipEligible, boolean tooltipInitial, boolean showEmptyCellTooltip, boolean hideStatusIcons ) {
        // All state is overwritten before populateJourneys runs, because row building reads these
        // fields.
        this.travelDay = travelDay;
        this.checkInVisible = checkInVisible;
        this.showInOutControls = showInOutControls;
        this.actions = tripActions;
        this.tooltipEligible = tooltipEligible;
        this.tooltipInitial = tooltipInitial;
        this.showEmptyCellTooltip = showEmptyCellTooltip;
        this.hideStatusIcons = hideStatusIcons;

        populateJourneys();
    }

    /**
     * All action callbacks
     */
    public interface TripActions {
        void openDay(Reservation day);

        void checkIn(Trip trip);

        void selectJourney(Trip trip);

        void viewJourney(Trip trip);

        void deleteJourney(Trip trip);

        void reportError(Trip trip, Throwable t);

        void checkOut(Trip trip);

        void markTooltipViewed(TooltipKey trackingKey);

        void activateInOut(Reservation day);

        void deactivateInOut(Reservation day);
    }
}
