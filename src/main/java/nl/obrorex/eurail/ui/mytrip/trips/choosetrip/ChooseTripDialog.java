/*
 * Shows the trips as a checkable list sized for up to three rows, and reports the outcome to its
 * host: the selected trip ids, a request to create a trip, or a dismissal. The host must implement
 * OnChooseTripListener, which onAttach enforces by casting the context. setTrips has to come
 * before the view is created, because onCreateView builds the adapter from the trips held at that
 * moment. The adapter's selection callback switches the add button's style on and off.
 */
package nl.obrorex.eurail.ui.mytrip.trips.choosetrip;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.dialogs.BaseDialogFragment;

import eu.interrail.tortevia.R;

import app.ui.ext.ViewTextUtilsKt;

import java.util.ArrayList;
import java.util.List;

import app.misc.DeviceUtils;

import app.pass4.TripOverviewModel;

public class ChooseTripDialog extends BaseDialogFragment {

    /**
     * Starts empty, so a dialog created without setTrips shows an empty list rather than failing.
     */
    private List<TripOverviewModel> trips = new ArrayList<>();
    private TripListAdapter tripAdapter;

    /**
     * Set in onAttach from the host context; the click handlers and onDismiss all report through
     * it.
     */
    private OnChooseTripListener listener;
    private Button addToTripsButton;

    public ChooseTripDialog() {
    }

    /**
     * An empty selection is ignored and the dialog stays open, whatever style the add button has.
     */
    private void submitSelection() {
        List<String> tripIds = tripAdapter.getSelectedTripIds();
        if (!tripIds.isEmpty()) {
            listener.onTripsSelected(tripIds);
        }
    }

    private void dispatchCreateTrip() {
        listener.onCreateNewTrip();
    }

    private void hideButton() {
        ViewTextUtilsKt.setDefaultDisabledButtonStyle(addToTripsButton);
    }

    private void showButton() {
        ViewTextUtilsKt.setDefaultEnabledButtonStyle(addToTripsButton);
    }

    // The list is sized for at most three trips; more trips scroll.
    private int computeListHeight() {
        // Padding and margins are doubled to cover both sides.
        int padding = (int) getResources().getDimension(R.dimen.recycleview_padding_triplist) * 2;
        int margins = (int) getResources().getDimension(R.dimen.margin_item_create_trip_item) * 2;
        int collapsedItemHeight = (int) getResources().getDimension(R.dimen.minheight_content_choose_trip_item)
                + (int) getResources().getDimension(R.dimen.content_padding_trip_item) * 2;

        int size = trips.size();
        // Example: with a 40px minimum item height and 8px content padding, collapsedItemHeight is
        // 56; for 5 trips maxCount is 3, giving 3 * 56 plus padding plus three doubled margins.
        // With no trips only the padding remains.
        float maxCount = size < 3
                ? (float) size
                : 3f;
        return (int) (maxCount * collapsedItemHeight) + padding + (int) (maxCount * margins);
    }

    /**
     * Called by the adapter after each check change, with whether any row is still selected.
     */
    private void updateButtonState(boolean enableButton) {
        if (enableButton) {
            showButton();
        } else {
            hideButton();
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onAddClicked(View view) {
        submitSelection();
    }

    private void onCreateTripClicked(View view) {
        dispatchCreateTrip();
    }

    public static ChooseTripDialog newInstance() {
        return new ChooseTripDialog();
    }

    public void setTrips(List<TripOverviewModel> trips) {
        this.trips = trips;
    }

    /**
     * The width is a share of the screen, 60% on tablets and 94% otherwise; a 1080px wide phone
     * gives 1015px. The height follows the content.
     */
    @Override
    public void onResume() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        float scale = DeviceUtils.isTablet(getResources()) ? 0.6F : 0.94F;

        params.width = (int) (width * scale);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement OnChooseTripListener; if not, attaching fails with a
            // message naming the context.
            listener = (OnChooseTripListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnChooseTripListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable, so a back press dismisses the dialog and reaches onDismiss.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog);
        setCancelable(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal, including the close button, reports onCancel, which finishes the host
        // activity.
        listener.onCancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_choose_trip, container, false);
        // The adapter takes the trips held now; later setTrips calls do not reach it.
        tripAdapter = new TripListAdapter(this.trips, this::updateButtonState);

        addToTripsButton = (Button) view.findViewById(R.id.add_to_trips);
        TextView createTripButton = (TextView) view.findViewById(R.id.create_trip_button);
        SpannableString spanString = new SpannableString(getString(R.string.mytrips_addjourney_createtrip_button_title));
        // The underline spans the whole title, from index 0 to its length.
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        createTripButton.setText(spanString);

        RecyclerView daysRecyclerView = (RecyclerView) view.findViewById(R.id.daysRecyclerView);
        // The list height is fixed from computeListHeight, which is why setHasFixedSize holds.
        daysRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, computeListHeight()));
        daysRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        daysRecyclerView.setAdapter(tripAdapter);
        daysRecyclerView.setHasFixedSize(true);

        view.findViewById(R.id.close).setOnClickListener(this::onCloseClicked);
        addToTripsButton.setOnClickListener(this::onAddClicked);
        createTripButton.setOnClickListener(this::onCreateTripClicked);

        return view;
    }

    @Override
    public String getDialogName() {
        return "ChooseTripDialog";
    }

    /**
     * Implemented by the host activity; onAttach casts the context to this type.
     */
    public interface OnChooseTripListener {
        void onTripsSelected(List<String> tripIds);
        void onCreateNewTrip();
        void onCancel();
    }
}
