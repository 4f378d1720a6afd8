/*
 * Blocking screen shown after the terms and privacy policy change. It places a
 * TermsAndConditionsFragment in the content frame and gives it the analytics tracker and a
 * next-click listener. That listener is the only way to close the screen, because the back button
 * is ignored.
 */
package nl.obrorex.eurail.ui.conditions.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.resources.BaseActivity;
import eu.interrail.tortevia.R;
import app.ui.FragmentExtensionsKt;
import app.ui.terms.TermsAndConditionsFragment;

public class TCAndPPUpdateActivity extends BaseActivity {

  /**
   * Must be injected before onCreate, because onCreate hands it to the fragment.
   */
  AnalyticsTracker analyticsTracker;

  @Override
  public void onBackPressed() {
    // Do nothing. User cannot close activity by pressing back button
  }

  /**
   * Method-reference target for the fragment's next button. The view argument is not used.
   */
  private void onCloseClicked(View view) {
    close();
  }

  private void close() {
    finish();
  }

  /**
   * Unlike the other screens, no reorder flag is set, so each call starts a new instance.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, TCAndPPUpdateActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_terms_and_conditions_update);

    TermsAndConditionsFragment fragment = (TermsAndConditionsFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

    if (fragment == null) {
      fragment = new TermsAndConditionsFragment();
      fragment.setAnalyticsTracker(analyticsTracker);
      fragment.setNextClickListener(this::onCloseClicked);
      FragmentExtensionsKt.addFragmentToActivity(this, fragment, R.id.content_frame);
    } else {
      fragment.setAnalyticsTracker(analyticsTracker);
      fragment.setNextClickListener(this::onCloseClicked);
    }
  }
}
