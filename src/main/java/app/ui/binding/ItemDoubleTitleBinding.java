/*
 * View binding for a row with two title, subtitle and image slots. It offers bind only, with no
 * inflate. bind finds the six children by id in order and throws a NullPointerException naming the
 * first id it cannot find. All six fields are typed as plain View, so callers cast them to the
 * widget type they need.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

public final class ItemDoubleTitleBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View image;

  @NonNull
  public final View image2;

  @NonNull
  public final View subtitle;

  @NonNull
  public final View subtitle2;

  @NonNull
  public final View title;

  @NonNull
  public final View title2;

  /**
   * Private constructor; instances come only from bind, which has already null-checked every view.
   */
  private ItemDoubleTitleBinding(@NonNull ConstraintLayout root, @NonNull View image,
      @NonNull View image2, @NonNull View subtitle, @NonNull View subtitle2, @NonNull View title,
      @NonNull View title2) {
    this.root = root;
    this.image = image;
    this.image2 = image2;
    this.subtitle = subtitle;
    this.subtitle2 = subtitle2;
    this.title = title;
    this.title2 = title2;
  }

  @NonNull
  public static ItemDoubleTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving this block by break means id holds the id of the first lookup that returned null.
    missingId: {
      // The unqualified R here is com.karumi.dexter.R from the import, and image and title use its
      // ids. The other four ids are fully qualified to eu.interrail.tortevia.R.
      id = R.id.image;
      // Typed as View, so any widget class with this id is accepted without a cast at bind time.
      View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = eu.interrail.tortevia.R.id.image2;
      View image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = eu.interrail.tortevia.R.id.subtitle;
      View subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = eu.interrail.tortevia.R.id.subtitle2;
      View subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = eu.interrail.tortevia.R.id.title2;
      View title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new ItemDoubleTitleBinding((ConstraintLayout) rootView, image, image2, subtitle,
          subtitle2, title, title2);
    }
    // Runs only after a break. The id may come from either R class, and getResourceName resolves
    // whichever one was recorded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
