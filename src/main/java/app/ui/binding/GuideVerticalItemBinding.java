/*
 * Declares the typed view fields and the bound GuideItem for the vertical guide item layout,
 * leaving setViewModel to a subclass that applies the item to the views. Both inflate overloads
 * end in inflateInternal with item_guide_vertical; the three-argument form supplies the default
 * binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import eu.interrail.tortevia.R;
import guide.GuideItem;

public abstract class GuideVerticalItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Protected so the subclass that implements setViewModel can store the item and read it while
   * binding; it may be null.
   */
  @Bindable
  protected GuideItem viewModel;

  protected GuideVerticalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView image, TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  public abstract void setViewModel(@Nullable GuideItem viewModel);

  @NonNull
  public static GuideVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, or none if no default
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuideVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the concrete binding for this layout and returns it typed as this
    // abstract class.
    return ViewDataBinding.<GuideVerticalItemBinding>inflateInternal(inflater, R.layout.item_guide_vertical, root, attachToRoot, component);
  }
}
