/*
 * Abstract data-binding base for the login selection layout. It holds the image view, five buttons
 * and two text views, keeps a buttons-enabled flag for the concrete binding, and creates instances
 * through the runtime's inflate path.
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

public abstract class LoginSelectBinding extends ViewDataBinding {
  /**
   * Backing value for setButtonsEnabled, which each concrete subclass implements.
   */
  protected boolean mButtonsEnabled;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialButton button3;

  @NonNull
  public final MaterialButton button4;

  @NonNull
  public final MaterialButton button5;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * The views arrive already cast from the subclass's bindings array. In argument order, the image
   * view comes ahead of the buttons.
   */
  protected LoginSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, MaterialButton button1, MaterialButton button2, MaterialButton button3,
      MaterialButton button4, MaterialButton button5, TextView textView1, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @NonNull
  public static LoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default binding component, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the login-select layout, attaches it only when asked, and returns
    // the generated concrete binding for it.
    return ViewDataBinding.<LoginSelectBinding>inflateInternal(inflater, R.layout.fragment_login_select, parent, attachToParent, component);
  }

  public abstract void setButtonsEnabled(boolean value);
}
