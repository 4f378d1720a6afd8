/*
 * Feeds a RecyclerView three sections in fixed order: rows from nearbyStations under the favorites
 * header string, rows from recentStations under the nearby header, then rows from
 * favouriteStations under the recent header. getItemViewType turns a flat position into a section
 * and row type, onCreateViewHolder inflates one layout per type, and onBindViewHolder recomputes
 * the type and list index from the position. The first and last sections vanish when empty; the
 * middle one keeps its header and one placeholder chosen by loadingState. Only setNearbyStations
 * sets the favourite flags of the recent models, so set the recent list first for the flags to
 * match.
 */
package app.stationmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.PassFormatter;

import eu.interrail.tortevia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null, enforced in the constructor; station rows report clicks and favourite taps to
     * these listeners, and the GPS row reports its button.
     */
    private final StationSelectionListener selectionListener;
    private final OnGpsEnableListener gpsListener;
    private final FavouriteListener favouriteListener;

    /**
     * Each list backs one section, in the order nearby, recent, favourite; setters store the
     * caller's list itself, so later changes by the caller show once the adapter rebinds.
     */
    private List<StationModel> nearbyStations;
    private List<StationModel> recentStations;
    private List<StationModel> favouriteStations;

    /**
     * One of the LOADING_STATE values; it only matters while recentStations is empty, where it
     * decides which placeholder fills the middle section.
     */
    private int loadingState;

    /**
     * Used only to resolve header titles and the empty-state message.
     */
    private Context context;

    /**
     * Inner rather than static because clicks reach the adapter's listeners; one holder class
     * serves all three station row types.
     */
    private class StationViewHolder extends RecyclerView.ViewHolder {

        final TextView nameView;
        final TextView countryView;
        final TextView distanceView;
        final ImageView favouriteIcon;
        final View divider;

        /**
         * The row type this holder was inflated for, kept so getSource can tell which section a
         * click came from.
         */
        final int viewType;

        public StationViewHolder(View view, int viewType) {
            super(view);
            this.viewType = viewType;
            this.nameView = (TextView) view.findViewById(R.id.station_name);
            this.countryView = (TextView) view.findViewById(R.id.station_country);
            this.distanceView = (TextView) view.findViewById(R.id.station_distance);
            this.favouriteIcon = (ImageView) view.findViewById(R.id.favourite_icon);
            this.divider = view.findViewById(R.id.divider);
        }

        /**
         * Rows of the first section are filled from nearbyStations but have
         * TYPE_FAVOURITE_STATION, so they report FAVOURITE; NONE is only a fallback, since only
         * the three station types get this holder.
         */
        private StationSource getSource() {
            StationSource source = StationSource.NONE;
            switch (viewType) {
                case TYPE_FAVOURITE_STATION:
                    source = StationSource.FAVOURITE;
                    break;
                case TYPE_NEARBY_STATION:
                    source = StationSource.NEARBY;
                    break;
                case TYPE_RECENT_STATION:
                    source = StationSource.RECENT;
                    break;
            }
            return source;
        }

        /**
         * Runs on every rebind of a recycled holder, so both listeners are set again each time to
         * capture the current station, not one bound earlier.
         */
        public void bind(StationModel station, boolean shouldHideDivider) {
            nameView.setText(station.getName());
            countryView.setText(station.getCountry());
            favouriteIcon.setImageResource(station.isFavourite() ? R.drawable.favourites_active : R.drawable.favourites_inactive);
            favouriteIcon.setOnClickListener(view -> onFavouriteClicked(station, view));

            // A true flag shows the divider; false makes it INVISIBLE, so the row keeps its height
            // while the line is hidden.
            if (shouldHideDivider) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.INVISIBLE);
            }

            // Distance is optional: null hides the text but keeps its space, and a non-null value
            // is formatted by PassFormatter.
            if (station.getDistanceInMeters() != null) {
                distanceView.setText(PassFormatter.formatDistance(station.getDistanceInMeters()));
                distanceView.setVisibility(View.VISIBLE);
            } else {
                distanceView.setVisibility(View.INVISIBLE);
            }
            if (selectionListener != null) {
                itemView.setOnClickListener(view -> onStationClicked(station, view));
            }
        }

        /**
         * Only tells the listener which way to toggle; the model's flag and the icon stay as they
         * are until a setter call triggers a rebind.
         */
        private void onFavouriteClicked(StationModel station, View view) {
            if (station.isFavourite()) {
                favouriteListener.onRemoveFavourite(station.getStation());
            } else {
                favouriteListener.onAddFavourite(station.getStation());
            }
        }

        private void onStationClicked(StationModel station, View view) {
            selectionListener.onStationSelected(station.getStation(), getSource());
        }

    }

    /**
     * Static because it needs nothing from the adapter; onBindViewHolder picks the title from the
     * row type.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.header_title);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }
    }

    private static class EmptyStateViewHolder extends RecyclerView.ViewHolder {
        final TextView messageView;

        public EmptyStateViewHolder(View view) {
            super(view);
            // If the inflated layout lacks a view with this id, findViewById returns null and
            // setMessage throws.
            messageView = (TextView) view.findViewById(com.karumi.dexter.R.id.message);
        }

        public void setMessage(String message) {
            messageView.setText(message);
        }
    }

    /**
     * Inner because it reads loadingState and calls gpsListener.
     */
    private class GpsDisabledViewHolder extends RecyclerView.ViewHolder {
        final Button enableButton;
        final ProgressBar progressBar;
        final LinearLayout container;

        public GpsDisabledViewHolder(View view) {
            super(view);
            this.enableButton = (Button) view.findViewById(R.id.enable_gps);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progress_loader);
            this.container = (LinearLayout) view.findViewById(R.id.gps_container);
        }

        public void bind() {
            enableButton.setOnClickListener(view -> onEnableClicked(view));
            // This row only appears while the state is not WAITING, so NONE shows the enable
            // button, ERROR shows the progress bar instead, and any other value leaves both views
            // as the recycled holder last had them.
            if (loadingState == LOADING_STATE_NONE) {
                progressBar.setVisibility(View.INVISIBLE);
                container.setVisibility(View.VISIBLE);
            } else if (loadingState == LOADING_STATE_ERROR) {
                progressBar.setVisibility(View.VISIBLE);
                container.setVisibility(View.INVISIBLE);
            }
        }

        private void onEnableClicked(View view) {
            gpsListener.onEnableGps();
        }

    }

    /**
     * View type ids must be distinct because RecyclerView pools holders per type: 0 to 2 are
     * headers, 3 to 5 station rows, and 6 and 7 the placeholders of the middle section.
     */
    private static final int TYPE_RECENT_HEADER = 2;
    private static final int TYPE_FAVOURITE_HEADER = 0;

    private static final int TYPE_RECENT_STATION = 5;

    private static final int TYPE_FAVOURITE_STATION = 3;
    private static final int TYPE_NEARBY_STATION = 4;
    private static final int TYPE_NEARBY_HEADER = 1;
    private static final int TYPE_NEARBY_GPS_DISABLED = 6;
    private static final int TYPE_EMPTY_SUGGESTION = 7;

    /**
     * Only WAITING counts as loading; NONE and ERROR both let the GPS row fill an empty middle
     * section.
     */
    private static final int LOADING_STATE_NONE = 0;
    private static final int LOADING_STATE_WAITING = 1;
    private static final int LOADING_STATE_ERROR = 2;


    public StationsAdapter(Context context,
                           int loadingState,
                           StationSelectionListener selectionListener,
                           OnGpsEnableListener gpsListener,
                           FavouriteListener favouriteListener) {
        this.context = context;
        // Starting with empty lists lets the adapter bind before any setter runs: the count is
        // then 2, the middle header plus its placeholder.
        this.nearbyStations = Collections.emptyList();
        this.recentStations = Collections.emptyList();
        this.favouriteStations = Collections.emptyList();
        this.loadingState = loadingState;
        // Guava's checkNotNull throws NullPointerException here, so a missing listener fails at
        // construction rather than on the first click.
        this.selectionListener = com.google.common.base.Preconditions.checkNotNull(selectionListener);
        this.gpsListener = com.google.common.base.Preconditions.checkNotNull(gpsListener);
        this.favouriteListener = com.google.common.base.Preconditions.checkNotNull(favouriteListener);
    }

    private int nearbyItemCount() {
        // header plus one row per station, nothing when the list is empty
        if (!nearbyStations.isEmpty()) {
            // For example, 3 stations give 4 items: the header at offset 0 and rows at offsets 1
            // to 3.
            return 1 + nearbyStations.size();
        }

        return 0;
    }

    private int recentItemCount() {
        // This section is always shown: header plus a placeholder row when empty
        if (!recentStations.isEmpty()) {
            return 1 + recentStations.size();
        }

        // Two means the header plus one placeholder row, chosen in getItemViewType from the
        // loading state.
        return 2;
    }

    private int favouriteItemCount() {
        // header plus one row per station, nothing when the list is empty
        if (!favouriteStations.isEmpty()) {
            return 1 + favouriteStations.size();
        }
        return 0;

    }

    private boolean isLoading() {
        return loadingState == LOADING_STATE_WAITING;
    }

    /**
     * Besides replacing the nearby list, recomputes the favourite flag of every recent model; no
     * other setter touches flags, so a recent list set afterwards keeps whatever flags it came
     * with until this runs again.
     */
    public void setNearbyStations(List<StationModel> nearbyStations) {
        this.nearbyStations = nearbyStations;

        List<Object> ns_s = new ArrayList<>();

        for (StationModel station : nearbyStations) {
            // Collects the underlying station objects so contains can compare them by equals with
            // each recent model's station.
            ns_s.add(station.getStation());
        }

        // flag the stations of the second section that also occur in this list
        if (recentStations != null && !recentStations.isEmpty()) {

            for (StationModel station : recentStations) {
                if (ns_s.contains(station.getStation())) {
                    // Mutates the caller's StationModel objects; the icons follow on the rebind
                    // below.
                    station.setFavourite(true);
                } else {
                    station.setFavourite(false);
                }
            }
        }

        // Full rebind without item animations, as in every setter here.
        notifyDataSetChanged();
    }

    public void setRecentStations(List<StationModel> recentStations) {
        // Must not be null: recentItemCount calls isEmpty on it during the next count.
        this.recentStations = recentStations;
        notifyDataSetChanged();
    }

    public void setFavouriteStations(List<StationModel> favouriteStations) {
        // Must not be null: favouriteItemCount calls isEmpty on it during the next count.
        this.favouriteStations = favouriteStations;
        notifyDataSetChanged();
    }

    public void setLoadingState(int loadingState) {
        // Rebinding lets getItemViewType swap the middle placeholder between the GPS row and the
        // empty-state message.
        this.loadingState = loadingState;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 2 nearby, 0 recent and 3 favourite stations give 3 + 2 + 4 = 9 items.
        return nearbyItemCount() + recentItemCount() + favouriteItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Call n and r these two counts. With the 9-item example: 0 is the first header, 1 and 2
        // nearby rows, 3 the middle header, 4 its placeholder, 5 the last header, 6 to 8 favourite
        // rows.
        int nearbyItemCount = nearbyItemCount();
        int recentItemCount = recentItemCount();

        // First section, filled from nearbyStations but typed with the favourite constants.
        if (position < nearbyItemCount) {
            if (position == 0) {
                return TYPE_FAVOURITE_HEADER;
            }
            return TYPE_FAVOURITE_STATION;
        } else if (position < (nearbyItemCount + recentItemCount)) {
            // The middle section's header sits right after the first section, at position n.
            if (position == nearbyItemCount) {
                return TYPE_NEARBY_HEADER;
            } else {
                // With no recent rows, the single placeholder is the GPS row unless the state is
                // WAITING.
                if (isLoading() == false && recentStations.isEmpty()) {
                    return TYPE_NEARBY_GPS_DISABLED;
                }
                // While waiting, the empty-state message fills the placeholder instead.
                if (recentStations.isEmpty())
                    return TYPE_EMPTY_SUGGESTION;
                else return TYPE_NEARBY_STATION;
            }

        } else {
            // Offset 0 within the last section is its header.
            if (position - recentItemCount - nearbyItemCount == 0) {
                return TYPE_RECENT_HEADER;
            }

            return TYPE_RECENT_STATION;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // The type is recomputed from the position rather than read from the holder, so the
            // holder class must match what getItemViewType gives for this position.
            final int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_FAVOURITE_HEADER:
                    ((HeaderViewHolder) holder).setTitle(context.getString(R.string.search_section_favorites_header));
                    break;
                case TYPE_RECENT_HEADER:
                    ((HeaderViewHolder) holder).setTitle(context.getString(R.string.search_section_recent_header));
                    break;
                case TYPE_NEARBY_HEADER:
                    ((HeaderViewHolder) holder).setTitle(context.getString(R.string.search_section_nearby_header));
                    break;
            }
        } else if (holder instanceof StationViewHolder) {
            final int viewType = getItemViewType(position);
            switch (viewType) {
                // Last section: index = position - n - r - 1, so position 6 with n = 3 and r = 2
                // gives favouriteStations index 0; these rows always get a true flag.
                case TYPE_RECENT_STATION:
                    ((StationViewHolder) holder).bind(favouriteStations.get(position - nearbyItemCount() - recentItemCount() - 1),
                            true);
                    break;
                // Middle section: index = position - n - 1. The flag is false only for the last
                // recent row, at position n + recent size, and only when favourite rows follow; n
                // = 3 with 2 recents puts that row at 5.
                case TYPE_NEARBY_STATION:

                    ((StationViewHolder) holder).bind(recentStations.get(position - nearbyItemCount() - 1),
                            (recentStations.size() + nearbyItemCount()) == position && !favouriteStations.isEmpty()
                                    ? false
                                    : true
                    );
                    break;
                // First section: index = position - 1, and the last row, whose position equals the
                // list size, gets false.
                case TYPE_FAVOURITE_STATION:
                    ((StationViewHolder) holder).bind(nearbyStations.get(position - 1),
                            position == nearbyStations.size() ? false : true);
                    break;
            }
        } else if (holder instanceof GpsDisabledViewHolder) {
            ((GpsDisabledViewHolder) holder).bind();
        } else if (holder instanceof EmptyStateViewHolder) {
            ((EmptyStateViewHolder) holder).setMessage(context.getString(R.string.search_noresults_nearby_stations));
        }
    }

    /**
     * All header types share one layout; the three station types fall to default and carry their
     * type into the holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_NEARBY_HEADER:
            case TYPE_FAVOURITE_HEADER:
            case TYPE_RECENT_HEADER:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.header_search_available, viewGroup, false);
                return new HeaderViewHolder(view);
            case TYPE_EMPTY_SUGGESTION:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.empty_state_station, viewGroup, false);
                return new EmptyStateViewHolder(view);
            case TYPE_NEARBY_GPS_DISABLED:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_gps_disable, viewGroup, false);
                return new GpsDisabledViewHolder(view);
            default:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_station, viewGroup, false);
                return new StationViewHolder(view, viewType);
        }

    }

    /**
     * Called when the GPS row's enable button is tapped.
     */
    public interface OnGpsEnableListener {
        void onEnableGps();
    }


}
