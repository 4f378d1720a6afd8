/*
 * Declares the data-binding base for one item_reservation_list row: seven view references and a
 * ReservationItem slot that the concrete subclass fills through setItem. The three-argument
 * inflate adds the library's default binding component and calls the deprecated overload, which
 * passes the caller's root and attach flag to inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

import reservation.ReservationItem;

public abstract class ItemReservationListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Current row item for the subclass; null until setItem is called.
   */
  protected ReservationItem mItem;

  /**
   * Parameter order differs from the field order above: iconImage comes first and chevronIcon
   * fourth. Both are ImageView, and titleText and subtitleText are both TextView, so a swapped
   * call compiles but binds the wrong views.
   */
  protected ItemReservationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ConstraintLayout itemContainer, LinearLayout detailsContainer,
      ImageView chevronIcon, MaterialButton actionButton, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.itemContainer = itemContainer;
    this.detailsContainer = detailsContainer;
    this.chevronIcon = chevronIcon;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(@Nullable ReservationItem item);

  @NonNull
  public static ItemReservationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemReservationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_reservation_list, root, attachToRoot, component);
  }
}
