/*
 * Wires an address form to an AddressDetailViewModel through Android data binding: text inputs, a
 * country spinner and a state spinner, two checkboxes and a save button. Data goes into the views
 * through executeBindings, which reads the view model's address and four LiveData values and
 * writes them out. User events come back through indexed listener objects, and the index each
 * listener carries picks the view-model call. A single dirtyFlags bit set, guarded by
 * synchronizing on the binding, records what needs refreshing. onFieldChange and setViewModel set
 * bits; executeBindings snapshots and clears them, then runs only the matching view updates.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import address.AddressDetailViewModel;

import app.listeners.IndexedClickListener;
import app.listeners.IndexedSpinnerListener;
import app.listeners.IndexedTextListener;

import address2.UserAddress;

import nl.obrorex.eurail.ui.utils.InputLayoutWithCounter;
import nl.obrorex.eurail.utils.graphic.CustomSpinner;

import app.ui.InputLayoutExtensionsKt;

/**
 * All three indexed callback interfaces land here. Routing depends only on the integer index each
 * listener was built with in the constructor, not on the listener's field name.
 */
public class PersonalDetailsBinding extends DetailAddressBinding implements IndexedTextListener.TextCallback, IndexedSpinnerListener.SpinnerCallback, IndexedClickListener.ClickCallback {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no bound expression get fixed slots 10, 11 and 12 in the 13-entry array
     * that mapBindings fills. The constructor reads them back by those same indices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(eu.interrail.tortevia.R.id.first_name, 10);
        sViewsWithIds.put(eu.interrail.tortevia.R.id.last_name, 11);
        sViewsWithIds.put(eu.interrail.tortevia.R.id.preferences_label, 12);
    }

    /**
     * Bits 1, 2, 4 and 8 track the four observed LiveData (local fields 0–3), bit 16 marks a
     * replaced view model, and bit 32 a full invalidation. The initial -1 marks every bit dirty
     * until the constructor's invalidateAll replaces it with 32.
     */
    private long dirtyFlags = -1L;

    // Listeners that forward to the callbacks below by index
    private final InputLayoutWithCounter.TextChangeListener firstNameListener;
    private final InputLayoutWithCounter.TextChangeListener lastNameListener;
    private final CustomSpinner.OnSelectionListener stateSelectionListener;
    private final View.OnClickListener saveClickListener;
    private final InputLayoutWithCounter.TextChangeListener addressListener;
    private final CustomSpinner.OnSelectionListener countrySelectionListener;

    /**
     * Local names for the superclass views and the two views taken straight from the bindings
     * array. They are used by executeBindings and the save callback.
     */
    private final NestedScrollView scrollView;
    private final MaterialButton saveButton;
    private final InputLayoutWithCounter postalCodeInput;
    private final InputLayoutWithCounter streetInput;
    private final InputLayoutWithCounter additionalInput;
    private final InputLayoutWithCounter cityInput;
    private final CustomSpinner countrySpinner;
    private final CustomSpinner stateSpinner;
    private final MaterialCheckBox workCheckBox;
    private final MaterialCheckBox reservationCheckBox;


    /**
     * mapBindings walks root once and returns the 13-slot view array that the private constructor
     * unpacks.
     */
    public PersonalDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PersonalDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count and must match the four ids (0–3) used with
        // updateLiveDataRegistration and onFieldChange. Each slot is cast to the type the
        // superclass expects, so a layout that puts another view type in a slot fails here with
        // ClassCastException.
        super(bindingComponent, root, 4,
            (InputLayoutWithCounter) bindings[4],
            (InputLayoutWithCounter) bindings[6],
            (CustomSpinner) bindings[1],
            (MaterialCheckBox) bindings[7],
            (MaterialCheckBox) bindings[8],
            (InputLayoutWithCounter) bindings[10],
            (InputLayoutWithCounter) bindings[11],
            (InputLayoutWithCounter) bindings[5],
            (TextView) bindings[12], (CustomSpinner) bindings[2],
            (InputLayoutWithCounter) bindings[3]);
        // Copies the superclass fields into this class's names. This must come after super, which
        // is what assigns them.
        postalCodeInput = postalCode;
        streetInput = street;
        additionalInput = errors;
        cityInput = city;
        countrySpinner = country;
        stateSpinner = state;
        workCheckBox = primary;
        reservationCheckBox = secondary;

        // Each view's tag is cleared now that mapBindings has already located it.
        postalCodeInput.setTag(null);
        streetInput.setTag(null);
        countrySpinner.setTag(null);
        workCheckBox.setTag(null);
        reservationCheckBox.setTag(null);
        scrollView = (NestedScrollView) bindings[0];
        scrollView.setTag(null);
        saveButton = (MaterialButton) bindings[9];
        saveButton.setTag(null);
        additionalInput.setTag(null);
        stateSpinner.setTag(null);
        cityInput.setTag(null);
        // setRootTag stores this binding on the root view, so DataBindingUtil.getBinding can find
        // it from there.
        setRootTag(root);

        // Index map, which onTextEntered, onItemSelected and onItemClicked follow: 5 goes to
        // validateStreet, 4 to validateAdditional, 3 to validateCity, 1 to selectCountry, 2 to
        // updateRegionRequired, and 6 to the save click. The listeners are attached to views only
        // during a full-invalidation pass.
        firstNameListener = new IndexedTextListener(this, 5);
        lastNameListener = new IndexedTextListener(this, 4);
        stateSelectionListener = new IndexedSpinnerListener(this, 2);
        saveClickListener = new IndexedClickListener(this, 6);
        addressListener = new IndexedTextListener(this, 3);
        countrySelectionListener = new IndexedSpinnerListener(this, 1);

        // Sets bit 32 and requests a rebind, so the first executeBindings pass writes every view
        // and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1 before invalidateAll runs.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of OR-ing them, which drops any other pending bits. Bit
            // 32 alone is enough, because every mask tested in executeBindings includes 0x20.
            dirtyFlags = 32L;
        }
        // Called outside the lock, so the rebind request never runs while holding the binding's
        // monitor.
        requestRebind();
    }

    //    DataBinding field detection
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the region index, 1
        // regions available, 2 can-save, 3 the country index. Any other id returns false, so no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeSelectedIndex((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeEnabledState((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeLoadingState((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeCountryIndex((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the variable id for the view model, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id returns false to signal it was not handled.
        if (13 == variableId) {
            setViewModel((AddressDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(AddressDetailViewModel viewModel) {
        // Bit 16 makes the next pass refresh every value view, but the listeners are not
        // re-attached. They read mViewModel when an event arrives, so they already follow the new
        // model.
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(13);
        // requestRebind schedules executeBindings instead of running it inline, so several setter
        // calls can share one pass.
        super.requestRebind();
    }

    //    Text input callbacks
    @Override
    public final void onTextEntered(int indexInListener, String text) {
        // The text comes from the input whose listener carries the index. Indices other than 3, 4
        // and 5 are ignored, and nothing happens while no view model is set.
        switch (indexInListener) {
            case 3:
                if (mViewModel != null) mViewModel.validateCity(text);
                break;
            case 4:
                if (mViewModel != null) mViewModel.validateAdditional(text);
                break;
            case 5:
                if (mViewModel != null) mViewModel.validateStreet(text);
                break;
        }
    }

    //Spinner selection listener
    @Override
    public final void onItemSelected(int indexInListener, int index) {
        // index is the spinner's selected position, passed on unchanged. The country spinner uses
        // listener index 1 and the state spinner index 2.
        switch (indexInListener) {
            case 1:
                if (mViewModel != null) mViewModel.selectCountry(index);
                break;
            case 2:
                if (mViewModel != null) mViewModel.updateRegionRequired(index);
                break;
        }
    }

    //Save button
    @Override
    public final void onItemClicked(int indexInListener, View item) {
        // Read once into a local, so the null check and the saveAddress call use the same
        // instance.
        AddressDetailViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // saveAddress runs only when the view model and all eight views are non-null.
            // indexInListener is not checked, so any click routed here triggers a save.
            if (countrySpinner != null) {
                countrySpinner.getSelectedItem();
                if (stateSpinner != null) {
                    stateSpinner.getSelectedItem();
                    if (cityInput != null) {
                        cityInput.getText();
                        if (postalCodeInput != null) {
                            postalCodeInput.getText();
                            if (additionalInput != null) {
                                additionalInput.getText();
                                if (streetInput != null) {
                                    streetInput.getText();
                                    if (workCheckBox != null) {
                                        workCheckBox.isChecked();
                                        if (reservationCheckBox != null) {
                                            reservationCheckBox.isChecked();
                                            // Arguments in order: country selection, state
                                            // selection, street, additional, postal code, city,
                                            // then the two checkbox states. All are read from the
                                            // views at click time, not from the view model's
                                            // stored address.
                                            viewModel.saveAddress(countrySpinner.getSelectedItem(), stateSpinner.getSelectedItem(), streetInput.getText(), additionalInput.getText(), postalCodeInput.getText(), cityInput.getText(), workCheckBox.isChecked(), reservationCheckBox.isChecked());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock. A change that arrives during the
        // pass sets fresh bits and asks for another pass, so it is not lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddressDetailViewModel viewModel = mViewModel;

        // These defaults (null text, false, 0) are what the views receive when the view model, its
        // state, or a LiveData value is absent.
        String districtOutput = null;
        boolean registerHomeOutput = false;
        String homeCOuput = null;
        String districtLabelOutput = null;
        String lastNameOutput = null;

        int cityIndex=0;
        int countryIndexOutput = 0;

        AddressDetailViewModel.AddressDetailState uiState = null;
        LiveData<Integer> selectedIndex = null;
        LiveData<Boolean> enabledState = null;
        LiveData<Boolean> loadingState = null;
        LiveData<Integer> countryIndex = null;

        UserAddress myAddress = null;

        boolean worksIsChecked = false;
        boolean reservationIsChecked = false;
        Integer cityIndexValue = null;
        Boolean enabledStateValue = null;
        Boolean loadingStateValue = null;
        Integer countryIndexValue = null;
        boolean cityEnabledStateOutput = false;
        String worksLabel = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            if (viewModel != null) {
                // With no view model, uiState stays null, so every LiveData below is null and each
                // one's slot is unregistered.
                uiState = viewModel.getState();
            }

            // 0x31 is the region-index bit 1 plus the view-model bit 16 and the full bit 32. For
            // example, if only the region index changes, the flags are 1, and only this read and
            // the final stateSpinner.setSelectedItem run.
            if ((dirtyFlags & 0x31L) != 0) {
                if (uiState != null) {
                    selectedIndex = uiState.getRegionIndex();
                }
                // Registering a LiveData in slot 0 observes it, so its changes come back to
                // onFieldChange as localFieldId 0. Passing null drops the earlier observation.
                updateLiveDataRegistration(0, selectedIndex);
                if (selectedIndex != null) {
                    cityIndexValue = selectedIndex.getValue();
                }
                // safeUnbox turns a null Integer into 0, so the state spinner falls back to
                // position 0.
                cityIndex = ViewDataBinding.safeUnbox(cityIndexValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (uiState != null) {
                    enabledState = uiState.getRegionsAvailable();
                }
                // Slot 1. A null Boolean unboxes to false, which disables the state spinner.
                updateLiveDataRegistration(1, enabledState);
                if (enabledState != null) {
                    enabledStateValue = enabledState.getValue();
                }
                cityEnabledStateOutput = ViewDataBinding.safeUnbox(enabledStateValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (uiState != null) {
                    loadingState = uiState.getCanSave();
                }
                // Slot 2. The value ends up in saveButton.setEnabled, so a missing can-save value
                // leaves saving disabled.
                updateLiveDataRegistration(2, loadingState);
                if (loadingState != null) {
                    loadingStateValue = loadingState.getValue();
                }
                registerHomeOutput = ViewDataBinding.safeUnbox(loadingStateValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (uiState != null) {
                    countryIndex = uiState.getCountryIndex();
                }
                // Slot 3. A null country index selects position 0 on the country spinner.
                updateLiveDataRegistration(3, countryIndex);
                if (countryIndex != null) {
                    countryIndexValue = countryIndex.getValue();
                }
                countryIndexOutput = ViewDataBinding.safeUnbox(countryIndexValue);
            }
            // The address fields depend only on bit 16 or 32, never on a LiveData. A change inside
            // the address object is not shown until the view model is set again or everything is
            // invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    myAddress = viewModel.getAddress();
                }

                if (myAddress != null) {
                    districtOutput = myAddress.getPostalCode();
                    lastNameOutput = myAddress.getCity();
                    homeCOuput = myAddress.getStreetName();
                    worksIsChecked = myAddress.isDefaultBilling();
                    districtLabelOutput = myAddress.getAdditionalStreetInfo();
                    reservationIsChecked = myAddress.isDefaultShipping();
                }

                // anyAddress is true exactly when there is no address. It selects the "add" label
                // below, and the "edit" label otherwise.
                boolean anyAddress = myAddress == null;
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= anyAddress ? 128L : 64L;
                }

                // "Add" label when there is no address yet, "edit" otherwise
                worksLabel = saveButton.getResources().getString(anyAddress
                    ? eu.interrail.tortevia.R.string.moremenu_myaccount_details_personaldetails_address_add_action
                    : eu.interrail.tortevia.R.string.moremenu_myaccount_details_personaldetails_address_edit_action);
            }
        }
        // With a null address, every input receives null text, both checkboxes are unchecked, and
        // the button shows the "add" label.
        if ((dirtyFlags & 0x30L) != 0) {
            InputLayoutExtensionsKt.setInputText(postalCodeInput, districtOutput);
            InputLayoutExtensionsKt.setInputText(streetInput, homeCOuput);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(workCheckBox, worksIsChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(reservationCheckBox, reservationIsChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(saveButton, worksLabel);
            InputLayoutExtensionsKt.setInputText(additionalInput, districtLabelOutput);
            InputLayoutExtensionsKt.setInputText(cityInput, lastNameOutput);
        }
        // Only bit 32 passes this test, so the listeners are attached once per full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            this.streetInput.setTextChangeListener(this.firstNameListener);
            this.countrySpinner.setOnSelectionChanged(countrySelectionListener);
            saveButton.setOnClickListener(saveClickListener);
            this.additionalInput.setTextChangeListener(lastNameListener);
            stateSpinner.setOnSelectionChanged(stateSelectionListener);
            cityInput.setTextChangeListener(addressListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.countrySpinner.setSelectedItem(countryIndexOutput);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.saveButton.setEnabled(registerHomeOutput);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            stateSpinner.setIsEnabled(cityEnabledStateOutput);
        }
        // cityIndex holds the unboxed region index from slot 0, despite its name.
        if ((dirtyFlags & 0x31L) != 0) {
            this.stateSpinner.setSelectedItem(cityIndex);
        }
    }

    // LiveData change handlers
    private boolean onChangeCountryIndex(MutableLiveData<Integer> liveData, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other id returns false, so no rebind
        // follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 makes the next pass re-read just the country index, under mask 0x38.
            dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 2 makes the next pass re-read whether regions are available, under mask 0x32.
     */
    private boolean onChangeEnabledState(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 makes the next pass re-read the can-save value and update the button's enabled state,
     * under mask 0x34.
     */
    private boolean onChangeLoadingState(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 1 makes the next pass re-read the region index and reposition the state spinner, under
     * mask 0x31.
     */
    private boolean onChangeSelectedIndex(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }
}
