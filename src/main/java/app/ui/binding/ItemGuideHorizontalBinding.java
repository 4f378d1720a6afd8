/*
 * Abstract data binding base for a horizontal guide item: an image and three text views, plus a
 * protected GuideItem that a subclass stores through setViewModel. inflate resolves
 * R.layout.item_guide_horizontal through ViewDataBinding.inflateInternal, using DataBindingUtil's
 * default component when none is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import guide.GuideItem;

import eu.interrail.tortevia.R;

public abstract class ItemGuideHorizontalBinding extends ViewDataBinding {
  public final ImageView image;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView descriptionText;

  protected GuideItem mViewModel;

  protected ItemGuideHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView titleText, TextView subtitleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
  }

  public abstract void setViewModel(GuideItem viewModel);

  public static ItemGuideHorizontalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGuideHorizontalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes the layout inflates to a subclass of this binding; otherwise it throws
    // ClassCastException.
    return (ItemGuideHorizontalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_guide_horizontal, root, attachToRoot, component);
  }
}
