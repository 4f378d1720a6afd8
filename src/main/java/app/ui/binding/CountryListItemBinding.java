/*
 * Abstract data-binding holder for one country row; the concrete subclass supplies setViewModel to
 * push a ReservationCountryItem into the row. Both inflate overloads end in inflateInternal with
 * item_reservation_country_list, and the one-argument form uses the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.interrail.tortevia.R;

import app.countrypicker.ReservationCountryItem;

public abstract class CountryListItemBinding extends ViewDataBinding {
  protected ReservationCountryItem mViewModel;

  protected CountryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ReservationCountryItem viewModel);

  @NonNull
  public static CountryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static CountryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the row comes back detached and without
    // parent layout params; whoever calls this must attach it.
    return ViewDataBinding.<CountryListItemBinding>inflateInternal(inflater, R.layout.item_reservation_country_list, null, false, component);
  }
}
