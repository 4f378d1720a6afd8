/*
 * Declares the data-binding type for the delete-account fragment layout. It keeps the two text
 * views found at inflation and a bindable DeleteAccountViewModel slot, while the setter and the
 * binding logic are left to concrete subclasses. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns its binding.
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

import eu.interrail.tortevia.R;

import delete.DeleteAccountViewModel;

public abstract class DeleteAccountBinding extends ViewDataBinding {
  @Bindable
  protected DeleteAccountViewModel listener;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView titleText;

  protected DeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bodyText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  public abstract void setDeleteAccountListener(@Nullable DeleteAccountViewModel listener);

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, so callers need not use the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_delete_account, root, attachToRoot, component);
  }
}
