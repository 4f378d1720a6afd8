/*
 * Holds the views of one city row: a plain image, a shaped image, and city and country text, plus
 * the GuideCity item they show. A concrete subclass applies the item through setItem, and the
 * static inflate methods build instances from the item_green_route_city layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import eu.interrail.tortevia.R;

import guide.GuideCity;

public abstract class ItemGreenRouteCityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountry;

  /**
   * Defaults to null; only this class or a subclass can assign it.
   */
  protected GuideCity mItem;

  protected ItemGreenRouteCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ShapeableImageView shapeImage, TextView tvCity, TextView tvCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.shapeImage = shapeImage;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
  }

  /**
   * Left to a concrete subclass; the item argument may be null.
   */
  public abstract void setItem(@Nullable GuideCity item);

  @NonNull
  public static ItemGreenRouteCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. root and attachToRoot are passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGreenRouteCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_green_route_city, root, attachToRoot, component);
  }
}
