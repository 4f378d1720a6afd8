/*
 * Binds the onboarding pass activation form to an OnboardingPassActivationViewModel. Six LiveData
 * values from the view model's formState are observed in local slots 0–5, and each slot owns the
 * dirty bit 1 << slot; setting the view model adds 0x40 and a full invalidate sets 0x80.
 * executeBindings takes and clears the bits under the lock and re-reads only the values whose
 * masks meet them. It writes those values into the inputs and the activate button's enabled state,
 * and attaches all listeners once on the invalidate pass. User actions return through indexed
 * listener objects whose index selects the view-model call.
 */
package app.ui.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import onboarding.activation.OnboardingPassActivationViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.interrail.tortevia.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.listeners.IndexedClickListener;
import app.listeners.IndexedErrorListener;
import app.listeners.IndexedValidityListener;
import app.listeners.IndexedValueSupplier;
import app.ui.InputValidation;
import app.ui.LiveErrorTextInputExtensionsKt;
import app.ui.ViewExtensionsKt;

import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

public class PassengerDetailsBinding2 extends OnboardingPassActivationBinding implements IndexedClickListener.ClickCallback, IndexedValidityListener.ValidityCallback, IndexedErrorListener.ErrorCallback, IndexedValueSupplier.ValueCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to binding slots 11–21; slots 0–10 are found
     * through their tags.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Created on the first rebind that has a view model, then reused and rebound to each new view
     * model.
     */
    private AfterTextChangedListener textWatcher;
    private final LiveErrorTextInputEditText firstNameInput;
    private final LiveErrorTextInputEditText lastNameInput;

    private final LiveErrorTextInputEditText passNumberInput;
    private final LiveErrorTextInputEditText passportInput;
    private final View separatorView;
    private final View.OnClickListener saveClickListener;
    private final View.OnClickListener cancelClickListener;
    private final LiveErrorTextInputEditText.ValidationListener fieldChangeListener;
    private final LiveErrorTextInputEditText.Validator fieldFocusListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener dividerClickListener;
    private final Function0 nextClickListener;

    /**
     * Bits 0x1–0x20 are the six LiveData slots, 0x40 is the view model variable and 0x80 a full
     * invalidate; the initial -1 is replaced by exactly 0x80 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(com.karumi.dexter.R.id.title, 12);
        sViewsWithIds.put(R.id.name_label, 13);
        sViewsWithIds.put(R.id.name_layout, 14);
        sViewsWithIds.put(R.id.class_label, 15);
        sViewsWithIds.put(R.id.class_layout, 16);
        sViewsWithIds.put(R.id.pass_number_label, 17);
        sViewsWithIds.put(R.id.pass_number_layout, 18);
        sViewsWithIds.put(R.id.passport_label, 19);
        sViewsWithIds.put(R.id.first_travel_day_label, 20);
        sViewsWithIds.put(R.id.first_travel_day_layout, 21);
    }

    public PassengerDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        // 22 slots in total: 11 tagged views plus the 11 listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PassengerDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData observer slots, matching the indices given to
        // updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 6
                , (MaterialButton) bindings[9]
                , (TextView) bindings[15]
                , (TextInputLayout) bindings[16]
                , (TextView) bindings[20]
                , (TextInputLayout) bindings[21]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (TextInputLayout) bindings[14]
                , (TextView) bindings[17]
                , (TextInputLayout) bindings[18]
                , (LiveErrorTextInputEditText) bindings[5]
                , (TextView) bindings[19]
                , (TextInputLayout) bindings[4]
                , (ScrollView) bindings[0]
                , (MaterialButton) bindings[10]
                , (TextView) bindings[12]
                , (MaterialButton) bindings[6]
        );
        activatePassButton.setTag(null);
        firstNameInput = (LiveErrorTextInputEditText) bindings[1];
        firstNameInput.setTag(null);
        lastNameInput = (LiveErrorTextInputEditText) bindings[2];
        lastNameInput.setTag(null);

        passNumberInput = (LiveErrorTextInputEditText) bindings[3];
        passNumberInput.setTag(null);
        passportInput = (LiveErrorTextInputEditText) bindings[7];
        passportInput.setTag(null);
        separatorView = (View) bindings[8];
        separatorView.setTag(null);
        eurailIdText.setTag(null);
        passportNumberTextField.setTag(null);
        scrollView.setTag(null);
        skipButton.setTag(null);
        viewLinkPassword.setTag(null);
        setRootTag(root);
        // Indices 4–7 are switched on in onItemClicked; 2, 3 and 1 each belong to a callback type
        // with a single user, so those callbacks ignore the index.
        saveClickListener = new IndexedClickListener(this, 6);
        cancelClickListener = new IndexedClickListener(this, 4);
        fieldChangeListener = new IndexedValidityListener(this, 2);
        fieldFocusListener = new IndexedErrorListener(this, 3);
        backClickListener = new IndexedClickListener(this, 7);
        dividerClickListener = new IndexedClickListener(this, 5);
        nextClickListener = new IndexedValueSupplier(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; this works because every refresh mask in executeBindings
            // includes 0x80.
            mDirtyFlags = 128L;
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
        // Slot numbers match those passed to updateLiveDataRegistration, and each handler sets bit
        // 1 << slot, for example slot 3 sets 0x8. Returning true tells the base class a rebind is
        // needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstName((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeLastName((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeValid((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangePassNumber((LiveData<String>) object, fieldId);
            case 4 :
                return onChangePassport((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeTripDate((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeValid(LiveData<Boolean> object, int fieldId) {
        // Only field id 0, meaning the LiveData's value itself changed, marks the slot dirty;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstName(LiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastName(LiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripDate(LiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassNumber(LiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassport(LiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onValidityChanged(int value, boolean value1) {
        OnboardingPassActivationViewModel viewModel = this.viewModel;
        boolean viewModelisValid1 = false;
        if((viewModel)!=null) {

            viewModelisValid1 = true;
        }
        if (viewModelisValid1) {
            viewModel.setConsentAccepted(value1);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the only variable id accepted; anything else returns false so the caller can try
        // another binding.
        if (13 == variableId) {
            setViewModel((OnboardingPassActivationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(OnboardingPassActivationViewModel Variable) {
        this.viewModel = Variable;
        synchronized(this) {
            // 0x40 is part of every formState mask, so a new view model forces all six values to
            // be reread and re-observed.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final InputValidation errorFor(int value, String value1) {
        OnboardingPassActivationViewModel viewModel = this.viewModel;
        boolean viewModelisValid1 = false;
        if((viewModel)!=null) {

            viewModelisValid1 = true;
        }
        InputValidation viewModelfetchPassDocumentResult1 = null;
        if (viewModelisValid1) {
            viewModelfetchPassDocumentResult1 = viewModel.fetchPassDocument(value1);
        }
        return viewModelfetchPassDocumentResult1;
    }

    @Override
    public final Unit valueAt(int value) {
        OnboardingPassActivationViewModel viewModel = this.viewModel;
        boolean viewModelisValid1 = false;
        if((viewModel)!=null) {

            viewModelisValid1 = true;
        }
        if (viewModelisValid1) {
            viewModel.onContinue();
        }
        return null;
    }

    @Override
    public final void onItemClicked(int value, View view) {
        // Index 6 comes from the activate button, 4 from viewLinkPassword, 5 from the separator
        // view and 7 from the skip button; without a view model any click is ignored.
        switch(value) {
            case(6) : {
                OnboardingPassActivationViewModel viewModel = this.viewModel;
                boolean viewModelisValid = false;
                if((viewModel)!=null) {

                    viewModelisValid = true;
                }
                if (viewModelisValid) {
                    viewModel.activatePass(false);
                }
                break;
            }
            case(4) : {
                OnboardingPassActivationViewModel viewModel1 = this.viewModel;
                boolean viewModelisValid1 = false;
                if((viewModel1)!=null) {

                    viewModelisValid1 = true;
                }
                if (viewModelisValid1) {
                    viewModel1.onCancel();
                }
                break;
            }
            case(5) : {
                OnboardingPassActivationViewModel viewModel2 = this.viewModel;
                boolean viewModelisValid2 = false;
                if((viewModel2)!=null) {

                    viewModelisValid2 = true;
                }
                if (viewModelisValid2) {
                    viewModel2.onReviewPass();
                }
                break;
            }
            case(7) : {
                OnboardingPassActivationViewModel viewModel3 = this.viewModel;
                boolean viewModelisValid3 = false;
                if((viewModel3)!=null) {

                    viewModelisValid3 = true;
                }
                if (viewModelisValid3) {
                    viewModel3.onFinish();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes flagged while views are being
            // updated set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AfterTextChangedListener viewModelTextWatcher = null;
        OnboardingPassActivationViewModel.ActivationForm viewModelformState = null;
        boolean canActivate = false;
        OnboardingPassActivationViewModel viewModel = this.viewModel;
        java.lang.String firstName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelformStateformattedDate = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelformStatefirstName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelformStatepassport = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelformStateisValid = null;
        java.lang.String formattedDate = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelformStatepassNumber = null;
        java.lang.Boolean isValid = null;
        java.lang.String passNumber = null;
        java.lang.String passport1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelformStateproductClass = null;
        java.lang.String productClass = null;
        // 0xff is every known bit, so formState is read whenever anything changed; with a null
        // view model it stays null and each value below resolves to null.
        if ((dirtyFlags & 0xffL) != 0) {

                if (viewModel != null) {
                    // read viewModel.formState
                    viewModelformState = viewModel.getFormState();
                }

            // Worked example: the slot-0 LiveData emits, so only 0x1 is set; 0x1 & 0xc1 is
            // non-zero and this block reruns, while 0x1 misses 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0, so
            // no other value is reread.
            if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModelformState != null) {
                            // read viewModel.formState.name
                            viewModelformStatefirstName = viewModelformState.getName();
                        }
                        // Moves the slot-0 observer to the current LiveData and drops the old one;
                        // a null argument only unregisters, so emissions from a replaced formState
                        // stop marking this binding.
                        updateLiveDataRegistration(0, viewModelformStatefirstName);

                        if (viewModelformStatefirstName != null) {
                            // read viewModel.formState.name.getValue()
                            firstName = viewModelformStatefirstName.getValue();
                        }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModelformState != null) {
                            // read viewModel.formState.productClass
                            viewModelformStateproductClass = viewModelformState.getProductClass();
                        }
                        // Same re-registration for slot 1, which here follows formState's
                        // productClass.
                        updateLiveDataRegistration(1, viewModelformStateproductClass);

                        if (viewModelformStateproductClass != null) {
                            // read viewModel.formState.productClass.getValue()
                            productClass = viewModelformStateproductClass.getValue();
                        }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModelformState != null) {
                            // read viewModel.formState.canActivate
                            viewModelformStateisValid = viewModelformState.getCanActivate();
                        }
                        updateLiveDataRegistration(2, viewModelformStateisValid);

                        if (viewModelformStateisValid != null) {
                            // read viewModel.formState.canActivate.getValue()
                            isValid = viewModelformStateisValid.getValue();
                        }

                // read ViewDataBinding.safeUnbox(viewModel.formState.canActivate.getValue())
                canActivate = ViewDataBinding.safeUnbox(isValid);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModelformState != null) {
                            // read viewModel.formState.passportNumber
                            viewModelformStatepassport = viewModelformState.getPassportNumber();
                        }
                        updateLiveDataRegistration(3, viewModelformStatepassport);

                        if (viewModelformStatepassport != null) {
                            // read viewModel.formState.passportNumber.getValue()
                            passport1 = viewModelformStatepassport.getValue();
                        }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModelformState != null) {
                            // read viewModel.formState.formattedDate
                            viewModelformStateformattedDate = viewModelformState.getFormattedDate();
                        }
                        updateLiveDataRegistration(4, viewModelformStateformattedDate);

                        if (viewModelformStateformattedDate != null) {
                            // read viewModel.formState.formattedDate.getValue()
                            formattedDate = viewModelformStateformattedDate.getValue();
                        }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModelformState != null) {
                            // read viewModel.formState.passNumber
                            viewModelformStatepassNumber = viewModelformState.getPassNumber();
                        }
                        updateLiveDataRegistration(5, viewModelformStatepassNumber);

                        if (viewModelformStatepassNumber != null) {
                            // read viewModel.formState.passNumber.getValue()
                            passNumber = viewModelformStatepassNumber.getValue();
                        }
            }
        }
        // 0xc0 means the view model changed or a full invalidate ran; the watcher is updated only
        // then.
        if ((dirtyFlags & 0xc0L) != 0) {
            if (viewModel != null) {
                // reuse one watcher that forwards passport edits to the view model
                AfterTextChangedListener viewModelPropertyChangedListenerAfterTextChangedListener = this.textWatcher;
                if (viewModelPropertyChangedListenerAfterTextChangedListener == null) {
                    viewModelPropertyChangedListenerAfterTextChangedListener = new AfterTextChangedListener();
                    this.textWatcher = viewModelPropertyChangedListenerAfterTextChangedListener;
                }
                // bind returns this watcher for a non-null view model; with no view model this
                // branch is skipped and viewModelTextWatcher stays null.
                viewModelTextWatcher = viewModelPropertyChangedListenerAfterTextChangedListener.bind(viewModel);
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.activatePassButton.setEnabled(canActivate);
        }
        // Only a full invalidate carries 0x80, so listeners are attached once, normally from the
        // constructor, and are not rebuilt for a new view model.
        if ((dirtyFlags & 0x80L) != 0) {
            this.activatePassButton.setOnClickListener(this.saveClickListener);
            this.separatorView.setOnClickListener(this.dividerClickListener);
            // eurailIdText reports validity changes to onValidityChanged through index 2 and asks
            // errorFor through index 3 for its validation result.
            LiveErrorTextInputExtensionsKt.bindListener(this.eurailIdText, this.fieldChangeListener);
            LiveErrorTextInputExtensionsKt.bindValidator(this.eurailIdText, this.fieldFocusListener);
            // The end icon of passportNumberTextField calls valueAt through index 1, which
            // triggers onContinue.
            ViewExtensionsKt.setEndIconClickListener(this.passportNumberTextField, this.nextClickListener);
            this.skipButton.setOnClickListener(this.backClickListener);
            this.viewLinkPassword.setOnClickListener(this.cancelClickListener);
        }
        // Each text write below uses the same mask as the matching read above, so a view is
        // touched only when its own value was reread.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameInput, firstName);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // lastNameInput shows the value read from slot 1, productClass.
            TextViewBindingAdapter.setText(lastNameInput, productClass);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.passNumberInput, passNumber);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.passportInput, formattedDate);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.eurailIdText, passport1);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Installs the watcher as the after-text-changed hook; passing null when there is no
            // view model removes any earlier hook, so edits are no longer forwarded.
            TextViewBindingAdapter.setTextWatcher(this.eurailIdText, null, null, viewModelTextWatcher, null);
        }
    }
    /**
     * Forwards each edit of eurailIdText to setPassportNumber on the bound view model.
     */
    public static class AfterTextChangedListener implements TextViewBindingAdapter.AfterTextChanged {
        private OnboardingPassActivationViewModel mPassenger;

        public PassengerDetailsBinding2.AfterTextChangedListener bind(OnboardingPassActivationViewModel value) {
            this.mPassenger = value;
            // Returning null for a null view model lets the caller install no watcher at all.
            return (value == null) ? null : this;
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Relies on bind having stored a non-null view model; executeBindings only calls bind
            // with one.
            this.mPassenger.setPassportNumber(s);
        }
    }
}
