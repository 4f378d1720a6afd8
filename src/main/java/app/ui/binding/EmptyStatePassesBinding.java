/*
 * Declares the data-binding holder for the empty_state_passes layout, exposing its container
 * layout and a PassesViewModel variable; bind wraps a view that is already inflated rather than
 * inflating one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.interrail.tortevia.R;

import app.di.factory.PassesViewModel;

public abstract class EmptyStatePassesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  protected PassesViewModel viewModel;

  protected EmptyStatePassesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable PassesViewModel viewModel);

  /**
   * Delegates with DataBindingUtil's default component.
   */
  public static EmptyStatePassesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyStatePassesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an empty_state_passes layout; the result of
    // ViewDataBinding.bind is cast to this type.
    return (EmptyStatePassesBinding)ViewDataBinding.bind(component, view, R.layout.empty_state_passes);
  }
}
