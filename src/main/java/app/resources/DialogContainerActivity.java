/*
 * Base activity that shows its content in the activity_dialog_container layout, with a loading
 * indicator that subclasses toggle through setLoading; dismiss() just finishes the activity.
 */
package app.resources;

import android.annotation.SuppressLint;
import android.os.Bundle;

import eu.interrail.tortevia.R;
import nl.obrorex.eurail.utils.graphic.LoadingIndicator;

@SuppressLint("Registered")
public class DialogContainerActivity extends BaseActivity {


  private LoadingIndicator loadingIndicator;

  protected void dismiss() {
    finish();
  }

  /**
   * Call this only after onCreate, since the indicator field stays null until the view is found
   * there.
   */
  public void setLoading(boolean loading) {
    loadingIndicator.setLoaderEnabled(loading);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dialog_container);
    loadingIndicator = findViewById(R.id.loadingIndicator);

  }
}
