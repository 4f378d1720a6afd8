/*
 * Concrete data binding for a form layout whose base class is ActivityAddJourneyBinding. It places
 * the layout's views into the inherited fields, forwards text, spinner and click input to a
 * ManualEntryViewModel, and pushes three LiveData values back into the views. Input goes through
 * listener objects, each built with this binding and an index, and the three callback methods
 * switch on those indices to choose a view model method. Output is driven by bits in mDirtyFlags:
 * LiveData changes, setViewModel and invalidateAll set bits under the object lock, and
 * executeBindings takes and clears them, refreshing only the views whose bits are set.
 */
package app.ui.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.listeners.IndexedClickListener;
import app.listeners.IndexedSpinnerListener;
import app.listeners.IndexedTextWatcher;
import app.planner.ManualEntryViewModel;
import eu.interrail.tortevia.R;
import nl.obrorex.eurail.utils.graphic.CustomSpinner;

public class TravelSearchFormBindingImpl extends ActivityAddJourneyBinding implements IndexedClickListener.ClickCallback, IndexedTextWatcher.TextChangedCallback, IndexedSpinnerListener.SpinnerCallback {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These are views that have ids but no binding expressions, placed at slots 12 to 19 of
        // the 20-slot array that mapBindings fills; slots 0 to 11 hold the views carrying binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.errorStartStation, 12);
        sViewsWithIds.put(R.id.errorStartCountry, 13);
        sViewsWithIds.put(R.id.errorStartDate, 14);
        sViewsWithIds.put(R.id.errorEndStation, 15);
        sViewsWithIds.put(R.id.errorEndCountry, 16);
        sViewsWithIds.put(R.id.errorEndDate, 17);
        sViewsWithIds.put(R.id.errorEndTime, 18);
        sViewsWithIds.put(R.id.transportNumberOptionalLabel, 19);
    }
    /**
     * The root ScrollView, kept here because the base class constructor takes no reference to it.
     */
    private final ScrollView scrollView;
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged departureDateWatcher;
    private final CustomSpinner.OnSelectionListener departureSpinnerListener;
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged arrivalDateWatcher;
    private final CustomSpinner.OnSelectionListener passengerSpinnerListener;
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged returnDateWatcher;
    private final CustomSpinner.OnSelectionListener arrivalSpinnerListener;
    private final View.OnClickListener onSearchClickListener;
    private final View.OnClickListener onTripTypeClickListener;
    private final View.OnClickListener onReturnClickListener;
    private final View.OnClickListener onSwapClickListener;
    private final View.OnClickListener onDepartureClickListener;
    // 0x1 saving state, 0x2 date pattern, 0x4 time pattern, 0x8 view model, 0x10 everything
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's tree into a 20-slot array using the binding tags and
     * sViewsWithIds; the private constructor then reads the views out by slot.
     */
    public TravelSearchFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, sViewsWithIds));
    }

    private TravelSearchFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // localFieldCount 3 provides the observer slots 0 to 2 used by updateLiveDataRegistration
        // and onFieldChange. The casts fix which slot feeds which base-class field, so slots 12 to
        // 19 here must agree with sViewsWithIds.
        super(bindingComponent, root, 3
                , (MaterialButton) objects[11]
                , (CustomSpinner) objects[6]
                , (TextView) objects[7]
                , (TextInputEditText) objects[5]
                , (TextView) objects[8]
                , (TextView) objects[16]
                , (TextView) objects[17]
                , (TextView) objects[15]
                , (TextView) objects[18]
                , (TextView) objects[13]
                , (TextView) objects[14]
                , (TextView) objects[12]
                , (CustomSpinner) objects[2]
                , (TextView) objects[3]
                , (TextInputEditText) objects[1]
                , (TextView) objects[4]
                , (TextInputEditText) objects[10]
                , (TextView) objects[19]
                , (CustomSpinner) objects[9]
        );
        // Clears the binding tags that mapBindings relied on, which leaves the views' tag property
        // free.
        this.addJourneyButton.setTag(null);
        this.originSpinner.setTag(null);
        this.originLabel.setTag(null);
        this.originInput.setTag(null);
        this.destinationLabel.setTag(null);
        this.scrollView = (ScrollView) objects[0];
        this.scrollView.setTag(null);
        this.destinationSpinner.setTag(null);
        this.destinationValue.setTag(null);
        this.destinationInput.setTag(null);
        this.dateValue.setTag(null);
        this.dateInput.setTag(null);
        this.classSpinner.setTag(null);
        // Marks the root as belonging to this binding so the binding can be found from the root
        // view later.
        setRootTag(root);
        // Each listener gets this binding as callback and an index that matches one case label in
        // onItemClicked, onTextChanged or onItemSelected. Field names do not reflect the view
        // model call that case makes; for example, case 3 of onItemClicked calls
        // requestStartDatePicker.
        this.onDepartureClickListener = new IndexedClickListener(this, 3);
        this.departureDateWatcher = new IndexedTextWatcher(this, 1);
        this.onSearchClickListener = new IndexedClickListener(this, 11);
        this.arrivalSpinnerListener = new IndexedSpinnerListener(this, 9);
        this.arrivalDateWatcher = new IndexedTextWatcher(this, 5);
        this.departureSpinnerListener = new IndexedSpinnerListener(this, 6);
        this.onSwapClickListener = new IndexedClickListener(this, 4);
        this.passengerSpinnerListener = new IndexedSpinnerListener(this, 2);
        this.returnDateWatcher = new IndexedTextWatcher(this, 10);
        this.onReturnClickListener = new IndexedClickListener(this, 8);
        this.onTripTypeClickListener = new IndexedClickListener(this, 7);
        // Schedules the first full bind, which attaches all listeners and reads every LiveData
        // value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including the all-ones starting value before the first bind.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone is enough because every mask tested in
            // executeBindings includes it.
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: slot 0 holds
        // getSavingState, slot 1 getDatePattern and slot 2 getTimePattern, whatever the handler
        // names below suggest.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onArrivalStationChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2:
                return onDepartureStationChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        // Any other slot reports no change, so no rebind is requested.
        return false;
    }

    private boolean onEnabledChanged(LiveData<Boolean> viewModelEnabledLiveData, int fieldId) {
        // fieldId 0 means the whole LiveData value changed; setting the saving-state bit and
        // returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onArrivalStationChanged(androidx.lifecycle.MutableLiveData<String> viewModelEndStation, int fieldId) {
        // Slot 1 carries the date pattern, so this sets the bit that refreshes destinationValue's
        // hint.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDepartureStationChanged(androidx.lifecycle.MutableLiveData<String> viewModelStartStation, int fieldId) {
        // Slot 2 carries the time pattern, and its bit refreshes dateValue's hint.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 13 is accepted, as the view model; returning false for any other id
        // tells the caller that no field here takes that variable.
        if (13 == variableId) {
            setViewModel((app.planner.ManualEntryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable app.planner.ManualEntryViewModel viewModel) {
        // Stored outside the lock, because the lock guards only mDirtyFlags.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 makes the next executeBindings fetch all three LiveData objects again from
            // the new model, which moves observation off the old model's objects.
            this.mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's own property 13 before scheduling the rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void onTextChanged(int localFieldId, Editable iText) {
        // Index 10 belongs to the watcher on dateInput, 5 to the one on originInput and 1 to the
        // one on destinationInput, as attached in executeBindings. With no view model or a null
        // Editable, the text is dropped.
        switch (localFieldId) {
            case 10:
                {
                    app.planner.ManualEntryViewModel viewModel = this.viewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        if ((iText) != null) {
                            (iText).toString();
                            viewModel.setComment(iText.toString());
                        }
                    }
                    break;
                }
            case 5:
                {
                    app.planner.ManualEntryViewModel viewModel = this.viewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        if ((iText) != null) {
                            (iText).toString();
                            viewModel.setArrivalStation(iText.toString());
                        }
                    }
                    break;
                }
            case 1:
                {
                    app.planner.ManualEntryViewModel viewModel = this.viewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        if ((iText) != null) {
                            (iText).toString();
                            viewModel.setDepartureStation(iText.toString());
                        }
                    }
                    break;
                }
        }
    }

    @Override
    public final void onItemSelected(int localFieldId, int position) {
        // Spinner indices as attached in executeBindings: 6 on originSpinner, 9 on classSpinner
        // and 2 on destinationSpinner. position is passed through unchanged and is ignored when no
        // view model is set.
        switch (localFieldId) {
            case 6:
                {
                    app.planner.ManualEntryViewModel viewModel = this.viewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.selectEndCountry(position);
                    }
                    break;
                }
            case 9:
                {
                    app.planner.ManualEntryViewModel viewModel = this.viewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.setPassengerType(position);
                    }
                    break;
                }
            case 2:
                {
                    app.planner.ManualEntryViewModel viewModel = this.viewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.selectStartCountry(position);
                    }
                    break;
                }
        }
    }

    @Override
    public final void onItemClicked(int localFieldId, View sourceView) {
        // Click indices as attached in executeBindings: 11 on addJourneyButton, 8 on
        // destinationLabel, 7 on originLabel, 4 on dateValue and 3 on destinationValue. Each case
        // does nothing when no view model is set.
        switch (localFieldId) {
            case 11:
                {
                    app.planner.ManualEntryViewModel viewModel = this.viewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.onSave();
                    }
                    break;
                }
            case 8:
                {
                    app.planner.ManualEntryViewModel viewModel = this.viewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.requestEndTimePicker();
                    }
                    break;
                }
            case 7:
                {
                    app.planner.ManualEntryViewModel viewModel = this.viewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.requestEndDatePicker();
                    }
                    break;
                }
            case 4:
                {
                    app.planner.ManualEntryViewModel viewModel = this.viewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.requestStartTimePicker();
                    }
                    break;
                }
            case 3:
                {
                    app.planner.ManualEntryViewModel viewModel = this.viewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.requestStartDatePicker();
                    }
                    break;
                }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are taken and cleared under the lock, a change that arrives during
        // this pass sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String viewModelDatePattern = null;
        boolean viewModelSavingStateValue = false;
        java.lang.String viewModelTimePattern = null;
        app.planner.ManualEntryViewModel viewModel = this.viewModel;
        // When the model is null, each refreshed LiveData slot is registered with null, which
        // drops the previous observation, and the views receive false or null.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // 0x1f is the union of all five bits, so nothing is fetched when no bit is set; each inner
        // mask combines one value's own bit with 0x8 and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: after only setViewModel the flags are 0x8. Then 0x8 & 0x19, 0x8 & 0x1a and
            // 0x8 & 0x1c all equal 0x8, so all three values are refreshed, while 0x8 & 0x10 is 0
            // and the listeners stay as they were.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelSavingState = null;
                if (viewModelJavaLangObjectNull) {
                    viewModelSavingState = viewModel.getSavingState();
                }
                // Registers or replaces the observer in slot 0, so later changes come back through
                // case 0 of onFieldChange.
                updateLiveDataRegistration(0, viewModelSavingState);
                // safeUnbox turns a missing or null value into false, so the button stays disabled
                // until the saving-state LiveData holds true.
                viewModelSavingStateValue = ViewDataBinding.safeUnbox(viewModelSavingState != null ? viewModelSavingState.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelDatePatternValue = null;
                if (viewModelJavaLangObjectNull) {
                    viewModelDatePatternValue = viewModel.getDatePattern();
                }
                // Slot 1 must match case 1 of onFieldChange, which sets the bit 0x2 that this
                // branch tests.
                updateLiveDataRegistration(1, viewModelDatePatternValue);

                if (viewModelDatePatternValue != null) {
                    viewModelDatePattern = (String) viewModelDatePatternValue.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData viewModelTimePatternValue = null;
                if (viewModelJavaLangObjectNull) {
                    viewModelTimePatternValue = viewModel.getTimePattern();
                }
                // Slot 2 pairs with case 2 of onFieldChange and bit 0x4.
                updateLiveDataRegistration(2, viewModelTimePatternValue);

                if (viewModelTimePatternValue != null) {
                    viewModelTimePattern = (String) viewModelTimePatternValue.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: a saving-state change sets only 0x1. Then 0x1 & 0x19 is nonzero while 0x1 &
            // 0x1a and 0x1 & 0x1c are zero, so of the view updates only this line runs.
            this.addJourneyButton.setEnabled(viewModelSavingStateValue);
        }
        // invalidateAll and the -1 starting value are the only sources of 0x10 in this class.
        if ((dirtyFlags & 0x10L) != 0) {
            // listeners are attached once, on the full rebind
            this.addJourneyButton.setOnClickListener(this.onSearchClickListener);
            this.originSpinner.setOnSelectionChanged(this.departureSpinnerListener);
            this.originLabel.setOnClickListener(this.onTripTypeClickListener);
            // Only the after-text-changed slot gets a watcher; the before, on and
            // attribute-changed slots are null. originInput gets the index 5 watcher, whose case
            // calls setArrivalStation.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.originInput, null, null, this.arrivalDateWatcher, null);
            this.destinationLabel.setOnClickListener(this.onReturnClickListener);
            this.destinationSpinner.setOnSelectionChanged(this.passengerSpinnerListener);
            this.destinationValue.setOnClickListener(this.onDepartureClickListener);
            // destinationInput gets index 1, whose case calls setDepartureStation.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.destinationInput, null, null, this.departureDateWatcher, null);
            this.dateValue.setOnClickListener(this.onSwapClickListener);
            // dateInput gets index 10, whose case calls setComment.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dateInput, null, null, this.returnDateWatcher, null);
            this.classSpinner.setOnSelectionChanged(this.arrivalSpinnerListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The date pattern becomes the hint; a null pattern, as when no model is set, clears
            // it.
            this.destinationValue.setHint(viewModelDatePattern);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The time pattern becomes dateValue's hint, refreshed when bit 0x4, 0x8 or 0x10 is
            // set.
            this.dateValue.setHint(viewModelTimePattern);
        }
    }

}
