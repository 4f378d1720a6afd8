/*
 * Binds a list screen that switches between a RecyclerView and a shimmer layout according to the
 * inherited mIsLoading flag. The constructor has the runtime collect twelve views, gives the list
 * and shimmer to the superclass, and binds up to eight placeholder rows from their own views.
 * Dirty bits guarded by the instance lock decide whether executeBindings applies the flag. The
 * class accepts no variables and observes no fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewExtensionsKt;

@SuppressWarnings("unchecked")
public class ShimmerListBinding extends FragmentTravelGuideListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no slot is located by view ID; mapBindings fills every slot from the layout
     * itself.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * Placeholder rows are nullable: a slot that mapBindings leaves empty yields null rather than
     * a binding.
     */
    @Nullable
    private final ImageTitleSubtitleBinding placeholder1;
    @Nullable
    private final ImageTitleSubtitleBinding placeholder2;
    @Nullable
    private final ImageTitleSubtitleBinding placeholder3;
    @Nullable
    private final ImageTitleSubtitleBinding placeholder4;
    @Nullable
    private final ImageTitleSubtitleBinding placeholder5;
    @Nullable
    private final ImageTitleSubtitleBinding placeholder6;
    @Nullable
    private final ImageTitleSubtitleBinding placeholder7;
    @Nullable
    private final ImageTitleSubtitleBinding placeholder8;

    /**
     * invalidateAll sets bit 0x2, and the pass checks the mask 0x3. The constructor's
     * invalidateAll replaces this all-bits starting value.
     */
    private long dirtyFlags = -1L;

    public ShimmerListBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ShimmerListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable slot is registered, so
        // onFieldChange always answers false.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        // Slots 4 to 11 hold the placeholder rows in order. Each one that is present gets its own
        // view binding, which finds that row's children.
        this.placeholder1 = bindings[4] != null ? ImageTitleSubtitleBinding.bind((android.view.View) bindings[4]) : null;
        this.placeholder2 = bindings[5] != null ? ImageTitleSubtitleBinding.bind((android.view.View) bindings[5]) : null;
        this.placeholder3 = bindings[6] != null ? ImageTitleSubtitleBinding.bind((android.view.View) bindings[6]) : null;
        this.placeholder4 = bindings[7] != null ? ImageTitleSubtitleBinding.bind((android.view.View) bindings[7]) : null;
        this.placeholder5 = bindings[8] != null ? ImageTitleSubtitleBinding.bind((android.view.View) bindings[8]) : null;
        this.placeholder6 = bindings[9] != null ? ImageTitleSubtitleBinding.bind((android.view.View) bindings[9]) : null;
        this.placeholder7 = bindings[10] != null ? ImageTitleSubtitleBinding.bind((android.view.View) bindings[10]) : null;
        this.placeholder8 = bindings[11] != null ? ImageTitleSubtitleBinding.bind((android.view.View) bindings[11]) : null;
        this.recyclerView.setTag(null);
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read each pass, so the value current at pass time is used. Example: mIsLoading true
        // sends false to the RecyclerView helper and true to the shimmer helper; false reverses
        // both, so the two always get opposite values.
        final boolean preparedDirtyFlag = mIsLoading;
        if ((dirtyFlags & 0x3L) != 0) {
            {
                ViewExtensionsKt.setVisibleOrInvisible(this.recyclerView, !preparedDirtyFlag);
                ViewExtensionsKt.setVisibleOrInvisible(this.shimmerLayout, preparedDirtyFlag);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable IDs are accepted, so every call returns false and leaves the binding
        // unchanged.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
