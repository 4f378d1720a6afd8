/*
 * Binds a RedeemPassViewModel to a redeem form, using it to drive the action button. It observes
 * the model's redeeming LiveData and makes the button clickable only while that value is not true.
 * Clicks on the button come back through an IndexedClickListener to onItemClicked, which passes
 * the two input texts to redeemPass. Dirty bits are 1 for the observed LiveData, 2 for a new model
 * and 4 for a full invalidate. Setters and the observer only set bits and request a rebind, and
 * executeBindings consumes all of them at once. The other views are only handed to the base class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.interrail.tortevia.R;
import app.listeners.IndexedClickListener;
import nl.obrorex.eurail.ui.utils.StepperView;
import app.redeem.ui.RedeemPassViewModel;

public class DraraTiaDetailBindingImpl extends RedeemPassBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 14 are found by id; slot 0 is the scroll view root and slot 1 the action
        // button, whose tags the constructor clears.
        sViewsWithIds.put(R.id.stepper, 2);
        sViewsWithIds.put(R.id.current, 3);
        sViewsWithIds.put(R.id.closeBtn, 4);
        sViewsWithIds.put(com.karumi.dexter.R.id.title, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.last_name_title, 7);
        sViewsWithIds.put(R.id.last_name_layout, 8);
        sViewsWithIds.put(R.id.lastName, 9);
        sViewsWithIds.put(R.id.pass_number_title, 10);
        sViewsWithIds.put(R.id.pass_number_layout, 11);
        sViewsWithIds.put(R.id.passNumber, 12);
        sViewsWithIds.put(R.id.space, 13);
        sViewsWithIds.put(R.id.termsCheckbox, 14);
    }

    @Nullable
    private final View.OnClickListener callback;
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    private long mDirtyFlags = -1L;

    public DraraTiaDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, indexes 0 to 14, matching the highest id-mapped slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DraraTiaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves registration id 0 for the redeeming LiveData observed in
        // executeBindings.
        super(
                bindingComponent,
                root,
                1,
                (ImageView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (TextInputEditText) bindings[9],
                (TextInputLayout) bindings[8],
                (TextView) bindings[7],
                (TextInputEditText) bindings[12],
                (TextInputLayout) bindings[11],
                (TextView) bindings[10],
                (MaterialButton) bindings[1],
                (Space) bindings[13],
                (StepperView) bindings[2],
                (MaterialCheckBox) bindings[14],
                (TextView) bindings[5]
        );
        this.scrollView = ((androidx.core.widget.NestedScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.actionButton.setTag(null);
        this.setRootTag(root);
        // Listener id 1 comes back as i in onItemClicked, which does not read it.
        this.callback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidate bit; it lies inside mask 7, so the button is rebound.
            this.mDirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the slot filled by updateLiveDataRegistration in executeBindings;
                // any other id is not tracked and returns false.
                return this.onChangeViewModelLoading((LiveData<Boolean>) observable, fieldId);
        }

        return false;
    }

    private boolean onChangeViewModelLoading(LiveData<Boolean> viewModelLoading, int fieldId) {
        // Field id 0 means the LiveData value itself changed; returning true tells the framework a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 13 is the only variable id taken; other ids return false.
        if (13 == variableId) {
            setViewModel((RedeemPassViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RedeemPassViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int i, View view) {
        // Read once into a local, so a concurrent setViewModel cannot change the model between the
        // null check and the call.
        final RedeemPassViewModel viewModel = this.viewModel;
        final boolean handler = viewModel != null;
        if (handler == (true)) {
            if (this.secondInputEditText != null) {
                this.secondInputEditText.getText();
                if (this.secondInputEditText.getText() != null) {
                    this.secondInputEditText.getText().toString();
                    if (this.inputEditText != null) {
                        this.inputEditText.getText();
                        if (this.inputEditText.getText() != null) {
                            this.inputEditText.getText().toString();
                            // Reached only with a model and non-null text in both fields;
                            // secondInputEditText's text is the first argument and inputEditText's
                            // the second.
                            viewModel.redeemPass(this.secondInputEditText.getText().toString(),
                                    this.inputEditText.getText().toString());
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final RedeemPassViewModel viewModel = this.viewModel;
        // Mask 7 is 1, 2 and 4 together, so any change re-reads the redeeming state and rebinds
        // the button.
        final long isRedeeming = dirtyFlags & 7L;
        boolean runtime = false;
        if (isRedeeming != 0) {
            LiveData<Boolean> executors = null;
            if (viewModel != null) {
                executors = viewModel.getRedeeming();
            }
            // Registering at slot 0 links this LiveData to onFieldChange case 0; passing null, as
            // when no model is set, drops any earlier observer.
            this.updateLiveDataRegistration(0, executors);
            // safeUnbox turns a missing LiveData or null value into false; for example a value of
            // true gives clickable false, while false or null gives clickable true.
            final boolean executor = ViewDataBinding.safeUnbox(executors != null ? executors.getValue() : null);
            final boolean memoryLimit = ViewDataBinding.safeUnbox(!executor);
            if (memoryLimit) {
                runtime = true;
            }
        }
        if (isRedeeming != 0) {
            // The listener is attached on every pass and the third argument only switches
            // clickability, so while redeeming the button ignores taps.
            ViewBindingAdapter.setOnClick(this.actionButton, this.callback, runtime);
        }
    }

}
