/*
 * Lists the countries that have travel info and drives its views from a presenter. onResume
 * attaches the fragment as the view, which starts a cache load. The presenter then calls back into
 * setLoading, showTravelInfo, showEmptyState, showNoDataMessage or showMobileUsageDialog. Tapping
 * a country opens the details activity, the retry button forces a network load, and onDestroy
 * detaches the presenter.
 */
package app.travelinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BaseFragment;

import app.tripmodel.TripItem;

import app.ui2.ConfirmDialogFragment;

import decoration.InsetDividerDecoration;

import eu.interrail.tortevia.R;

import java.util.ArrayList;
import java.util.List;

import nl.obrorex.eurail.ui.travelinfo.details.TravelInfoDetailsActivity;

public class TravelInfoListFragment extends BaseFragment implements
    TravelInfoView, CountryListAdapter.CountryClickListener {

    /**
     * Set by TravelInfoListFragmentInjector before use; every lifecycle and click path calls it
     * directly.
     */
    TravelInfoPresenter presenter;
    private CountryListAdapter adapter;
    private RecyclerView travelInfoList;
    private ProgressBar progressBar;
    private View travelInfoContainer;
    private View noTravelInfo;
    private Button retryButton;
    private TextView errorText;
    private View travelInfoHeader;

    private void onRetryClicked(View view) {
        // Passing false makes the presenter load network first instead of cache only.
        presenter.loadTravelInfo(false);
    }


    @Override
    public String getScreenName() {
        return "TravelInfoListFragment";
    }

    @Override
    public void showTravelInfo(List<TripItem> travelCategories) {
        // Dropped when the fragment is no longer added; otherwise the list goes to the adapter and
        // the header and container replace the no-data panel.
        if (!isActive()) return;
        adapter.setCountries(travelCategories);
        noTravelInfo.setVisibility(View.GONE);
        travelInfoHeader.setVisibility(View.VISIBLE);
        travelInfoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCountrySelected(TripItem country) {
        TravelInfoDetailsActivity.launch(getActivity(), country);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching on every resume reloads from the cache each time the screen comes back to the
        // foreground.
        presenter.onValue(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onClose();
    }


    @Override
    public void showEmptyState() {
        // Makes the same text and visibility changes as showNoDataMessage: the container turns
        // invisible, the header is removed and the no-data panel shows.
        errorText.setText(getString(R.string.general_nodata_message));
        travelInfoContainer.setVisibility(View.INVISIBLE);
        travelInfoHeader.setVisibility(View.GONE);
        noTravelInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }


    @Override
    public void setLoading(boolean isLoading) {
        // Ignored when there is no view. Loading shows the container and spinner and hides the
        // list and the no-data panel; finishing hides only the spinner and shows the list, leaving
        // the panels to the show methods.
        if (getView() == null) return;
        if (isLoading) {
            travelInfoContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            travelInfoList.setVisibility(View.INVISIBLE);
            noTravelInfo.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            travelInfoList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoDataMessage() {
        errorText.setText(getString(R.string.general_nodata_message));
        travelInfoContainer.setVisibility(View.INVISIBLE);
        travelInfoHeader.setVisibility(View.GONE);
        noTravelInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMobileUsageDialog() {
        // Skips the dialog when detached, since getChildFragmentManager needs an attached
        // fragment.
        if (!isActive()) return;
        final androidx.fragment.app.DialogFragment dialog = ConfirmDialogFragment.newInstance(getString(R.string.general_mobileusagepermission_text));
        ((ConfirmDialogFragment) dialog).setListener(new ConfirmDialogFragment.Callback() {
            @Override
            public void onConfirm(boolean doAskAgain) {
                // doAskAgain is passed on; when it is true the presenter stores the
                // don't-ask-again setting, and it then reloads from the network.
                presenter.setMobileUsagePermission(doAskAgain);
            }

            @Override
            public void onCancel() {
                // Cancelling loads nothing and has the presenter show the empty state.
                presenter.onDialogCancelled();
            }
        });
        dialog.show(getChildFragmentManager(), "noconnection-dialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_travel_info_list, container, false);

        travelInfoList = (RecyclerView) rootView.findViewById(R.id.travel_info_list);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_loader);
        travelInfoContainer = rootView.findViewById(R.id.travel_info_container);
        travelInfoHeader = rootView.findViewById(R.id.travel_info_header);
        noTravelInfo = rootView.findViewById(R.id.no_travel_info);
        retryButton = (Button) rootView.findViewById(R.id.retry);
        errorText = (TextView) rootView.findViewById(R.id.error_text);
        retryButton.setOnClickListener((v) -> onRetryClicked(v));

        // The adapter starts with an empty list, so rows appear only once showTravelInfo supplies
        // countries; this fragment is the click listener.
        adapter = new CountryListAdapter(rootView.getContext(), new ArrayList<>(), this);
        travelInfoList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        travelInfoList.setAdapter(adapter);
        // Adds vertical dividers between rows, with the inset values 24 and 24 passed to
        // InsetDividerDecoration.
        travelInfoList.addItemDecoration(new InsetDividerDecoration(rootView.getContext(),DividerItemDecoration.VERTICAL, 24,24));
        return rootView;
    }
}
