/*
 * Connects a pass-activation detail layout to an ActivatePassViewModel through Android data
 * binding. Four LiveData sources and the view model variable each own a bit in dirtyFlags: change
 * callbacks set bits, and executeBindings reads and clears them to refresh only the affected
 * views. Clicks on four views go through IndexedClickListener instances, and onItemClicked
 * dispatches their indices to view model actions. Text edits reach the view model through one
 * reused PassengerTextWatcher.
 */
package app.ui.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import draratia.ActivatePassViewModel;
import app.listeners.IndexedClickListener;
import eu.interrail.tortevia.R;
import nl.obrorex.eurail.data.source.models.Pass;
import nl.obrorex.eurail.data.source.models.Traveller;
import nl.obrorex.eurail.ui.utils.FeedbackBlock;

public class PassengerDetailsBinding extends FragmentDraraTiaDetailBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 10 to 23 of the bindings array that the private constructor casts;
     * slots 0 to 9 are not in this table.
     */
    private static final SparseIntArray sparseViewIds = new SparseIntArray();
    /**
     * Created on the first rebind that has a view model and reused afterwards, with only its
     * target model swapped.
     */
    private PassengerTextWatcher textWatcher;
    // Bits of bindings that still have to be executed
    private long dirtyFlags = -1L;
    private final NestedScrollView mboundView0;
    private final View mboundView6;
    /**
     * These four listeners are built once in the constructor with indices 4, 2, 3 and 1, and are
     * attached to views only when the invalidate-all bit 0x20 is set.
     */
    private final View.OnClickListener secondaryButtonClickListener;
    private final View.OnClickListener dateFieldClickListener;
    private final View.OnClickListener activateClickListener;
    private final View.OnClickListener passNumberInfoClickListener;

    static {
        sparseViewIds.put(com.karumi.dexter.R.id.title, 10);
        sparseViewIds.put(R.id.description, 11);
        sparseViewIds.put(R.id.name_title, 12);
        sparseViewIds.put(R.id.name_input, 13);
        sparseViewIds.put(R.id.class_title, 14);
        sparseViewIds.put(R.id.class_input, 15);
        sparseViewIds.put(R.id.pass_number_title, 16);
        sparseViewIds.put(R.id.pass_number_input, 17);
        sparseViewIds.put(R.id.passport_title, 18);
        sparseViewIds.put(R.id.passport_input, 19);
        sparseViewIds.put(R.id.date_title, 20);
        sparseViewIds.put(R.id.date_input, 21);
        sparseViewIds.put(R.id.date, 22);
        sparseViewIds.put(R.id.space, 23);
    }

    /**
     * Asks mapBindings for a 24-slot array covering the root, matching the 24 slots the private
     * constructor reads, then delegates to it.
     */
    public PassengerDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includes, sparseViewIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 13 is the only one this binding accepts; any other id returns false, so the
        // caller can tell the variable was not applied.
        if (13 == variableId) {
            setViewModel((ActivatePassViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(ActivatePassViewModel ViewModel) {
        // Stores the model, then sets bit 0x10 under the same lock that guards every dirtyFlags
        // write, so the requested rebind recomputes everything derived from the model.
        super.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x20 alone is enough because every mask tested in
            // executeBindings includes it, so every section runs.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 today
        // flag, 1 selected pass, 2 pass name, 3 date-selected flag; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeFormData((androidx.lifecycle.MutableLiveData<Pass>) object, fieldId);
            case 2:
                return onChangeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeVisible((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Like the three handlers below, this reacts only to fieldId 0, a whole-value change, setting
     * its bit (0x2 here) and returning true; other field ids are ignored.
     */
    private boolean onChangeFormData(androidx.lifecycle.MutableLiveData<Pass> FormData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 covers the pass name text.
     */
    private boolean onChangeText(androidx.lifecycle.LiveData<java.lang.String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 covers the today flag that chooses the label colour.
     */
    private boolean onChangeEnabled(androidx.lifecycle.LiveData<Boolean> Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 covers the date-selected flag that enables the action button.
     */
    private boolean onChangeVisible(androidx.lifecycle.LiveData<Boolean> Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClicked(int index, View v) {
        ActivatePassViewModel viewModel;
        switch(index) {
            case 2:
                viewModel = super.viewModel;

                if (viewModel != null) {
                    viewModel.showCalendarPass();
                }
                break;

            case 4:
                viewModel = super.viewModel;

                if (viewModel != null) {
                    viewModel.resetEvent();
                }
                break;

            case 3:
                viewModel = super.viewModel;

                if (viewModel != null) {
                    viewModel.activatePass(false);
                }
                break;

            case 1:
                viewModel = super.viewModel;

                if (viewModel != null) {
                    viewModel.loadWhyPassportFaq();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 today flag, 0x2 selected pass, 0x4 pass name, 0x8 date selected, 0x10 view
        // model, 0x20 invalidate all; 0x40 and 0x80 record which branch the today flag took.
        long dirtyFlags;
        // Snapshots and clears the bits under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ActivatePassViewModel viewModel = super.viewModel;
        String passNameText;
        boolean hasDateSelected;
        PassengerTextWatcher textWatcherX;
        String passNumber;
        String fullName;
        int backgroundShapeColorInt;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x3d covers every input bit except the selected-pass bit 0x2, so the UI state is
            // fetched only when one of its own values or the model changed.
            if ((dirtyFlags & 0x3dL) != 0) {
                ActivatePassViewModel.ActivatePassUiState uiState;
                if (viewModel != null) {
                    uiState = viewModel.getUiState();
                } else {
                    uiState = null;
                }

                // Example: if only the today flag changed, dirtyFlags is 0x1, so the colour is
                // recomputed while the 0x34 and 0x38 sections are skipped and their views stay
                // untouched below.
                long todayFlagDirty = dirtyFlags & 0x31L;
                if (todayFlagDirty != 0) {
                    LiveData<Boolean> liveData;
                    if (uiState != null) {
                        liveData = uiState.getTodayFlag();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(0, liveData);
                    // safeUnbox turns a missing LiveData or a null value into false, which selects
                    // the information background colour.
                    boolean todayFlag = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                    if (todayFlagDirty != 0) {
                        dirtyFlags |= todayFlag ? 0x80L : 0x40L;
                    }
                    if (todayFlag) {
                        backgroundShapeColorInt = ViewDataBinding.getColorFromResource(topErrorLabel, R.color.support_orange80);
                    } else {
                        backgroundShapeColorInt = ViewDataBinding.getColorFromResource(topErrorLabel, R.color.information_background);
                    }
                } else {
                    backgroundShapeColorInt = 0;
                }

                if ((dirtyFlags & 0x34L) != 0) {
                    LiveData<String> liveData_2;
                    if (uiState != null) {
                        liveData_2 = uiState.getPassName();
                    } else {
                        liveData_2 = null;
                    }
                    updateLiveDataRegistration(2, liveData_2);
                    if (liveData_2 != null) {
                        passNameText = liveData_2.getValue();
                    } else {
                        passNameText = null;
                    }
                } else {
                    passNameText = null;
                }

                if ((dirtyFlags & 0x38L) != 0) {
                    LiveData<Boolean> liveData;
                    if (uiState != null) {
                        liveData = uiState.getHasDateSelected();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(3, liveData);
                    // A null or absent date flag unboxes to false, which leaves the action button
                    // disabled.
                    hasDateSelected = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                } else {
                    hasDateSelected = false;
                }
            } else {
                passNameText = null;
                hasDateSelected = false;
                backgroundShapeColorInt = 0;
            }

            // The watcher is refreshed only for the model or invalidate bits and only with a
            // non-null model; otherwise null is passed on to setTextWatcher.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                PassengerTextWatcher watcher = textWatcher;
                if (watcher == null) {
                    watcher = new PassengerTextWatcher();
                    textWatcher = watcher;
                }
                textWatcherX = watcher.withViewModel(viewModel);
            } else {
                textWatcherX = null;
            }

            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Pass> selectedPass;
                if (viewModel != null) {
                    selectedPass = viewModel.getSelectedPass();
                } else {
                    selectedPass = null;
                }
                // Slot 1 watches the selected pass; its number and its traveller's full name feed
                // two text views, and a null pass or traveller yields null text.
                updateLiveDataRegistration(1, selectedPass);

                Pass pass;
                if (selectedPass != null) {
                    pass = selectedPass.getValue();
                } else {
                    pass = null;
                }

                Traveller traveller;
                if (pass != null) {
                    passNumber = pass.getPassNumber();
                    traveller = pass.getTraveller();
                } else {
                    traveller = null;
                    passNumber = null;
                }

                if (traveller != null) {
                    fullName = traveller.getFullName();
                } else {
                    fullName = null;
                }
            } else {
                fullName = null;
                passNumber = null;
            }
        } else {
            fullName = null;
            textWatcherX = null;
            passNameText = null;
            passNumber = null;
            hasDateSelected = false;
            backgroundShapeColorInt = 0;
        }

        // Runs for bits 0x8, 0x10 and 0x20, so the button state follows the date flag and any
        // model swap.
        if ((dirtyFlags & 0x38L) != 0) {
            this.actionButton.setEnabled(hasDateSelected);
        }

        // Listeners never change after construction, so they are attached only on the
        // invalidate-all pass.
        if ((dirtyFlags & 0x20L) != 0) {
            this.actionButton.setOnClickListener(this.activateClickListener);
            this.mboundView6.setOnClickListener(this.dateFieldClickListener);
            this.secondNameTitle.setOnClickListener(this.passNumberInfoClickListener);
            this.skipButton.setOnClickListener(this.secondaryButtonClickListener);
        }

        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameEdit, passNameText);
        }

        if ((dirtyFlags & 0x31L) != 0) {
            this.topErrorLabel.setBackgroundShapeColorInt(backgroundShapeColorInt);
        }

        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.middleNameError, fullName);
            TextViewBindingAdapter.setText(this.orderEdit, passNumber);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            // Installs only the after-text callback, which forwards each edit to the model's
            // onInputChanged.
            TextViewBindingAdapter.setTextWatcher(this.secondNameError, null, null, textWatcherX, null);
        }
    }

    /**
     * Casts each mapped slot to the view type the superclass expects and passes 4 as the local
     * field count, matching the four LiveData slots used in executeBindings.
     */
    private PassengerDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (MaterialButton) bindings[8], (TextInputLayout) bindings[15],
                (TextInputEditText) bindings[2], (TextView) bindings[14], (TextInputEditText) bindings[22],
                (TextInputLayout) bindings[21], (TextView) bindings[20], (TextView) bindings[11],
                (FeedbackBlock) bindings[7], (TextInputEditText) bindings[1], (TextInputLayout) bindings[13],
                (TextView) bindings[12], (TextInputLayout) bindings[17], (TextInputEditText) bindings[3],
                (TextView) bindings[16], (TextInputEditText) bindings[5], (TextView) bindings[4],
                (TextInputLayout) bindings[19], (TextView) bindings[18], (MaterialButton) bindings[9],
                (Space) bindings[23], (TextView) bindings[10]);
        // Clears the tag each bound view carried from the layout; setRootTag then ties this
        // binding to the root view.
        this.actionButton.setTag(null);
        this.firstNameEdit.setTag(null);
        this.topErrorLabel.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.middleNameError.setTag(null);
        this.orderEdit.setTag(null);
        this.secondNameError.setTag(null);
        this.secondNameTitle.setTag(null);
        this.skipButton.setTag(null);
        setRootTag(root);
        // These indices must match the cases in onItemClicked; an index without a case falls to
        // the default branch and does nothing.
        this.secondaryButtonClickListener = new IndexedClickListener(this, 4);
        this.dateFieldClickListener = new IndexedClickListener(this, 2);
        this.activateClickListener = new IndexedClickListener(this, 3);
        this.passNumberInfoClickListener = new IndexedClickListener(this, 1);
        // Sets only bit 0x20, so the first executeBindings attaches the listeners and computes
        // every bound value.
        invalidateAll();
    }

    public static class PassengerTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private ActivatePassViewModel mValue;

        public PassengerTextWatcher withViewModel(ActivatePassViewModel value) {
            this.mValue = value;
            // Returning null for a null model lets executeBindings hand null to setTextWatcher.
            return (value == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable amountEntered) {
            this.mValue.onInputChanged(amountEntered);
        }
    }
}
