/*
 * Shows a single-choice list for picking a pass, with a fixed "no pass" row at position 0 followed
 * by one row per entry of passes. Tapping a row stores its adapter position in selectedPosition,
 * rebinds every row so only that position shows a checked radio button, and reports the position
 * to the listener. getSelectedPassId maps the position back to the list by subtracting one, and
 * returns null while the no-pass row is chosen.
 */
package app.pass4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.interrail.tortevia.R;

import java.util.List;

public class TripPassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter position of the chosen row. The starting value of 0 means a new adapter begins with
     * the no-pass row chosen.
     */
    private int selectedPosition = 0;

    private List<PassDetails> passes;
    private SelectionListener listener;
    private boolean selectionDisabled;

    public TripPassAdapter(List<PassDetails> passes, SelectionListener listener) {
        this.passes = passes;
        this.listener = listener;
    }

    public String getSelectedPassId() {
        // Position 0 is the "no pass" row, so passes start at position 1
        if (hasSelection()) {
            // With passes [A, B], tapping position 2 stores 2, and this returns the id of B at
            // index 1.
            return passes.get(selectedPosition - 1).getPassId();
        }
        return null;
    }

    public boolean hasSelection() {
        return selectedPosition != 0;
    }

    @Override
    public int getItemCount() {
        // The extra row is the no-pass row, so an empty list still shows one row.
        return passes.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class follows the view type, so only pass rows read passes, at position minus
        // one.
        if (holder instanceof PassViewHolder) {
            ((PassViewHolder) holder).bind(passes.get(position - 1), selectedPosition == position);
        } else {
            ((NoPassViewHolder) holder).bind(selectedPosition == position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is 0 or 1 here, and getItemViewType maps 0 to 0 and anything else to 1, so this
        // call yields viewType itself.
        if (getItemViewType(viewType) == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nopass_create_trip, parent, false);
            return new NoPassViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pass_create_trip, parent, false);
            return new PassViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the no-pass row and type 1 is every pass row.
        return position == 0 ? 0 : 1;
    }

    /**
     * TextViews and a RadioButton
     */
    private class PassViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView travellerNameView;
        final RadioButton radioButton;

        public PassViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            travellerNameView = itemView.findViewById(R.id.traveller_name);
            radioButton = itemView.findViewById(R.id.item_selected);
            // The radio button ignores taps, so only the row's click listener changes the
            // selection.
            radioButton.setClickable(false);
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View v) {
            // A full refresh rebinds every row, which clears the button of the row chosen before.
            selectedPosition = getAdapterPosition();
            TripPassAdapter.this.notifyDataSetChanged();
            // The listener may be null, in which case the selection is only kept here.
            if (listener != null) {
                listener.onSelected(selectedPosition);
            }
        }

        public void bind(PassDetails passDetails, boolean selected) {
            // Shows the pass details and whether this pass is selected
            nameView.setText(passDetails.getPassName());
            travellerNameView.setText(passDetails.getTravellerName());
            radioButton.setChecked(selected);
            if (selectionDisabled) {
                radioButton.setEnabled(false);
            }
        }
    }

    /**
     * A RadioButton
     */
    private class NoPassViewHolder extends RecyclerView.ViewHolder {
        final RadioButton radioButton;

        public NoPassViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.item_selected);
            radioButton.setClickable(false);
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(final View v) {
            // Same update as a pass row, with the position normally 0 for this row.
            selectedPosition = getAdapterPosition();
            TripPassAdapter.this.notifyDataSetChanged();
            if (listener != null) {
                listener.onSelected(selectedPosition);
            }
        }

        public void bind(boolean selected) {
            // Shows whether the "no pass" row is selected
            radioButton.setChecked(selected);
            if (selectionDisabled) {
                radioButton.setEnabled(false);
            }
        }
    }

    /**
     * Receives an adapter position, not an index into passes: 0 means no pass and n means passes
     * at n minus 1.
     */
    public interface SelectionListener {

        void onSelected(int selectedPosition);

    }


}
