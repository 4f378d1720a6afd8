/*
 * Connects the change-email screen to its view model. The input text comes from uiState.email and
 * the button's enabled state from uiState.enabled, while three indexed listeners send validation,
 * validity and click events back to the view model. Pending work is kept as bits in dirtyFlags:
 * 0x1 means the enabled LiveData changed, 0x2 the email LiveData changed, 0x4 the view model was
 * replaced, 0x8 a full invalidation. executeBindings reads and clears those bits and uses masks
 * 0xd and 0xe to refresh only the parts whose inputs changed. Listeners are installed only on a
 * full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

import app.listeners.IndexedClickListener;
import app.listeners.IndexedErrorListener;
import app.listeners.IndexedValidityListener;

import app.ui.InputValidation;
import app.ui.LiveErrorTextInputExtensionsKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentChangeEmailBindingImpl extends FragmentChangeEmailBinding implements IndexedErrorListener.ErrorCallback, IndexedClickListener.ClickCallback, IndexedValidityListener.ValidityCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No extra id lookups; all three views come from tagged slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.button.MaterialButton button;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener onClickListener;
    /**
     * Validator with source id 2; it calls errorFor to get the validation result for the typed
     * email.
     */
    private final LiveErrorTextInputEditText.Validator errorAttrChanged;
    /**
     * Validation listener with source id 1; it calls onValidityChanged with the input's validity.
     */
    private final LiveErrorTextInputEditText.ValidationListener textAttrChanged;

    private long dirtyFlags = -1L;
    public FragmentChangeEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots: 0 is the root layout, 1 the email input, 2 the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentChangeEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 for uiState.enabled and slot 1 for uiState.email.
        super(bindingComponent, root, 2
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (LiveErrorTextInputEditText) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.emailInput.setTag(null);
        this.button = (com.google.android.material.button.MaterialButton) bindings[2];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        errorAttrChanged = new app.listeners.IndexedErrorListener(this, 2);
        onClickListener = new app.listeners.IndexedClickListener(this, 3);
        textAttrChanged = new app.listeners.IndexedValidityListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone triggers every branch, because each mask used in executeBindings (0xf,
                // 0xd, 0xe, 0x8) contains it.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 routes to setViewModel, the same id reported by notifyPropertyChanged; other ids
        // return false.
        if (13 == variableId) {
            setViewModel((changeemail.ChangeEmailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable changeemail.ChangeEmailViewModel Variable) {
        this.viewModel = Variable;
        synchronized(this) {
            // 0x4 makes the next pass read uiState and both of its LiveData fields again.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the enabled LiveData and slot 1 the email LiveData, matching the registrations
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeErrorData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabledData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorData(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 1 holds uiState.email, as registered in executeBindings; a value change
                    // sets 0x2.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so updates arriving during the pass schedule
        // another pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String emailUiStateValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> enabledEnabled = null;
        java.lang.Boolean enabledEnabledAndroidDatabindingViewDataBindingSafeUnboxBooleanEnabledEnabledenabledValue = null;
        androidx.lifecycle.LiveData<java.lang.String> emailEmail = null;
        boolean enabledEnabledAndroidDatabindingViewDataBindingSafeUnboxBooleanEnabledEnabled = false;
        changeemail.ChangeEmailViewModel viewModel = this.viewModel;
        changeemail.ChangeEmailViewModel.ChangeEmailUiState uiState = null;

        // uiState is read whenever any bit is set; the two nested masks then decide which LiveData
        // to read again.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.uiState
                    uiState = viewModel.getUiState();
                }


            // 0xd = 0x8|0x4|0x1: enabled is read again on invalidation, a new view model or an
            // enabled change, but not when only the email changed (0x2 & 0xd == 0).
            if ((dirtyFlags & 0xdL) != 0) {



                    if (uiState != null) {
                        // read viewModel.uiState.enabled
                        enabledEnabled = uiState.getEnabled();
                    }
                    // Points slot 0 at the current enabled LiveData, or clears it when that is
                    // null.
                    updateLiveDataRegistration(0, enabledEnabled);


                    if (enabledEnabled != null) {
                        // read viewModel.uiState.enabled.getValue()
                        enabledEnabledAndroidDatabindingViewDataBindingSafeUnboxBooleanEnabledEnabledenabledValue = enabledEnabled.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.uiState.enabled.getValue())
                    enabledEnabledAndroidDatabindingViewDataBindingSafeUnboxBooleanEnabledEnabled = ViewDataBinding.safeUnbox(enabledEnabledAndroidDatabindingViewDataBindingSafeUnboxBooleanEnabledEnabledenabledValue);
            }
            // 0xe = 0x8|0x4|0x2: the email is read again on invalidation, a new view model or an
            // email change; an enabled-only change (0x1) skips it.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (uiState != null) {
                        // read viewModel.uiState.email
                        emailEmail = uiState.getEmail();
                    }
                    updateLiveDataRegistration(1, emailEmail);


                    if (emailEmail != null) {
                        // read viewModel.uiState.email.getValue()
                        emailUiStateValue = emailEmail.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // an echoed value does not disturb typing.
            TextViewBindingAdapter.setText(this.emailInput, emailUiStateValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener and validator are attached once per full invalidation through the
            // LiveErrorTextInputExtensionsKt helpers.
            LiveErrorTextInputExtensionsKt.bindListener(this.emailInput, textAttrChanged);
            LiveErrorTextInputExtensionsKt.bindValidator(this.emailInput, errorAttrChanged);
            this.button.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.button.setEnabled(enabledEnabledAndroidDatabindingViewDataBindingSafeUnboxBooleanEnabledEnabled);
        }
    }

    @Override
    public final InputValidation errorFor(int sourceId , java.lang.String callbackArg_0) {
        // viewModel
        changeemail.ChangeEmailViewModel viewModel = this.viewModel;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // viewModel.validateEmail(email)
            return viewModel.validateEmail(callbackArg_0);
        }
        return null;
    }
    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        changeemail.ChangeEmailViewModel viewModel = this.viewModel;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // editEmail
            androidx.appcompat.widget.AppCompatEditText editEmail = this.emailInput;

            // editEmail != null
            boolean editEmailJavaLangObjectNull = (editEmail) != (null);
            if (editEmailJavaLangObjectNull) {

                editEmail.getText();
                // editEmail.getText() != null
                if (this.emailInput.getText() != null) {

                    this.emailInput.getText().toString();
                    // viewModel.changeEmail(editEmail.getText().toString())
                    viewModel.changeEmail(this.emailInput.getText().toString());
                }
            }
        }
    }
    @Override
    public final void onValidityChanged(int sourceId , boolean callbackArg_0) {
        // viewModel
        changeemail.ChangeEmailViewModel viewModel = this.viewModel;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.setEnabled(isValid)
            viewModel.setEnabled(callbackArg_0);
        }
    }
}
