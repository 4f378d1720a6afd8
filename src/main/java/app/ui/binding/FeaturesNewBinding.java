/*
 * Wraps the fragment_features_new layout, whose root must be a ScrollView holding a ViewPager2
 * with id pagerNewFeatures. inflate builds the view tree, and bind looks the pager up and keeps
 * both references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import eu.interrail.tortevia.R;

public final class FeaturesNewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ViewPager2 pagerNewFeatures;

  private FeaturesNewBinding(@NonNull final ScrollView rootView,
      @NonNull final ViewPager2 pagerNewFeatures) {
    this.rootView = rootView;
    this.pagerNewFeatures = pagerNewFeatures;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturesNewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is always inflated detached and then added by hand, so bind receives the inflated
    // root rather than the parent. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    final View root = inflater.inflate(R.layout.fragment_features_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturesNewBinding bind(@NonNull final View rootView) {
    final ViewPager2 pagerNewFeatures;
    final int id = R.id.pagerNewFeatures;
    pagerNewFeatures = ViewBindings.findChildViewById(rootView, id);

    if (pagerNewFeatures == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      // The message carries the full resource name of the missing id, so a layout without the
      // pager fails when the binding is created instead of at first use.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FeaturesNewBinding((ScrollView) rootView, pagerNewFeatures);
  }
}
