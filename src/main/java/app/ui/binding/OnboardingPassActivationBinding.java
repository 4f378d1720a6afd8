/*
 * Declares the data-binding type for the onboarding pass-activation screen. It exposes the form's
 * buttons, text fields, labels and scroll container as final fields, plus a bindable
 * OnboardingPassActivationViewModel. The protected constructor receives every view already found
 * and stores each one once. setViewModel is abstract, so a concrete subclass stores the model and
 * drives the rebinds. Instances come from the inflate overloads, which inflate
 * fragment_onboarding_pass_activation and return its binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

import onboarding.activation.OnboardingPassActivationViewModel;

public abstract class OnboardingPassActivationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton activatePassButton;

  @NonNull
  public final TextView additionalServicesHintText;

  @NonNull
  public final TextInputLayout additionalServicesInputLayout;

  @NonNull
  public final TextView agreementLabel;

  @NonNull
  public final TextInputLayout agreementTextField;

  @NonNull
  public final TextView agreementText1;

  @NonNull
  public final TextView agreementText2;

  @NonNull
  public final TextInputLayout dateOfBirthTextField;

  @NonNull
  public final TextView dateOfBirthText;

  @NonNull
  public final TextInputLayout eurailIdTextField;

  @NonNull
  public final LiveErrorTextInputEditText eurailIdText;

  @NonNull
  public final TextView passportNumberLabel;

  @NonNull
  public final TextInputLayout passportNumberTextField;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView toggleCreatePassword;

  @NonNull
  public final MaterialButton viewLinkPassword;

  /**
   * Stays null until setViewModel is called; it is protected so the concrete subclass can read it
   * when binding.
   */
  @Bindable
  protected OnboardingPassActivationViewModel viewModel;

  /**
   * Several parameters share a type, such as the many TextView and TextInputLayout views, so
   * passing two of them in swapped order still compiles and shows up only as wrong views at run
   * time. _localFieldCount is passed on to ViewDataBinding as the number of observable fields this
   * binding tracks.
   */
  protected OnboardingPassActivationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton activatePassButton, TextView additionalServicesHintText,
      TextInputLayout additionalServicesInputLayout, TextView agreementLabel,
      TextInputLayout agreementTextField, TextView agreementText1, TextView agreementText2,
      TextInputLayout dateOfBirthTextField, TextView dateOfBirthText,
      TextInputLayout eurailIdTextField, LiveErrorTextInputEditText eurailIdText,
      TextView passportNumberLabel, TextInputLayout passportNumberTextField, ScrollView scrollView,
      MaterialButton skipButton, TextView toggleCreatePassword, MaterialButton viewLinkPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activatePassButton = activatePassButton;
    this.additionalServicesHintText = additionalServicesHintText;
    this.additionalServicesInputLayout = additionalServicesInputLayout;
    this.agreementLabel = agreementLabel;
    this.agreementTextField = agreementTextField;
    this.agreementText1 = agreementText1;
    this.agreementText2 = agreementText2;
    this.dateOfBirthTextField = dateOfBirthTextField;
    this.dateOfBirthText = dateOfBirthText;
    this.eurailIdTextField = eurailIdTextField;
    this.eurailIdText = eurailIdText;
    this.passportNumberLabel = passportNumberLabel;
    this.passportNumberTextField = passportNumberTextField;
    this.scrollView = scrollView;
    this.skipButton = skipButton;
    this.toggleCreatePassword = toggleCreatePassword;
    this.viewLinkPassword = viewLinkPassword;
  }

  public abstract void setViewModel(@Nullable OnboardingPassActivationViewModel viewModel);

  @NonNull
  public static OnboardingPassActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil, so
    // callers avoid the deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingPassActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding created for that layout as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_pass_activation, root, attachToRoot, component);
  }
}
