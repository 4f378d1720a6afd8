/*
 * Wraps an already inflated passenger row. bind takes the row's root view, looks up five required
 * children by id in a fixed order and returns an immutable holder with the root cast to
 * ConstraintLayout. No inflate method is offered, so the caller inflates the layout itself and
 * then calls bind. A missing child ends bind with a NullPointerException naming the first absent
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class PassengerItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarInitial;

  @NonNull
  public final ImageView chevronRight;

  @NonNull
  public final TextView passName;

  @NonNull
  public final TextView passengerFullName;

  @NonNull
  public final TextView usabilityPeriod;

  private PassengerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView avatarInitial,
      @NonNull ImageView chevronRight, @NonNull TextView passName,
      @NonNull TextView passengerFullName, @NonNull TextView usabilityPeriod) {
    this.rootView = rootView;
    this.avatarInitial = avatarInitial;
    this.chevronRight = chevronRight;
    this.passName = passName;
    this.passengerFullName = passengerFullName;
    this.usabilityPeriod = usabilityPeriod;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the row root, because children are searched beneath it and it is cast to
   * ConstraintLayout after all lookups succeed.
   */
  @NonNull
  public static PassengerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so the code after this block can name the failed view.
    // For example, a row without chevron_right exits with id equal to R.id.chevron_right.
    missingId: {
      id = R.id.avatarInitial;
      TextView avatarInitial = ViewBindings.findChildViewById(rootView, id);
      if (avatarInitial == null) {
        break missingId;
      }

      id = R.id.chevron_right;
      ImageView chevronRight = ViewBindings.findChildViewById(rootView, id);
      if (chevronRight == null) {
        break missingId;
      }

      id = R.id.passName;
      TextView passName = ViewBindings.findChildViewById(rootView, id);
      if (passName == null) {
        break missingId;
      }

      id = R.id.passengerFullName;
      TextView passengerFullName = ViewBindings.findChildViewById(rootView, id);
      if (passengerFullName == null) {
        break missingId;
      }

      id = R.id.usabilityPeriod;
      TextView usabilityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (usabilityPeriod == null) {
        break missingId;
      }

      return new PassengerItemBinding((ConstraintLayout) rootView, avatarInitial, chevronRight,
          passName, passengerFullName, usabilityPeriod);
    }
    // getResourceName maps the numeric id back to its package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
