/*
 * Data binding for the add-pass screen that ties a checkbox and a submit button to the loading
 * flag of DeuAddPassViewModel. Setting the model, or a change in the observed loading LiveData,
 * sets a dirty bit and requests a rebind. executeBindings then reads model.loadingState.loading,
 * re-registers the observer, and pushes the value into the checkbox's checked state and the
 * button's enabled state. In the other direction, checkedCallback writes the checkbox state back
 * into the same LiveData, and a button tap reaches onItemClicked through an IndexedClickListener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.IndexedClickListener;
import app.onboarding.deuaddpass.DeuAddPassViewModel;

import eu.interrail.tortevia.R;

public class CheckBoxTextBinding extends FragmentDeuAddPassBinding implements  IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that are only looked up by id go to these indexes (3 to 6) of the bindings array;
        // indexes 0 to 2 hold the root, the checkbox and the submit button.
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(com.karumi.dexter.R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.checkBoxText, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener mClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkedCallback = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox's checked state changes, through the listener attached in
        // executeBindings; each link of model.loadingState.loading is null-checked, so if there is
        // no model, state or LiveData the change is dropped.
        @Override
        public void onChange() {
            // Inverse of addPassModel.loadingState.loading
            boolean callbackArg_0 = acceptCheckBox.isChecked();
            // localize variables for thread safety
            DeuAddPassViewModel addPassModel = mAddPassModel;
            // addPassModel != null
            boolean addPassModelJavaLangObjectNull = false;
            addPassModelJavaLangObjectNull = (addPassModel) != (null);
            if (addPassModelJavaLangObjectNull) {
                DeuAddPassViewModel.LoadingState addPassModelLoadingState = addPassModel.getLoadingState();
                if (addPassModelLoadingState != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> addPassModelLoadingStateLoading = addPassModelLoadingState.getLoading();
                    if (addPassModelLoadingStateLoading != null) {
                        addPassModelLoadingStateLoading.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    // bit 0: loading live data, bit 1: addPassModel, bit 2: initial bind
    private long dirtyFlags = -1;

    public CheckBoxTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array, with indexes 0 to 6 as described for sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CheckBoxTextBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The 1 is the local field count: slot 0 is the loading LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.acceptCheckBox.setTag(null);
        this.submitButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new IndexedClickListener(this, 1);
        // Marks the initial bind, so the first executeBindings attaches the listeners and reads
        // the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the -1 field default, leaving only bit 2
                // set; 0x4 still matches both masks in executeBindings.
                dirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the loading LiveData registered in executeBindings; a change to
                // it only sets bit 0, and returning true makes the base class schedule a rebind.
                return onChangeViewModelLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLiveData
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
        // 13 is the variable id for addPassModel; any other id returns false to tell the caller
        // the variable is not bound here.
        if (13 == variableId) {
            setAddPassModel((DeuAddPassViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAddPassModel(@Nullable DeuAddPassViewModel AddPassModel) {
        // The model is stored before the dirty bit is set, so the rebind this call requests
        // already sees the new model.
        mAddPassModel = AddPassModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked( int flag ,android.view.View callbackArg) {
        // localize variables for thread safety
        DeuAddPassViewModel addPassModel = mAddPassModel;
        // addPassModel != null
        boolean addPassModelJavaLangObjectNull = false;

        addPassModelJavaLangObjectNull = (addPassModel) != (null);
        if (addPassModelJavaLangObjectNull) {
            // A submit tap calls redeemPassInternal(false); with no model set, the tap does
            // nothing.
            addPassModel.redeemPassInternal(false);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets changes that arrive during binding
        // set fresh bits, which are bound on the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean addPassModelLoadingStateLoadingJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> addPassModelLoadingStateLoading = null;
        boolean addPassModelLoadingStateLoadingBooleanFalse = false;
        DeuAddPassViewModel addPassModel = mAddPassModel;
        DeuAddPassViewModel.LoadingState addPassModelLoadingState = null;
        // Any of bits 0 to 2 rereads the chain; for example, after setAddPassModel the flags are
        // 0x2, and 0x2 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
            if (addPassModel != null) {
                // read addPassModel.loadingState
                addPassModelLoadingState = addPassModel.getLoadingState();
            }

            if (addPassModelLoadingState != null) {
                // read addPassModel.loadingState.loading
                addPassModelLoadingStateLoading = addPassModelLoadingState.getLoading();
            }
            // Moves the slot-0 observer onto whichever LiveData is reached now, so a new model or
            // state object is observed instead of the old one.
            updateLiveDataRegistration(0, addPassModelLoadingStateLoading);


            // read addPassModel.loadingState.loading != null
            addPassModelLoadingStateLoadingJavaLangObjectNull = (addPassModelLoadingStateLoading) != (null);
            // safeUnbox turns a null value into false, so an unset loading flag leaves the
            // checkbox unchecked and the button disabled; a missing model or state has the same
            // result.
            if (addPassModelLoadingStateLoadingJavaLangObjectNull) {
                // read addPassModel.loadingState.loading.getValue()
                addPassModelLoadingStateLoadingBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(addPassModelLoadingStateLoading.getValue());
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.acceptCheckBox, addPassModelLoadingStateLoadingBooleanFalse);
            this.submitButton.setEnabled(addPassModelLoadingStateLoadingBooleanFalse);
        }
        // Only the initial bind (bit 2) attaches the inverse-binding listener and the click
        // listener, so each is set once per binding.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.acceptCheckBox, null, checkedCallback);
            this.submitButton.setOnClickListener(mClickListener);
        }
    }
}
