/*
 * Shows journey search results in a RecyclerView, grouped by day: an earlier header first, then
 * each day's journeys with a day header between consecutive days, then a later header last.
 * setJourneys groups the input into groupedJourneys under date-string keys and records the
 * first-seen key order in groupKeys. The position helpers (getItemViewType, getJourneyAt,
 * getDateForPosition, indexOfJourney) all walk groupKeys in that order and count one header slot
 * per day boundary, so they must stay in step with getItemCount. Rows report clicks, long presses
 * and header toggles to the Listener, and scrolling reports the journeys on screen to it after a
 * 600 ms pause.
 */
package app.search.results;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bravito.AttributeType;
import app.bravito.JourneyAttributes;
import app.trip.rules.PassTypeChecks;
import app.travel.HDate;
import app.travel.Journey;
import app.travel.TimeOfDay;
import app.travel.TrainJourney;
import app.ui.binding.StationJourneyBinding;
import app.ui2.Logger;
import app.ui2.PassFormatter;
import app.ui2.Resource;
import app.ui2.Status;

import eu.interrail.tortevia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import nl.obrorex.eurail.data.source.models.Reservation;

public class JourneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Journeys keyed by date string; the map's sorted order is used only for counting, while
     * display order comes from groupKeys.
     */
    private final TreeMap<String, List<Journey>> groupedJourneys;
    /**
     * Date keys in the order first met in the list given to setJourneys; every position
     * calculation walks this list, so it fixes the order in which days appear.
     */
    private final List<String> groupKeys;
    private final boolean hideDetails;
    private final Listener listener;
    /**
     * Set by setJourneys; when true, journeys are grouped by arrival date and rows show the
     * arrival time and hide the duration.
     */
    private boolean showByArrival;
    /**
     * Used only to debounce visible-journey reports; postVisibleJourneys clears every pending
     * message on it before posting.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so onDetachedFromRecyclerView can remove the listener added in
     * onAttachedToRecyclerView.
     */
    private RecyclerView.OnScrollListener scrollListener;

    private static final int JOURNEY = 0;
    private static final int HEADER_EARLY = 1;
    private static final int HEADER_LATE = 2;
    private static final int DAY_HEADER = 3;

    public interface Listener {
        void onShowMore();

        void onShowLess();

        void onJourneySelected(String id);

        void onJourneyLongPressed(Journey journey);

        void onVisibleJourneys(List<Journey> visibleJourneys);
    }

    public JourneyAdapter(boolean hideDetails, Listener listener) {
        this.hideDetails = hideDetails;
        this.listener = listener;
        groupedJourneys = new TreeMap<>();
        groupKeys = new ArrayList<>();
    }

    /**
     * Positions 0 and last are the two toggle headers, and with a single day every other position
     * is a journey. Otherwise a day header sits right after each day's journeys except the last
     * day's: with days of 3 and 2 journeys the count is 8, position 4 = 3 + 0 + 1 is DAY_HEADER,
     * positions 1–3 and 5–6 are journeys and 7 is HEADER_LATE.
     */
    @Override
    public int getItemViewType(int position) {
        int numItems = getItemCount();
        if (position == 0) {
            return HEADER_EARLY;
        } else if (position == numItems - 1) {
            return HEADER_LATE;
        } else if (groupedJourneys.size() > 1) {
            int journeyCount = 0;
            int dayIndex = 1;
            for (String key : groupKeys) {
                // The last day has no header after it, so once only that day remains the position
                // must be a journey.
                if (dayIndex >= groupedJourneys.size()) {
                    return JOURNEY;
                } else if (position == groupedJourneys.get(key).size() + journeyCount + dayIndex) {
                    return DAY_HEADER;
                } else {
                    journeyCount += groupedJourneys.get(key).size();
                    dayIndex++;
                }
            }
        }

        return JOURNEY;
    }

    /**
     * Journeys plus the two toggle headers plus one header per day boundary, e.g. 3 and 2 journeys
     * on two days give 5 + 2 + 1 = 8. With no journeys the count is 0, so the headers are not
     * shown either.
     */
    @Override
    public int getItemCount() {
        int res = countJourneys(groupedJourneys);
        int total = res + 0;

        if (res > 0) {
            total += 2;

            // 1 header each day
            total += groupedJourneys.size() - 1;
        }

        return total;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Header types are handed to HeaderViewHolder so it knows whether it is the earlier or the
        // later toggle; an unknown type falls through to a journey row.
        switch (viewType) {

            default:
            case JOURNEY:
                StationJourneyBinding journeyBinding = StationJourneyBinding.inflate(inflater, parent, false);
                return new JourneyViewHolder(journeyBinding);

            case HEADER_EARLY:
            case HEADER_LATE:
                View headerView = inflater.inflate(R.layout.header_journey_result, parent, false);
                return new HeaderViewHolder(headerView, viewType);

            case DAY_HEADER:
                View dayHeaderView = inflater.inflate(R.layout.header_day_journey_result, parent, false);
                return new DayHeaderViewHolder(dayHeaderView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {
            // The holder alone does not tell early from late, so the type is recomputed from the
            // position.
            int viewType = getItemViewType(position);

            switch (viewType) {
                case HEADER_EARLY:
                    ((HeaderViewHolder) holder).bindTitle(R.string.stations_searchresults_earlier);
                    break;

                case HEADER_LATE:
                    ((HeaderViewHolder) holder).bindTitle(R.string.stations_searchresults_later);
                    break;
            }
        } else if (holder instanceof JourneyViewHolder) {

            // first is the journey; second is true unless it is the last journey of its day, and
            // bind uses it to show the divider.
            Pair<Journey, Boolean> idx = getJourneyAt(position);

            if (idx != null) {
                ((JourneyViewHolder) holder).bind(idx.first, idx.second);
            }

        } else if (holder instanceof  DayHeaderViewHolder) {
            Calendar day = getDateForPosition(position);
            ((DayHeaderViewHolder) holder).bindDate(day);
        }
    }

    /**
     * Walks every day but the last, adding its journey count plus one header slot; when the
     * running count equals the position, the header there belongs to the next day, whose key is
     * parsed into the date. With days of 3 and 2 journeys, position 4 matches after the first day
     * and yields the second day's date. A position that matches no boundary falls back to the
     * current date and time.
     */
    private Calendar getDateForPosition(int position) {
        int count = 0;

        String lastKey = null;
        boolean found = false;

        for (int i=0; i<groupKeys.size()-1; i++) {
            String key = groupKeys.get(i);
            int size = groupedJourneys.get(key).size() + 1;
            count += size;

            if (position == count) {
                lastKey = groupKeys.get(i+1);
                found = true;
                break;
            }
        }

        if (found) {
            return HDate.parse(lastKey).toCalendar();
        } else {
            return Calendar.getInstance();
        }
    }

    /**
     * Subtracts each day's journeys and its trailing header slot until the position falls inside a
     * day; the position is 1-based within that day because of the slot before it. With days of 3
     * and 2, position 5 becomes 5 − 4 = 1 in the second day, giving its first journey with second
     * = (2 != 1) = true. Called only for JOURNEY positions; returns null past the last day.
     */
    private Pair<Journey, Boolean> getJourneyAt(int position) {
        for (String key : groupKeys) {
            int size = groupedJourneys.get(key).size();
            if (position <= size) {
                return Pair.create(groupedJourneys.get(key).get(position - 1), groupedJourneys.get(key).size() != position);
            }

            position -= size + 1;
        }

        return null;
    }

    /**
     * Matches by UUID, starting at 1 to skip the earlier header and adding one slot per day
     * header, so the result is an adapter position; -1 when no journey has that UUID.
     */
    private int indexOfJourney(Journey journey) {
        int i = 1;
        for (String key : groupKeys) {
            List<Journey> list = groupedJourneys.get(key);

            if (list == null) {
                continue;
            }

            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getUuid().equals(journey.getUuid())) {
                    return i + j;
                }
            }

            // list size + 1 for the day header
            i += list.size() + 1;
        }

        return -1;
    }

    private int countJourneys(TreeMap<String, List<Journey>> map) {
        int result = 0;
        for (Map.Entry<String, List<Journey>> entry : map.entrySet()) {
            result += entry.getValue().size();
        }
        return result;
    }


    /**
     * Clears the flag stored on the Journey objects themselves, then rebinds every row so the
     * backgrounds reset.
     */
    public void clearSelection() {
        for (String date : groupKeys) {
            List<Journey> lst = groupedJourneys.get(date);
            if (lst != null) {
                for (Journey journey : lst) {
                    journey.setSelectedFlag(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flags only the first journey with this UUID and stops; flags already set on other journeys
     * are left as they are.
     */
    public void selectJourney(String id) {
        nfor:
        for (String date : groupKeys) {
            List<Journey> lst = groupedJourneys.get(date);
            if (lst != null) {
                for (Journey journey : lst) {
                    if (journey.getUuid().equals(id)) {
                        journey.setSelectedFlag(true);
                        break nfor;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces all content. The grouping date is the arrival date in arrival mode, else the
     * departure date; journeys keep their input order within a day, and days appear in the order
     * their first journey appears in the input, not in key order.
     */
    public void setJourneys(List<Journey> journeys, boolean showByArrival) {
        this.showByArrival = showByArrival;
        groupedJourneys.clear();
        groupKeys.clear();

        for (Journey journey : journeys) {
            HDate journeyDate = showByArrival ? journey.getArrivalDate() : journey.getDate();
            String dateKey = journeyDate.toString();
            if (!groupedJourneys.containsKey(dateKey)) {
                groupedJourneys.put(dateKey, new ArrayList<Journey>());
            }

            if (!groupKeys.contains(dateKey)) {
                groupKeys.add(dateKey);
            }

            groupedJourneys.get(dateKey).add(journey);
        }

        notifyDataSetChanged();
    }

    /**
     * Does not move the list: it resolves the journey's adapter position and posts a
     * notifyItemChanged for it, so that row rebinds. A position that is not a journey row is
     * logged but still posted.
     */
    public void scrollToJourney(Journey journey) {
        int position = indexOfJourney(journey);

        if (getItemViewType(position) != JOURNEY) {
            Logger.error("Something went wrong");
        }

        new Handler(Looper.getMainLooper()).post(() -> notifyItemChangedAt(position));
    }

    private void notifyItemChangedAt(int position) {
        notifyItemChanged(position);
    }

    /**
     * Posts the read to the main looper so it runs after the current main-thread task; this uses
     * its own Handler, so the debounce in postVisibleJourneys cannot cancel it. A layout manager
     * of another type makes the cast throw ClassCastException.
     */
    public void reportVisibleAfterAttach(RecyclerView rv) {
        LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
        if (llm != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                reportVisibleOnLayout(llm);
            });
        }
    }

    private void reportVisibleOnLayout(LinearLayoutManager llm) {
        reportVisibleJourneys(llm);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only linear layout managers are supported; any other kind gets no scroll listener and no
        // visible-journey reports while scrolling.
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    reportVisibleJourneys(llm);
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    /**
     * Returns without reporting when no row is fully visible, since the position is then -1, as
     * before layout. Otherwise it collects the journeys from the first to the last partly visible
     * position, skipping headers, and hands them to the debounce.
     */
    private void reportVisibleJourneys(LinearLayoutManager lm) {
        int first = lm.findFirstCompletelyVisibleItemPosition();
        if (first < 0) {
            return;
        }
        int firstVisible = lm.findFirstVisibleItemPosition();
        int lastVisible = lm.findLastVisibleItemPosition();
        List<Journey> visible = new ArrayList<>();
        int i = firstVisible;
        while (i <= lastVisible) {
            if (getItemViewType(i) == JOURNEY) {
                var jp = getJourneyAt(i);
                if (jp != null && jp.first != null) {
                    visible.add(jp.first);
                }
            }
            i++;
        }

        postVisibleJourneys(visible);
    }


    /**
     * Each call cancels the pending report and schedules a new one 600 ms later, so during a
     * scroll only the list from the last event is delivered.
     */
    private void postVisibleJourneys(List<Journey> visible) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> dispatchVisibleJourneys(visible), 600);
    }

    private void dispatchVisibleJourneys(List<Journey> visible) {
        if (listener != null) {
            listener.onVisibleJourneys(visible);
        }
    }

    private class JourneyViewHolder extends RecyclerView.ViewHolder {
        final StationJourneyBinding binding;

        JourneyViewHolder(StationJourneyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onJourneyClicked(Journey journey, View view) {
            listener.onJourneySelected(journey.getUuid());
        }

        private boolean onJourneyLongClicked(Journey journey, View view) {
            listener.onJourneyLongPressed(journey);
            return true;
        }

        /**
         * color is a resource id, resolved here; the tag and the text share that colour, and the
         * frame is made visible.
         */
        private void bindStatus(int text, int color) {
            int colour = ContextCompat.getColor(itemView.getContext(), color);

            binding.reservationText.setText(text);
            binding.reservationTag.setBackground(new ColorDrawable(colour));
            binding.reservationText.setTextColor(colour);

            binding.reservationFrame.setVisibility(View.VISIBLE);
        }

        /**
         * Every view state is set on each call, in both branches, because holders are recycled and
         * would otherwise keep a previous journey's state. The first leg supplies the train name
         * and the stations shown.
         */
        public void bind(Journey item, boolean lastSegment) {

            TrainJourney mainTrain = item.getJourneyLegs().get(0);

            if (item.isSelected()) {
                binding.rootLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.light_grey));
            } else {
                // Unselected rows get the theme's selectableItemBackground, which restores the
                // press feedback that the grey background replaces.
                TypedValue outValue = new TypedValue();
                itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                binding.rootLayout.setBackgroundResource(outValue.resourceId);
            }

            List<TrainJourney> legs = item.getJourneyLegs();

            if (hideDetails) {
                binding.journeySpecialAttributeTag.setVisibility(View.GONE);
                binding.reservationFrame.setVisibility(View.GONE);
            } else {
                if (legs != null) {
                    AttributeType statuses = JourneyAttributes.INSTANCE.classifyLegs(legs);

                    if (statuses == AttributeType.NONE) {
                        // INVISIBLE rather than GONE keeps the row layout the same whether or not
                        // a tag shows; GONE is used only when details are hidden.
                        binding.journeySpecialAttributeTag.setVisibility(View.INVISIBLE);
                    } else {
                        binding.journeySpecialAttributeTag.setVisibility(View.VISIBLE);
                        binding.journeySpecialAttributeTag.setKAttributes(statuses);
                    }
                } else {
                    binding.journeySpecialAttributeTag.setVisibility(View.INVISIBLE);
                }

                // Hidden by default; the checks below show it for the first that matches, in the
                // order nominal, redeemable, reserved.
                binding.reservationFrame.setVisibility(View.INVISIBLE);

                if (PassTypeChecks.hasNominalPass(legs)) {
                    bindStatus(R.string.attributes_notincludedinpass, R.color.alert_text_color);
                } else if (PassTypeChecks.hasRedeemablePass(legs)) {
                    bindStatus(R.string.attributes_reservation_compulsory, R.color.orange);
                } else if (PassTypeChecks.hasReservedPass(legs)) {
                    bindStatus(R.string.attributes_reservation_recommended, R.color.seat_recommended_color);
                }
            }

            binding.trainName.setText(mainTrain.getTrainName());

            TimeOfDay departureTime = showByArrival ? item.getArrivalTime() : item.getDepartureTime();
            if (departureTime != null)
                binding.time.setText(departureTime.toString());
            else
                binding.time.setText("--:--");

            String strDuration;
            try {
                // Any exception while computing or formatting the duration shows "--" instead of
                // failing the bind.
                strDuration = PassFormatter.formatTime(item.getTotalDuration(), "%dh %02dm");
            } catch (Exception e) {
                Logger.debug("Some info are missing. Duration cannot be calculated");
                strDuration = "--";
            }
            binding.duration.setText(strDuration);
            if (showByArrival) {
                binding.duration.setVisibility(View.GONE);
                binding.durationIcon.setVisibility(View.GONE);
            } else {
                binding.duration.setVisibility(View.VISIBLE);
                binding.durationIcon.setVisibility(View.VISIBLE);
            }

            binding.divider.setVisibility(lastSegment ? View.VISIBLE : View.INVISIBLE);

            // In arrival mode the other end shown is the train's origin, and the terminal line
            // appears only when the journey ends before the train's last stop; departure mode
            // mirrors this with the train's first stop.
            if (showByArrival) {
                binding.targetStation.setText(mainTrain.getOriginName());
                if (item.getArrivalStation().equals(mainTrain.getLastStop())) {
                    binding.terminalStation.setVisibility(View.INVISIBLE);
                } else {
                    binding.terminalStation.setVisibility(View.VISIBLE);

                    binding.terminalStation.setText(String.format("%s %s", itemView.getContext().getString(R.string.stations_searchresults_arrivalstation_text), mainTrain.getDestinationName()));
                }
            } else {
                binding.targetStation.setText(mainTrain.getDestinationName());

                if (item.getDepartureStation().equals(mainTrain.getFirstStop())) {
                    binding.terminalStation.setVisibility(View.INVISIBLE);
                } else {
                    binding.terminalStation.setVisibility(View.VISIBLE);
                    binding.terminalStation.setText(String.format("%s %s", itemView.getContext().getString(R.string.stations_searchresults_departurestation_text), mainTrain.getOriginName()));
                }
            }

            boolean compulsory = PassTypeChecks.hasRedeemablePass(legs);
            boolean nominal = PassTypeChecks.hasNominalPass(legs);
            boolean departed = item.hasDeparted();

            // A price is requested only for compulsory, non-nominal journeys where hasDeparted is
            // false. An EMPTY result is shown as Loading rather than as empty.
            Resource<Reservation> res = new Resource.Empty<>();
            if (compulsory && !nominal && !departed) {
                res = item.getReservationPrice();
                if (res.getStatus().equals(Status.EMPTY)) {
                    res = new Resource.Loading<>();
                }
            }

            binding.reservationIndicationPrice.setIndicationResource(res, true);

            // Listeners are set again on every bind so they capture the journey now shown, not the
            // one the recycled view last held.
            itemView.setOnClickListener((view) -> onJourneyClicked(item, view));

            itemView.setOnLongClickListener((view) -> onJourneyLongClicked(item, view));
        }

    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final int headerType;
        private final TextView headerText;
        private final ImageView headerIcon;
        private final View topMargin;
        private final View bottomMargin;

        public HeaderViewHolder(View itemView, int headerType) {
            super(itemView);
            this.headerType = headerType;

            headerText = itemView.findViewById(R.id.header_text);
            headerIcon = itemView.findViewById(R.id.header_icon);
            topMargin = itemView.findViewById(R.id.top_margin);
            bottomMargin = itemView.findViewById(R.id.bottom_margin);
        }

        /**
         * The earlier header calls onShowLess and the later header calls onShowMore.
         */
        private void onToggleClicked(View view) {
            if (headerType == HEADER_EARLY) {
                listener.onShowLess();
            } else {
                listener.onShowMore();
            }
        }

        /**
         * The earlier header, at the top, keeps only its bottom margin and an unrotated icon; the
         * later header keeps only its top margin and turns the icon by 180 degrees.
         */
        public void bindTitle(int title) {
            headerText.setText(title);

            if (headerType == HEADER_EARLY) {
                topMargin.setVisibility(View.GONE);
                bottomMargin.setVisibility(View.VISIBLE);

                headerIcon.setRotation(0);
            } else {
                bottomMargin.setVisibility(View.GONE);
                topMargin.setVisibility(View.VISIBLE);
                headerIcon.setRotation(180);
            }

            itemView.setOnClickListener((view) -> onToggleClicked(view));
        }
    }

    private static class DayHeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView dayText;
        /**
         * Full weekday, two-digit day and short month name in the device locale, followed by a
         * trailing space.
         */
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd MMM ", Locale.getDefault());

        DayHeaderViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.header_day);
        }

        public void bindDate(Calendar date) {
            String text = dateFormat.format(date.getTime());
            dayText.setText(text);
        }
    }
}
