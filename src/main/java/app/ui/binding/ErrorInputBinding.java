/*
 * Data binding that links a ResetPasswordViewModel (the presenter) to the reset-password layout's
 * views and routes view events back to it. setPresenter and the three observed LiveData values
 * (success, confirmation message, button enabled) each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and refreshes only the views whose bits
 * are set. Clicks, validation and validity changes arrive through indexed listener objects built
 * in the constructor, and the callbacks dispatch on the index each was given.
 */
package app.ui.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.di.pass.ResetPasswordFragment;
import app.di.pass.ResetPasswordViewModel;
import app.listeners.IndexedClickListener;
import app.listeners.IndexedErrorListener;
import app.listeners.IndexedValidityListener;
import app.ui.InputValidation;
import app.ui.LiveErrorTextInputExtensionsKt;
import app.ui.ViewExtensionsKt;

import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

public class ErrorInputBinding extends FragmentResetPasswordBinding implements IndexedClickListener.ClickCallback, IndexedErrorListener.ErrorCallback, IndexedValidityListener.ValidityCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Views that exist only in this layout; the password input and reset button are fields of the
     * parent class.
     */
    private final FrameLayout rootLayout;
    private final LinearLayout formLayout;
    private final MaterialButton doneButton;
    private final ImageView formCloseIcon;
    private final TextView titleView;
    private final TextView subtitleView;
    private final LinearLayout successLayout;
    private final ImageView successCloseIcon;
    private final TextView messageView;
    private final View.OnClickListener doneClickListener;
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener formCloseClickListener;
    private final View.OnClickListener successCloseClickListener;
    private final LiveErrorTextInputEditText.Validator validator;
    private final LiveErrorTextInputEditText.ValidationListener validationListener;
    /**
     * Starts with all bits set, so hasPendingBindings reports true before anything runs;
     * invalidateAll in the constructor replaces it with the full-refresh bit 16.
     */
    private long mDirtyFlags = -1;

    public ErrorInputBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the layout's 11 views into an array by binding slot; with both
        // lookup tables null, no included layouts or id-only views are mapped.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private ErrorInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots observed through updateLiveDataRegistration; slots
        // 5 and 6 are the password input and reset button held by the parent class.
        super(bindingComponent, root, 3, (LiveErrorTextInputEditText) bindings[5], (MaterialButton) bindings[6]);
        this.passwordInput.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.formLayout = linearLayout;
        linearLayout.setTag(null);
        MaterialButton materialButton = (MaterialButton) bindings[10];
        this.doneButton = materialButton;
        materialButton.setTag(null);
        ImageView imageView = (ImageView) bindings[2];
        this.formCloseIcon = imageView;
        imageView.setTag(null);
        TextView textView = (TextView) bindings[3];
        this.titleView = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[4];
        this.subtitleView = textView2;
        textView2.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[7];
        this.successLayout = linearLayout2;
        linearLayout2.setTag(null);
        ImageView imageView2 = (ImageView) bindings[8];
        this.successCloseIcon = imageView2;
        imageView2.setTag(null);
        TextView textView3 = (TextView) bindings[9];
        this.messageView = textView3;
        textView3.setTag(null);
        this.resetButton.setTag(null);
        setRootTag(root);
        // listeners
        this.doneClickListener = new IndexedClickListener(this, 6);
        this.submitClickListener = new IndexedClickListener(this, 4);
        this.formCloseClickListener = new IndexedClickListener(this, 1);
        this.successCloseClickListener = new IndexedClickListener(this, 5);
        this.validator = new IndexedErrorListener(this, 3);
        this.validationListener = new IndexedValidityListener(this, 2);
        // Schedules the first full bind, which is also the pass that attaches the listeners above.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has views to update.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 16 alone makes every mask in executeBindings match.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the first argument of updateLiveDataRegistration: 0 success, 1
        // confirmation message, 2 button enabled; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSuccess((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeConfirmationMessage((LiveData<SpannableString>) object, fieldId);
            case 2 :
                return onChangeButtonEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSuccess(LiveData<Boolean> object, int fieldId) {
        // Only field id 0 marks the success bit and asks for a rebind; other ids return false and
        // change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmationMessage(LiveData<SpannableString> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonEnabled(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 13 is the only one this binding accepts; any other id returns false so the
        // caller knows it was not set.
        if (13 == variableId) {
            setPresenter((ResetPasswordViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(ResetPasswordViewModel presenter) {
        // Sets bit 8, which is part of every section mask in executeBindings, so a new presenter
        // refreshes all bound values and re-registers its LiveData.
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change arriving while bindings run sets
        // fresh bits and is picked up by the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // bits : 1 succès, 2 message de confirmation, 4 bouton actif, 8 presenter, 16 tout
        ResetPasswordViewModel viewModel = this.mPresenter;
        // Defaults used when the presenter, its view state or a LiveData value is null: false
        // flags, no message and resource id 0.
        ResetPasswordFragment.PageType pageType = null;
        boolean success = false;
        int buttonText = 0;
        int subtitleText = 0;
        int titleText = 0;
        boolean formVisible = false;
        SpannableString confirmationMessage = null;
        boolean buttonEnabled = false;
        // 31 covers all five bits; each inner mask is one LiveData bit plus the presenter bit 8
        // and full bit 16, so a success change alone (flags = 1) matches 25 but not 26, 28 or 24.
        if ((dirtyFlags & 31) != 0) {
            ResetPasswordViewModel.ResetPasswordUiState viewState = null;
            if (viewModel != null) {
                viewState = viewModel.getViewState();
            }
            if ((dirtyFlags & 25) != 0) {
                LiveData<Boolean> successLive = null;
                if (viewState != null) {
                    successLive = viewState.isSuccess();
                }
                // Re-registering slot 0 moves observation to the current view state's LiveData, or
                // drops it when that is null.
                updateLiveDataRegistration(0, successLive);
                success = ViewDataBinding.safeUnbox(successLive != null ? successLive.getValue() : null);
                // A null success value unboxes to false, so the form shows and the success panel
                // is hidden.
                formVisible = ViewDataBinding.safeUnbox(!success);
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData<SpannableString> confirmationMessageLive = null;
                if (viewState != null) {
                    confirmationMessageLive = viewState.getConfirmationMessage();
                }
                updateLiveDataRegistration(1, confirmationMessageLive);
                if (confirmationMessageLive != null) {
                    confirmationMessage = confirmationMessageLive.getValue();
                }
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData<Boolean> buttonEnabledLive = null;
                if (viewState != null) {
                    buttonEnabledLive = viewState.isButtonEnabled();
                }
                updateLiveDataRegistration(2, buttonEnabledLive);
                buttonEnabled = ViewDataBinding.safeUnbox(buttonEnabledLive != null ? buttonEnabledLive.getValue() : null);
            }
            // The page type supplies string resource ids for the title, subtitle and button text;
            // it is not observed, so these change only with a new presenter or a full
            // invalidation.
            if ((dirtyFlags & 24) != 0) {
                if (viewModel != null) {
                    pageType = viewModel.getPageType();
                }
                if (pageType != null) {
                    titleText = pageType.getTitleText();
                    subtitleText = pageType.getSubtitleText();
                    buttonText = pageType.getButtonText();
                }
            }
        }
        // The listener objects never change after construction, so they are attached only on a
        // full invalidation.
        if ((dirtyFlags & 16) != 0) {
            LiveErrorTextInputExtensionsKt.bindListener(this.passwordInput, this.validationListener);
            LiveErrorTextInputExtensionsKt.bindValidator(this.passwordInput, this.validator);
            this.doneButton.setOnClickListener(this.doneClickListener);
            this.formCloseIcon.setOnClickListener(this.formCloseClickListener);
            this.successCloseIcon.setOnClickListener(this.successCloseClickListener);
            this.resetButton.setOnClickListener(this.submitClickListener);
        }
        // The form and success layouts always get opposite visibility from the same success value.
        if ((dirtyFlags & 25) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.formLayout, formVisible);
            ViewExtensionsKt.setVisibleOrGone(this.successLayout, success);
        }
        if ((dirtyFlags & 24) != 0) {
            this.titleView.setText(titleText);
            this.subtitleView.setText(subtitleText);
            this.resetButton.setText(buttonText);
        }
        if ((dirtyFlags & 26) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, confirmationMessage);
        }
        // The enabled state follows the observed button flag and is false when that value is
        // absent.
        if ((dirtyFlags & 28) != 0) {
            this.resetButton.setEnabled(buttonEnabled);
        }
    }

    /**
     * Validity changes from the password input (index 2); the index is not checked and the flag
     * goes straight to setConfirmationVisible.
     */
    @Override
    public final void onValidityChanged(int value, boolean bool) {
        ResetPasswordViewModel resetPasswordViewModel = this.mPresenter;
        boolean resetPasswordViewModelb = resetPasswordViewModel != null;
        if (resetPasswordViewModelb) {
            resetPasswordViewModel.setConfirmationVisible(bool);
        }
    }

    /**
     * Validator callback (index 3): asks the presenter to check the entered text through
     * submitEmail and returns its result, or null when no presenter is set.
     */
    @Override
    public final InputValidation errorFor(int value, String string) {
        ResetPasswordViewModel resetPasswordViewModel = this.mPresenter;
        boolean resetPasswordViewModelb = resetPasswordViewModel != null;
        InputValidation inputValidation = null;
        if (resetPasswordViewModelb) {
            inputValidation = resetPasswordViewModel.submitEmail(string);
        }
        return inputValidation;
    }

    /**
     * The close icons on both panels (1, 5) and the done button (6) all call emitReset; the submit
     * button (4) resets the password with the presenter's own model. With no presenter set, clicks
     * do nothing.
     */
    @Override
    public final void onItemClicked(int value, View view) {
        ResetPasswordViewModel resetPasswordViewModel;
        switch(value) {
            case 1 :
                resetPasswordViewModel = mPresenter;
                if (resetPasswordViewModel != null) {
                    resetPasswordViewModel.emitReset();
                }
                return;
            case 4 :
                resetPasswordViewModel = mPresenter;
                if (resetPasswordViewModel != null) {
                    resetPasswordViewModel.doResetPassword(resetPasswordViewModel.getModel());
                }
                return;
            case 5 :
                resetPasswordViewModel = mPresenter;
                if (resetPasswordViewModel != null) {
                    resetPasswordViewModel.emitReset();
                }
                return;
            case 6 :
                resetPasswordViewModel = mPresenter;
                if (resetPasswordViewModel != null) {
                    resetPasswordViewModel.emitReset();
                }
                return;
        }
    }
}
