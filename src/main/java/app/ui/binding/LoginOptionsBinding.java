/*
 * Holds the views of a relogin screen whose root is a LinearLayout: two buttons, a feedback block,
 * an included header bound as a plain view binding, and a text view. It declares no variables or
 * observed fields, so setVariable rejects every variable and executeBindings only clears the dirty
 * state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;

public class LoginOptionsBinding extends FragmentDeuSocialReloginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.feedbackBlock, 2);
        sViewsWithIds.put(R.id.facebook, 3);
        sViewsWithIds.put(R.id.google, 4);
        sViewsWithIds.put(R.id.useDifferentLoginMethod, 5);
    }

    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public LoginOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LoginOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and slots 1 to 5 follow the ids registered above; the header is bound
        // only when it was found, otherwise null is passed.
        super(bindingComponent, root, 0, (MaterialButton) bindings[3], (FeedbackBlock) bindings[2], (MaterialButton) bindings[4], bindings[1] != null ? LoginHeaderBinding.bind((View) bindings[1]) : null, (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses; setting it makes the next executeBindings
            // pass run, and that pass resets the flags to zero.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
