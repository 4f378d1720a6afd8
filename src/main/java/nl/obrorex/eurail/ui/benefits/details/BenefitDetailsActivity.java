/*
 * Screen that shows one benefit's body text. The start method puts the body into the intent. In
 * onCreate the activity reads it back and wraps it, together with the bundled stylesheet, in a
 * BenefitBodyFragment placed in the content frame. The back key is first offered to whatever
 * fragment is in that frame, and the toolbar title comes from getTitleRes.
 */
package nl.obrorex.eurail.ui.benefits.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import app.resources.ToolbarActivity;
import app.benefit.BenefitBodyFragment;
import eu.interrail.tortevia.R;
import app.ui.FragmentExtensionsKt;

import okio.BufferedSource;
import okio.Okio;

import web.ReleaseNotesWebFragment;

import java.io.IOException;
import java.nio.charset.Charset;

public class BenefitDetailsActivity extends ToolbarActivity {

  /**
   * The intent key that start writes and onCreate reads. Both must use this same constant.
   */
  private static final String EXTRA_BENEFIT_BODY = "EXTRA_BENEFIT_BODY";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    String benefitBody = getIntent().getStringExtra(EXTRA_BENEFIT_BODY);
    // After the activity is recreated, the fragment manager has already restored the fragment.
    // Looking it up first keeps a second copy from being stacked on top.
    BenefitBodyFragment releaseNotesFragment = (BenefitBodyFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

    if (releaseNotesFragment == null) {
      // Create the fragment
      releaseNotesFragment = BenefitBodyFragment.newInstance(benefitBody, loadStyleSheet());
      FragmentExtensionsKt.addFragmentToActivity(this, releaseNotesFragment, R.id.content_frame);
    }
  }

  // Reads the bundled stylesheet, or returns null if it cannot be read
  private String loadStyleSheet() {
    // Try-with-resources closes the asset stream whether the read succeeds or throws. The whole
    // file is read into memory and decoded as UTF-8.
    try (BufferedSource source = Okio.buffer(Okio.source(getAssets().open("default_style.css")))) {
      return source
          .readByteString()
          .string(Charset.forName("utf-8"));
    } catch (IOException e) {
      e.printStackTrace();
    }

    return null;
  }

  public static void start(Context context, String benefitBody) {
    Intent intent = new Intent(context, BenefitDetailsActivity.class);
    // If an instance of this activity already exists in the task, it is brought to the front
    // instead of a new one being created.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.putExtra(EXTRA_BENEFIT_BODY, benefitBody);
    context.startActivity(intent);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      ReleaseNotesWebFragment releaseNotesFragment = (ReleaseNotesWebFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

      // The key is consumed only when the fragment reports that it handled the back action.
      // Otherwise the default back handling runs.
      if (releaseNotesFragment != null && releaseNotesFragment.handleBackPressed()) {
        return true;
      }
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected int getTitleRes() {
    return R.string.benefits_details_title;
  }

}
