/*
 * Keeps a reservation search screen in step with a ReservationViewModel. Six LiveData values from
 * the model, and the model variable itself, each own one bit in mDirtyFlags; onFieldChange,
 * setViewModel and invalidateAll set bits and request a rebind, and executeBindings takes and
 * clears the bits under the same lock, then touches only the views whose masks match. Clicks come
 * back through onItemClicked, which calls a model action by index, and edits in the search field
 * flow back to the search term through an inverse listener.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listeners.IndexedClickListener;
import app.ui.ViewExtensionsKt;
import eu.interrail.tortevia.R;

public class SearchResultsBinding extends SeatReservationBinding implements IndexedClickListener.ClickCallback
{
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shown only while viewModelTitleNotEmptyAndIsBusy is true; a click on it clears the search.
     */
    @NonNull
    private final android.widget.ImageButton mboundView3;
    /**
     * mboundView5 and mboundView6 are the two segments; their listeners select the mobile and the
     * paper pass respectively.
     */
    @Nullable
    private final com.addisonelliott.segmentedbutton.SegmentedButton mboundView5;
    @Nullable
    private final com.addisonelliott.segmentedbutton.SegmentedButton mboundView6;
    // dirty flags of the pending bindings, all set until the first rebind
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * One listener per clickable view; which view gets which is decided in the full-rebind branch
     * of executeBindings.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback4;
    // writes the text of the search field back to the view model
    private androidx.databinding.InverseBindingListener searchTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange()
        {
            // Inverse of ViewModel.searchTerm.getValue()
            String boundedValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(noteInput);
            // The model is read when the text changes, not when the listener was made; with no
            // model, or a null search-term LiveData, the typed text is not stored anywhere.
            reservation.ReservationViewModel androidViewModel = viewModel;
            if (androidViewModel != null) {
                // ViewModel.searchTerm
                androidx.lifecycle.MutableLiveData<String> androidViewModelSearchTerm = androidViewModel.getSearchTerm();
                if (androidViewModelSearchTerm != null) {
                    androidViewModelSearchTerm.setValue(boundedValue);
                }
            }
        }
    };

    public SearchResultsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 18 slots from the root; slots 14 to 17 are placed by the
        // ids in sViewsWithIds, and the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SearchResultsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observed LiveData fields, matching local ids 0 to 5 in onFieldChange;
        // slot 14 may be absent, in which case the error-state binding is null.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[2]
            , (com.addisonelliott.segmentedbutton.SegmentedButtonGroup) bindings[4]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (bindings[14] != null ? ErrorStateBinding.bind((android.view.View) bindings[14]) : null)
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.EditText) bindings[1]
            , (nl.obrorex.eurail.utils.graphic.GenericToast) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (nl.obrorex.eurail.ui.utils.FeedbackBlock) bindings[10]
        );
        // Each bound view has its tag cleared after mapBindings has placed it, and the root's tag
        // is then set by setRootTag.
        this.confirmButton.setTag(null);
        this.classSelector.setTag(null);
        this.cancelButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.addisonelliott.segmentedbutton.SegmentedButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.addisonelliott.segmentedbutton.SegmentedButton) bindings[6];
        this.mboundView6.setTag(null);
        this.legendContainer.setTag(null);
        this.loadingBar.setTag(null);
        this.seatRecycler.setTag(null);
        this.carRecycler.setTag(null);
        this.noteInput.setTag(null);
        this.titleText.setTag(null);
        this.feedbackBlock.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 2);
        mCallback5 = new IndexedClickListener(this, 3);
        mCallback3 = new IndexedClickListener(this, 1);
        mCallback6 = new IndexedClickListener(this, 4);
        mCallback2 = new IndexedClickListener(this, 6);
        mCallback4 = new IndexedClickListener(this, 5);
        // Replaces the all-ones starting flags with 0x80, so the first executeBindings takes the
        // full path that installs listeners and reads every LiveData.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this) {
            // Read under the same lock that writers use, so a bit set on another thread is seen.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) {
            // Assignment rather than OR is enough because every mask tested in executeBindings
            // contains 0x80, e.g. 0xc9 = 0x80 | 0x40 | 0x08 | 0x01.
            mDirtyFlags = 0x80L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _mLocalFieldObject, int fieldId)
    {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 search term, 1 loading
        // reservations, 2 mobile pass selected, 3 country selection hidden, 4 reservations
        // visible, 5 no country match; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<String>) _mLocalFieldObject, fieldId);
            case 1 :
                return onChangeViewModelIsSaving((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) _mLocalFieldObject, fieldId);
            case 2 :
                return onChangeViewModelIsValid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) _mLocalFieldObject, fieldId);
            case 3 :
                return onChangeViewModelIsBusy((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) _mLocalFieldObject, fieldId);
            case 4 :
                return onChangeViewModelHasItems((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) _mLocalFieldObject, fieldId);
            case 5 :
                return onChangeViewModelIsEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) _mLocalFieldObject, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 marks the binding dirty; this handler sets 0x1 and its siblings set 0x2
        // to 0x20 in the same slot order. Returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSaving(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSaving, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsValid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBusy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasItems(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the only variable id accepted; any other returns false so the caller can tell the
        // value was not taken.
        if (13 == variableId) {
            setViewModel((reservation.ReservationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable reservation.ReservationViewModel ViewModel) {
        // Bit 0x40 is in every mask, so a new model makes the next pass re-read all six LiveData
        // values and re-register observers on that model's instances; click handlers read
        // this.viewModel at click time and need no rebind.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public final void onItemClicked(int index, View view){
        // Every case reads this.viewModel at click time and does nothing when it is null; index 1
        // starts paper pass setup, 2 resets filters, 3 clears the search, 4 selects the mobile
        // pass, 5 the paper pass, 6 reloads the search.
        switch(index) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                reservation.ReservationViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.startPaperPassSetup();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                reservation.ReservationViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.resetFilters();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                reservation.ReservationViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.clearSearch();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                reservation.ReservationViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectMobilePass();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                reservation.ReservationViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectPaperPass();
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                reservation.ReservationViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.reloadSearch();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that lands during this pass sets
        // fresh bits and asks for another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // bindable data
        reservation.ReservationViewModel viewModel = this.viewModel;
        // ViewModel.searchTerm
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle = null;
        // ViewModel.isSaving
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSaving = null;
        // ViewModel.isValid
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsValid = null;
        // ViewModel.isBusy
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBusy = null;
        // ViewModel.hasItems
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasItems = null;
        // ViewModel.isEmpty
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEmpty = null;
        // variables
        java.lang.String viewModelTitleGetValue = null;
        boolean viewModelTitleNotEmpty = false;
        boolean viewModelIsSaving = false;
        int viewModelIsValidPosition = 0;
        java.lang.Boolean viewModelIsBusyGetValue = null;
        boolean viewModelIsBusy = false;
        boolean viewModelHasItems = false;
        boolean viewModelHasNoItems = false;
        boolean viewModelIsEmpty = false;

        if ((dirtyFlags & 0xffL) != 0) {
            // The search-term block also runs for the country-selection bit 0x08, because the
            // clear button's visibility combines both values.
            if ((dirtyFlags & 0xc9L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.searchTerm
                    ViewModelTitle = viewModel.getSearchTerm();
                }
                // Registering slot 0 with the current LiveData, or with null when there is no
                // model, replaces the previous observer, so later changes reach onFieldChange with
                // id 0.
                updateLiveDataRegistration(0, ViewModelTitle);
                if (ViewModelTitle != null) {
                    // read ViewModel.searchTerm.getValue()
                    viewModelTitleGetValue = ViewModelTitle.getValue();
                }
                // a missing search term counts as not empty
                viewModelTitleNotEmpty = !(viewModelTitleGetValue != null ? viewModelTitleGetValue.isEmpty() : false);
                // Records the branch: 0x800 when the term counts as not empty, 0x400 when it is
                // empty; e.g. "" gives 0x400, while null or "abc" gives 0x800. Only 0x800 is
                // tested later.
                if ((dirtyFlags & 0xc9L) != 0) {
                    if (viewModelTitleNotEmpty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.isSaving
                    ViewModelIsSaving = viewModel.getLoadingReservations();
                }
                // Slot 1 observes the loading-reservations LiveData; safeUnbox turns a null value
                // into false, hiding loadingBar.
                updateLiveDataRegistration(1, ViewModelIsSaving);
                // read safeUnbox(ViewModel.isSaving.getValue())
                viewModelIsSaving = ViewDataBinding.safeUnbox(ViewModelIsSaving != null ? ViewModelIsSaving.getValue() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.isValid
                    ViewModelIsValid = viewModel.getMobilePassSelected();
                }
                // A null value unboxes to false, so an unset selection puts classSelector at
                // position 1.
                updateLiveDataRegistration(2, ViewModelIsValid);
                // read safeUnbox(ViewModel.isValid.getValue())
                boolean viewModelIsValid = ViewDataBinding.safeUnbox(ViewModelIsValid != null ? ViewModelIsValid.getValue() : null);
                if ((dirtyFlags & 0xc4L) != 0) {
                    dirtyFlags |= viewModelIsValid ? 0x200L : 0x100L;
                }
                // first segment while valid, second otherwise
                viewModelIsValidPosition = viewModelIsValid ? 0 : 1;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.isBusy
                    ViewModelIsBusy = viewModel.getCountrySelectionHidden();
                }
                updateLiveDataRegistration(3, ViewModelIsBusy);
                if (ViewModelIsBusy != null) {
                    // read ViewModel.isBusy.getValue()
                    viewModelIsBusyGetValue = ViewModelIsBusy.getValue();
                }
                // Null unboxes to false, which hides confirmButton and carRecycler in the 0xc8
                // update below.
                viewModelIsBusy = ViewDataBinding.safeUnbox(viewModelIsBusyGetValue);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.hasItems
                    ViewModelHasItems = viewModel.getReservationsVisible();
                }
                updateLiveDataRegistration(4, ViewModelHasItems);
                // read safeUnbox(ViewModel.hasItems.getValue())
                viewModelHasItems = ViewDataBinding.safeUnbox(ViewModelHasItems != null ? ViewModelHasItems.getValue() : null);
                // The plain negation of viewModelHasItems, so after a 0xd0 pass seatRecycler is
                // visible exactly when cancelButton and feedbackBlock are gone.
                viewModelHasNoItems = ViewDataBinding.safeUnbox(!viewModelHasItems);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.isEmpty
                    ViewModelIsEmpty = viewModel.getNoCountryMatch();
                }
                // Slot 5 observes the no-country-match LiveData, which decides titleText's
                // visibility.
                updateLiveDataRegistration(5, ViewModelIsEmpty);
                // read safeUnbox(ViewModel.isEmpty.getValue())
                viewModelIsEmpty = ViewDataBinding.safeUnbox(ViewModelIsEmpty != null ? ViewModelIsEmpty.getValue() : null);
            }
        }
        // When the term is not empty the country-selection value is read again even if only the
        // search-term bit was dirty, since the combined flag below needs it; the value read
        // earlier in this pass, if any, is used when the LiveData is absent.
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                // read ViewModel.isBusy
                ViewModelIsBusy = viewModel.getCountrySelectionHidden();
            }
            updateLiveDataRegistration(3, ViewModelIsBusy);
            viewModelIsBusy = ViewDataBinding.safeUnbox(ViewModelIsBusy != null ? ViewModelIsBusy.getValue() : viewModelIsBusyGetValue);
        }
        // the clear button needs a non-empty search term while busy
        boolean viewModelTitleNotEmptyAndIsBusy = (dirtyFlags & 0xc9L) != 0 ? (viewModelTitleNotEmpty ? viewModelIsBusy : false) : false;

        if ((dirtyFlags & 0xc8L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.confirmButton, viewModelIsBusy);
            ViewExtensionsKt.setVisibleOrGone(this.carRecycler, viewModelIsBusy);
        }
        // Only a full rebind (0x80) installs listeners and the text watcher, so a later
        // setViewModel alone does not add them again.
        if ((dirtyFlags & 0x80L) != 0) {
            // Wiring by index: confirmButton 2 (reset filters), cancelButton 6 (reload search),
            // mboundView3 3 (clear search), mboundView5 4 (mobile pass), mboundView6 5 (paper
            // pass), noteInput 1 (paper pass setup).
            this.confirmButton.setOnClickListener(mCallback1);
            this.cancelButton.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback5);
            this.mboundView5.setOnClickListener(mCallback6);
            this.mboundView6.setOnClickListener(mCallback4);
            this.noteInput.setOnClickListener(mCallback3);
            // The watcher fires searchTextandroidTextAttrChanged on each text change, closing the
            // two-way loop with the setText call further down.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, null, searchTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Position 0 when the mobile pass is selected, 1 otherwise.
            ViewExtensionsKt.setSelectedPosition(this.classSelector, viewModelIsValidPosition);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.cancelButton, viewModelHasNoItems);
            ViewExtensionsKt.setVisibleOrGone(this.seatRecycler, viewModelHasItems);
            ViewExtensionsKt.setVisibleOrGone(this.feedbackBlock, viewModelHasNoItems);
        }
        // cancelButton is enabled while the term counts as not empty, null included;
        // TextViewBindingAdapter.setText leaves noteInput unchanged when its text already matches,
        // so a value just typed and written back does not reset the field.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.cancelButton.setEnabled(viewModelTitleNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteInput, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xc9L) != 0) {
            // Uses 0xc9, the same mask that computed the combined flag, so the button follows
            // changes to either the term or the country-selection value.
            ViewExtensionsKt.setVisibleOrGone(this.mboundView3, viewModelTitleNotEmptyAndIsBusy);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The loading bar follows the loading-reservations value alone.
            ViewExtensionsKt.setVisibleOrGone(this.loadingBar, viewModelIsSaving);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // titleText is visible only while the no-country-match value is true; null hides it.
            ViewExtensionsKt.setVisibleOrGone(this.titleText, viewModelIsEmpty);
        }
    }

    /**
     * No included layouts are registered through this table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to slots 14 to 17 of the array that mapBindings fills.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.noData, 14);
        sViewsWithIds.put(R.id.laySearchContainerTop, 15);
        sViewsWithIds.put(R.id.laySearchContainer, 16);
        sViewsWithIds.put(R.id.toastNotification, 17);
    }
}
