/*
 * Holds typed references to the views of a data-bound card layout, plus the view model its layout
 * expressions read. The class is abstract. Instances come from inflate, which hands the card
 * layout resource to ViewDataBinding.inflateInternal. That call builds the concrete binding, whose
 * constructor passes every view to the protected constructor here. After that the view fields
 * never change, and only the view model reference is replaced, through setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.allelor.EycaViewModel;

public abstract class ActivityAlleLorBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final Group cardContainer;

  @NonNull
  public final View dayNightSeparator;

  @NonNull
  public final TextView youthCardHolderName;

  @NonNull
  public final TextView eycaSubtitle;

  @NonNull
  public final TextView information1;

  @NonNull
  public final TextView information2;

  @NonNull
  public final CoordinatorLayout list;

  @NonNull
  public final TextView primary;

  @NonNull
  public final TextView secondary;

  @NonNull
  public final Group showMoreView;

  @NonNull
  public final TextView showMoreViewTextView;

  @NonNull
  public final TextView showMoreViewTextView2;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final MaterialButton statusButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final Group status_view;

  @NonNull
  public final Space status_view_spacer;

  @NonNull
  public final TextView status_view_text_view1;

  @NonNull
  public final TextView status_view_text_view2;

  @NonNull
  public final TextView status_view_text_view3;

  @NonNull
  public final TextView status_view_text_view4;

  @NonNull
  public final TextView status_view_text_view5;

  @NonNull
  public final TextView validity;

  @Bindable
  protected EycaViewModel viewModel;

  /**
   * The three leading arguments go unchanged to ViewDataBinding, and the rest are stored one to
   * one in the final fields in parameter order. A caller that swaps two arguments of the same
   * type, such as information1 and information2, gets no compile error but wires the wrong views.
   */
  protected ActivityAlleLorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, Group cardContainer, View dayNightSeparator, TextView youthCardHolderName,
      TextView eycaSubtitle, TextView information1, TextView information2, CoordinatorLayout list,
      TextView primary, TextView secondary, Group showMoreView, TextView showMoreViewTextView,
      TextView showMoreViewTextView2, ImageView starIcon, MaterialButton statusButton,
      ImageView statusIcon, Group status_view, Space status_view_spacer,
      TextView status_view_text_view1, TextView status_view_text_view2,
      TextView status_view_text_view3, TextView status_view_text_view4,
      TextView status_view_text_view5, TextView validity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.cardContainer = cardContainer;
    this.dayNightSeparator = dayNightSeparator;
    this.youthCardHolderName = youthCardHolderName;
    this.eycaSubtitle = eycaSubtitle;
    this.information1 = information1;
    this.information2 = information2;
    this.list = list;
    this.primary = primary;
    this.secondary = secondary;
    this.showMoreView = showMoreView;
    this.showMoreViewTextView = showMoreViewTextView;
    this.showMoreViewTextView2 = showMoreViewTextView2;
    this.starIcon = starIcon;
    this.statusButton = statusButton;
    this.statusIcon = statusIcon;
    this.status_view = status_view;
    this.status_view_spacer = status_view_spacer;
    this.status_view_text_view1 = status_view_text_view1;
    this.status_view_text_view2 = status_view_text_view2;
    this.status_view_text_view3 = status_view_text_view3;
    this.status_view_text_view4 = status_view_text_view4;
    this.status_view_text_view5 = status_view_text_view5;
    this.validity = validity;
  }

  /**
   * Null is accepted, so the view model can be cleared as well as set; how the new value reaches
   * the views is left to the concrete binding.
   */
  public abstract void setViewModel(@Nullable EycaViewModel viewModel);

  @NonNull
  public static ActivityAlleLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which is null unless one was
    // registered, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlleLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the card layout, attaches it to root only when attachToRoot is
    // true, and returns the binding created for it. The layout id fixes which layout this class
    // binds, so any replacement layout must supply views that match the constructor's parameters.
    return ViewDataBinding.inflateInternal(inflater, eu.interrail.tortevia.R.layout.activity_eyca_card, root, attachToRoot, component);
  }
}
