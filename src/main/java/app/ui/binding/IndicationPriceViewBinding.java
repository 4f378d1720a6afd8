/*
 * Wraps the price indication layout in an object with one public field per view. The layout is a
 * ConstraintLayout holding an error image, a progress bar and three price texts. inflate creates
 * the tree, and bind resolves the five children in order, throwing with the name of the first
 * missing id. getRoot returns the layout for adding to the screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.interrail.tortevia.R;

public final class IndicationPriceViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView errorImage;

  public final TextView fromPriceText;

  public final ProgressBar progressBar;

  public final TextView headPriceText;

  public final TextView subPriceText;

  /**
   * The views are stored as given. bind is the only caller and passes them only after every lookup
   * has succeeded, so none of them is null.
   */
  private IndicationPriceViewBinding(ConstraintLayout rootView, ImageView errorImage,
      TextView fromPriceText, ProgressBar progressBar, TextView headPriceText,
      TextView subPriceText) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.fromPriceText = fromPriceText;
    this.progressBar = progressBar;
    this.headPriceText = headPriceText;
    this.subPriceText = subPriceText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IndicationPriceViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so bind gets this layout's root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.indication_price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, otherwise the cast at construction fails after every
   * lookup has succeeded.
   */
  public static IndicationPriceViewBinding bind(View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.indication_price_error_image;
      ImageView errorImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.indication_price_error_image);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.indication_price_from;
      TextView fromPriceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.indication_price_from);
      if (fromPriceText == null) {
        break missingId;
      }

      id = R.id.indication_price_progress;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.indication_price_progress);
      if (progressBar == null) {
        break missingId;
      }

      // The last two lookups read ids prefixed reservation_ rather than indication_price_. Any
      // layout bound here must define both sets of ids.
      id = R.id.reservation_price_from_head;
      TextView headPriceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reservation_price_from_head);
      if (headPriceText == null) {
        break missingId;
      }

      id = R.id.reservation_price_from_sub;
      TextView subPriceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reservation_price_from_sub);
      if (subPriceText == null) {
        break missingId;
      }

      return new IndicationPriceViewBinding((ConstraintLayout) rootView, errorImage, fromPriceText,
          progressBar, headPriceText, subPriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
