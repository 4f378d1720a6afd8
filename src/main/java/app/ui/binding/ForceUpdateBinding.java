/*
 * Wraps the activity_force_update layout, a ConstraintLayout holding an image, subtitle, title and
 * a MaterialButton for updating. inflate creates the view tree and bind finds the four children by
 * id. bind either returns a holder or throws a NullPointerException that names the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

public final class ForceUpdateBinding {
  /**
   * Layout root, exposed through getRoot.
   */
  private final ConstraintLayout rootView;

  public final ImageView mainImage;

  public final TextView subtitle;

  public final TextView title;

  public final MaterialButton updateButton;

  private ForceUpdateBinding(ConstraintLayout rootView, ImageView mainImage, TextView subtitle,
      TextView title, MaterialButton updateButton) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    this.subtitle = subtitle;
    this.title = title;
    this.updateButton = updateButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ForceUpdateBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ForceUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; attachToParent is handled by hand below, so parent must be non-null
    // when it is true.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForceUpdateBinding bind(View rootView) {
    // Set before each lookup; after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.main_img;
      ImageView mainImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      MaterialButton updateButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ForceUpdateBinding((ConstraintLayout) rootView, mainImage, subtitle, title,
          updateButton);
    }
    // Example: if sub_title is missing, the image lookup passes, id is R.id.sub_title, and the
    // message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
