/*
 * Wraps the tag_view layout, a LinearLayout root holding an icon and a text view. inflate builds
 * it, and bind finds both children by id and keeps the root twice: as the private rootView and as
 * the public container.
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
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class TagViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView tagText;

  private TagViewBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout container, @NonNull final ImageView tagIcon,
      @NonNull final TextView tagText) {
    this.rootView = rootView;
    this.container = container;
    this.tagIcon = tagIcon;
    this.tagText = tagText;
  }

  @NonNull
  public static TagViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates detached and adds the view by hand, so attachToParent true requires a non-null
    // parent.
    final View root = inflater.inflate(R.layout.tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagViewBinding bind(@NonNull final View rootView) {
    // The root is cast before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before the missing-child checks run.
    final LinearLayout container = (LinearLayout) rootView;
    final ImageView tagIcon;
    int id = R.id.tagIcon;
    tagIcon = ViewBindings.findChildViewById(rootView, id);

    if (tagIcon == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView tagText;
    id = R.id.tagText;
    tagText = ViewBindings.findChildViewById(rootView, id);

    if (tagText == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView and container are the same object. container is the only public way to reach the
    // root, since no getRoot method is defined.
    return new TagViewBinding((LinearLayout) rootView, container, tagIcon, tagText);
  }
}
