/*
 * Wraps a row view that holds two image views, a delete control and an item image, and exposes
 * them as typed fields. bind() looks up each one under the given root and stops at the first one
 * missing, throwing with that view's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.interrail.tortevia.R;

public final class ContactUsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final ImageView itemImageView;

  private ContactUsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deleteView,
      @NonNull ImageView itemImageView) {
    this.rootView = rootView;
    this.deleteView = deleteView;
    this.itemImageView = itemImageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break the message names the view that was not found.
    missingId: {
      id = R.id.contactUsDeleteView;
      ImageView deleteView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.contactUsDeleteView);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.contactUsItemImageView;
      ImageView itemImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.contactUsItemImageView);
      if (itemImageView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ContactUsItemBinding((ConstraintLayout) rootView, deleteView, itemImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
