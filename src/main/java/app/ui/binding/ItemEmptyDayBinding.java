/*
 * Binds the empty-day item layout: a header that is itself bound as a TravelItemBinding, and a
 * FrameLayout for item content. inflate builds the tree and hands its root to bind. bind resolves
 * both children in order or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class ItemEmptyDayBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TravelItemBinding header;

  @NonNull
  public final FrameLayout itemContainer;

  private ItemEmptyDayBinding(@NonNull LinearLayout rootView, @NonNull TravelItemBinding header,
      @NonNull FrameLayout itemContainer) {
    this.rootView = rootView;
    this.header = header;
    this.itemContainer = itemContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_empty_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_day_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before item_container is checked. Any failure in the header's own
      // lookups comes from TravelItemBinding.bind, not from this method's missing-view message.
      TravelItemBinding binding_header = TravelItemBinding.bind(header);

      id = R.id.item_container;
      FrameLayout itemContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      return new ItemEmptyDayBinding((LinearLayout) rootView, binding_header, itemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
