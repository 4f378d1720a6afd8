/*
 * Data binding that shows one of two containers, depending on two LiveData<Boolean> values taken
 * from the view model's state, and forwards two clicks to a DeleteAccountViewModel. Setting the
 * view model and LiveData changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes the flags and re-reads and applies only the parts whose bits are set.
 * Every write to the flags happens inside synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import delete.DeleteAccountViewModel;
import eu.interrail.tortevia.R;
import app.listeners.IndexedClickListener;
import app.ui.ViewExtensionsKt;

public class SuccessCardBinding extends DeleteAccountBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // mapBindings puts success_title in slot 5 and success_text in slot 6; slots 0 to 4 hold
        // the views the constructor casts, which makes the 7 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.success_title, 5);
        sViewsWithIds.put(R.id.success_text, 6);
    }

    private final FrameLayout mRoot;

    private final LinearLayout mContainer;

    private final MaterialButton mActionButton;

    private final ConstraintLayout mCardLayout;

    private final ImageView mIconView;

    private final View.OnClickListener mCallback1;

    private final View.OnClickListener mCallback2;
    // Bits: 1 notSuccessScreen, 2 successScreen, 4 listener, 8 all bindings
    private long mDirtyFlags;

    public SuccessCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SuccessCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields, matching the LiveData registrations at ids 0 and
        // 1 in executeBindings.
        super(bindingComponent, root, 2, (TextView) bindings[6], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;

        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);

        this.mContainer = (LinearLayout) bindings[1];
        this.mContainer.setTag(null);

        this.mActionButton = (MaterialButton) bindings[2];
        this.mActionButton.setTag(null);

        this.mCardLayout = (ConstraintLayout) bindings[3];
        this.mCardLayout.setTag(null);

        this.mIconView = (ImageView) bindings[4];
        this.mIconView.setTag(null);

        this.setRootTag(root);

        // onItemClicked handles positions 1 and 2, the indices given here; executeBindings
        // attaches the first to the action button and the second to the icon.
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback2 = new IndexedClickListener(this, 2);

        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isNotSuccessScreenVisible;
        LiveData<Boolean> notSuccessScreen;
        LiveData successScreen;
        boolean isSuccessScreenVisible;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DeleteAccountViewModel deleteAccountViewModel = this.listener;

        boolean notEmptyState = false;
        // Mask 13 is 1|4|8 and mask 14 is 2|4|8, so a new listener or a full invalidate refreshes
        // both values, while a LiveData change refreshes only its own; dirtyFlags 2, for example,
        // skips the container and reads only the success value.
        if ((dirtyFlags & 15L) != 0L) {
            // With no view model, state is null, both values unbox to false, and both the
            // container and the card become gone.
            DeleteAccountViewModel.DeleteAccountState state = deleteAccountViewModel != null ? deleteAccountViewModel.getState() : null;
            if ((dirtyFlags & 13L) != 0L) {
                notSuccessScreen = state != null ? state.getNotSuccessScreen() : null;
                // Registering at field 0 routes later changes of this LiveData to onFieldChange
                // with localFieldId 0; a null value drops the old observation.
                this.updateLiveDataRegistration(0, notSuccessScreen);
                isNotSuccessScreenVisible = ViewDataBinding.safeUnbox(notSuccessScreen != null ? notSuccessScreen.getValue() : null);
            } else {
                isNotSuccessScreenVisible = false;
            }

            if ((dirtyFlags & 14L) != 0L) {
                successScreen = state != null ? state.getShowSuccessScreen() : null;
                this.updateLiveDataRegistration(1, successScreen);
                notEmptyState = ViewDataBinding.safeUnbox(successScreen != null ? (Boolean)successScreen.getValue() : null);
            }
            isSuccessScreenVisible = notEmptyState;
        } else {
            isNotSuccessScreenVisible = false;
            isSuccessScreenVisible = false;
        }

        if ((dirtyFlags & 13L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.mContainer, isNotSuccessScreenVisible);
        }

        // Only bit 8 sets the click listeners, so a new view model does not reset them; the
        // callbacks read this.listener at click time.
        if ((dirtyFlags & 8L) != 0L) {
            this.mActionButton.setOnClickListener(this.mCallback1);
            this.mIconView.setOnClickListener(this.mCallback2);
        }

        if ((dirtyFlags & 14L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.mCardLayout, isSuccessScreenVisible);
        }
    }

    @Override
    public final void onItemClicked(int position, View view) {
        // Each case uses the current listener and does nothing when it is null; any other position
        // is ignored.
        switch(position) {
        case 1:
            DeleteAccountViewModel listener1 = this.listener;
            if (listener1 != null) {
                listener1.onDeleteClick();
            }
            break;
        case 2:
            DeleteAccountViewModel viewModel = this.listener;
            if (viewModel != null) {
                viewModel.onLogoutConfirmed();
            }
            break;
        default:
            return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeViewModelData((LiveData)object, fieldId);
        case 1:
            return this.onChangeViewModelState((MutableLiveData)object, fieldId);
        default:
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            setDeleteAccountListener((DeleteAccountViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDeleteAccountListener(DeleteAccountViewModel listener) {
        this.listener = listener;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(13);
        // Bit 4 is in masks 13 and 14, so the next pass re-reads the state and re-registers both
        // LiveData values from the new view model.
        super.requestRebind();
    }

    private boolean onChangeViewModelData(LiveData<Boolean> viewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelState(MutableLiveData<Boolean> state, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone is enough: masks 13, 14 and 15 all contain it, so the next pass re-reads
            // both values and also sets the click listeners.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }
}
