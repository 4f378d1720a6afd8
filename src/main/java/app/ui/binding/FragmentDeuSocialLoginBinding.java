/*
 * Declares the data-binding base for fragment_deu_social_login, exposing an ImageView, two
 * MaterialButtons and two TextViews. No layout variable is declared, so there is no setter beyond
 * the view fields. The three-argument inflate fills in the library's default binding component and
 * defers to the deprecated overload, which calls inflateInternal with the caller's root and attach
 * flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

public abstract class FragmentDeuSocialLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialButton facebook;

  @NonNull
  public final MaterialButton google;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Fields are assigned in parameter order. facebook and google are both MaterialButton, and
   * txtSubTitle and txtTitle are both TextView, so a swapped call compiles but binds the wrong
   * views.
   */
  protected FragmentDeuSocialLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, MaterialButton facebook, MaterialButton google, TextView txtSubTitle,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.facebook = facebook;
    this.google = google;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static FragmentDeuSocialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDeuSocialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach inflateInternal unchanged, so the caller decides whether the
    // root joins the parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_deu_social_login, root, attachToRoot, component);
  }
}
