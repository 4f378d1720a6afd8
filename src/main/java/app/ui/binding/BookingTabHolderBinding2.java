/*
 * Drives a tab screen whose CoordinatorLayout root holds a LinearLayout container, a tab layout, a
 * view pager and two included bindings, all fed by one BookingViewModel. setViewModel,
 * invalidateAll and the LiveData observers each OR a bit into dirtyFlags and request a rebind.
 * executeBindings then takes and clears the flags under the lock and updates only the views whose
 * masks match. The container is shown only when the state allows loading and has bookings, and the
 * coordinator layout only while not loading. Both included bindings get the same view model and
 * are executed after this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import eu.interrail.tortevia.R;

import app.booking2.BookingViewModel;
import app.ui.ViewExtensionsKt;

public class BookingTabHolderBinding2 extends BookingTabHolderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are six binding slots: slot 0 is the root, which includes the layouts stored in
        // slots 2 and 3, slot 1 holds the LinearLayout, and the tab layout and view pager ids map
        // to slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"fragment_booking_tab_holder_empty_layout", "fragment_booking_tab_holder_guest_layout"}, new int[]{2, 3}, new int[]{R.layout.fragment_booking_tab_holder_empty_layout, R.layout.fragment_booking_tab_holder_guest_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    private final CoordinatorLayout coordinatorLayout;
    /**
     * Bits 1, 4 and 8 come from observed fields 0, 2 and 3, bit 2 from field 1, bit 16 from
     * setViewModel and bit 32 from invalidateAll, while 64 and 128 are set only inside
     * executeBindings. The starting value -1 is replaced by 32 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    private final LinearBaseBinding guestLayout;

    public BookingTabHolderBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BookingTabHolderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (FeedbackFormBinding) bindings[2], (LinearLayout) bindings[1], (TabLayout) bindings[4], (ViewPager2) bindings[5]);
        setContainedBinding(this.toolbarHeader);
        this.container.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.guestLayout = (LinearBaseBinding) bindings[3];
        setContainedBinding(this.guestLayout);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change of the whole value, sets a bit; any other id returns false and
     * schedules nothing. The same rule holds for the three LiveData handlers below, which set bits
     * 4, 1 and 8 for slots 2, 0 and 3.
     */
    private boolean onChangeEmptyLayout(FeedbackFormBinding item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeViewModelLoading(LiveData<Boolean> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<Boolean> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<Boolean> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarHeader.hasPendingBindings()) {
            return true;
        }
        if (this.guestLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, and 32 alone is enough because every mask in
            // executeBindings (61, 53, 56 and 48) includes it.
            this.dirtyFlags = 32;
        }
        this.toolbarHeader.invalidateAll();
        this.guestLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeEmptyLayout((FeedbackFormBinding) object, fieldId);
            case 2:
                return onChangeViewModelLoading((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarHeader.setLifecycleOwner(lifecycleOwner);
        this.guestLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 13 is accepted, the same id that setViewModel announces; any other id returns
        // false to show it was not handled.
        if (13 == variableId) {
            setViewModel((BookingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(BookingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in every mask, so a new view model re-reads all LiveData and moves the
            // observers onto the new instances.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        BookingViewModel.BookingUiState viewModelSubcomponentState;
        boolean viewModelState;
        boolean viewModelStateLoading;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets a fresh bit and causes another pass, so it is not lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BookingViewModel viewModel = this.viewModel;
        // Mask 61 is every input bit except 2; when none of them is set, the state is not fetched
        // and every result stays false.
        if ((61 & dirtyFlags2) != 0) {
            viewModelSubcomponentState = viewModel != null ? viewModel.getState() : null;
            if ((dirtyFlags2 & 53) != 0) {
                LiveData viewModelSubcomponentCanLoad = viewModelSubcomponentState != null ? viewModelSubcomponentState.getCanLoad() : null;
                // canLoad is observed in slot 0, so its changes set bit 1; if the state is null,
                // null is registered and safeUnbox gives false.
                updateLiveDataRegistration(0, viewModelSubcomponentCanLoad);
                viewModelState = ViewDataBinding.safeUnbox(viewModelSubcomponentCanLoad != null ? (Boolean) viewModelSubcomponentCanLoad.getValue() : null);
                // Bit 0x80 makes the "no bookings" value below get read only when loading is allowed
                if ((dirtyFlags2 & 53) != 0) {
                    if (viewModelState) {
                        dirtyFlags2 |= 128;
                    } else {
                        dirtyFlags2 |= 64;
                    }
                }
            } else {
                viewModelState = false;
            }
            // Mask 56 is bits 8, 16 and 32, so loading is re-read only when it changed, the view
            // model changed or everything was invalidated.
            if ((dirtyFlags2 & 56) != 0) {
                LiveData viewModelSubcomponentGetState = viewModelSubcomponentState != null ? viewModelSubcomponentState.getLoading() : null;
                updateLiveDataRegistration(3, viewModelSubcomponentGetState);
                // The value is inverted, and a null value unboxes to false, so a missing loading
                // LiveData leaves the coordinator layout visible.
                viewModelStateLoading = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelSubcomponentGetState != null ? (Boolean) viewModelSubcomponentGetState.getValue() : null));
            } else {
                viewModelStateLoading = false;
            }
        } else {
            viewModelSubcomponentState = null;
            viewModelStateLoading = false;
            viewModelState = false;
        }
        boolean viewModelStateEnabled;
        if ((128 & dirtyFlags2) != 0) {
            LiveData<Boolean> viewModelSubcomponentNoBookings = viewModelSubcomponentState != null ? viewModelSubcomponentState.getNoBookings() : null;
            updateLiveDataRegistration(2, viewModelSubcomponentNoBookings);
            viewModelStateEnabled = !ViewDataBinding.safeUnbox(viewModelSubcomponentNoBookings != null ? viewModelSubcomponentNoBookings.getValue() : null);
        } else {
            viewModelStateEnabled = false;
        }
        boolean viewModelState2 = false;
        if ((dirtyFlags2 & 53) != 0) {
            // For example, after invalidateAll (flags 32) with canLoad true and noBookings false,
            // bit 128 is added and enabled becomes true, so the container is shown. With canLoad
            // false, bit 64 is set instead and noBookings is never read.
            viewModelState2 = viewModelState ? viewModelStateEnabled : false;
        }
        // Mask 48 is bits 16 and 32, so the included bindings get the view model only when it was
        // set or everything was invalidated.
        if ((dirtyFlags2 & 48) != 0) {
            this.toolbarHeader.setViewModel(viewModel);
            this.guestLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags2 & 53) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.container, viewModelState2);
        }
        if ((dirtyFlags2 & 56) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.coordinatorLayout, viewModelStateLoading);
        }
        // Runs last, so the included bindings apply their own pending changes after this binding's
        // views are updated.
        executeBindingsOn(this.toolbarHeader);
        executeBindingsOn(this.guestLayout);
    }
}
