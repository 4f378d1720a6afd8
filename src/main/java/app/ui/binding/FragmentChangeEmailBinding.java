/*
 * Declares the data-binding holder for the fragment_change_email layout, holding the coordinator
 * root, the email input and a ChangeEmailViewModel variable. The inflate methods create the
 * concrete binding from that layout through ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

import changeemail.ChangeEmailViewModel;

public abstract class FragmentChangeEmailBinding extends ViewDataBinding {
  @NonNull
  public final LiveErrorTextInputEditText emailInput;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Protected so a concrete subclass can store it in setViewModel; null until set.
   */
  protected ChangeEmailViewModel viewModel;

  /**
   * Callers pass the root layout before the email input.
   */
  protected FragmentChangeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout rootLayout, LiveErrorTextInputEditText emailInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.emailInput = emailInput;
  }

  public abstract void setViewModel(@Nullable ChangeEmailViewModel viewModel);

  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, so root must then be non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_email, root, attachToRoot, component);
  }
}
