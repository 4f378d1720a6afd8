/*
 * Screen that lists FAQ entries. The start method launches it with the reorder flag. onCreate adds
 * a lazily supplied FaqListFragment to the content frame unless one is already there, and
 * getTitleRes supplies the toolbar title.
 */
package nl.obrorex.eurail.ui.faq.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.resources.ToolbarActivity;
import eu.interrail.tortevia.R;
import app.ui.FragmentExtensionsKt;

import community.help.FaqListFragment;

import dagger.Lazy;

public class FaqListActivity extends ToolbarActivity {
  /**
   * Must be injected before onCreate. The fragment is only built when the frame is empty.
   */
  Lazy<FaqListFragment> faqListFragment;

  public static void start(Context context) {
    Intent intent = new Intent(context, FaqListActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    FaqListFragment fragment = (FaqListFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

    if (fragment == null) {
      FragmentExtensionsKt.addFragmentToActivity(this, faqListFragment.get(), R.id.content_frame);
    }
  }

  @Override
  protected int getTitleRes() {
    return R.string.faq_title;
  }
}
