/*
 * Abstract data-binding holder for the address detail form, exposing its text inputs, country and
 * state spinners, two checkboxes and the spinner error text. A concrete subclass implements
 * setViewModel to push an AddressDetailViewModel into these views. The inflate overloads both end
 * in inflateInternal with fragment_detail_address, the shorter one using the default binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import eu.interrail.tortevia.R;

import address.AddressDetailViewModel;
import nl.obrorex.eurail.ui.utils.InputLayoutWithCounter;
import nl.obrorex.eurail.utils.graphic.CustomSpinner;

public abstract class DetailAddressBinding extends ViewDataBinding {
  @NonNull
  public final InputLayoutWithCounter city;

  @NonNull
  public final CustomSpinner country;

  @NonNull
  public final InputLayoutWithCounter errors;

  @NonNull
  public final InputLayoutWithCounter firstName;

  @NonNull
  public final InputLayoutWithCounter lastName;

  @NonNull
  public final MaterialCheckBox primary;

  @NonNull
  public final InputLayoutWithCounter postalCode;

  @NonNull
  public final MaterialCheckBox secondary;

  @NonNull
  public final TextView spinnerError;

  @NonNull
  public final InputLayoutWithCounter street;

  @NonNull
  public final CustomSpinner state;

  /**
   * Protected and left for the concrete subclass; nothing in this class assigns it.
   */
  protected AddressDetailViewModel mViewModel;

  /**
   * Parameters come in a different order from the field declarations (errors before country, both
   * checkboxes before the name fields, state before street), so callers must pass views by
   * parameter position, not by field order.
   */
  protected DetailAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputLayoutWithCounter city, InputLayoutWithCounter errors, CustomSpinner country,
      MaterialCheckBox primary, MaterialCheckBox secondary, InputLayoutWithCounter firstName,
      InputLayoutWithCounter lastName, InputLayoutWithCounter postalCode, TextView spinnerError,
      CustomSpinner state, InputLayoutWithCounter street) {
    super(_bindingComponent, _root, _localFieldCount);
    this.city = city;
    this.country = country;
    this.errors = errors;
    this.firstName = firstName;
    this.lastName = lastName;
    this.primary = primary;
    this.postalCode = postalCode;
    this.secondary = secondary;
    this.spinnerError = spinnerError;
    this.street = street;
    this.state = state;
  }

  /**
   * Implemented by the concrete subclass; null is accepted, as the annotation shows.
   */
  public abstract void setViewModel(@Nullable AddressDetailViewModel viewModel);

  @NonNull
  public static DetailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static DetailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root, when given,
    // only supplies layout params.
    return ViewDataBinding.<DetailAddressBinding>inflateInternal(inflater, R.layout.fragment_detail_address, root, attachToRoot, component);
  }
}
