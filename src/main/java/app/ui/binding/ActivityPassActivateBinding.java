/*
 * Declares the data-binding holder for the pass activation screen layout. It keeps the image, the
 * navigation host container, the title and the stepper views, plus an ActivatePassViewModel that a
 * concrete subclass applies through setViewModel. Instances come from inflate, which delegates to
 * ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import eu.interrail.tortevia.R;

import draratia.ActivatePassViewModel;

import nl.obrorex.eurail.ui.utils.StepperView;

public abstract class ActivityPassActivateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FragmentContainerView navHostFragmentPinType;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final StepperView stepper;

  protected ActivatePassViewModel mViewModel;

  protected ActivityPassActivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, FragmentContainerView navHostFragmentPinType, TextView screenTitle,
      StepperView stepper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.navHostFragmentPinType = navHostFragmentPinType;
    this.screenTitle = screenTitle;
    this.stepper = stepper;
  }

  /**
   * Left to a concrete subclass; the view model argument may be null.
   */
  public abstract void setViewModel(@Nullable ActivatePassViewModel viewModel);

  @NonNull
  public static ActivityPassActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPassActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent, and the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_pass_activate, null, false, component);
  }
}
