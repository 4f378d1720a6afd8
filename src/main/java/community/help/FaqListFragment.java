/*
 * Shows the FAQ category list and passes user actions on to the presenter. On each resume the
 * fragment hands itself to the presenter, which starts a load and calls back setLoading, showFaqs,
 * showNoData, showError or showPermissionDialog. Those callbacks use the views looked up in
 * onCreateView. Tapping a category opens the question screen and the last item opens the community
 * link. In onDestroy the presenter drops its subscriptions and its view reference.
 */
package community.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.faq2.FaqCategory;

import app.resources.BaseFragment;

import app.ui2.ConfirmDialogFragment;

import eu.interrail.tortevia.R;

import java.util.List;

import nl.obrorex.eurail.ui.faq.question.FaqQuestionActivity;

import ui.itemlist.AdapterItem;
import ui.itemlist.ItemAdapter;

public class FaqListFragment extends BaseFragment implements FaqListView {

    /**
     * Package-private so that FaqListFragment_MembersInjector can write it before the fragment is
     * used.
     */
    FaqListPresenter presenter;
    private ItemAdapter<AdapterItem> faqAdapter;
    private TextView errorText;
    private Button retryButton;
    private ProgressBar progressBar;
    private RecyclerView faqList;
    private View faqContainer;
    private View noFaqView;

    private ImageView errorImage;

    /**
     * Retry passes true, the same argument as the load started on resume.
     */
    private void onRetryClicked(View view) {
        presenter.loadFaqs(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching here means every return to the screen starts a new load.
        presenter.onValue(this);
    }

    @Override
    public void openQuestion(FaqCategory faqCategory) {
        FaqQuestionActivity.launchWithCategory(getActivity(),faqCategory.getId(),faqCategory.getName());
    }

    @Override
    public void openCommunityPlatform() {
        // The URL comes from a string resource and opens through an ACTION_VIEW intent.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                getString(R.string.community_platform_about_more_topics))));
    }

    @Override
    public void showNoData() {
        errorText.setText(getString(R.string.general_nodata_message));
        faqContainer.setVisibility(View.INVISIBLE);
        noFaqView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setLoading(boolean loading) {
        // Guards against calls that arrive before onCreateView or after the view is gone, when the
        // progress bar and list fields are not usable.
        if (getView() == null) {
            return;
        }

        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            faqList.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            faqList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        errorText.setText(getString(R.string.general_nodata_message));
        faqContainer.setVisibility(View.INVISIBLE);
        noFaqView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPermissionDialog() {
        if(isActive()){
            DialogFragment dialogFragment = ConfirmDialogFragment.newInstance(
                    getString(R.string.general_mobileusagepermission_text));
            ((ConfirmDialogFragment)dialogFragment).setListener(new ConfirmDialogFragment.Callback() {
                @Override
                public void onConfirm(boolean b) {
                    // Passes the dialog's boolean to onRefresh, where true stores the
                    // don't-ask-again choice before the reload.
                    presenter.onRefresh(b);
                }

                @Override
                public void onCancel() {
                    presenter.onCancel();
                }
            });
            dialogFragment.show(getChildFragmentManager(), "noconnection-dialog");
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View layout = layoutInflater.inflate(R.layout.fragment_faq_list, container, false);
        faqList = layout.findViewById(R.id.faq_list);
        progressBar =  layout.findViewById(R.id.progress_loader);
        faqContainer = layout.findViewById(R.id.faq_container);
        noFaqView = layout.findViewById(R.id.no_faq);
        retryButton =  layout.findViewById(R.id.retry);
        errorImage = layout.findViewById(R.id.error_image);
        errorText = layout.findViewById(R.id.error_text);
        retryButton.setOnClickListener(FaqListFragment.this::onRetryClicked);
        // The adapter starts empty; showFaqs fills it once data arrives.
        faqAdapter = new ItemAdapter<>();

        faqList.setLayoutManager(new LinearLayoutManager(layout.getContext()));
        faqList.setAdapter(faqAdapter);

        return  layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This also clears the presenter's view, so results that arrive later are dropped.
        presenter.onClose();
    }

    @Override
    public void showFaqs(List<AdapterItem> faqs) {
        // Ignores results that arrive after the fragment is detached.
        if (!isActive()){
            return;
        }
        faqAdapter.setItems(faqs);
        noFaqView.setVisibility(View.GONE);
        faqContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public String getScreenName(){
        return "FaqListFragment";
    }

}
