/*
 * Declares the data-binding base for the activity_activation_mpass_or_renvatia layout: seven view
 * references plus a view model slot that subclasses fill through setViewModel. The one-argument
 * inflate passes the library's default binding component to the deprecated overload. That overload
 * calls inflateInternal with no parent and no attachment, so the caller attaches the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;

import activation.passtype.ChoosePassTypeViewModel;

/**
 * Data-binding base for activity_activation_mpass_or_renvatia, with one variable, viewModel.
 */
public abstract class ActivityActivationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final FeedbackBlock feedback;

  @NonNull
  public final MaterialRadioButton mpassRadio;

  @NonNull
  public final MaterialRadioButton renvatiaRadio;

  @NonNull
  public final RadioGroup passTypeGroup;

  /**
   * Last value given to setViewModel, kept for the concrete subclass that implements that setter;
   * null until it is called.
   */
  protected ChoosePassTypeViewModel mViewModel;

  /**
   * mpassRadio and renvatiaRadio share a type, so swapping them in a call compiles but wires each
   * field to the other button.
   */
  protected ActivityActivationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, ImageView headerIcon, FeedbackBlock feedback,
      MaterialRadioButton mpassRadio, MaterialRadioButton renvatiaRadio,
      RadioGroup passTypeGroup, TextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.headerIcon = headerIcon;
    this.feedback = feedback;
    this.mpassRadio = mpassRadio;
    this.renvatiaRadio = renvatiaRadio;
    this.passTypeGroup = passTypeGroup;
    this.headerTitle = headerTitle;
  }

  /**
   * Implemented by the concrete binding; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable ChoosePassTypeViewModel viewModel);

  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as parent and false for attach, so the root comes back detached, and its layout_
    // attributes are not resolved against any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_activation_mpass_or_renvatia, null, false, component);
  }
}
