/*
 * Data binding for the register-user form. It connects four LiveErrorTextInputEditText fields, a
 * terms checkbox and a submit button to RegisterUserViewModel. Every listener is an Indexed*
 * object that holds an int flag and calls back into this class: validators reach errorFor,
 * validity listeners reach onValidityChanged, the checkbox reaches onItemChecked and the button
 * reaches onItemClicked. executeBindings attaches all listeners on the initial bind. Whenever the
 * model or its observed buttonEnabledFlag LiveData changes, it sets the button's enabled state
 * from that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.checkout.RegisterUserViewModel;
import app.listeners.IndexedCheckListener;
import app.listeners.IndexedClickListener;
import app.listeners.IndexedErrorListener;
import app.listeners.IndexedValidityListener;
import app.ui.LiveErrorTextInputExtensionsKt;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

/**
 * Implements the four callback interfaces so the listeners created below can call back into this
 * binding with their flag and reach the current model.
 */
public class SubmitFormBinding extends FragmentRegisterUserBinding implements  IndexedErrorListener.ErrorCallback,  IndexedClickListener.ClickCallback,  IndexedValidityListener.ValidityCallback,  IndexedCheckListener.CheckedCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views used only by id land at bindings indexes 7 to 11; indexes 0 to 6 hold the root,
        // the four inputs, the checkbox and the submit button.
        sViewsWithIds.put(R.id.scrollableContainer, 7);
        sViewsWithIds.put(R.id.close, 8);
        sViewsWithIds.put(R.id.submitFrame, 9);
        sViewsWithIds.put(R.id.checkBoxFrame, 10);
        sViewsWithIds.put(R.id.checkBoxText, 11);
    }
    // views

    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final LiveErrorTextInputEditText.Validator mErrorStateEmailErrorListener;
    private final View.OnClickListener mClickListener;
    private final LiveErrorTextInputEditText.Validator mErrorStateNewErrorListener;
    private final LiveErrorTextInputEditText.Validator mErrorStatePasswordRepErrorListener;
    private final LiveErrorTextInputEditText.ValidationListener mErrorStateLastNameWatcher;
    private final LiveErrorTextInputEditText.ValidationListener mErrorStateEmailWatcher;
    private final LiveErrorTextInputEditText.ValidationListener mErrorStateFirstNameWatcher;
    private final CompoundButton.OnCheckedChangeListener mCheckedStateMCheckedListener;
    private final LiveErrorTextInputEditText.ValidationListener mErrorStateCheckboxWatcher;
    private final LiveErrorTextInputEditText.Validator mErrorStateFirstNameErrorListener;

    // bit 0: button enabled live data, bit 1: userModel, bit 2: initial bind
    private long dirtyFlags = -1;

    public SubmitFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array, one slot for each index from 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SubmitFormBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Local field count 1: slot 0 is the buttonEnabledFlag LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[8]
                , (LiveErrorTextInputEditText) bindings[4]
                , (LiveErrorTextInputEditText) bindings[2]
                , (LiveErrorTextInputEditText) bindings[1]
                , (LiveErrorTextInputEditText) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (android.widget.ScrollView) bindings[7]
                , (android.widget.LinearLayout) bindings[9]
        );
        // Tags on the bound views are cleared once mapBindings has located them.
        this.termsCheckBox.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.emailInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new IndexedClickListener(this, 10);
        // The flags are split by callback: 2, 4, 6 and 8 go to errorFor; 1, 3, 5 and 7 go to
        // onValidityChanged; 9 goes to onItemChecked and 10 to onItemClicked. Each flag must match
        // a case in its callback, or the event is dropped.
        mErrorStateNewErrorListener = new IndexedErrorListener(this, 8);
        mErrorStateEmailErrorListener = new IndexedErrorListener(this, 2);
        mErrorStateFirstNameErrorListener = new IndexedErrorListener(this, 4);
        mErrorStatePasswordRepErrorListener = new IndexedErrorListener(this, 6);
        mErrorStateLastNameWatcher = new IndexedValidityListener(this, 5);
        mErrorStateEmailWatcher = new IndexedValidityListener(this, 3);
        mErrorStateFirstNameWatcher = new IndexedValidityListener(this, 1);
        mCheckedStateMCheckedListener = new IndexedCheckListener(this, 9);
        mErrorStateCheckboxWatcher = new IndexedValidityListener(this, 7);
        // Sets the initial-bind bit, so the first pass attaches every listener and reads the
        // enabled flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment overwrites the -1 default with 0x4, which matches both the 0x4
                // and the 0x7 masks in executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left, including the initial bind.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the buttonEnabledFlag LiveData; a change to it sets bit 0, and
                // the true result makes the base class schedule a rebind.
                return onChangeViewModelLiveData((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveData(LiveData<java.lang.Boolean> ViewModelLiveData
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the variable id for userModel; any other id returns false.
        if (13 == variableId) {
            setUserModel((RegisterUserViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setUserModel(@Nullable RegisterUserViewModel UserModel) {
        // The model is stored before bit 1 is set, so the rebind sees it. The listeners read
        // mUserModel when an event fires, so they pick up the new model without being reattached.
        mUserModel = UserModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void onValidityChanged( int flag, boolean callbackArg) {
        // Each case copies the model to a local and calls its setter only when a model is set;
        // flags other than 1, 3, 5 and 7 match no case and are ignored.
        switch (flag) {
        case (1) : {
            boolean callbackArg_0 = callbackArg;
            // localize variables for thread safety
            RegisterUserViewModel userModel = mUserModel;
            // userModel != null
            boolean userModelJavaLangObjectNull = false;

            userModelJavaLangObjectNull = (userModel) != (null);
            if (userModelJavaLangObjectNull) {


                userModel.setPasswordRepeatError(callbackArg_0);
            }
            break;
        }
        case (7) : {
            boolean callbackArg_0 = callbackArg;
            // localize variables for thread safety
            RegisterUserViewModel userModel = mUserModel;
            // userModel != null
            boolean userModelJavaLangObjectNull = false;

            userModelJavaLangObjectNull = (userModel) != (null);
            if (userModelJavaLangObjectNull) {


                userModel.setNameError(callbackArg_0);
            }
            break;
        }
        case (5) : {
            boolean callbackArg_0 = callbackArg;
            // localize variables for thread safety
            RegisterUserViewModel userModel = mUserModel;
            // userModel != null
            boolean userModelJavaLangObjectNull = false;

            userModelJavaLangObjectNull = (userModel) != (null);
            if (userModelJavaLangObjectNull) {


                userModel.setEmailError(callbackArg_0);
            }
            break;
        }
        case (3) : {
            boolean callbackArg_0 = callbackArg;
            // localize variables for thread safety
            RegisterUserViewModel userModel = mUserModel;
            // userModel != null
            boolean userModelJavaLangObjectNull = false;

            userModelJavaLangObjectNull = (userModel) != (null);
            if (userModelJavaLangObjectNull) {


                userModel.setPasswordError(callbackArg_0);
            }
            break;
        }

        }
    }
    @Override
    public final app.ui.InputValidation errorFor( int flag ,java.lang.String callbackArg) {
        // Returns the model's InputValidation for the given text; the result is null when no model
        // is set or the flag is not 2, 4, 6 or 8.
        switch (flag) {
            // Flag 2 is the validator bound to emailInput, so its text goes through checkEmail.
            case (2) : {
                String callbackArg_0 = callbackArg;
                // localize variables for thread safety
                // userModel != null
                boolean userModelJavaLangObjectNull = false;
                RegisterUserViewModel userModel = mUserModel;
                app.ui.InputValidation userModelCheckEmailJavaLangObjectNull = null;

                userModelJavaLangObjectNull = (userModel) != (null);
                if (userModelJavaLangObjectNull) {

                    // userModel.checkEmail(callbackArg_0)
                    userModelCheckEmailJavaLangObjectNull = userModel.checkEmail(callbackArg_0);
                }

                return userModelCheckEmailJavaLangObjectNull;
            }
            // Flag 6 is the validator bound to passwordInput, and it is answered by checkPassword.
            case (6) : {
                String callbackArg_0 = callbackArg;
                // localize variables for thread safety
                // userModel != null
                boolean userModelJavaLangObjectNull = false;
                RegisterUserViewModel userModel = mUserModel;
                app.ui.InputValidation userModelCheckPasswordJavaLangObjectNull = null;

                userModelJavaLangObjectNull = (userModel) != (null);
                if (userModelJavaLangObjectNull) {

                    // userModel.checkPassword(callbackArg_0)
                    userModelCheckPasswordJavaLangObjectNull = userModel.checkPassword(callbackArg_0);
                }

                return userModelCheckPasswordJavaLangObjectNull;
            }
            // Flag 8 is the validator bound to firstNameInput, and it is answered by
            // checkFirstName.
            case (8) : {
                String callbackArg_0 = callbackArg;
                // localize variables for thread safety
                // userModel != null
                boolean userModelJavaLangObjectNull = false;
                RegisterUserViewModel userModel = mUserModel;
                app.ui.InputValidation userModelCheckFirstNameJavaLangObjectNull = null;

                userModelJavaLangObjectNull = (userModel) != (null);
                if (userModelJavaLangObjectNull) {

                    // userModel.checkFirstName(callbackArg_0)
                    userModelCheckFirstNameJavaLangObjectNull = userModel.checkFirstName(callbackArg_0);
                }

                return userModelCheckFirstNameJavaLangObjectNull;
            }
            case (4) : {
                String callbackArg_0 = callbackArg;
                // localize variables for thread safety
                // userModel != null
                boolean userModelJavaLangObjectNull = false;
                RegisterUserViewModel userModel = mUserModel;
                app.ui.InputValidation userModelCheckLastNameJavaLangObjectNull = null;

                userModelJavaLangObjectNull = (userModel) != (null);
                if (userModelJavaLangObjectNull) {

                    // userModel.checkLastName(callbackArg_0)
                    userModelCheckLastNameJavaLangObjectNull = userModel.checkPasswordRepeat(callbackArg_0);
                }

                return userModelCheckLastNameJavaLangObjectNull;
            }

        }

        return null;
    }
    @Override
    public final void onItemClicked( int flag ,android.view.View callbackArg) {
        // localize variables for thread safety
        RegisterUserViewModel userModel = mUserModel;
        // userModel != null
        boolean userModelJavaLangObjectNull = false;

        // A submit tap passes the model's current registration model to onNextRegisterUser; with
        // no model, the tap is ignored.
        userModelJavaLangObjectNull = (userModel) != (null);
        if (userModelJavaLangObjectNull) {


            // userModel.onNextRegisterUser
             userModel.onNextRegisterUser(userModel.getRegistrationModel());
        }

    }
    @Override
    public final void onItemChecked( int flag ,android.widget.CompoundButton callbackArg, boolean callbackArg_0) {
        // localize variables for thread safety
        RegisterUserViewModel userModel = mUserModel;
        // userModel != null
        boolean userModelJavaLangObjectNull = false;

        // The terms checkbox's new checked state is stored through setSubmitFlag; the flag
        // argument is not inspected.
        userModelJavaLangObjectNull = (userModel) != (null);
        if (userModelJavaLangObjectNull) {


            // userModel.setLoading
            userModel.setSubmitFlag(callbackArg_0);
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive mid-bind set fresh bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RegisterUserViewModel userModel = mUserModel;
        app.checkout.RegisterUserViewModel.UiFlags userModelUiFlags = null;
        boolean userModelUiFlagsButtonEnabledJavaLangObjectNull = false;
        boolean userModelUiFlagsButtonEnabledJavaLangObjectNotNull = false;
        LiveData<java.lang.Boolean> userModelUiFlagsButtonEnabled = null;
        // Bits 0 to 2 all reread the chain; for example, a LiveData change leaves 0x1, and 0x1 &
        // 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
            if (userModel != null) {
                // read userModel.uiFlags
                userModelUiFlags = userModel.getUiFlags();
            }

            if (userModelUiFlags != null) {
                // read userModel.uiFlags.buttonEnabledFlag
                userModelUiFlagsButtonEnabled = userModelUiFlags.getButtonEnabledFlag();
            }
            // Moves the slot-0 observer to whichever LiveData is reached now, so a replaced model
            // or uiFlags object is observed instead of the old one.
            updateLiveDataRegistration(0, userModelUiFlagsButtonEnabled);


            // read userModel.uiFlags.buttonEnabledFlag != null
            userModelUiFlagsButtonEnabledJavaLangObjectNull = (userModelUiFlagsButtonEnabled) != (null);
            // safeUnbox maps a null value to false, so the button stays disabled until the flag
            // holds true; a missing model, uiFlags or LiveData also leaves it false.
            if (userModelUiFlagsButtonEnabledJavaLangObjectNull) {
                // read userModel.uiFlags.buttonEnabledFlag.getValue()
                userModelUiFlagsButtonEnabledJavaLangObjectNotNull = androidx.databinding.ViewDataBinding.safeUnbox(userModelUiFlagsButtonEnabled.getValue());
            }
        }
        // Only the initial bind attaches listeners. Each input gets one validity listener and one
        // validator, the checkbox gets a checked listener with no inverse-binding listener, and
        // the button gets its click listener.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, mCheckedStateMCheckedListener, null);
            LiveErrorTextInputExtensionsKt.bindListener(this.firstNameInput, mErrorStateCheckboxWatcher);
            LiveErrorTextInputExtensionsKt.bindValidator(this.firstNameInput, mErrorStateNewErrorListener);
            LiveErrorTextInputExtensionsKt.bindListener(this.lastNameInput, mErrorStateEmailWatcher);
            LiveErrorTextInputExtensionsKt.bindValidator(this.lastNameInput, mErrorStateFirstNameErrorListener);
            LiveErrorTextInputExtensionsKt.bindListener(this.emailInput, mErrorStateFirstNameWatcher);
            LiveErrorTextInputExtensionsKt.bindValidator(this.emailInput, mErrorStateEmailErrorListener);
            LiveErrorTextInputExtensionsKt.bindListener(this.passwordInput, mErrorStateLastNameWatcher);
            LiveErrorTextInputExtensionsKt.bindValidator(this.passwordInput, mErrorStatePasswordRepErrorListener);
            this.submitButton.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every pass that has any of bits 0 to 2 set, so the enabled state follows the
            // model's flag.
            this.submitButton.setEnabled(userModelUiFlagsButtonEnabledJavaLangObjectNotNull);
        }
    }
}
