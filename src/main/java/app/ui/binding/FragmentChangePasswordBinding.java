/*
 * Holds the views of the change-password form layout together with a ChangePasswordViewModel. The
 * views are three LiveErrorTextInputEditText fields (current, new and confirm), the form
 * container, the submit button and the confirm field's TextInputLayout. Concrete subclasses
 * implement setViewModel, and the static inflate methods build instances from the layout through
 * ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.changepassword.ChangePasswordViewModel;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final LiveErrorTextInputEditText currentPasswordInput;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final LiveErrorTextInputEditText newPasswordInput;

  @NonNull
  public final LiveErrorTextInputEditText confirmPasswordInput;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  /**
   * Protected so that a subclass's setViewModel can store the view model it applies.
   */
  protected ChangePasswordViewModel mViewModel;

  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LiveErrorTextInputEditText currentPasswordInput,
      LinearLayout formLayout, MaterialButton submitButton,
      LiveErrorTextInputEditText newPasswordInput,
      LiveErrorTextInputEditText confirmPasswordInput, TextInputLayout confirmPasswordLayout) {
    // _localFieldCount is the number of observable slots the subclass will register. The
    // superclass is set up before the view references are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPasswordInput = currentPasswordInput;
    this.formLayout = formLayout;
    this.submitButton = submitButton;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordLayout = confirmPasswordLayout;
  }

  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fragment_change_password layout and returns the binding created for it, cast to
    // this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }
}
