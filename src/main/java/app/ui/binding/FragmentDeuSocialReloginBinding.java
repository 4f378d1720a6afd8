/*
 * Data-binding holder for a re-login screen with two login buttons, a feedback block, a message
 * text and an included login header. It declares no bindable variable. The inflate methods
 * delegate to ViewDataBinding, which creates the concrete subclass and passes the views to the
 * protected constructor.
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

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;

public abstract class FragmentDeuSocialReloginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton socialLoginButton;

  @NonNull
  public final FeedbackBlock reloginFeedback;

  @NonNull
  public final MaterialButton deuLoginButton;

  /**
   * Binding of an included layout rather than a plain view, so the header's own views are reached
   * through this object.
   */
  @NonNull
  public final LoginHeaderBinding socialLoginInclude;

  @NonNull
  public final TextView reloginMessage;

  /**
   * Views are assigned in parameter order. A subclass must keep this order, because swapping the
   * two MaterialButton arguments would still compile.
   */
  protected FragmentDeuSocialReloginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton socialLoginButton, FeedbackBlock reloginFeedback, MaterialButton deuLoginButton,
      LoginHeaderBinding socialLoginInclude, TextView reloginMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.socialLoginButton = socialLoginButton;
    this.reloginFeedback = reloginFeedback;
    this.deuLoginButton = deuLoginButton;
    this.socialLoginInclude = socialLoginInclude;
    this.reloginMessage = reloginMessage;
  }

  @NonNull
  public static FragmentDeuSocialReloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeuSocialReloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_deu_social_relogin and lets ViewDataBinding produce the matching binding
    // subclass.
    return ViewDataBinding.<FragmentDeuSocialReloginBinding>inflateInternal(inflater, R.layout.fragment_deu_social_relogin, root, attachToRoot, component);
  }
}
