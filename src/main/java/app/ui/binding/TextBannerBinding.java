/*
 * Shows a ReservationCountryItem's highlighted country text in a single TextView. setViewModel
 * stores the item, marks it dirty and requests a rebind. executeBindings later reads and clears
 * the dirty bits and writes the text, clearing it when no item is set.
 */
package app.ui.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.countrypicker.ReservationCountryItem;

public class TextBannerBinding extends CountryListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * With no id map, mapBindings finds both views, slots 0 and 1, by their layout tags alone.
     */
    private static final SparseIntArray sViewsWithIds =
            null;
    private final ConstraintLayout mboundView0;
    private final TextView messageText;
    /**
     * Bit 0x1 marks a new view model and 0x2 a full rebind. The constructor's invalidateAll
     * replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public TextBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object field, int fieldId) {
        // The super call registers 0 local fields, so there is never an observed field change to
        // react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the only variable this layout takes. Any other id returns false.
        if (7 == variableId) {
            setViewModel((ReservationCountryItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(ReservationCountryItem variable) {
        this.mViewModel = variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReservationCountryItem countryViewModel = this.mViewModel;
        SpannableString countryViewModelHighlightedCountry = null;

        // 0x3 covers both bits, so either a new model or a full rebind refreshes the text. For
        // example, straight after construction the flags are 0x2 with no model set, so null is
        // written and the text stays empty.
        if ((dirtyFlags & 0x3L) != 0) {
            countryViewModelHighlightedCountry = countryViewModel != null ? countryViewModel.getHighlightedCountry() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, countryViewModelHighlightedCountry);
        }
    }

}
