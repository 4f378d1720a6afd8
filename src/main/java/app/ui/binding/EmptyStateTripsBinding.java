/*
 * Declares the typed handle for the empty trips layout: a required LinearLayout container plus a
 * MyTripsViewModel variable, whose setter is left to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.interrail.tortevia.R;
import app.items.di.MyTripsViewModel;

public abstract class EmptyStateTripsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  protected MyTripsViewModel mViewModel;

  protected EmptyStateTripsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable MyTripsViewModel viewModel);

  @NonNull
  public static EmptyStateTripsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyStateTripsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the concrete subclass registered for R.layout.empty_state_trips, and the
    // result is cast. The one-argument bind makes the same call with the default component.
    return (EmptyStateTripsBinding)bind(component, view, R.layout.empty_state_trips);
  }
}
