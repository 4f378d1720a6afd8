/*
 * Drives a container holding one button from a booking view model: the container is shown or
 * hidden from the model's canLoad LiveData, and a click on the button calls close() on the model.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under a lock and touches only the views the
 * set bits affect. With a null model, the container is shown and clicks do nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.booking2.BookingViewModel;
import app.listeners.IndexedClickListener;
import app.ui.ViewExtensionsKt;

public class SearchButtonBinding extends LinearBaseBinding implements app.listeners.IndexedClickListener.ClickCallback{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sDummyBindingInfo = null;

    @NonNull
    private final com.google.android.material.button.MaterialButton button;

    @Nullable
    private static final SparseIntArray sDummySparseArray = null;

    public SearchButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor reads slot 0 of the mapped array as the LinearLayout container
        // and slot 1 as the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sDummyBindingInfo, sDummySparseArray));
    }

    private SearchButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[0]
        );
        this.container.setTag(null);
        this.button = (com.google.android.material.button.MaterialButton) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        // Listener id 1 forwards clicks to onItemClicked; it is put on the button only when bit
        // 0x4 is set, which invalidateAll does.
        mCallback = new app.listeners.IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * sourceId is not checked because only one listener exists. The model is read into a local
     * once, so the null check and close() see the same object even if the field changes in
     * between.
     */
    @Override
    public final void onItemClicked(int sourceId, View v) {
        // localize variables for thread safety
        // viewModel
        app.booking2.BookingViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.close();
        }
    }
    /**
     * fieldId 0 is a change of the LiveData's value; bit 0x1 makes the next executeBindings reread
     * it, and other field ids report no change.
     */
    private boolean onChangeLoading(MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeLoading((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            setViewModel((BookingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable BookingViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
        app.booking2.BookingViewModel viewModel = this.mViewModel;
        // 0x7 joins the LiveData bit 0x1, the model bit 0x2 and the full-rebind bit 0x4, so any of
        // them recomputes the container's visibility.
        long dirtyLoading = dirtyFlags & 0x7L;
        boolean viewModelLoadingGetValueBooleanFalseBooleanTrue = false;

        if (dirtyLoading != 0) {
            java.lang.Boolean noValue = null;
            app.booking2.BookingViewModel.BookingUiState viewModelState;
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            LiveData<java.lang.Boolean> viewModelLoading;
            if (viewModelState != null) {
                // read viewModel.state.loading
                viewModelLoading = viewModelState.getCanLoad();
            } else {
                viewModelLoading = null;
            }
            // Registering in slot 0 makes later value changes call onFieldChange(0, ...); passing
            // null when the model or its state is absent drops the earlier observer.
            updateLiveDataRegistration(0, viewModelLoading);
            // read !viewModel.state.loading.getValue()
            viewModelLoadingGetValueBooleanFalseBooleanTrue = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : noValue));
        }
        if (dirtyLoading != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.container, viewModelLoadingGetValueBooleanFalseBooleanTrue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(mCallback);
        }
    }
    @Nullable
    private final View.OnClickListener mCallback;
    // dirty flag
    private  long mDirtyFlags = -1;
}
