/*
 * Declares the data-binding type for the pass-activation success layout. It has no view fields of
 * its own, only a bindable ActivatePassViewModel slot named listener. setPassActivationListener is
 * abstract, so a concrete subclass fills the slot and rebinds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.interrail.tortevia.R;

import draratia.ActivatePassViewModel;

public abstract class DraraTiaSuccessBinding extends ViewDataBinding {
  @Bindable
  protected ActivatePassViewModel listener;

  protected DraraTiaSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPassActivationListener(@Nullable ActivatePassViewModel listener);

  @NonNull
  public static DraraTiaSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraraTiaSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result of inflateInternal is returned as this type, so the layout's binding class must
    // extend it or the cast fails.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_activate_pass_success, root, attachToRoot, component);
  }
}
