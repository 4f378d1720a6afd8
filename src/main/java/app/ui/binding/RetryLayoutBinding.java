/*
 * Binds an already inflated retry layout: a LinearLayout with one button. If the button is absent,
 * bind throws with the button id's resource name. There is no inflate method, so the caller must
 * supply the inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import eu.interrail.tortevia.R;

public final class RetryLayoutBinding {
  private final LinearLayout rootView;

  public final Button retryButton;

  private RetryLayoutBinding(LinearLayout rootView, Button retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RetryLayoutBinding bind(View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.retry_button;
      Button retryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.retry_button);
      if (retryButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails after the button was found.
      return new RetryLayoutBinding((LinearLayout) rootView, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
