/*
 * Binds a two-button row to an ActivatePassViewModel held in the listener field. Each button gets
 * an IndexedClickListener whose index routes its clicks back through onItemClicked to a view-model
 * method. executeBindings passes the negation of isVariantEnabled to the right button via
 * bindState. A long of dirty bits records what must be refreshed: 0x1 when the listener variable
 * is set, 0x2 for a full invalidate. Setting the variable or invalidating marks bits and asks for
 * a rebind, and the next executeBindings takes and clears those bits under the object lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.listeners.IndexedClickListener;
import draratia.ActivatePassViewModel;
import app.ui.ViewExtensionsKt;

public class ActionButtonsBinding extends DraraTiaSuccessBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout buttonsContainer;
    private final MaterialButton leftButton;
    private final MaterialButton rightButton;
    private final View.OnClickListener leftClickListener;
    private final View.OnClickListener rightClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with exactly
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // Three binding slots, the container and the two buttons, are found through their tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.buttonsContainer = (LinearLayout) bindings[0];
        this.buttonsContainer.setTag(null);
        this.leftButton = (MaterialButton) bindings[1];
        this.leftButton.setTag(null);
        this.rightButton = (MaterialButton) bindings[2];
        this.rightButton.setTag(null);
        setRootTag(root);
        // Index 1 is the left button and 2 the right; onItemClicked switches on these same
        // numbers, so they must stay in step.
        leftClickListener = new IndexedClickListener(this, 1);
        rightClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; a pending 0x1 is not lost in effect because every refresh
            // condition in executeBindings also matches 0x2.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the only variable id this layout accepts; any other id returns false so the caller
        // knows it was not consumed.
        if (13 == variableId) {
            setPassActivationListener((ActivatePassViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPassActivationListener(ActivatePassViewModel Variable) {
        this.listener = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClicked(int value, View view) {
        switch(value) {
            case(2) : {
                draratia.ActivatePassViewModel listener = this.listener;
                boolean listenerisValid = false;
                // A click that arrives before the listener is set is dropped without effect.
                if((listener)!=null) {

                    listenerisValid = true;
                }
                if (listenerisValid) {
                    listener.onAddAnotherClicked();
                }
                break;
            }
            case(1) : {
                draratia.ActivatePassViewModel listener1 = this.listener;
                boolean listenerisValid1 = false;
                if((listener1)!=null) {

                    listenerisValid1 = true;
                }
                if (listenerisValid1) {
                    listener1.onGoToPassClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean listenerisVariantEnabled = false;
        draratia.ActivatePassViewModel listener = this.listener;
        boolean listenerNmisVariantEnabled = false;
        // Mask 0x3 covers both a listener change and a full invalidate. Example: with a null
        // listener isVariantEnabled stays false, so bindState receives true.
        if ((dirtyFlags & 0x3L) != 0) {
            if (listener != null) {
                listenerisVariantEnabled = listener.isVariantEnabled();
            }


                // read !(listener.isVariantEnabled())
                listenerNmisVariantEnabled = !(listenerisVariantEnabled);
        }
        // Click listeners only need attaching once, so they depend on the invalidate bit alone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.leftButton.setOnClickListener(this.leftClickListener);
            this.rightButton.setOnClickListener(this.rightClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.bindState(this.rightButton, listenerNmisVariantEnabled);
        }
    }
}
