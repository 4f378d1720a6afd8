/*
 * Renders a trip's details as one scrolling list: legend rows first (one per attribute type in
 * items), then one row per leg of the trip, then a single footer row. Every position at or above
 * items.size() is shifted down by items.size() to get a leg index, so the legend rows push the
 * legs down. Legs whose schedule train type is 16 or 128 get a short transfer row, and all other
 * legs get a full travel row. Travel rows show times, stops, alerts and prices, and send clicks to
 * the presenter and the result listener. Which travel rows are expanded is kept by leg index in
 * expandedPositions and shared by all holders; toggling a row rebinds it.
 */
package app.routes;

import android.animation.LayoutTransition;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import common.Controller;

import app.trip.rules.LegUtils;
import app.trip.rules.PassTypeChecks;

import app.ui.ext.ViewTextUtilsKt;

import app.travel.TimeOfDay;
import app.travel.TrainJourney;

import app.model.booking.JourneyLeg;
import app.model.booking.Trip;

import app.bravito.AttributeType;
import app.bravito.JourneyAttributes;

import app.stationmap.TripPlannerListener;

import app.ui.binding.JourneyDetailsItemBinding;
import app.ui.binding.TransferTimeInfoBinding;

import errors.TypedThrowable;

import eu.interrail.tortevia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.obrorex.eurail.data.source.models.Station;
import nl.obrorex.eurail.data.source.models.Stop;
import nl.obrorex.eurail.ui.shared.IndicationPriceView;
import nl.obrorex.eurail.ui.shared.KAttributeInfoView;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import util.TimeUtils;

import app.ui2.PassFormatter;
import app.ui2.Resource;
import app.ui2.Status;

public class JourneyDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * TransferViewHolder also compares against the two transfer codes to pick its text and icon.
     */
    private static final int TRAVEL = 0;
    private static final int TRANSFER_TRANSIT = 1;
    private static final int TRANSFER_WALK = 2;
    private static final int FOOTER = 3;
    private static final int LEGEND = 4;

    /**
     * Fixed at construction. When true, there are no legend rows, no alerts or prices, no special
     * attribute tag, and the folded summary is hidden.
     */
    private final boolean readOnly;

    /**
     * Leg indices, not adapter positions, of expanded travel rows. Entries are Integer objects, so
     * toggleExpanded removes one through indexOf; this removes the element rather than the slot at
     * that index.
     */
    private final List<Integer> expandedPositions = new ArrayList<>();

    @NonNull
    private final ResultListener listener;
    @NonNull
    private final TripPlannerListener presenter;
    /**
     * May be null, in which case the footer's search-again button does nothing.
     */
    @Nullable
    private final TripSelectionListener retryListener;
    /**
     * Attribute types shown as legend rows above the legs; its size is the offset between adapter
     * positions and leg indices.
     */
    @NonNull
    private List<AttributeType> items = new ArrayList<>();
    /**
     * Null until setJourney is called; getItemCount then returns only items.size(), which starts
     * at 0.
     */
    @Nullable
    private Trip journey;
    /**
     * When true, each travel row shows addToPassButton and wires it to onJourneyClick.
     */
    private boolean editMode;

    public JourneyDetailsAdapter(@NonNull ResultListener listener,
                                 @Nullable TripSelectionListener retryListener,
                                 @NonNull TripPlannerListener presenterListener,
                                 boolean readOnly) {
        this.listener = listener;
        this.retryListener = retryListener;
        this.presenter = presenterListener;
        this.readOnly = readOnly;
    }

    /**
     * Turns an adapter position into a leg index. With 2 legend rows, position 5 maps to leg 3.
     */
    private int toJourneyIndex(int position) {
        return position - items.size();
    }

    /**
     * Replaces the trip and the mode, rebuilds the legend from the trip's legs unless readOnly,
     * then redraws every row. Leg indices in expandedPositions are kept across calls.
     */
    public void setJourney(@NonNull Trip journey, boolean editMode) {
        this.journey = journey;
        this.editMode = editMode;
        if (!readOnly) {
            this.items = JourneyAttributes.INSTANCE.relevantTypes(LegUtils.toLegList(journey.getLegs()));
        } else {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * With 2 legend rows and 4 legs this returns 2 + 4 + 1 = 7, where the last row is the footer.
     */
    @Override
    public int getItemCount() {

        // + 1 because the footer
        return journey != null ? journey.getLegs().size() + items.size() + 1 : items.size();
    }

    /**
     * The checks run in order: legend, footer, then the leg's train type. With 2 legend rows and 4
     * legs, position 6 is the footer and position 3 is leg 1. getItemCount only counts rows past
     * the legend once journey is set, so the journey dereferences are reached only when it is
     * non-null.
     */
    @Override
    public int getItemViewType(int position) {

        // Transfer legs: type 16 is public transport, type 128 is walking
        if (position < items.size()) {
            return LEGEND;
        } else if (position == items.size() + this.journey.getLegs().size()) {
            return FOOTER;
        } else if (this.journey.getLegs().get(position - items.size()).getSchedule().getTrainType() == 16) {
            return TRANSFER_TRANSIT;
        } else if (this.journey.getLegs().get(position - items.size()).getSchedule().getTrainType() == 128) {
            return TRANSFER_WALK;
        } else {
            return TRAVEL;
        }
    }

    /**
     * Dispatches on the holder's class. A travel row receives the whole leg list plus its leg
     * index so it can look at its neighbours. A transfer row receives its view type again to
     * choose its text. Any other holder is treated as the footer.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof LegendViewHolder) {
            ((LegendViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof JourneyViewHolder) {
            ((JourneyViewHolder) holder).bind(journey.getStartDate(), journey.getLegs(), position - items.size());
        } else if (holder instanceof TransferViewHolder) {
            ((TransferViewHolder) holder).bind(journey.getLegs().get(toJourneyIndex(position)).getSchedule(), getItemViewType(position));
        } else {
            ((FooterViewHolder) holder).bind();
        }
    }

    /**
     * Any unknown view type falls through to a footer row. Both transfer codes share one holder
     * class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {

            case TRAVEL:
                return new JourneyViewHolder(JourneyDetailsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                        presenter);
            case TRANSFER_TRANSIT:
            case TRANSFER_WALK:
                return new TransferViewHolder(TransferTimeInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case LEGEND:
                return new LegendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.journey_details_legend_item, parent, false));
            case FOOTER:
            default:
                return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.journey_details_footer, parent, false));
        }
    }

    /**
     * Compact row for transfer legs. It shows the leg's duration (or zero) as hours and two-digit
     * minutes, plus a walk or public transport title and icon.
     */
    private static class TransferViewHolder extends RecyclerView.ViewHolder {

        private final TransferTimeInfoBinding binding;

        public TransferViewHolder(TransferTimeInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A type other than the two transfer codes leaves the title and icon as they were last
         * bound.
         */
        public void bind(TrainJourney transfer, int type) {
            binding.transferTime.setText(PassFormatter.formatTime(transfer.getDurationOrZero(), "%dh%02dm"));
            if (type == TRANSFER_WALK) {
                binding.transferInfoTitle.setText(R.string.details_transfer_walk_text);
                binding.transferIcon.setImageResource(R.drawable.ic_walk_transfer);
            } else if (type == TRANSFER_TRANSIT) {
                binding.transferInfoTitle.setText(R.string.details_transfer_public_transport_text);
                binding.transferIcon.setImageResource(R.drawable.ic_public_transport_transfer);

            }
        }
    }

    /**
     * Legend row that hands its attribute type to the KAttributeInfoView found in the inflated
     * layout.
     */
    private static class LegendViewHolder extends RecyclerView.ViewHolder {

        private final KAttributeInfoView attributeInfoView;

        public LegendViewHolder(View itemView) {
            super(itemView);
            this.attributeInfoView = itemView.findViewById(R.id.kAttributeInfoView);
        }

        public void bind(AttributeType item) {
            attributeInfoView.setKAttributes(item);
        }
    }

    /**
     * Full row for a travel leg. It is an inner class because binding reads adapter state: the
     * trip, readOnly, editMode, items, expandedPositions and the listener.
     */
    private class JourneyViewHolder extends RecyclerView.ViewHolder {

        private final JourneyDetailsItemBinding binding;
        /**
         * The two reservation frames. bind hides them, and only applyAlert shows them again.
         */
        List<View> sharedViews;
        private final TripPlannerListener presenter;

        public JourneyViewHolder(JourneyDetailsItemBinding binding, TripPlannerListener presenter) {
            super(binding.getRoot());

            this.binding = binding;
            this.presenter = presenter;
            sharedViews = Arrays.asList(
                    binding.reservationFrame,
                    binding.expandedView.reservationFrame
            );
        }

        /**
         * Allows a long click on the first or last leg, on the second leg when the first reports
         * hasSpecialType, and on the second-to-last leg when the last one does. With 3 plain legs,
         * positions 0 and 2 qualify and position 1 does not.
         */
        private boolean canLongClick(int position, int legCount, TrainJourney prev, TrainJourney next) {
            return (prev == null || (prev.hasSpecialType() && position == 1))
                    || (next == null || (next.hasSpecialType() && position == legCount - 2));
        }

        /**
         * The click handlers take the clicked View only to match the listener lambdas built in
         * bind; they ignore it.
         */
        private void onDepartureClick(LocalDate startDate, TrainJourney journey, View unused) {
            showDeparture(startDate, journey);
        }

        private void onTransferClick(TrainJourney journey, View unused) {
            presenter.onItemSelected(journey);
        }

        private void onStationClick(TrainJourney journey, View unused) {
            presenter.onItemAction(journey.getFirstStop().getCountry(), journey);
        }

        private void onStopClick(Stop stop, Station station, LocalDate startDate, View unused) {
            showStopTime(stop, station, startDate);
        }

        private void onArrivalClick(LocalDate startDate, TrainJourney journey, View unused) {
            showArrival(startDate, journey);
        }

        /**
         * position is a leg index. The adapter position to refresh is position + items.size(), so
         * with 2 legend rows, toggling leg 1 refreshes row 3, and the rebind reads the updated
         * list.
         */
        private void toggleExpanded(int position, View unused) {

            if (expandedPositions.contains(position)) {
                expandedPositions.remove(expandedPositions.indexOf(position));
            } else {
                expandedPositions.add(position);
            }

            notifyItemChanged(position + items.size());
        }

        /**
         * Inside this holder, journey resolves to the adapter's Trip field, not a leg schedule. An
         * active leg reports notifyError and any other leg reports notifyResult.
         */
        private void onJourneyClick(JourneyLeg leg, View unused) {

            if (JourneyDetailsAdapter.this.listener != null) {

                if (leg.isActive()) {
                    JourneyDetailsAdapter.this.listener.notifyError(leg, journey);
                } else {
                    JourneyDetailsAdapter.this.listener.notifyResult(leg, journey);
                }

            }
        }

        /**
         * Returning true consumes the long press, so no ordinary click follows it.
         */
        private boolean onJourneyLongClick(JourneyLeg leg, View unused) {
            JourneyDetailsAdapter.this.listener.notifyCancelled(leg);
            return true;
        }

        /**
         * Passes the trip start date together with Controller.defaultTime() to the schedule to get
         * the arrival date-time, then reports it for the leg's last stop.
         */
        private void showArrival(@NonNull LocalDate startDate, TrainJourney journey) {
            LocalDate start = LocalDate.from(startDate);

            LocalDateTime arrivalDateTime = journey.arrivalDateTime(start, Controller.defaultTime());
            presenter.onDepartureScheduled(journey.getLastStop(), arrivalDateTime);
        }

        /**
         * Prefers the stop's arrival time, then its departure time. If neither exists or stop is
         * null, the result is the start date at Controller.defaultTime(). The offset adds whole
         * days, so 00:15 with offset 1 means the day after the start date at 00:15.
         */
        private void showStopTime(Stop stop, Station station, @NonNull LocalDate startDate) {
            TimeOfDay arrivalTime = null;

            LocalDateTime arrivalDateTime = LocalDate.from(startDate).atTime(Controller.defaultTime());
            if (stop != null) {
                if (stop.getArrivalTime() != null) {
                    arrivalTime = stop.getArrivalTime();
                } else if (stop.getDepartureTime() != null) {
                    arrivalTime = stop.getDepartureTime();
                }

                if(arrivalTime != null) {
                    arrivalDateTime = LocalDate.from(startDate).atTime(arrivalTime.getHours(), arrivalTime.getMinutes()).plusDays(arrivalTime.getOffset());
                }
            }

            presenter.onDepartureScheduled(station, arrivalDateTime);
        }

        /**
         * Same as showArrival but uses the departure date-time and the leg's first stop.
         */
        private void showDeparture(@NonNull LocalDate startDate, TrainJourney journey) {
            LocalDate start = LocalDate.from(startDate);

            LocalDateTime departureDateTime = journey.departureDateTime(start, Controller.defaultTime());

            presenter.onDepartureScheduled(journey.getFirstStop(), departureDateTime);
        }

        /**
         * Paints the colour on the three tag backgrounds and the two texts, then reveals
         * sharedViews. Because bind hides sharedViews first, this must run after that hide loop or
         * the frames would stay hidden.
         */
        private void applyAlert(@StringRes int textRes, @ColorRes int colorRes) {
            List<TextView> textViews =
                    Arrays.asList(
                            binding.reservationText,
                            binding.expandedView.reservationExpandedText);
            List<? extends View> backgroundViews =
                    Arrays.asList(
                            binding.reservationTag,
                            binding.reservationFoldedTag,
                            binding.expandedView.reservationExpandedTag);
            @ColorInt int colorInt = ContextCompat.getColor(itemView.getContext(), colorRes);
            for (View item : backgroundViews) {
                item.setBackground(new ColorDrawable(colorInt));
            }
            for (TextView item : textViews) {
                item.setText(textRes);
                item.setTextColor(colorInt);
            }
            for (View view : sharedViews) {
                view.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Hides the three price frames and the booking link when the price resource status is
         * EMPTY, and shows them otherwise. The last line then sets classesPriceFrame again: it is
         * hidden only when the resource's throwable is a TypedThrowable, whatever the loop set.
         */
        private void bindPriceIndication(TrainJourney journey) {
            List<? extends View> views = Arrays.asList(
                    binding.reservationPriceFrame,
                    binding.expandedView.reservationPriceFrame,
                    binding.expandedView.classesPriceFrame
            );
            Resource headerLoad = journey.getLegReservationPriceResource();

            int visibility = headerLoad.getStatus() == Status.EMPTY ? View.GONE : View.VISIBLE;
            for (View item :
                    views) {
                item.setVisibility(visibility);
            }
            binding.expandedView.bookingLink.setVisibility(visibility);
            // setup header price
            binding.reservationPriceFrame.setLegPriceHeaderResource(headerLoad);
            IndicationPriceView.Companion.bindLegPrices(binding.expandedView, headerLoad);
            int classesVisibility = headerLoad.getThrowable() == null || !(headerLoad.getThrowable() instanceof TypedThrowable) ? View.VISIBLE : View.GONE;
            binding.expandedView.classesPriceFrame.setVisibility(classesVisibility);
        }

        /**
         * Holders are recycled, so every view this row touches is set on every path. position is
         * the leg index, not the adapter position.
         */
        public void bind(@NonNull LocalDate startDate, @NonNull List<JourneyLeg> legs, int position) {

            ViewTreeObserver vto = binding.dottedConnectionLine.getViewTreeObserver();

            if (vto.isAlive()) {
                // Runs once after the next layout and then removes itself. It pads the dotted
                // line's top by its height modulo 4, so a height of 103 gets 3 pixels of padding.
                // Each bind registers a new listener.
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        int gap = binding.dottedConnectionLine.getHeight() % 4;
                        binding.dottedConnectionLine.setPadding(0, gap, 0, 0);
                        binding.dottedConnectionLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }

            JourneyLeg leg = legs.get(position);
            // next is null for the last leg and prev is null for the first, which drives the
            // transfer info and long-click rules below.
            JourneyLeg next = position < legs.size() - 1 ? legs.get(position + 1) : null;
            JourneyLeg prev = position > 0 ? legs.get(position - 1) : null;

            TrainJourney journey = leg.getSchedule();
            TrainJourney nextJourney = (next != null ? next.getSchedule() : null);
            TrainJourney prevJourney = (prev != null ? prev.getSchedule() : null);

            // Animates children appearing in the expanded frame but not disappearing, and does not
            // animate the parents. This requires the frame's layout to define a LayoutTransition.
            LayoutTransition transition = binding.expandedView.rootFrame.getLayoutTransition();
            transition.enableTransitionType(LayoutTransition.APPEARING);
            transition.disableTransitionType(LayoutTransition.DISAPPEARING);
            transition.setAnimateParentHierarchy(false);

            // Bind label and value of departure time and departure station
            binding.departureStation.setText(journey.getFirstStop().getName());
            binding.departureStation.setOnClickListener(view -> onDepartureClick(startDate, journey, view));

            // A null train name or a lone dash hides the name view.
            if(journey.getTrainName() != null && !journey.getTrainName().equals("-")) {
                binding.trainName.setVisibility(View.VISIBLE);
                binding.trainName.setText(journey.getTrainName());
            } else {
                binding.trainName.setVisibility(View.GONE);
            }

            // Missing times become empty text, so a recycled row does not keep an earlier leg's
            // value.
            binding.departureTime.setText(journey.getStartTime() != null ? journey.getStartTime().toString() : "");

            // Bind label and value of arrival time and arrival station
            binding.arrivalTime.setText(journey.getEndTime() != null ? journey.getEndTime().toString() : "");

            binding.duration.setText(journey.getDuration() != null ? journey.getDuration().formatWith("%dh %2dm") : "");

            TextView facilities = binding.expandedView.facilities;
            // Add underline span when needed
            if (!journey.getAttributeCodes().isEmpty()) {
                facilities.setVisibility(View.VISIBLE);
                ViewTextUtilsKt.underlineExistingText(facilities);
            } else {
                facilities.setVisibility(View.GONE);
            }
            facilities.setOnClickListener(view -> onTransferClick(journey, view));

            if (journey.getFirstStop() != null) {
                binding.expandedView.bookingLink.setOnClickListener(view -> onStationClick(journey, view));
            }

            // Made visible first because some cases set it INVISIBLE. Codes 16 and 128 never reach
            // this switch because getItemViewType sends those legs to TransferViewHolder. For
            // codes 1 and 32 the label depends on whether the trip is one-way.
            binding.trainType.setVisibility(View.VISIBLE);
            switch (journey.getTrainType()) {
                case 1:
                    if (JourneyDetailsAdapter.this.journey.isOneWay()) {
                        binding.trainType.setText(R.string.manualentry_transporttype_train);
                    } else {
                        binding.trainType.setText(R.string.details_result_traintype_national);
                    }
                    break;
                case 2:
                    binding.trainType.setText(R.string.details_result_traintype_national);
                    break;
                case 4:
                    binding.trainType.setText(R.string.details_result_traintype_highspeed);
                    break;
                case 8:
                    binding.trainType.setText(R.string.details_result_traintype_boat);
                    break;
                case 32:
                    // Generalize non-train to "other"
                    if (JourneyDetailsAdapter.this.journey.isOneWay()) {
                        binding.trainType.setText(R.string.manualentry_transporttype_other);
                    } else {
                        binding.trainType.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 512:
                    binding.trainType.setText(R.string.details_result_traintype_bus);
                    break;
                default:
                    binding.trainType.setVisibility(View.INVISIBLE);
                    break;
            }

            // The tag is shown only for a classified attribute and only when not readOnly.
            AttributeType attributeType = JourneyAttributes.INSTANCE.classifyLeg(journey);
            if (attributeType != AttributeType.NONE && !readOnly) {
                binding.specialAttributeTag.setVisibility(View.VISIBLE);
                binding.specialAttributeTag.setKAttributes(attributeType);
            } else {
                binding.specialAttributeTag.setVisibility(View.GONE);
            }


            // Hidden on every bind; applyAlert below may show them again.
            for (View view : this.sharedViews) {
                view.setVisibility(View.GONE);
            }

            // A one-way trip shows manualEntry and skips the pass checks. Otherwise the first
            // matching check picks the alert, so a nominal pass wins over redeemable, and
            // redeemable wins over reserved. Prices are bound in both cases.
            if (!readOnly) {
                if (JourneyDetailsAdapter.this.journey.isOneWay()) {
                    binding.manualEntry.setVisibility(View.VISIBLE);
                } else {
                    binding.manualEntry.setVisibility(View.INVISIBLE);
                    if (PassTypeChecks.isNominalPass(journey)) {
                        applyAlert(R.string.attributes_notincludedinpass, R.color.alert_text_color);
                    } else if (PassTypeChecks.isRedeemablePass(journey)) {
                        applyAlert(R.string.attributes_reservation_compulsory, R.color.orange_warning);
                    } else if (PassTypeChecks.isReservedPass(journey)) {
                        applyAlert(R.string.attributes_reservation_recommended_short, R.color.seat_recommended_color);
                    }
                }
                bindPriceIndication(journey);
            }

            // Transfer info appears only when a next leg exists, does not report hasSpecialType,
            // and both the end time and the next start time are known.
            if (nextJourney == null || nextJourney.hasSpecialType()) {
                binding.transferInfo.setVisibility(View.GONE);
            } else {

                if (journey.getEndTime() != null && nextJourney.getStartTime() != null) {
                    TimeOfDay transferTime = TimeUtils.durationBetween(journey.getEndTime(), nextJourney.getStartTime());
                    binding.transferInfo.setTransferTime(transferTime);
                    binding.transferInfo.setVisibility(View.VISIBLE);
                } else {
                    binding.transferInfo.setVisibility(View.GONE);
                }
            }

            // Cleared first because the row is recycled; otherwise stop views from earlier binds
            // would pile up.
            binding.expandedView.intermediateStations.removeAllViews();
            // Show intermediate stations
            if (journey.getStopCount() > 2) {

                // Extra times keyed by station index. An index with no entry leaves the stop's
                // time views as inflated.
                SparseArray<Stop> stops = journey.getStopExtraInfoArray();

                for (int i = 1; i < journey.getTrainStopStations().size() - 1; i++) {

                    // Create view and retrieve station
                    View stopItem = LayoutInflater.from(itemView.getContext()).inflate(R.layout.stop_item, null);
                    Station station = journey.getTrainStopStations().get(i);
                    Station prevStation = journey.getTrainStopStations().get(i - 1);

                    String stationName = station.getName();

                    // The display name is used when the country changes from the previous station.
                    if (!prevStation.getCountry().equals(station.getCountry())) {
                        stationName = station.getDisplayName();
                    }

                    Stop stop = null;

                    if (stops.indexOfKey(i) >= 0) {
                        stop = stops.get(i);
                        if (stop.getArrivalTime() != null) {
                            ((TextView) stopItem.findViewById(R.id.stop_arrival_time)).setText(stop.getArrivalTime().toString());
                        }

                        if (stop.getDepartureTime() != null) {
                            ((TextView) stopItem.findViewById(R.id.stop_departure_time)).setText(stop.getDepartureTime().toString());
                        }
                    }

                    // A final copy is needed because stop is reassigned above and the lambda can
                    // only capture an effectively final variable.
                    final Stop finalStop = stop;
                    stopItem.findViewById(R.id.station_name).setOnClickListener(view -> onStopClick(finalStop, station, startDate, view));
                    ((TextView) stopItem.findViewById(R.id.station_name)).setText(stationName);

                    // isToday is checked before isPast, so a leg that reports both gets the
                    // current-station marker.
                    int drawable;
                    if (journey.isToday()) {
                        drawable = R.drawable.trip_marker_current_station;
                    } else if (journey.isPast()) {
                        drawable = R.drawable.trip_marker_past_station;
                    } else {
                        drawable = R.drawable.trip_marker_planned_station;
                    }

                    // The station equal to the trip's pass gets a " (via)" style suffix, coloured
                    // from the end of the name to the end of the text. A 6-character name starts
                    // the span at 6.
                    if (JourneyDetailsAdapter.this.journey.hasPass()) {
                        if (station.equals(JourneyDetailsAdapter.this.journey.getPass())) {

                            SpannableString string = new SpannableString(stationName + " (" + itemView.getContext().getString(R.string.home_via) + ")");
                            string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(),
                                    R.color.polyline_color)), stationName.length(), string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            ((TextView) stopItem.findViewById(R.id.station_name)).setText(string);

                            ImageView indicator = stopItem.findViewById(R.id.via_indicator);
                            indicator.setImageResource(drawable);

                            indicator.setVisibility(View.VISIBLE);
                        } else {

                            ((TextView) stopItem.findViewById(R.id.station_name)).setText(stationName);
                            stopItem.findViewById(R.id.via_indicator).setVisibility(View.GONE);
                        }
                    } else {
                        ((TextView) stopItem.findViewById(R.id.station_name)).setText(stationName);
                        stopItem.findViewById(R.id.via_indicator).setVisibility(View.GONE);
                    }

                    ((ImageView) stopItem.findViewById(R.id.station_indicator)).setImageResource(drawable);

                    binding.expandedView.intermediateStations.addView(stopItem);
                }
            }

            // The target station's name form follows the same country rule as intermediate stops,
            // using the second-to-last station. This requires at least two train stop stations.
            Station last = journey.getLastStop();
            if (!journey.getTrainStopStations().get(journey.getTrainStopStations().size() - 2).getCountry().equals(last.getCountry())) {
                binding.targetStation.setText(last.getDisplayName());
            } else {
                binding.targetStation.setText(last.getName());
            }

            // Bind click to the arrival station item
            binding.targetStation.setOnClickListener(view -> onArrivalClick(startDate, journey, view));

            // Expanded rows show the detail frame and rotate the expand button to 270 degrees.
            // Folded rows rotate it to 90 and show the summary only when not readOnly.
            if (JourneyDetailsAdapter.this.expandedPositions.contains(position)) {
                binding.expandedView.rootFrame.setVisibility(View.VISIBLE);
                binding.journeyDetailsFoldedView.setVisibility(View.GONE);
                binding.expandButtonContainer.setRotation(270);
            } else {
                binding.expandedView.rootFrame.setVisibility(View.GONE);
                binding.journeyDetailsFoldedView.setVisibility(readOnly ? View.GONE : View.VISIBLE);
                binding.expandButtonContainer.setRotation(90);
            }

            // Captures the leg index bound here, which toggleExpanded converts back to an adapter
            // position.
            binding.container.setOnClickListener(view -> toggleExpanded(position, view));

            // Line style follows the leg's date status and is applied to all six line segments.
            int line;
            if (journey.isToday()) {
                line = R.drawable.journey_current_line;
            } else if (journey.isPast()) {
                line = R.drawable.journey_past_line;
            } else {
                line = R.drawable.journey_planned_line;
            }
            // Update line colors
            binding.connectionLineTop.setBackgroundResource(line);
            binding.connectionLineBottom.setBackgroundResource(line);
            binding.dottedLineSegment1.setBackgroundResource(line);
            binding.dottedLineSegment2.setBackgroundResource(line);
            binding.dottedLineSegment3.setBackgroundResource(line);
            binding.dottedLineSegment4.setBackgroundResource(line);

            // Active legs show the solid connection lines; other legs show the dotted one.
            if (leg.isActive()) {
                binding.connectionLinesFrame.setVisibility(View.VISIBLE);
                binding.dottedConnectionLine.setVisibility(View.GONE);
            } else {
                binding.connectionLinesFrame.setVisibility(View.GONE);
                binding.dottedConnectionLine.setVisibility(View.VISIBLE);
            }

            int transfer;
            if (journey.isToday()) {
                transfer = R.drawable.trip_marker_current_transfer;
            } else if (journey.isPast()) {
                transfer = R.drawable.trip_marker_past_transfer;
            } else {
                transfer = R.drawable.trip_marker_planned_transfer;
            }
            int startEnd;
            if (journey.isToday()) {
                startEnd = R.drawable.trip_marker_current_start_end;
            } else if (journey.isPast()) {
                startEnd = R.drawable.trip_marker_past_start_end;
            } else {
                startEnd = R.drawable.trip_marker_planned_start_end;
            }

            // Update the top icon, which is different for the first, "small-dot" transfer journeys, and the last one
            if (position == 0) {
                binding.connectionStart.setImageResource(startEnd);
            } else {
                binding.connectionStart.setImageResource(transfer);
            }

            // Update the bottom icon, which is different for the first, "small-dot" transfer journeys, and the last one
            if (position == legs.size() - 1) {
                binding.connectionEnd.setImageResource(startEnd);
            } else {
                binding.connectionEnd.setImageResource(transfer);
            }

            // The button's listener is set only in edit mode; outside it the button is hidden.
            binding.addToPassButton.setVisibility(editMode ? View.VISIBLE : View.GONE);

            if (editMode) {

                if (leg.isActive()) {
                    binding.addToPassButton.setActive();
                } else {
                    binding.addToPassButton.setInactive();
                }

                binding.addToPassButton.setOnClickListener(view -> onJourneyClick(leg, view));
            }

            // The listener is cleared when a long click is not allowed, so a recycled row does not
            // keep an earlier leg's handler.
            if (canLongClick(position, legs.size(), prevJourney, nextJourney)) {
                binding.container.setOnLongClickListener(view -> onJourneyLongClick(leg, view));
            } else {
                binding.container.setOnLongClickListener(null);
            }
        }
    }

    /**
     * Footer row. It is an inner class because the search-again click reads the adapter's trip and
     * retry listener.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private final Button searchAgainButton;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.searchAgainButton = itemView.findViewById(R.id.search_again_button);
        }

        /**
         * Passes the trip's first leg ticket, last leg and start date-time to the retry listener.
         */
        private void onSearchAgainClick(View unused) {
            if (JourneyDetailsAdapter.this.retryListener != null) {
                JourneyDetailsAdapter.this.retryListener.onTripSelected(JourneyDetailsAdapter.this.journey.getFirstLegTicket(), JourneyDetailsAdapter.this.journey.getLastLeg(), JourneyDetailsAdapter.this.journey.getStartDateTime());
            }
        }

        /**
         * The listener is attached on every bind; the handler reads the current trip when the
         * button is clicked.
         */
        public void bind() {
            searchAgainButton.setOnClickListener(this::onSearchAgainClick);
        }
    }
}
