/*
 * Binds a NavigationMenuViewModel onto a layout rooted in a ScrollView, through view fields held
 * by the ReservationGuideBinding superclass. The constructor gathers the layout's views into a
 * 14-slot array, passes them to the superclass and calls invalidateAll. setNavigator, or
 * setVariable with id 13, stores the model and sets a dirty bit. executeBindings then takes and
 * clears the flags under the object's lock and, if either bit was set, applies the model's
 * LegReservationPrice text and visibility to title and tripsItem.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import navigation.NavigationMenuViewModel;

import nl.obrorex.eurail.data.source.models.LegReservationPrice;
import nl.obrorex.eurail.ui.menu.model.GeneralNavItemView;

import app.ui.ViewExtensionsKt;

public class NavigationMenuBindingImpl extends ReservationGuideBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps view ids to their slots in the bindings array; slots 0, 1 and 2 are not listed here,
     * and those three views have their tags cleared in the constructor.
     */
    private static final SparseIntArray viewIdMap;

    /**
     * Bit 0 is set by setNavigator and bit 1 by invalidateAll; the starting value -1 has every bit
     * set, so hasPendingBindings is true until the first executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    private final ScrollView scrollView;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.karumi.dexter.R.id.title, 3);
        viewIdMap.put(eu.interrail.tortevia.R.id.close, 4);
        viewIdMap.put(eu.interrail.tortevia.R.id.online_title, 5);
        viewIdMap.put(eu.interrail.tortevia.R.id.reservation_holder, 6);
        viewIdMap.put(eu.interrail.tortevia.R.id.title2, 7);
        viewIdMap.put(eu.interrail.tortevia.R.id.train_station, 8);
        viewIdMap.put(eu.interrail.tortevia.R.id.title3, 9);
        viewIdMap.put(eu.interrail.tortevia.R.id.time_header, 10);
        viewIdMap.put(eu.interrail.tortevia.R.id.time_text, 11);
        viewIdMap.put(eu.interrail.tortevia.R.id.info_header, 12);
        viewIdMap.put(eu.interrail.tortevia.R.id.info_text, 13);
    }

    public NavigationMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private NavigationMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[1],
                (GeneralNavItemView) bindings[12], (TextView) bindings[13], (TextView) bindings[5],
                (GeneralNavItemView) bindings[2], (LinearLayout) bindings[6], (GeneralNavItemView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[9],
                (GeneralNavItemView) bindings[8]);
        title.setTag(null);
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        tripsItem.setTag(null);
        setRootTag(root);
        // Sets bit 1 so the first executeBindings runs even if no navigator is ever set; with a
        // null model both setVisibleOrGone calls receive false.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which drops bit 0, but executeBindings treats either bit
            // the same way, so bit 1 alone still reapplies every binding.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 13 is handled, the same id announced by notifyPropertyChanged in
        // setNavigator; returning false tells the caller the variable was not taken.
        if (13 == variableId) {
            setNavigator((NavigationMenuViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNavigator(NavigationMenuViewModel navigator) {
        this.navigator = navigator;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NavigationMenuViewModel viewModel = navigator;
        // bit 0: navigator changed, bit 1: full rebind requested
        long changed = dirtyFlags & 3L;
        boolean bookInAdvanceVisible = false;
        String phoneNumber = null;
        boolean phoneNumberVisible;
        String holderText;
        String extraText;
        // For example, a price whose phone number is empty and whose bookInAdvance is "2 days"
        // gives bookInAdvanceVisible true and phoneNumberVisible false, so title shows the holder
        // string built with "2 days" while tripsItem receives false.
        if (changed != 0L) {
            LegReservationPrice price;
            if (viewModel != null) {
                price = viewModel.getLegReservationPrice();
            } else {
                price = null;
            }
            String bookInAdvance;
            if (price != null) {
                phoneNumber = price.getPhoneNumber();
                bookInAdvance = price.getBookInAdvance();
                extraText = price.getExtraText();
            } else {
                extraText = null;
                bookInAdvance = null;
            }
            boolean phoneNumberEmpty = TextUtils.isEmpty(phoneNumber);
            boolean bookInAdvanceEmpty = TextUtils.isEmpty(bookInAdvance);
            // The holder string is built even when bookInAdvance is null, so title still gets text
            // although setVisibleOrGone is then passed false for it.
            holderText = title.getResources().getString(eu.interrail.tortevia.R.string.reservation_guide_holder,
                    bookInAdvance);
            phoneNumberVisible = !phoneNumberEmpty;
            bookInAdvanceVisible = !bookInAdvanceEmpty;
        } else {
            holderText = null;
            extraText = null;
            phoneNumberVisible = false;
        }
        if (changed != 0L) {
            TextViewBindingAdapter.setText(title, holderText);
            ViewExtensionsKt.setVisibleOrGone(title, bookInAdvanceVisible);
            tripsItem.setSubtitleText(extraText);
            ViewExtensionsKt.setVisibleOrGone(tripsItem, phoneNumberVisible);
        }
    }
}
