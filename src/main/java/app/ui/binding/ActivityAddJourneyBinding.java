/*
 * Data-binding holder for the add-journey screen, exposing the screen's buttons, spinners, labels
 * and text inputs as final fields. The static inflate methods inflate the layout through
 * ViewDataBinding, which builds the concrete subclass. That subclass fills the view fields through
 * the protected constructor and implements setViewModel to store the ManualEntryViewModel that
 * getViewModel returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import eu.interrail.tortevia.R;

import app.planner.ManualEntryViewModel;

import nl.obrorex.eurail.utils.graphic.CustomSpinner;

public abstract class ActivityAddJourneyBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addJourneyButton;

  @NonNull
  public final CustomSpinner originSpinner;

  @NonNull
  public final TextView originLabel;

  @NonNull
  public final TextInputEditText originInput;

  @NonNull
  public final TextView destinationLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView travellersLabel;

  @NonNull
  public final TextView classLabel;

  @NonNull
  public final TextView passengerLabel;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final TextView extraLabel;

  @NonNull
  public final CustomSpinner destinationSpinner;

  @NonNull
  public final TextView destinationValue;

  @NonNull
  public final TextInputEditText destinationInput;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final TextView travellersValue;

  @NonNull
  public final CustomSpinner classSpinner;

  /**
   * Stays null until a subclass's setViewModel assigns it; getViewModel reads it with no fallback.
   */
  protected ManualEntryViewModel viewModel;

  /**
   * Arguments are stored purely by position, so a subclass must pass the views in exactly this
   * order. Two TextViews swapped here would compile but bind the wrong widgets. _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected ActivityAddJourneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addJourneyButton, CustomSpinner originSpinner, TextView originLabel,
      TextInputEditText originInput, TextView destinationLabel, TextView dateLabel,
      TextView travellersLabel, TextView classLabel, TextView passengerLabel,
      TextView discountLabel, TextView noteLabel, TextView extraLabel,
      CustomSpinner destinationSpinner, TextView destinationValue, TextInputEditText destinationInput,
      TextView dateValue, TextInputEditText dateInput, TextView travellersValue,
      CustomSpinner classSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addJourneyButton = addJourneyButton;
    this.originSpinner = originSpinner;
    this.originLabel = originLabel;
    this.originInput = originInput;
    this.destinationLabel = destinationLabel;
    this.dateLabel = dateLabel;
    this.travellersLabel = travellersLabel;
    this.classLabel = classLabel;
    this.passengerLabel = passengerLabel;
    this.discountLabel = discountLabel;
    this.noteLabel = noteLabel;
    this.extraLabel = extraLabel;
    this.destinationSpinner = destinationSpinner;
    this.destinationValue = destinationValue;
    this.destinationInput = destinationInput;
    this.dateValue = dateValue;
    this.dateInput = dateInput;
    this.travellersValue = travellersValue;
    this.classSpinner = classSpinner;
  }

  @NonNull
  public static ActivityAddJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one was registered
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_add_journey and returns the concrete binding for it; root
    // and attachToRoot follow the usual LayoutInflater rules.
    return ViewDataBinding.<ActivityAddJourneyBinding>inflateInternal(inflater, R.layout.activity_add_journey, root, attachToRoot, component);
  }

  @Nullable
  public ManualEntryViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Left abstract because storing the model and scheduling a rebind belong to the concrete
   * subclass.
   */
  public abstract void setViewModel(@Nullable ManualEntryViewModel viewModel);
}
