/*
 * Holds direct references to the views of the fragment_enable_error_logging layout: a back button,
 * a contact button, a description, the device-id rows, a trouble switch item and a title. inflate
 * builds the view tree and hands it to bind, which looks up each child by id in a fixed order.
 * bind either returns a fully populated holder or throws naming the first id it could not find. No
 * data is bound; callers set content on the exposed views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.menu.model.GeneralNavItemView;

public final class FragmentEnableErrorLoggingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton contactUsButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout shareDeviceId;

  @NonNull
  public final LinearLayout shareDeviceIdContainer;

  @NonNull
  public final TextView shortDeviceId;

  @NonNull
  public final GeneralNavItemView havingTroubleSwitch;

  @NonNull
  public final TextView title;

  private FragmentEnableErrorLoggingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull MaterialButton contactUsButton,
      @NonNull TextView description, @NonNull LinearLayout shareDeviceId,
      @NonNull LinearLayout shareDeviceIdContainer, @NonNull TextView shortDeviceId,
      @NonNull GeneralNavItemView havingTroubleSwitch, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contactUsButton = contactUsButton;
    this.description = description;
    this.shareDeviceId = shareDeviceId;
    this.shareDeviceIdContainer = shareDeviceIdContainer;
    this.shortDeviceId = shortDeviceId;
    this.havingTroubleSwitch = havingTroubleSwitch;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnableErrorLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params; attaching is done by
    // hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enable_error_logging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnableErrorLoggingBinding bind(@NonNull View rootView) {
    // Holds the id being searched; when a lookup fails, the block is left with id still naming the
    // missing view.
    int id;
    // Labeled block: each break jumps past the return to the error path.
    missingId: {
      id = R.id.back;
      ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_contact_us;
      MaterialButton contactUsButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.shareDeviceId;
      LinearLayout shareDeviceId = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareDeviceId == null) {
        break missingId;
      }

      id = R.id.shareDeviceIdContainer;
      LinearLayout shareDeviceIdContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareDeviceIdContainer == null) {
        break missingId;
      }

      id = R.id.shortDeviceId;
      TextView shortDeviceId = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shortDeviceId == null) {
        break missingId;
      }

      id = R.id.switch_having_trouble;
      // Cast to GeneralNavItemView; a view with this id but another type raises ClassCastException
      // rather than the missing-view error.
      GeneralNavItemView havingTroubleSwitch = (GeneralNavItemView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (havingTroubleSwitch == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so the layout root must be one.
      return new FragmentEnableErrorLoggingBinding((LinearLayout) rootView, backButton,
          contactUsButton, description, shareDeviceId, shareDeviceIdContainer, shortDeviceId,
          havingTroubleSwitch, title);
    }
    // Example: if button_contact_us is absent, id still holds R.id.button_contact_us, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
