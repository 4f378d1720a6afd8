/*
 * Lists the FAQ questions of one category and takes its data from a presenter. The category id and
 * name travel in the argument bundle that putCategoryArguments fills. On each resume they go to
 * the presenter before the fragment attaches as its view, which starts a load whose results come
 * back through setLoading and showQuestions. onDestroy detaches the presenter, and isActive (the
 * fragment is added) gates list updates.
 */
package app.faq;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.faq2.FaqItem;

import app.resources.BaseFragment;

import eu.interrail.tortevia.R;

import java.util.List;

import nl.obrorex.eurail.ui.faq.details.FaqDetailsActivity;

import ui.itemlist.AdapterItem;

import ui.itemlist.ItemAdapter;

public class FaqQuestionFragment extends BaseFragment implements FaqQuestionView {

  /**
   * Set by FaqQuestionFragmentInjector before the fragment is used; onResume and onDestroy call it
   * without a null check.
   */
  FaqQuestionPresenter presenter;
  private View faqContainer, noFaq;
  private RecyclerView faqList;
  private ProgressBar progressBar;
  private final ItemAdapter<AdapterItem> adapter = new ItemAdapter<>();

  @Override
  public String getScreenName() {
    return "FaqQuestionFragment";
  }

  @Override public void openLink(int linkRes) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(linkRes))));
  }

  @Override public void onResume() {
    super.onResume();
    // setCategory must run before onValue, because onValue starts the load that reads the
    // category; a missing key becomes an empty string, which the presenter treats as unset.
    if (getArguments() != null) {
      final String name = getArguments().getString("ARGUMENT_CATEGORY_NAME", "");
      final String topic = getArguments().getString("ARGUMENT_CATEGORY_ID", "");
      presenter.setCategory(name, topic);
    }
    // Runs on every resume, so returning to the screen reloads the questions.
    presenter.onValue(this);
  }

  @Override public void openDetails(FaqItem faqItem) {
    FaqDetailsActivity.start(getActivity(), faqItem);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.onClose();
  }

  @Override
  public boolean isActive() {
    return isAdded();
  }

  /**
   * The keys must match the ones read in onResume; call this before the fragment is added, since
   * setArguments is rejected once the fragment's state has been saved.
   */
  public void putCategoryArguments(final String categoryId, final String categoryName) {
    final Bundle args = new Bundle();
    args.putString("ARGUMENT_CATEGORY_ID", categoryId);
    args.putString("ARGUMENT_CATEGORY_NAME", categoryName);
    setArguments(args);
  }


  @Override
  public void setLoading(boolean isLoading) {
    // Skips updates while no view exists, such as before onCreateView has assigned progressBar and
    // faqList.
    if (getView() == null) return;

    if (isLoading) {
      progressBar.setVisibility(View.VISIBLE);
      faqList.setVisibility(View.INVISIBLE);
    } else {
      progressBar.setVisibility(View.INVISIBLE);
      faqList.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_faq_list, container, false);

    faqList = rootView.findViewById(R.id.faq_list);
    progressBar = rootView.findViewById(R.id.progress_loader);
    faqContainer = rootView.findViewById(R.id.faq_container);
    noFaq = rootView.findViewById(R.id.no_faq);

    faqList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
    // The adapter is created with the fragment, not with the view, so a recreated view reattaches
    // the same adapter and its items.
    faqList.setAdapter(adapter);
    return rootView;
  }

  @Override public void showQuestions(List<AdapterItem> faqList) {
    // Results that arrive after the fragment is detached are dropped; otherwise the rows are shown
    // and the list container replaces the no-FAQ view.
    if (!isActive()) return;
    adapter.setItems(faqList);
    noFaq.setVisibility(View.GONE);
    faqContainer.setVisibility(View.VISIBLE);
  }

  @Override public void clearContent() {

  }
}
