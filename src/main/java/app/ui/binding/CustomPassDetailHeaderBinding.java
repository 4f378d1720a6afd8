/*
 * Binds the custom_pass_detail_header layout. inflate builds the view tree and passes it to bind,
 * which looks up three required children by id and uses the root itself as the header container.
 * The result holds four view references plus the root. A missing child stops bind with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.utils.graphic.HighlightedTextView;

public final class CustomPassDetailHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brushIcon;

  /**
   * Same object as rootView: bind assigns the layout root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final HighlightedTextView visualPassStateText;

  private CustomPassDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brushIcon, @NonNull ConstraintLayout headerContainer,
      @NonNull ImageView headerImage, @NonNull HighlightedTextView visualPassStateText) {
    this.rootView = rootView;
    this.brushIcon = brushIcon;
    this.headerContainer = headerContainer;
    this.headerImage = headerImage;
    this.visualPassStateText = visualPassStateText;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static CustomPassDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_pass_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPassDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brushIcon;
      ImageView brushIcon = ViewBindings.findChildViewById(rootView, id);
      if (brushIcon == null) {
        break missingId;
      }

      // There is no lookup here, so this step cannot break out of the block. Instead, the cast
      // throws ClassCastException if the root is not a ConstraintLayout, and it does so before
      // headerImage is searched.
      ConstraintLayout headerContainer = (ConstraintLayout) rootView;

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.visualPassStateText;
      HighlightedTextView visualPassStateText = ViewBindings.findChildViewById(rootView, id);
      if (visualPassStateText == null) {
        break missingId;
      }

      return new CustomPassDetailHeaderBinding((ConstraintLayout) rootView, brushIcon,
          headerContainer, headerImage, visualPassStateText);
    }
    // id still holds the last value assigned before the failed lookup, for example
    // R.id.headerImage if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
