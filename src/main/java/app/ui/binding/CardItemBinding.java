/*
 * Binds one city item into a card layout through the data-binding runtime. The public constructor
 * has the runtime collect the layout's five views into an indexed array, and the private
 * constructor hands them to the superclass. setItem records a new city and schedules a rebind. A
 * long of dirty bits, guarded by the instance lock, records what changed. executeBindings
 * snapshots and clears those bits, then copies the city's name, country name and country code into
 * two text views and an image view. A null city still runs the pass and sends null to all three
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.karumi.dexter.R;

import app.ui.ViewExtensionsKt;

@SuppressWarnings("unchecked")
public class CardItemBinding extends ItemGreenRouteCityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slot 4 is found by view ID. mapBindings fills the remaining slots, which match the
     * constructor casts, from the layout itself.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
    }

    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation. The constructor's invalidateAll
     * replaces this all-bits starting value with 0x2.
     */
    private long dirtyFlags = -1L;

    public CardItemBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // Each binding tag is cleared once its view sits in its slot of the bindings array.
        this.imageView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvCity.setTag(null);
        this.tvCountry.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setItem((guide.GuideCity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable final guide.GuideCity Item) {
        this.mItem = Item;
        synchronized (this) {
            // The bit is set under the lock, so a city set while executeBindings runs is kept for
            // the following pass and not lost when the pass zeroes the flags.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset happen in one locked step. For example, setItem leaves flags at 0x1;
        // they are copied out, the field goes to 0, and 0x1 & 0x3 is non-zero, so the views
        // update.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        guide.GuideCity preparedItem = mItem;
        java.lang.String preparedItemNameCountryName = null;
        java.lang.String preparedItemNameCityName = null;
        java.lang.String preparedItemCountryCode = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (preparedItem != null) {
                preparedItemNameCountryName = preparedItem.getCountryName();
                preparedItemNameCityName = preparedItem.getName();
                preparedItemCountryCode = preparedItem.getCountryCode();
            }
            // The country code picks the image through setImageResourceByName. With a null item,
            // this call and both text calls receive null.
            ViewExtensionsKt.setImageResourceByName(this.imageView, preparedItemCountryCode);
            TextViewBindingAdapter.setText(this.tvCity, preparedItemNameCityName);
            TextViewBindingAdapter.setText(this.tvCountry, preparedItemNameCountryName);
        }
    }
}
