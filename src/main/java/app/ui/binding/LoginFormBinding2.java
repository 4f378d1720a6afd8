/*
 * Drives a change-password form from a ChangePasswordViewModel. Each of the three password fields
 * gets a validator, a validation listener or both, wired to the view model, and the submit
 * button's enabled state comes from the view model's anyError LiveData. Dirty bits under the
 * instance lock record a LiveData emission (0x1), setViewModel (0x2) or invalidateAll (0x4).
 * executeBindings reads and clears the bits, moves the observer and re-binds five holder objects
 * to the current view model. Submit clicks and confirm-field validation go through index-carrying
 * listeners that call back into onItemClicked and errorFor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.interrail.tortevia.R;

import app.changepassword.ChangePasswordViewModel;
import app.listeners.IndexedClickListener;
import app.listeners.IndexedErrorListener;
import app.ui.InputValidation;
import app.ui.LiveErrorTextInputExtensionsKt;
import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

@SuppressWarnings("unchecked")
public class LoginFormBinding2 extends FragmentChangePasswordBinding implements IndexedClickListener.ClickCallback, IndexedErrorListener.ErrorCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 and 6 are located by view ID. Slot 0 is the root, and slots 1 to 4 match the
     * constructor casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.textInputLayout, 6);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Built once in the constructor and set on the submit button only on full-invalidation passes.
     * Each click reaches onItemClicked.
     */
    @NonNull
    private final android.view.View.OnClickListener clickListener;
    /**
     * Validator for the confirm field. It calls back into errorFor, which compares the new and
     * confirm texts.
     */
    @NonNull
    private final LiveErrorTextInputEditText.Validator validator;
    /**
     * Created lazily on the first pass with a non-null view model and reused afterwards; later
     * passes only replace their view-model reference.
     */
    private FieldErrorListener fieldErrorListener;
    private PasswordErrorListener passwordErrorListener;
    private EmailErrorListener emailErrorListener;
    private EmailValidator emailValidator;
    private PasswordValidator passwordValidator;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public LoginFormBinding2(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoginFormBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, slot 0, which holds the anyError
        // LiveData.
        super(bindingComponent, root, 1
                , (nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText) bindings[2]
                , (nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        );
        // Tags are cleared once the views sit in their slots.
        this.currentPasswordInput.setTag(null);
        this.submitButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newPasswordInput.setTag(null);
        this.confirmPasswordInput.setTag(null);
        setRootTag(root);
        // The index is handed back to the callbacks, and neither callback in this class reads it.
        this.clickListener = new IndexedClickListener(this, 2);
        this.validator = new IndexedErrorListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 is set here. The pass still treats it as covering every group, because
            // the masks 0x6 and 0x7 both include it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ID 13 is the view model. Any other ID returns false and leaves the binding
        // unchanged.
        if (13 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable final ChangePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read the flags and re-bind every holder.
            // notifyPropertyChanged tells observers of this binding that variable 13 changed.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 is observed, so any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        // Field ID 0 means the LiveData's value changed. Marking 0x1 and returning true makes the
        // runtime schedule a rebind; other field IDs are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final InputValidation errorFor(final int index, final String text) {
        ChangePasswordViewModel viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel != null);

        if (viewModelNotNull) {
            if (newPasswordInput != null) {
                newPasswordInput.getText();
                if (newPasswordInput.getText() != null) {
                    String valueTextToString = newPasswordInput.getText().toString();
                    if (confirmPasswordInput != null) {
                        confirmPasswordInput.getText();
                        if (confirmPasswordInput.getText() != null) {
                            confirmPasswordInput.getText().toString();
                            return viewModel.checkRepeatPassword(valueTextToString, confirmPasswordInput.getText().toString());
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void onItemClicked(final int index, final View view) {
        ChangePasswordViewModel viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            if (currentPasswordInput != null) {
                currentPasswordInput.getText();
                if (currentPasswordInput.getText() != null) {
                    currentPasswordInput.getText().toString();
                    if (newPasswordInput != null) {
                        newPasswordInput.getText();
                        if (newPasswordInput.getText() != null) {
                            newPasswordInput.getText().toString();
                            if (confirmPasswordInput != null) {
                                confirmPasswordInput.getText();
                                if (confirmPasswordInput.getText() != null) {
                                    confirmPasswordInput.getText().toString();
                                    viewModel.changePassword(currentPasswordInput.getText().toString(), newPasswordInput.getText().toString(), confirmPasswordInput.getText().toString());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock keeps a change that lands mid-pass for the following
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand whenever the view model or its flags are null: the holders stay
        // null and the button value stays false.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFlagsAnyError = null;
        ChangePasswordViewModel viewModel = mViewModel;
        EmailValidator viewModelEmailValidatorBind = null;
        PasswordErrorListener viewModelPasswordErrorListenerBind = null;
        PasswordValidator viewModelPasswordValidatorBind = null;
        boolean viewModelFlagsAnyErrorBoolean0 = false;
        FieldErrorListener viewModelFieldErrorListenerBind = null;
        ChangePasswordViewModel.LoadingFlags viewModelFlags = null;
        EmailErrorListener viewModelEmailErrorListenerBind = null;

        // Example: anyError emitting true sets only 0x1. This block then refreshes the
        // registration and the unboxed value, while the holder block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelFlags = viewModel.getFlags();
            }


            if (viewModelFlags != null) {
                viewModelFlagsAnyError = viewModelFlags.getAnyError();
            }
            // Registering on every pass moves the single observer to whichever LiveData the
            // current flags expose; a null drops it.
            updateLiveDataRegistration(0, viewModelFlagsAnyError);


            // safeUnbox turns a missing value into false, so setEnabled receives false until the
            // LiveData holds true.
            viewModelFlagsAnyErrorBoolean0 = ViewDataBinding.safeUnbox(
                    viewModelFlagsAnyError != null ? viewModelFlagsAnyError.getValue() : null);

            // The listener holders are created once and rebound to the current view model.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                if (fieldErrorListener == null) {
                    fieldErrorListener = new FieldErrorListener();
                }
                // Each bind here returns the holder itself, because the view model was checked
                // non-null. Re-binding a reused holder redirects the instance already attached to
                // the field.
                viewModelFieldErrorListenerBind = fieldErrorListener.bind(viewModel);
                if (passwordErrorListener == null) {
                    passwordErrorListener = new PasswordErrorListener();
                }
                viewModelPasswordErrorListenerBind = passwordErrorListener.bind(viewModel);
                if (emailErrorListener == null) {
                    emailErrorListener = new EmailErrorListener();
                }
                viewModelEmailErrorListenerBind = emailErrorListener.bind(viewModel);
                if (emailValidator == null) {
                    emailValidator = new EmailValidator();
                }
                viewModelEmailValidatorBind = emailValidator.bind(viewModel);
                if (passwordValidator == null) {
                    passwordValidator = new PasswordValidator();
                }
                viewModelPasswordValidatorBind = passwordValidator.bind(viewModel);
            }
        }
        // Routing as the code runs: the current field validates with checkCurrentPassword and
        // reports to setCurrentPasswordError. The new field validates with checkNewPassword and
        // reports to setNewPasswordError, and the confirm field reports to setRepeatError. With a
        // null view model every bound value stays null and null is passed.
        if ((dirtyFlags & 0x6L) != 0) {
            LiveErrorTextInputExtensionsKt.bindValidator(this.currentPasswordInput, viewModelEmailValidatorBind);
            LiveErrorTextInputExtensionsKt.bindListener(this.currentPasswordInput, viewModelFieldErrorListenerBind);
            LiveErrorTextInputExtensionsKt.bindListener(this.newPasswordInput, viewModelPasswordErrorListenerBind);
            LiveErrorTextInputExtensionsKt.bindValidator(this.newPasswordInput, viewModelPasswordValidatorBind);
            LiveErrorTextInputExtensionsKt.bindListener(this.confirmPasswordInput, viewModelEmailErrorListenerBind);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any of the three bits re-applies the unboxed anyError value to the button's enabled
            // state.
            this.submitButton.setEnabled(viewModelFlagsAnyErrorBoolean0);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Bit 0x4 comes only from invalidateAll. So the click listener and the confirm
            // validator are attached on the first pass and after a full invalidation, not when the
            // view model changes.
            this.submitButton.setOnClickListener(this.clickListener);
            LiveErrorTextInputExtensionsKt.bindValidator(this.confirmPasswordInput, this.validator);
        }
    }

    /**
     * The five holders below share one shape. bind stores the view model and returns this, or null
     * for a null view model, and the callback forwards to one view-model method. A holder must be
     * bound to a non-null view model before its callback runs.
     */
    public static class FieldErrorListener implements LiveErrorTextInputEditText.ValidationListener {
        private ChangePasswordViewModel value;
        @Override
        public void onValidated(final boolean flag) {
            this.value.setCurrentPasswordError(flag);
        }

        public FieldErrorListener bind(ChangePasswordViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }

    public static class PasswordErrorListener implements LiveErrorTextInputEditText.ValidationListener {
        private ChangePasswordViewModel value;
        @Override
        public void onValidated(final boolean flag) {
            this.value.setNewPasswordError(flag);
        }

        public PasswordErrorListener bind(ChangePasswordViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }

    public static class EmailErrorListener implements LiveErrorTextInputEditText.ValidationListener {
        private ChangePasswordViewModel value;
        @Override
        public void onValidated(final boolean flag) {
            this.value.setRepeatError(flag);
        }

        public EmailErrorListener bind(ChangePasswordViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }

    public static class PasswordValidator implements LiveErrorTextInputEditText.Validator {
        private ChangePasswordViewModel value;
        @Override
        public InputValidation validate(final String text) {
            // Only the typed text of the attached field is checked here. The match between new and
            // confirm texts is handled separately in errorFor.
            return this.value.checkNewPassword(text);
        }

        public PasswordValidator bind(ChangePasswordViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }

    public static class EmailValidator implements LiveErrorTextInputEditText.Validator {
        private ChangePasswordViewModel value;
        @Override
        public InputValidation validate(final String text) {
            return this.value.checkCurrentPassword(text);
        }

        public EmailValidator bind(ChangePasswordViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }
}
