/*
 * Declares the typed fields of the redeem-pass layout and the RedeemPassViewModel that a subclass
 * binds through setViewModel. The fields cover two text inputs with their layouts, an error text,
 * a counter, an action button, a spacer, a stepper, a terms checkbox and several texts. Both
 * inflate overloads create activity_redeem_pass with no parent, so the result is always detached
 * and must be placed by the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.redeem.ui.RedeemPassViewModel;
import nl.obrorex.eurail.ui.utils.StepperView;
import eu.interrail.tortevia.R;

public abstract class RedeemPassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputEditText secondInputEditText;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final StepperView stepper;

  @NonNull
  public final MaterialCheckBox termsCheckBox;

  @NonNull
  public final TextView footerText;

  /**
   * Protected so the subclass that implements setViewModel can store the view model and read it
   * while binding; it may be null.
   */
  @Bindable
  protected RedeemPassViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses; the fifteen
   * views arrive already looked up and are only stored.
   */
  protected RedeemPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView titleText, TextView subtitleText, TextInputEditText inputEditText,
      TextInputLayout inputLayout, TextView errorText, TextInputEditText secondInputEditText,
      TextInputLayout secondInputLayout, TextView counterText, MaterialButton actionButton,
      Space spacer, StepperView stepper, MaterialCheckBox termsCheckBox, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.errorText = errorText;
    this.secondInputEditText = secondInputEditText;
    this.secondInputLayout = secondInputLayout;
    this.counterText = counterText;
    this.actionButton = actionButton;
    this.spacer = spacer;
    this.stepper = stepper;
    this.termsCheckBox = termsCheckBox;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable RedeemPassViewModel viewModel);

  @NonNull
  public static RedeemPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the component set through DataBindingUtil.setDefaultComponent, or none if no
    // default was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RedeemPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the root gets no parent layout params and comes
    // back unattached; inflateInternal returns the concrete binding typed as this class.
    return ViewDataBinding.<RedeemPassBinding>inflateInternal(inflater, R.layout.activity_redeem_pass, null, false, component);
  }
}
