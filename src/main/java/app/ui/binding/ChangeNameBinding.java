/*
 * Declares the binding type for the change-name screen: it keeps final references to the screen's
 * eleven views and a slot for a ChangeNameViewModel, and it creates instances by inflating
 * fragment_change_name through the data binding runtime. The static inflate methods return the
 * binding the runtime creates for that layout, cast to this abstract type. The caller then hands
 * it a view model through setViewModel, which a subclass implements.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import eu.interrail.tortevia.R;

import app.changename.ChangeNameViewModel;
import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

public abstract class ChangeNameBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LiveErrorTextInputEditText firstInput;

  @NonNull
  public final TextView firstError;

  @NonNull
  public final LiveErrorTextInputEditText secondInput;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextView firstHint;

  @NonNull
  public final TextView secondHint;

  /**
   * Protected so the implementing subclass can read the view model while binding; no constructor
   * here assigns it, so it is null until something stores one.
   */
  protected ChangeNameViewModel mViewModel;

  protected ChangeNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, TextView firstLabel, LiveErrorTextInputEditText firstInput,
      TextView firstError, LiveErrorTextInputEditText secondInput, ConstraintLayout contentLayout,
      MaterialButton saveButton, TextInputLayout firstInputLayout,
      TextInputLayout secondInputLayout, TextView firstHint, TextView secondHint) {
    // The superclass keeps the binding component, the root and _localFieldCount, which is the
    // number of observable slots the subclass may register. The views arrive already located, so
    // this constructor only stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.firstLabel = firstLabel;
    this.firstInput = firstInput;
    this.firstError = firstError;
    this.secondInput = secondInput;
    this.contentLayout = contentLayout;
    this.saveButton = saveButton;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.firstHint = firstHint;
    this.secondHint = secondHint;
  }

  public abstract void setViewModel(@Nullable ChangeNameViewModel viewModel);

  @NonNull
  public static ChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding the runtime creates for fragment_change_name is a
    // ChangeNameBinding. With attachToRoot true, the inflated view is added to root, as
    // LayoutInflater does.
    return (ChangeNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_name, root, attachToRoot, component);
  }
}
