/*
 * Data-binds an email login form to an email login view model. The login button's enabled state
 * follows the state holder's combined-enabled LiveData, and both text inputs get validators and
 * validity listeners that forward to the view model. Each listener carries a source id, and the
 * callback methods onValidityChanged, errorFor and onItemClicked switch on that id to pick the
 * view model call. setViewModel and LiveData changes set bits in mDirtyFlags and request a rebind.
 * executeBindings consumes the bits, recomputes the button state, and attaches listeners only on a
 * full invalidate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;
import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

import app.listeners.IndexedClickListener;
import app.listeners.IndexedErrorListener;
import app.listeners.IndexedValidityListener;
import app.login.email.EmailLoginBaseViewModel;
import app.login.email.EmailLoginViewModel;
import app.ui.InputValidation;
import app.ui.LiveErrorTextInputExtensionsKt;

public class LoginFormBinding extends FragmentEmailLoginBinding implements IndexedErrorListener.ErrorCallback, IndexedClickListener.ClickCallback, IndexedValidityListener.ValidityCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Lists the id-only views and their bindings slots; the header and footer slots hold included
    // layouts that the constructor wraps in their own bindings.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.header, 5);
    viewsWithIds.put(R.id.footer, 6);
    viewsWithIds.put(R.id.scroll, 7);
    viewsWithIds.put(R.id.back, 8);
    viewsWithIds.put(R.id.feedbackBlock, 9);
    viewsWithIds.put(R.id.forgot_password, 10);
    viewsWithIds.put(R.id.text_having_trouble, 11);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;
  // listeners
  @Nullable
  private final View.OnClickListener callback9;
  @Nullable
  private final LiveErrorTextInputEditText.Validator callback11;
  @Nullable
  private final LiveErrorTextInputEditText.Validator callback12;
  @Nullable
  private final LiveErrorTextInputEditText.ValidationListener callback13;
  @Nullable
  private final LiveErrorTextInputEditText.ValidationListener callback14;

  /**
   * Dirty bits are 0x1 combined-enabled LiveData changed, 0x2 view model replaced and 0x4 full
   * invalidate; the full invalidate is the only case that attaches listeners.
   */
  private long mDirtyFlags = -1L;

  public LoginFormBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 bindings slots: 0 to 4 are tagged views and 5 to 11 are the id-only views listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }
  private LoginFormBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field slot is used, for the combined-enabled LiveData. The header and footer
    // slots become LoginHeaderBinding and SocialLoginBinding when present and are passed as null
    // otherwise.
    super(bindingComponent, root, 1
      , (ImageView) bindings[8]
      , (LiveErrorTextInputEditText) bindings[2]
      , (FeedbackBlock) bindings[9]
      , bindings[6] != null ? SocialLoginBinding.bind((View) bindings[6]) : null
      , (TextView) bindings[10]
      , bindings[5] != null ? LoginHeaderBinding.bind((View) bindings[5]) : null
      , (MaterialButton) bindings[4]
      , (LiveErrorTextInputEditText) bindings[3]
      , (ScrollView) bindings[7]
      , (TextView) bindings[11]
      );
    this.emailInput.setTag(null);
    this.loginButton.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.passwordInput.setTag(null);
    setRootTag(root);
    // listeners
    this.callback11 = new IndexedErrorListener(this, 4);
    this.callback9 = new IndexedClickListener(this, 5);
    this.callback12 = new IndexedErrorListener(this, 2);
    this.callback14 = new IndexedValidityListener(this, 3);
    this.callback13 = new IndexedValidityListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 also falls within the 0x7 mask, so a full invalidate recomputes the button state as
        // well.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEmailData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmailData(androidx.lifecycle.LiveData<java.lang.Boolean> EmailData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 13 is accepted; any other id returns false to report that the variable is
    // not handled here.
    if (13 == variableId) {
      setViewModel((EmailLoginViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable EmailLoginViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean emailValidValue = null;
    boolean emailValid = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> emailValidData = null;
    EmailLoginBaseViewModel.LoginStateHolder loginState = null;
    EmailLoginBaseViewModel viewModel = this.viewModel;

    // Any of the three bits triggers a full recompute of the button state, walking the view model,
    // the state holder and the LiveData with a null check at each step.
    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
            // read viewModel.getLoginState()
            loginState = viewModel.getState();
        }
        if (loginState != null) {
            // read viewModel.getLoginState().getEmailValid()
            emailValidData = loginState.getCombinedEnabled();
        }

        // Called even with null, so a missing view model or state drops the previous observer.
        updateLiveDataRegistration(0, emailValidData);


        if (emailValidData != null) {
            // read viewModel.getLoginState().getEmailValid().getValue()
            emailValidValue = emailValidData.getValue();
        }

        // read safeUnbox(viewModel.getLoginState().getEmailValid().getValue())
        emailValid = ViewDataBinding.safeUnbox(emailValidValue);
    }
    // Listeners are attached once per full invalidate and not on view model changes, since the
    // callbacks read this.viewModel at call time.
    if ((dirtyFlags & 0x4L) != 0) {
        LiveErrorTextInputExtensionsKt.bindListener(this.emailInput, this.callback13);
        LiveErrorTextInputExtensionsKt.bindValidator(this.emailInput, this.callback12);
        this.loginButton.setOnClickListener(this.callback9);
        LiveErrorTextInputExtensionsKt.bindListener(this.passwordInput, this.callback14);
        LiveErrorTextInputExtensionsKt.bindValidator(this.passwordInput, this.callback11);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.loginButton.setEnabled(emailValid);
    }
  }
  // callback impls
  @Override
  public final void onValidityChanged(int sourceId , boolean callbackArg_0) {
    EmailLoginBaseViewModel viewModel = this.viewModel;
    // Source 1 comes from the email input's validity listener and calls setLoading; source 3 comes
    // from the password input and calls setEnabled. A null view model makes either event a no-op.
    switch(sourceId) {
        case 1: {
            if (viewModel != null) {
                viewModel.setLoading(callbackArg_0);
            }
            break;
        }
        case 3: {
            if (viewModel != null) {
                viewModel.setEnabled(callbackArg_0);
            }
            break;
        }
    }
  }
  @Override
  public final InputValidation errorFor(int sourceId , java.lang.String callbackArg_0) {
    EmailLoginBaseViewModel viewModel = this.viewModel;
    // Source 2 validates the email text and source 4 the password; with no view model or an
    // unknown id, null is returned.
    switch(sourceId) {
        case 2: {
            if (viewModel != null) {
                return viewModel.validateEmail(callbackArg_0);
            }
            break;
        }
        case 4: {
            if (viewModel != null) {
                return viewModel.validatePassword(callbackArg_0);
            }
            break;
        }
    }
    return null;
  }
  @Override
  public final void onItemClicked(int sourceId , View callbackArg_0) {
    EmailLoginBaseViewModel viewModel = this.viewModel;
    // login runs only when the view model and both input texts are non-null, and it receives the
    // current text of each field as a string.
    if (viewModel != null) {
        androidx.appcompat.widget.AppCompatEditText emailEditText = emailInput;
        if (emailEditText != null) {
            emailEditText.getText();
            if (emailInput.getText() != null) {
                emailInput.getText().toString();
                androidx.appcompat.widget.AppCompatEditText passwordEditText = passwordInput;
                if (passwordEditText != null) {
                    passwordEditText.getText();
                    if (passwordInput.getText() != null) {
                        passwordInput.getText().toString();
                        viewModel.login(emailInput.getText().toString(), passwordInput.getText().toString());
                    }
                }
            }
        }
    }
  }

}
