/*
 * Binds the expired-pass header, a RelativeLayout whose only required child is the remove button.
 * inflate builds the tree and bind looks up that button, so a binding always holds a non-null
 * button.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import eu.interrail.tortevia.R;
import androidx.viewbinding.ViewBindings;

public final class PassDetailsHeaderExpiredBinding {
  private final RelativeLayout rootView;

  public final Button removeExpiredPassBtn;

  private PassDetailsHeaderExpiredBinding(RelativeLayout rootView, Button removeExpiredPassBtn) {
    this.rootView = rootView;
    this.removeExpiredPassBtn = removeExpiredPassBtn;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PassDetailsHeaderExpiredBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pass_details_header_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PassDetailsHeaderExpiredBinding bind(View rootView) {
    // With a single view no labeled block is needed: a missing button throws at once with its
    // resource name, and a root that is not a RelativeLayout fails the cast below.
    int id = R.id.removeExpiredPassBtn;
    Button removeExpiredPassBtn = (Button) ViewBindings.findChildViewById(rootView, id);
    if (removeExpiredPassBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PassDetailsHeaderExpiredBinding((RelativeLayout) rootView, removeExpiredPassBtn);
  }
}
