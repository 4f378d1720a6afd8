/*
 * Abstract data-binding base for the fragment_email_login layout, holding its views, two nested
 * bindings for included layouts, and a slot for an EmailLoginViewModel. The static inflate methods
 * hand layout inflation to ViewDataBinding.inflateInternal, which creates the concrete binding
 * registered for this layout. That subclass fills the fields through the constructor and
 * implements setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.login.email.EmailLoginViewModel;
import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;
import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

public abstract class FragmentEmailLoginBinding extends ViewDataBinding {

    public final ImageView logoImage;

    public final LiveErrorTextInputEditText emailInput;

    /**
     * A nested binding for an included layout rather than a plain view, as is passwordHeader
     * below.
     */
    public final SocialLoginBinding emailHeader;

    public final ScrollView contentScroll;

    public final FeedbackBlock feedbackBlock;

    public final TextView emailLabel;

    public final LoginHeaderBinding passwordHeader;

    public final MaterialButton loginButton;

    public final LiveErrorTextInputEditText passwordInput;

    public final TextView helpText;

    /**
     * Protected so the subclass implementing setViewModel can store it; it stays null until then.
     */
    protected EmailLoginViewModel viewModel;

    /**
     * Parameter order differs from field declaration order, so a subclass must pass the views in
     * this order; each one is assigned to the field of the matching name.
     */
    protected FragmentEmailLoginBinding(Object dataBindingComponent, View root, int localFieldCount
            , ImageView logoImageNew
            , LiveErrorTextInputEditText emailInputNew
            , FeedbackBlock feedbackBlockNew
            , SocialLoginBinding emailHeaderNew
            , TextView emailLabelNew
            , LoginHeaderBinding passwordHeaderNew
            , MaterialButton loginButtonNew
            , LiveErrorTextInputEditText passwordInputNew
            , ScrollView contentScrollNew
            , TextView helpTextNew
    ) {
        super(dataBindingComponent, root, localFieldCount);
        logoImage = logoImageNew;
        emailInput = emailInputNew;
        feedbackBlock = feedbackBlockNew;
        emailHeader = emailHeaderNew;
        emailLabel = emailLabelNew;
        passwordHeader = passwordHeaderNew;
        loginButton = loginButtonNew;
        passwordInput = passwordInputNew;
        contentScroll = contentScrollNew;
        helpText = helpTextNew;
    }

    public abstract void setViewModel(@Nullable EmailLoginViewModel viewModel);

    @NonNull
    @SuppressWarnings("unused")
    public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil, which is null unless the
        // app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    @SuppressWarnings("unused")
    public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // The cast holds only if the layout's registered binding class extends this one;
        // inflateInternal also does the attaching when attachToRoot is true.
        return (FragmentEmailLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_email_login, root, attachToRoot, dataBindingComponent);
    }

}
