/*
 * Binds a login layout with two material buttons under a LinearLayout root. bind finds both
 * buttons by id and throws, naming the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

public final class SocialLoginBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton openSocialLoginButton;

  @NonNull
  public final MaterialButton requestFirstPasswordButton;

  private SocialLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton openSocialLoginButton,
      @NonNull MaterialButton requestFirstPasswordButton) {
    this.rootView = rootView;
    this.openSocialLoginButton = openSocialLoginButton;
    this.requestFirstPasswordButton = requestFirstPasswordButton;
  }

  @NonNull
  public static SocialLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // openSocialLogin is tried first, so if both buttons are absent only its id appears in the
      // exception; the second lookup runs only after the first succeeds.
      id = R.id.openSocialLogin;
      MaterialButton openSocialLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (openSocialLoginButton == null) {
        break missingId;
      }

      id = R.id.requestFirstPassword;
      MaterialButton requestFirstPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (requestFirstPasswordButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both buttons are found, and any other
      // root type gives ClassCastException.
      return new SocialLoginBinding((LinearLayout) rootView, openSocialLoginButton,
          requestFirstPasswordButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
