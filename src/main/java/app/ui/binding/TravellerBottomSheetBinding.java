/*
 * Declares the typed fields of a traveller bottom-sheet layout and the Traveller it binds. The
 * fields are title and subtitle texts, an icon, two dividers and text views for name, date, fare,
 * price, total, tax, discount, passenger, route, status and note. A subclass implements
 * setViewModel to apply a Traveller to these views, and the inflate overloads create
 * fragment_traveller_bottom_sheet through inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.obrorex.eurail.data.source.booking.Traveller;

public abstract class TravellerBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * The dividers are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView fareText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView passengerText;

  @NonNull
  public final TextView routeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView noteText;

  /**
   * The bound object is a Traveller held in mTraveller, although the abstract setter is named
   * setViewModel.
   */
  @Bindable
  protected Traveller mTraveller;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses; every view
   * is only stored here.
   */
  protected TravellerBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, ImageView iconImage, View dividerTop,
      View dividerBottom, TextView nameText, TextView dateText, TextView fareText,
      TextView priceText, TextView totalText, TextView taxText, TextView discountText,
      TextView passengerText, TextView routeText, TextView statusText, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.nameText = nameText;
    this.dateText = dateText;
    this.fareText = fareText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.taxText = taxText;
    this.discountText = discountText;
    this.passengerText = passengerText;
    this.routeText = routeText;
    this.statusText = statusText;
    this.noteText = noteText;
  }

  public abstract void setViewModel(@Nullable Traveller ViewModel);

  @NonNull
  public static TravellerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component set through DataBindingUtil.setDefaultComponent, or none if no
    // default was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TravellerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the concrete binding for this layout and returns it typed as this
    // class; with attachToRoot true the view is added to root.
    return ViewDataBinding.<TravellerBottomSheetBinding>inflateInternal(inflater, eu.interrail.tortevia.R.layout.fragment_traveller_bottom_sheet, root, attachToRoot, component);
  }
}
