/*
 * Declares the data-binding base for fragment_reset_password, exposing a password input and a
 * reset button, and holding a ResetPasswordViewModel under the name presenter. The three-argument
 * inflate supplies the library's default binding component to the deprecated overload, which hands
 * root and attachToRoot unchanged to inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

import app.di.pass.ResetPasswordViewModel;

import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final LiveErrorTextInputEditText passwordInput;

  @NonNull
  public final MaterialButton resetButton;

  /**
   * Set through setPresenter, which the concrete subclass implements; null until that is called.
   */
  protected ResetPasswordViewModel mPresenter;

  protected FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveErrorTextInputEditText passwordInput, MaterialButton resetButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordInput = passwordInput;
    this.resetButton = resetButton;
  }

  public abstract void setPresenter(@Nullable ResetPasswordViewModel presenter);

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reset_password, root, attachToRoot, component);
  }
}
