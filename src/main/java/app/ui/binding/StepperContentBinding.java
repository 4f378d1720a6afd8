/*
 * Binds a pass-activation screen to an ActivatePassViewModel. The view model's UI state exposes a
 * buttonEnabled LiveData, whose unboxed value drives the visibility calls for an image, a title
 * and a stepper, and a click on the image calls resetEvent. Dirty bits guarded by the instance
 * lock record a LiveData emission (0x1), a new view model (0x2) or a full invalidation (0x4).
 * executeBindings snapshots and clears them, re-registers the observer and applies the value. The
 * content frame is only passed to the superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.interrail.tortevia.R;

import draratia.ActivatePassViewModel;
import app.listeners.IndexedClickListener;
import app.ui.ViewExtensionsKt;

@SuppressWarnings("unchecked")
public class StepperContentBinding extends ActivityPassActivateBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 4, the content frame, is the only view found by ID. Slot 0 is the root, and slots 1 to
     * 3 match the constructor casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    private final android.view.View.OnClickListener clickListener;

    private long dirtyFlags = -1L;

    public StepperContentBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StepperContentBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
            Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the buttonEnabled LiveData observer.
        super(bindingComponent, root, 1

                , (android.widget.ImageView) bindings[3]
                , (androidx.fragment.app.FragmentContainerView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (nl.obrorex.eurail.ui.utils.StepperView) bindings[1]
        );
        this.imageView.setTag(null);
        this.screenTitle.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.stepper.setTag(null);
        setRootTag(root);
        // Index 1 is passed back to onItemClicked, which does not read it.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set. The pass's 0x7 mask covers it, and so does the 0x4 check that
            // attaches the click listener.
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
        // Variable 13 is the view model. Any other ID returns false without changes.
        if (13 == variableId) {
            setViewModel((ActivatePassViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable final ActivatePassViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass fetch the UI state again, so observation follows the new
            // view model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        // Only field ID 0, a change of the LiveData's value, sets 0x1. Returning true makes the
        // runtime schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing inside the same locked step keeps a change that arrives mid-pass for the
            // following pass.
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUiStateButtonEnabled = null;
        ActivatePassViewModel viewModel = mViewModel;
        boolean viewModelUiStateButtonEnabledGetValue = false;
        ActivatePassViewModel.ActivatePassUiState viewModelUiState = null;

        // Example: buttonEnabled posting true sets 0x1. The pass sees 0x1 & 0x7 as non-zero,
        // re-registers slot 0 and sends true to all three visibility calls.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelUiState = viewModel.getUiState();
            }


            if (viewModelUiState != null) {
                viewModelUiStateButtonEnabled = viewModelUiState.getButtonEnabled();
            }
            // A null LiveData, from a null view model or a null UI state, unregisters slot 0.
            updateLiveDataRegistration(0, viewModelUiStateButtonEnabled);


            // safeUnbox maps a null value to false, so the three views receive false until the
            // LiveData holds a value.
            viewModelUiStateButtonEnabledGetValue = ViewDataBinding.safeUnbox(
                    viewModelUiStateButtonEnabled != null ? viewModelUiStateButtonEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.imageView, viewModelUiStateButtonEnabledGetValue);
            ViewExtensionsKt.setVisibleOrGone(this.screenTitle, viewModelUiStateButtonEnabledGetValue);
            ViewExtensionsKt.setVisibleOrGone(this.stepper, viewModelUiStateButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on passes carrying 0x4, which invalidateAll sets. The same listener
            // instance is used across passes.
            this.imageView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClicked(final int index, final View view) {
        ActivatePassViewModel viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            // Without a view model the click is ignored.
            viewModel.resetEvent();
        }
    }
}
