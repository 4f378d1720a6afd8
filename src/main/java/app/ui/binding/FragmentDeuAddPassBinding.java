/*
 * Holds the views of the fragment_deu_add_pass layout (a checkbox, three texts, an icon and a
 * submit button) together with the DeuAddPassViewModel bound to them. Subclasses implement
 * setAddPassModel. The inflate overloads delegate to the data binding library, and the shorter one
 * supplies the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.onboarding.deuaddpass.DeuAddPassViewModel;

import eu.interrail.tortevia.R;

public abstract class FragmentDeuAddPassBinding extends ViewDataBinding {
  public final AppCompatCheckBox acceptCheckBox;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView iconImage;

  public final MaterialButton submitButton;

  public final TextView footerText;

  protected DeuAddPassViewModel mAddPassModel;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields the subclass
   * tracks. The views are stored exactly as the subclass hands them in.
   */
  protected FragmentDeuAddPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox acceptCheckBox, TextView titleText, TextView subtitleText,
      ImageView iconImage, MaterialButton submitButton, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptCheckBox = acceptCheckBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.submitButton = submitButton;
    this.footerText = footerText;
  }

  public abstract void setAddPassModel(DeuAddPassViewModel addPassModel);

  public static FragmentDeuAddPassBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeuAddPassBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_deu_add_pass under root, attaching it only when
    // attachToRoot is true, and returns the binding built for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_deu_add_pass, root, attachToRoot, component);
  }
}
