package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.changename.ChangeNameViewModel;
import app.listeners.IndexedClickListener;
import app.listeners.IndexedErrorListener;
import app.listeners.IndexedValidityListener;
import app.ui.InputValidation;
import app.ui.LiveErrorTextInputExtensionsKt;
import eu.interrail.tortevia.R;
import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

/**
 * Binds the name-change form to a ChangeNameViewModel and routes button, validity and error
 * callbacks back into this class through indexed listeners. Dirty bits: 0x1 is the isSaving
 * LiveData, 0x2 first name, 0x4 last name, 0x8 view model, 0x10 full rebind with listener setup,
 * and 0x1f is any of them.
 */
public class ProfileFormBindingImpl extends ChangeNameBinding  implements IndexedClickListener.ClickCallback, IndexedValidityListener.ValidityCallback, IndexedErrorListener.ErrorCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 are views used by binding expressions; slots 4 to 10 are reached only
        // through this id table. The count of 11 passed to mapBindings must stay above the highest
        // slot, which is 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.textView4, 5);
        sViewsWithIds.put(R.id.textView5, 6);
        sViewsWithIds.put(R.id.textInputLayout, 7);
        sViewsWithIds.put(R.id.last_name_title, 8);
        sViewsWithIds.put(R.id.counter2, 9);
        sViewsWithIds.put(R.id.textInputLayout2, 10);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mButtonClickListener;
    @NonNull
    private final LiveErrorTextInputEditText.ValidationListener mFirstNameListener;
    @NonNull
    private final LiveErrorTextInputEditText.Validator mLastNameListener;
    // variables
    private long mDirtyFlags = -1L;

    public ProfileFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProfileFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots used by updateLiveDataRegistration and onFieldChange,
        // numbered 0 to 2.
        super(bindingComponent, root, 3
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (LiveErrorTextInputEditText) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (LiveErrorTextInputEditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The tags that mapBindings used to find these views are cleared once the views are held
        // in fields.
        this.coordinatorLayout.setTag(null);
        this.firstName.setTag(null);
        this.lastName.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // listeners
        mButtonClickListener = new IndexedClickListener(this, 3);
        mFirstNameListener = new IndexedValidityListener(this, 1);
        mLastNameListener = new IndexedErrorListener(this, 2);
        // Before this call mDirtyFlags is -1, so hasPendingBindings is already true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10 on its own passes every mask in
                // executeBindings (0x1f, 0x19, 0x1a, 0x1c), so one bit forces a full pass and
                // attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            setViewModel((ChangeNameViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ChangeNameViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 falls inside 0x19, 0x1a and 0x1c but not 0x10. A new view model therefore
            // re-reads all three LiveData values without reattaching listeners; those listeners
            // read mViewModel on each callback.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 holds
        // formState.isSaving(), 1 the first name and 2 the last name. Returning true asks for a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsLoading, int fieldId) {
        // Any other fieldId returns false and leaves the dirty bits unchanged, so no rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> FirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastName(androidx.lifecycle.MutableLiveData<java.lang.String> LastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onValidityChanged(int id, boolean valid) {
        // viewModel
        ChangeNameViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The validity flag is passed as is to setSaving. With no view model the change is
        // dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setSaving(valid);
        }
    }
    @Override
    public final void onItemClicked(int id, View view) {
        // viewModel
        ChangeNameViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // first name input of this binding
        AppCompatEditText firstNameField = null;
        // last name input of this binding
        AppCompatEditText lastNameField = null;

        // Text is read from the fields at click time, not from the form LiveData. changeName runs
        // only when a view model is set and both fields return non-null text; otherwise the click
        // does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            firstNameField = this.firstName;
            if (firstNameField != null) {
                firstNameField.getText();
                if (this.firstName.getText() != null) {
                    this.firstName.getText().toString();
                    lastNameField = this.lastName;
                    if (lastNameField != null) {
                        lastNameField.getText();
                        if (this.lastName.getText() != null) {
                            this.lastName.getText().toString();
                            viewModel.changeName(this.firstName.getText().toString(), this.lastName.getText().toString());
                        }
                    }
                }
            }
        }
    }
    @Override
    public final InputValidation errorFor(int id, String text) {
        // viewModel
        ChangeNameViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Returns null when no view model is set. Otherwise the view model validates the text
        // given by the editor.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            return viewModel.validateName(text);
        }
        return null;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made during this pass sets
        // new bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModelFormState.IsLoading().getValue()
        java.lang.Boolean viewModelFormStateIsLoadingGetValue = null;
        boolean viewModelFormStateIsLoadingGetValueViewModelFormStateIsLoadingGetValueUnboxJavaLangBooleanViewGONEViewVISIBLE = false;
        // viewModelFormState
        app.changename.ChangeNameViewModel.FormState viewModelFormState = null;
        // viewModel
        ChangeNameViewModel viewModel = mViewModel;
        // viewModelFormState.LastName().getValue()
        java.lang.String viewModelFormStateLastNameGetValue = null;
        // viewModelFormState.FirstName().getValue()
        java.lang.String viewModelFormStateFirstNameGetValue = null;
        // viewModelFormState.LastName()
        androidx.lifecycle.LiveData<java.lang.String> viewModelFormStateLastName = null;
        // viewModelFormState.IsLoading()
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFormStateIsLoading = null;
        // viewModelFormState.FirstName()
        androidx.lifecycle.LiveData<java.lang.String> viewModelFormStateFirstName = null;

        // With a null view model, formState is null and every value below stays null or false.
        if ((dirtyFlags & 0x1fL) != 0) {

                // viewModel.getFormState()
                viewModelFormState = (viewModel != null) ? viewModel.getFormState() : null;

            if ((dirtyFlags & 0x19L) != 0) {
                if(viewModelFormState != null) {
                    // viewModelFormState.IsLoading()
                    viewModelFormStateIsLoading = viewModelFormState.isSaving();
                }
                // Registering null unregisters slot 0, so LiveData from a previous view model no
                // longer reaches onFieldChange.
                updateLiveDataRegistration(0, viewModelFormStateIsLoading);

                if (viewModelFormStateIsLoading != null) {
                    // viewModelFormState.IsLoading().getValue()
                    viewModelFormStateIsLoadingGetValue = viewModelFormStateIsLoading.getValue();
                }

                // safeUnbox maps a null Boolean to false, so a missing value disables the save
                // button.
                viewModelFormStateIsLoadingGetValueViewModelFormStateIsLoadingGetValueUnboxJavaLangBooleanViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFormStateIsLoadingGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if(viewModelFormState != null) {
                        // viewModelFormState.FirstName()
                        viewModelFormStateFirstName = viewModelFormState.getFirstName();
                    }
                    updateLiveDataRegistration(1, viewModelFormStateFirstName);

                    if (viewModelFormStateFirstName != null) {
                        // viewModelFormState.FirstName().getValue()
                        viewModelFormStateFirstNameGetValue = viewModelFormStateFirstName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if(viewModelFormState != null) {
                        // viewModelFormState.LastName()
                        viewModelFormStateLastName = viewModelFormState.getLastName();
                    }
                    updateLiveDataRegistration(2, viewModelFormStateLastName);

                    if (viewModelFormStateLastName != null) {
                        // viewModelFormState.LastName().getValue()
                        viewModelFormStateLastNameGetValue = viewModelFormStateLastName.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.firstName, viewModelFormStateFirstNameGetValue);
        }
        // Listeners are attached only on a 0x10 pass, never after setViewModel alone.
        if ((dirtyFlags & 0x10L) != 0) {

            LiveErrorTextInputExtensionsKt.bindListener(this.firstName, mFirstNameListener);
            // mLastNameListener is the IndexedErrorListener, so firstName gets both the validity
            // listener and errorFor as its validator. lastName gets neither here.
            LiveErrorTextInputExtensionsKt.bindValidator(this.firstName, mLastNameListener);
            this.saveButton.setOnClickListener(mButtonClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.lastName, viewModelFormStateLastNameGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.saveButton.setEnabled(viewModelFormStateIsLoadingGetValueViewModelFormStateIsLoadingGetValueUnboxJavaLangBooleanViewGONEViewVISIBLE);
        }
    }
}
