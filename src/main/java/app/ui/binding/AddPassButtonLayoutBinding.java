/*
 * Wraps the add-pass button layout in an object that holds its root RelativeLayout and its one
 * ImageView. inflate builds the view tree and hands it to bind, which looks up the image and
 * throws with the id's resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import eu.interrail.tortevia.R;

public final class AddPassButtonLayoutBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout layoutRoot;

  public final ImageView imageView;

  private AddPassButtonLayoutBinding(RelativeLayout rootView,
      RelativeLayout layoutRoot, ImageView imageView) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.imageView = imageView;
  }

  /**
   * The layout is inflated without attaching, so bind always sees the layout's own root. When
   * attachToParent is true, parent must be non-null.
   */
  public static AddPassButtonLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(eu.interrail.tortevia.R.layout.add_pass_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddPassButtonLayoutBinding bind(View rootView) {
    // The root itself is the layout root, so rootView and layoutRoot end up as the same object. A
    // root that is not a RelativeLayout fails this cast.
    RelativeLayout layoutRoot = (RelativeLayout) rootView;

    // The id is stored before the lookup so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.image);
      if (imageView == null) {
        break missingId;
      }

      return new AddPassButtonLayoutBinding((RelativeLayout) rootView, layoutRoot, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
