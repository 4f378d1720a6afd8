/*
 * Abstract data binding base for the travel guide overview layout. It holds eight views as public
 * final fields and a protected TravelGuideViewModel, and a subclass supplies setViewModel. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_travel_guide_overview; the shorter one fills in DataBindingUtil's default
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import app.travelguide.TravelGuideViewModel;

import eu.interrail.tortevia.R;

public abstract class FragmentTravelGuideOverviewBinding extends ViewDataBinding {
  public final RecyclerView guideList;

  public final ShimmerFrameLayout shimmerLayout;

  public final MaterialButton retryButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RecyclerView featuredList;

  public final TextView emptyText;

  public final MaterialButton actionButton;

  /**
   * Set through setViewModel, which subclasses implement; it starts as null, Java's default for a
   * field.
   */
  protected TravelGuideViewModel mViewModel;

  protected FragmentTravelGuideOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView guideList, ShimmerFrameLayout shimmerLayout,
      MaterialButton retryButton, TextView titleText, TextView subtitleText,
      RecyclerView featuredList, TextView emptyText, MaterialButton actionButton) {
    // _localFieldCount tells ViewDataBinding how many observable fields a subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideList = guideList;
    this.shimmerLayout = shimmerLayout;
    this.retryButton = retryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.featuredList = featuredList;
    this.emptyText = emptyText;
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(TravelGuideViewModel viewModel);

  public static FragmentTravelGuideOverviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTravelGuideOverviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot goes straight to inflateInternal rather than being handled by hand. The result
    // is cast to this type, so the layout must produce a subclass of this binding or the cast
    // throws ClassCastException.
    return (FragmentTravelGuideOverviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_travel_guide_overview, root, attachToRoot, component);
  }
}
