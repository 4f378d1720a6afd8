/*
 * Abstract data-binding class for the item_address layout. It exposes the title, container and
 * divider views and holds a protected row-data variable that a concrete subclass sets through
 * setViewModel. Both inflate overloads end in ViewDataBinding.inflateInternal with the
 * item_address layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.addresses.AddressAdapter;

import eu.interrail.tortevia.R;

public abstract class AddressItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  // variables
  protected AddressAdapter.AddressRowData viewModel;

  protected AddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView title, @NonNull LinearLayout container, @NonNull View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.divider = divider;
  }

  /**
   * The concrete subclass decides how the row data reaches the views; the protected viewModel
   * field is there for it to hold the value, which may be null.
   */
  public abstract void setViewModel(@Nullable AddressAdapter.AddressRowData viewModel);

  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal building a binding of this type for item_address; any
    // other type fails with ClassCastException.
    return (AddressItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_address, root, attachToRoot, component);
  }
}
