/*
 * Holds the travel guide list screen's RecyclerView and shimmer placeholder together with a
 * protected loading flag. The static inflate methods build instances from the layout through
 * ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import eu.interrail.tortevia.R;

public abstract class FragmentTravelGuideListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Defaults to false, and only this class or a subclass can assign it.
   */
  protected boolean mIsLoading;

  protected FragmentTravelGuideListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static FragmentTravelGuideListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. root may be null, and attachToRoot decides
    // whether the view is added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTravelGuideListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_travel_guide_list and returns its binding cast to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_travel_guide_list, root, attachToRoot, component);
  }
}
