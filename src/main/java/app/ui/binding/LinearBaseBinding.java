/*
 * Abstract data binding for a layout whose single named view is a LinearLayout container, paired
 * with a BookingViewModel that is supplied through the abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.booking2.BookingViewModel;

public abstract class LinearBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * Starts null, since the constructor never assigns it.
   */
  @Bindable
  protected BookingViewModel mViewModel;

  protected LinearBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable BookingViewModel viewModel);
}
