/*
 * Wraps the green route detail layout, whose constraint-layout root holds a feedback block, a map
 * container and a pager. inflate builds the view tree and passes it to bind. bind finds each child
 * by ID and throws with the resource name of the first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;

public final class GreenRouteDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeedbackBlock feedback;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ViewPager2 viewPager;

  private GreenRouteDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedbackBlock feedback, @NonNull FragmentContainerView map,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.map = map;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets the parent supply layout parameters, and adding the view
    // afterwards makes the method work on the new root rather than the parent. parent must be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_green_route_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenRouteDetailBinding bind(@NonNull View rootView) {
    // Lookups run feedback, map, view pager. When the labelled block is left by break, id names
    // the lookup that just failed.
    int id;
    missingId: {
      id = R.id.feedback;
      FeedbackBlock feedback = ViewBindings.findChildViewById(rootView, R.id.feedback);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, R.id.map);
      if (map == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      return new GreenRouteDetailBinding((ConstraintLayout) rootView, feedback, map, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
