/*
 * Concrete AddressItemBinding for an address row. It sets the title to the formatted address and
 * drives a divider, a HorizontalScrollView and two TagViews from the address's default-shipping
 * and default-billing flags. The constructor collects seven slots with mapBindings, hands three to
 * the base class and keeps four as private fields. setViewModel and invalidateAll set dirty bits
 * and request a rebind. executeBindings then reads and clears the bits under the lock and, if bit
 * 0x1 or 0x2 was set, recomputes every bound value from the current viewModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.ViewExtensionsKt;
import app.addresses.AddressAdapter;

import address2.UserAddress;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.utils.graphic.TagView;

public class TravelTagsBindingImpl extends AddressItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only chiz is placed by id, at slot 6; mapBindings fills the other slots without an entry
        // here.
        sViewsWithIds.put(R.id.chiz, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.HorizontalScrollView mboundView3;
    @NonNull
    private final TagView mboundView4;
    @NonNull
    private final TagView mboundView5;

    /**
     * setViewModel sets bit 0x1 and invalidateAll sets 0x2. The starting value of -1 has both bits
     * set.
     */
    private long mDirtyFlags = -1L;
    public TravelTagsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TravelTagsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes title, slot 6 the LinearLayout argument and slot 2 divider, following the
        // base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[2]
            );
        // Clears the tag on every view taken from the slots, including title and divider, which
        // the base class holds.
        this.title.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.HorizontalScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TagView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TagView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2 rather than 0x1; executeBindings tests mask 0x3, so either bit causes a
            // full refresh.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 2 is the same id that setViewModel passes to notifyPropertyChanged, and any other id
        // returns false. The cast throws ClassCastException if a value of another type arrives
        // with id 2.
        if (2 == variableId) {
            setViewModel((AddressAdapter.AddressRowData) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable AddressAdapter.AddressRowData viewModel) {
        // The field is assigned before the flag is set, so the rebind requested below reads the
        // new value.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setViewModel call during the
            // rest of this method sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when viewModel is null: the title text becomes null and both flags
        // stay false, so every toggled view gets false.
        UserAddress viewModelAddress = null;
        java.lang.String viewModelFormatAddress = null;
        boolean viewModelIsDefaultBilling3 = false;
        boolean viewModelIsDefaultShipping4 = false;
        AddressAdapter.AddressRowData viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // formatAddress needs a Context and is given the root view's.
                if (viewModel != null) {
                    // read viewModel.formatAddress(context)
                    viewModelFormatAddress = viewModel.formatAddress(getRoot().getContext());
                    // read viewModel.getAddress()
                    viewModelAddress = viewModel.getAddress();
                }


                // This also covers a viewModel whose getAddress returns null, in which case both
                // flags stay false.
                if (viewModelAddress != null) {
                    // read viewModel.getAddress().isDefaultBilling()
                    viewModelIsDefaultBilling3 = viewModelAddress.isDefaultBilling();
                    // read viewModel.getAddress().isDefaultShipping()
                    viewModelIsDefaultShipping4 = viewModelAddress.isDefaultShipping();
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsDefaultShipping4) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        // Worked case: with default shipping true and default billing false, the divider,
        // mboundView3 and mboundView4 get true and mboundView5 gets false. With neither flag set,
        // all four get false.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelFormatAddress);
            ViewExtensionsKt.setVisibleOrGone(this.divider, (viewModelIsDefaultBilling3) || (viewModelIsDefaultShipping4));
            ViewExtensionsKt.setVisibleOrGone(this.mboundView3, (viewModelIsDefaultBilling3) || (viewModelIsDefaultShipping4));
            ViewExtensionsKt.setVisibleOrGone(this.mboundView4, viewModelIsDefaultShipping4);
            ViewExtensionsKt.setVisibleOrGone(this.mboundView5, viewModelIsDefaultBilling3);
        }
    }
}
