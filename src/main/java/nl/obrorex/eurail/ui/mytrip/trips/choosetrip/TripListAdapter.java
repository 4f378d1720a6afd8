/*
 * Shows the trips, sorted by TripSelectionKt.sortPasses, as rows with a checkbox, the trip name
 * and, where one exists, pass details. Selection is tracked as adapter positions in
 * selectedPositions. Each change tells the SelectionListener whether anything is still selected,
 * and getSelectedTripIds maps the stored positions back to trip ids. A tap anywhere on the row
 * toggles its checkbox, so both routes update the same selection.
 */
package nl.obrorex.eurail.ui.mytrip.trips.choosetrip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.booking.PassDetails;

import eu.interrail.tortevia.R;

import app.fixtures.TripSelectionKt;

import java.util.ArrayList;
import java.util.List;

import nl.obrorex.eurail.data.source.models.Pass;

import app.pass4.PassHolder;
import app.pass4.TripOverviewModel;

import app.ui2.PassFormatter;

public class TripListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TripOverviewModel> trips;
    /**
     * Positions of checked rows, in the order they were checked; the contains checks keep each
     * position once.
     */
    private List<Integer> selectedPositions;
    private SelectionListener selectionListener;

    public TripListAdapter(List<TripOverviewModel> trips, SelectionListener selectionListener) {
        selectedPositions = new ArrayList<>();
        // Every stored position refers to this sorted list, not to the order passed in.
        this.trips = TripSelectionKt.sortPasses(trips);
        this.selectionListener = selectionListener;
    }

    /**
     * Upper-cases only the first character, so "abc" becomes "Abc"; empty input returns empty, and
     * the input must not be null.
     */
    private String capitalize(String input) {
        if (input.length() > 0) {
            return input.substring(0, 1).toUpperCase() + input.substring(1);
        } else {
            return "";
        }
    }

    /**
     * Ids follow selection order: checking row 2 and then row 0 puts the id at 2 first.
     */
    public List<String> getSelectedTripIds() {
        final List<String> tripIds = new ArrayList<>();
        for (Integer position : selectedPositions) {
            tripIds.add(trips.get(position).getTripId());
        }
        return tripIds;
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TripViewHolder tripHolder = (TripViewHolder) holder;
        tripHolder.bind(trips.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_trip_list, parent, false);
        return new TripViewHolder(view);
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean hasSelection);
    }

    private class TripViewHolder extends RecyclerView.ViewHolder {

        private final ViewGroup container;
        private final CheckBox checkBox;
        private final TextView tripNameView;
        private final ViewGroup passInfoView;
        private final TextView passNameView;
        private final TextView travellerNameView;

        public TripViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(com.karumi.dexter.R.id.container);
            tripNameView = (TextView) itemView.findViewById(R.id.tripName);
            passInfoView = (ViewGroup) itemView.findViewById(R.id.passInfo);
            passNameView = (TextView) itemView.findViewById(R.id.pass_name);
            travellerNameView = (TextView) itemView.findViewById(R.id.traveller_name);
            checkBox = (CheckBox) itemView.findViewById(com.karumi.dexter.R.id.checkbox);
        }

        private void onCheckedChanged(int position, CompoundButton buttonView, boolean isChecked) {
            if (!isChecked) {
                if (selectedPositions.contains(position)) {
                    // indexOf is needed because remove with an int argument removes by index, not
                    // by value; remove(position) would drop the wrong entry.
                    selectedPositions.remove(selectedPositions.indexOf(position));
                }
            } else if (!selectedPositions.contains(position)) {
                selectedPositions.add(position);
            }
            // Reports after every change whether any row remains selected.
            selectionListener.onSelectionChanged(!selectedPositions.isEmpty());
        }

        /**
         * Toggling the checkbox fires its change listener, so row taps and checkbox taps share one
         * selection path.
         */
        private void onContainerClick(View v) {
            checkBox.setChecked(!checkBox.isChecked());
        }

        public void bind(TripOverviewModel tripOverviewModel, int position) {
            tripNameView.setText(tripOverviewModel.getTripName());

            // The listener is detached so restoring the checked state does not count as a user change.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(selectedPositions.contains(position));
            // The listener captures this bind's position, so a recycled view reports the row it
            // now shows.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(position, buttonView, isChecked));

            container.setOnClickListener(v -> onContainerClick(v));

            // Each branch sets or hides the pass views, because a recycled row may still show
            // another trip's values.
            PassHolder passItem = tripOverviewModel.getPassHolder();
            if (passItem instanceof PassHolder.MPass) {
                passInfoView.setVisibility(View.VISIBLE);
                Pass pass = ((PassHolder.MPass) passItem).getPass();
                passNameView.setText(pass.getProduct().getName());
                travellerNameView.setText(
                        PassFormatter.formatTravellerName(
                                pass.getTraveller()
                        )
                );
            } else if (passItem instanceof PassHolder.PPass) {
                passInfoView.setVisibility(View.VISIBLE);
                PassDetails paperPass = ((PassHolder.PPass) passItem).getPaperPass();

                passNameView.setText(String.format(
                        itemView.getContext().getString(R.string.mytrips_overview_renvatia_name_format),
                        capitalize(paperPass.getBrand()),
                        PassFormatter.productTypeText(itemView.getContext(), paperPass.getProductType(), paperPass.isCountryRestricted())
                ));
                // Paper passes show no traveller, so the text is cleared instead of keeping a
                // reused row's name.
                travellerNameView.setText("");
            } else {
                passInfoView.setVisibility(View.GONE);
            }
        }

    }
}
