/*
 * Binds an info-order layout that is already inflated: a LinearLayout with helper text, a title
 * and an order-code input. Only bind is offered, so the caller inflates or includes the layout
 * first and passes its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import eu.interrail.tortevia.R;

public final class InfoOrderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText orderCodeInput;

  /**
   * Same object as rootView, exposed publicly.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  private InfoOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView helperText,
      @NonNull TextView titleText, @NonNull EditText orderCodeInput,
      @NonNull LinearLayout layoutContainer) {
    this.rootView = rootView;
    this.helperText = helperText;
    this.titleText = titleText;
    this.orderCodeInput = orderCodeInput;
    this.layoutContainer = layoutContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoOrderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can name the one that was missing.
    int id;
    missingId: {
      id = R.id.info_order_helper;
      TextView helperText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.info_order_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.orderCode;
      EditText orderCodeInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderCodeInput == null) {
        break missingId;
      }

      // No lookup needed; the container is the root itself, cast to LinearLayout.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      return new InfoOrderBinding((LinearLayout) rootView, helperText, titleText, orderCodeInput,
          layoutContainer);
    }
    // Reached only by a break. Example: with orderCode absent, the message names R.id.orderCode's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
