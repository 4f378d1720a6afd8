/*
 * Binds a Traveller to a bottom sheet of labelled values by copying six of its values into six
 * text views. setViewModel stores it in mTraveller, sets bit 1 and requests a rebind.
 * invalidateAll sets bit 2. executeBindings snapshots and clears the flags under the lock, then
 * reads the traveller and writes all six texts when either bit is set. No observables are tracked,
 * so the views only change through these two entry points.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.interrail.tortevia.R;
import nl.obrorex.eurail.data.source.booking.Traveller;

public class PassDetailsBindingImpl extends TravellerBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(com.karumi.dexter.R.id.title, 7);
        PassDetailsBindingImpl.sViewsWithIds.put(R.id.close, 8);
        PassDetailsBindingImpl.sViewsWithIds.put(R.id.name_title, 9);
        PassDetailsBindingImpl.sViewsWithIds.put(R.id.divider1, 10);
        PassDetailsBindingImpl.sViewsWithIds.put(R.id.pass_reference_title, 11);
        PassDetailsBindingImpl.sViewsWithIds.put(R.id.pass_type_title, 12);
        PassDetailsBindingImpl.sViewsWithIds.put(R.id.id_number_title, 13);
        PassDetailsBindingImpl.sViewsWithIds.put(R.id.divider2, 14);
        PassDetailsBindingImpl.sViewsWithIds.put(R.id.birth_date_title, 15);
        PassDetailsBindingImpl.sViewsWithIds.put(R.id.residence_title, 16);
    }

    @NonNull
    private final ConstraintLayout rootView;
    private long mDirtyFlags;

    public PassDetailsBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 17 slots, indexes 0 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, PassDetailsBindingImpl.sIncludes, PassDetailsBindingImpl.sViewsWithIds));
    }

    private PassDetailsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The casts are positional and must match the base constructor's parameter order; slot 0,
        // the root layout, is not passed on and is kept in rootView.
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[15], (ImageView) bindings[8], (View) bindings[10], (View) bindings[14], (TextView) bindings[4], (TextView) bindings[13], (TextView) bindings[1], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[16], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;
        this.titleText.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag((Object) null);
        this.fareText.setTag((Object) null);
        this.totalText.setTag((Object) null);
        this.discountText.setTag((Object) null);
        this.routeText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidate bit; together with bit 1 it forms mask 3, which
            // executeBindings checks.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int id, final Object localFieldId, final int viewModel) {
        // The local field count is 0, so nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 12 is the only variable id taken; the value must be a Traveller or the cast throws.
        if (12 == variableId) {
            setViewModel((Traveller) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable final Traveller viewModel) {
        this.mTraveller = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies the same id 12 that setVariable accepts.
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String passReference = null;
        String passType = null;
        String residence = null;
        String name = null;
        String value = null;
        String id = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Traveller viewModel = this.mTraveller;
        if ((dirtyFlags & 0x3L) != 0x0L && viewModel != null) {
            passReference = viewModel.getPassReference();
            passType = viewModel.getPassType();
            // The country name needs a Context, taken from the root view.
            residence = viewModel.getCountryName(getRoot().getContext());
            name = viewModel.getName();
            value = viewModel.getBirthDate();
            id = viewModel.getTravellerId();
        }
        // Pairing by variable: titleText gets the birth date, nameText the traveller id, fareText
        // the name, totalText the pass reference, discountText the pass type and routeText the
        // residence; with no traveller all six are set to null.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, value);
            TextViewBindingAdapter.setText(this.nameText, id);
            TextViewBindingAdapter.setText(this.fareText, name);
            TextViewBindingAdapter.setText(this.totalText, passReference);
            TextViewBindingAdapter.setText(this.discountText, passType);
            TextViewBindingAdapter.setText(this.routeText, residence);
        }
    }
}
