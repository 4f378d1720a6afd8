/*
 * Holds the views of the registration form layout (terms checkbox, name, email and password
 * inputs, submit button, scroll container and two linear layouts) together with the
 * RegisterUserViewModel bound to them. Subclasses implement setUserModel. The inflate overloads
 * hand creation to the data binding library, and the shorter one uses the default binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.checkout.RegisterUserViewModel;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

public abstract class FragmentRegisterUserBinding extends ViewDataBinding {
  public final CheckBox termsCheckBox;

  public final LinearLayout formLayout;

  public final TextView titleText;

  public final ImageView iconImage;

  /**
   * The four text inputs are exposed as public fields of type LiveErrorTextInputEditText, so a
   * screen can reach them directly as well as through the bound model.
   */
  public final LiveErrorTextInputEditText firstNameInput;

  public final LiveErrorTextInputEditText lastNameInput;

  public final LiveErrorTextInputEditText emailInput;

  public final LiveErrorTextInputEditText passwordInput;

  public final MaterialButton submitButton;

  public final ScrollView scrollView;

  public final LinearLayout contentLayout;

  protected RegisterUserViewModel mUserModel;

  /**
   * Argument order must match the order in which the subclass passes views from its bindings
   * array. Two LinearLayouts and four text inputs share types, so a swap would still compile but
   * bind the wrong views.
   */
  protected FragmentRegisterUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox termsCheckBox, LinearLayout formLayout, TextView titleText, ImageView iconImage,
      LiveErrorTextInputEditText firstNameInput, LiveErrorTextInputEditText lastNameInput,
      LiveErrorTextInputEditText emailInput, LiveErrorTextInputEditText passwordInput,
      MaterialButton submitButton, ScrollView scrollView, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsCheckBox = termsCheckBox;
    this.formLayout = formLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
  }

  public abstract void setUserModel(RegisterUserViewModel userModel);

  public static FragmentRegisterUserBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterUserBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_register_user and returns the binding for that
    // layout, attached to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_register_user, root, attachToRoot, component);
  }
}
