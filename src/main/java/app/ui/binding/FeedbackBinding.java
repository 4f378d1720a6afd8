/*
 * Data binding that links a ChoosePassTypeViewModel to an activation layout's action button,
 * header icon, feedback block and two radio buttons. Setting the view model, or a change to its
 * anySelected or paperSelected LiveData, marks bits in mDirtyFlags and requests a rebind.
 * executeBindings clears those bits and then enables the action button or shows the feedback block
 * to match. Click, check and link events go through indexed listener objects, and the callbacks
 * use the index to choose the view-model call.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import activation.passtype.ChoosePassTypeViewModel;
import app.listeners.IndexedCheckListener;
import app.listeners.IndexedClickListener;
import app.listeners.IndexedValueSupplier;
import app.ui.ViewExtensionsKt;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;

public class FeedbackBinding extends ActivityActivationBinding implements IndexedClickListener.ClickCallback, IndexedCheckListener.CheckedCallback, IndexedValueSupplier.ValueCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final CompoundButton.OnCheckedChangeListener mobileCheckedListener;
    private final View.OnClickListener continueClickListener;
    private final CompoundButton.OnCheckedChangeListener paperCheckedListener;
    private final kotlin.jvm.functions.Function0 linkClickListener;
    private final View.OnClickListener resetClickListener;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The title and radio group are located by view id into slots 6 and 7 of the bindings
        // array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.karumi.dexter.R.id.title, 6);
        sViewsWithIds.put(eu.interrail.tortevia.R.id.radio_group, 7);
    }

    public FeedbackBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills an 8-slot array whose slot 0 is the root ConstraintLayout.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    private FeedbackBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the number of observed LiveData slots; the remaining arguments fill the parent
        // class's view fields, including the radio group and title.
        super(bindingComponent, view, 2, (MaterialButton) bindings[5], (ImageView) bindings[1], (FeedbackBlock) bindings[4], (MaterialRadioButton) bindings[2], (MaterialRadioButton) bindings[3], (RadioGroup) bindings[7], (TextView) bindings[6]);
        this.actionButton.setTag(null);
        this.headerIcon.setTag(null);
        this.feedback.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.mpassRadio.setTag(null);
        this.renvatiaRadio.setTag(null);
        setRootTag(view);
        // listeners
        this.continueClickListener = new IndexedClickListener(this, 5);
        this.paperCheckedListener = new IndexedCheckListener(this, 3);
        this.linkClickListener = new IndexedValueSupplier(this, 4);
        this.resetClickListener = new IndexedClickListener(this, 1);
        this.mobileCheckedListener = new IndexedCheckListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough to run every section of executeBindings, including listener
            // setup.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Local ids 0 and 1 are the anySelected and paperSelected LiveData registered in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAnySelected((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangePaperSelected((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnySelected(LiveData<Boolean> object, int fieldId) {
        // Only field id 0 marks the bit and triggers a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaperSelected(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 13 is the only variable handled; other ids return false.
        if (13 == variableId) {
            setViewModel((ChoosePassTypeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(ChoosePassTypeViewModel viewModel) {
        // Bit 4 is in both section masks, so a new view model re-reads and re-registers both
        // LiveData values.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(13);
        super.requestRebind();

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so updates arriving during this pass
        // schedule another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // bits : 1 sélection quelconque, 2 papier choisi, 4 viewModel, 8 tout
        ChoosePassTypeViewModel choosePassTypeViewModel = this.mViewModel;
        // Both default to false, which covers a missing view model, state or LiveData value.
        boolean paperSelected = false;
        boolean anySelected = false;
        // 15 matches any bit; 13 is the full bit 8, view-model bit 4 and anySelected bit 1; 14 is
        // 8, 4 and paperSelected bit 2. For example, a paperSelected change alone (flags = 2)
        // skips the anySelected section.
        if ((dirtyFlags & 15) != 0) {
            ChoosePassTypeViewModel.ChoosePassTypeState state = null;
            if (choosePassTypeViewModel != null) {
                state = choosePassTypeViewModel.getState();
            }
            if ((dirtyFlags & 13) != 0) {
                LiveData<Boolean> anySelectedLive = null;
                if (state != null) {
                    anySelectedLive = state.getAnySelected();
                }
                updateLiveDataRegistration(0, anySelectedLive);
                anySelected = ViewDataBinding.safeUnbox(anySelectedLive != null ? anySelectedLive.getValue() : null);
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData<Boolean> paperSelectedLive = null;
                if (state != null) {
                    paperSelectedLive = state.getPaperSelectedLive();
                }
                updateLiveDataRegistration(1, paperSelectedLive);
                paperSelected = ViewDataBinding.safeUnbox(paperSelectedLive != null ? paperSelectedLive.getValue() : null);
            }
        }
        // The listener objects are fixed, so they are attached only when a full invalidation runs.
        if ((dirtyFlags & 8) != 0) {
            this.actionButton.setOnClickListener(this.continueClickListener);
            this.feedback.setOnLinkClickListener(this.linkClickListener);
            this.mpassRadio.setOnCheckedChangeListener(this.mobileCheckedListener);
            this.renvatiaRadio.setOnCheckedChangeListener(this.paperCheckedListener);
            this.headerIcon.setOnClickListener(this.resetClickListener);
        }
        // The action button is enabled only once some option is selected.
        if ((dirtyFlags & 13) != 0) {
            this.actionButton.setEnabled(anySelected);
        }
        // The feedback block is shown only while the paper option is selected.
        if ((dirtyFlags & 14) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.feedback, paperSelected);
        }
    }

    /**
     * Link callback from the feedback block (index 4, not checked): opens the first-day FAQ
     * through the view model and returns null as the Unit result.
     */
    @Override
    public final kotlin.Unit valueAt(int value) {
        ChoosePassTypeViewModel choosePassTypeViewModel = this.mViewModel;
        boolean diry1 = choosePassTypeViewModel != null;
        if (diry1) {
            choosePassTypeViewModel.openFirstDayFaq();
        }
        return null;
    }

    /**
     * Index 1 (header icon) resets the choice and index 5 (action button) continues; other
     * indices, or no view model, do nothing.
     */
    @Override
    public final void onItemClicked(int value, View view) {
        ChoosePassTypeViewModel choosePassTypeViewModel;
        switch (value) {
            case 1 :
                choosePassTypeViewModel = mViewModel;
                if (choosePassTypeViewModel != null) {
                    choosePassTypeViewModel.reset();
                }
                return;
            case 5 :
                choosePassTypeViewModel = mViewModel;
                if (choosePassTypeViewModel != null) {
                    choosePassTypeViewModel.continueSelection();
                }
                return;
        }
    }

    /**
     * Forwards each radio button's checked state to the view model: index 2 for mobile, 3 for
     * paper.
     */
    @Override
    public final void onItemChecked(int value, CompoundButton view, boolean bool) {
        ChoosePassTypeViewModel choosePassTypeViewModel;
        boolean choosePassTypeViewModelb;
        switch (value) {
            case 2 :
                choosePassTypeViewModel = mViewModel;
                choosePassTypeViewModelb = choosePassTypeViewModel != null;
                if (choosePassTypeViewModelb) {
                    choosePassTypeViewModel.setMobileSelected(bool);
                }
                return;
            case 3 :
                choosePassTypeViewModel = mViewModel;
                choosePassTypeViewModelb = choosePassTypeViewModel != null;
                if (choosePassTypeViewModelb) {
                    choosePassTypeViewModel.setPaperSelected(bool);
                }
                return;
        }
    }
}
