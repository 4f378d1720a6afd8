/*
 * Screen that shows the body of a single FAQ entry. The start method parcels a FaqItem into the
 * intent. onCreate reads the item back, logs a page-show event with the item's index, and on first
 * creation fills a lazily supplied web fragment with the item's body. The toolbar title comes from
 * getTitleRes.
 */
package nl.obrorex.eurail.ui.faq.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import app.analytics.SearchParams;
import app.resources.ToolbarActivity;
import eu.interrail.tortevia.R;
import app.ui.FragmentExtensionsKt;
import app.faq2.FaqItem;

import web.ReleaseNotesWebFragment;

import dagger.Lazy;

public class FaqDetailsActivity extends ToolbarActivity {

  private static final String FAQ_BODY = "FAQ_BODY";

  /**
   * Both fields must be injected before onCreate, which uses them directly.
   */
  Lazy<ReleaseNotesWebFragment> webFragment;
  AnalyticsTracker analyticsTracker;

  public static void start(Context context, FaqItem faqItem) {
    Intent intent = new Intent(context, FaqDetailsActivity.class);
    intent.putExtra(FAQ_BODY, faqItem);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Expects the FaqItem that start stored under FAQ_BODY. The item is used right away, with no
    // null check.
    FaqItem faqItem = getIntent().getParcelableExtra(FAQ_BODY);

    // The event is logged on every onCreate, including when the activity is recreated.
    analyticsTracker.trackEventWithParams("More_FAQ_Page_Show", SearchParams.forFaqIndex(faqItem.getIndex()));

    ReleaseNotesWebFragment releaseNotesFragment = (ReleaseNotesWebFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

    // The body is set only on a newly made fragment. A restored fragment keeps whatever state it
    // restored.
    if (releaseNotesFragment == null) {
      releaseNotesFragment = webFragment.get();
      releaseNotesFragment.setBody(faqItem.getBody());
      FragmentExtensionsKt.addFragmentToActivity(this, releaseNotesFragment, R.id.content_frame);
    }
  }

  @Override
  protected int getTitleRes() {
    return R.string.faq_title;
  }
}
