/*
 * Declares the typed view fields of the fragment_more layout and the MoreViewModel it binds, with
 * setViewModel left abstract for a subclass to implement. Both inflate overloads create the layout
 * through inflateInternal. The three-argument form passes the default binding component, so most
 * callers need only the inflater, parent and attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.menu.MoreViewModel;
import eu.interrail.tortevia.R;

public abstract class MoreFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final LinearLayout secondaryLayout;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView subtitleText;

  /**
   * Protected so the subclass that implements setViewModel can store the view model and read it
   * while binding; it may be null.
   */
  @Bindable
  protected MoreViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses. The views
   * arrive already looked up and are only stored here.
   */
  protected MoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLayout, ImageView logoImage, MaterialButton primaryButton,
      LinearLayout secondaryLayout, MaterialButton secondaryButton, FrameLayout contentFrame,
      TextView titleText, LinearLayout footerLayout, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.logoImage = logoImage;
    this.primaryButton = primaryButton;
    this.secondaryLayout = secondaryLayout;
    this.secondaryButton = secondaryButton;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable MoreViewModel viewModel);

  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component set through DataBindingUtil.setDefaultComponent, or none if no
    // default was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component parameter is marked deprecated. inflateInternal builds the layout's concrete
    // binding and returns it typed as this class.
    return ViewDataBinding.<MoreFragmentBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }
}
