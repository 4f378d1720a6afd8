/*
 * Fills the empty-passes screen (title, subtitle, primary button, bottom add-pass container,
 * no-account text and button) from the HeaderState held in the view model's headerState LiveData,
 * and routes the two button clicks back to the view model. Pending work is kept as bits in
 * dirtyFlags: 0x1 means the headerState value changed, 0x2 the view model was replaced, 0x4 a full
 * invalidation. requestRebind later runs executeBindings, which reads and clears those bits. Both
 * click listeners are IndexedClickListener objects tagged 1 and 2, and they call onItemClicked
 * with that tag, so one method serves both buttons.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.interrail.tortevia.R;

import app.listeners.IndexedClickListener;

import app.ui.ViewExtensionsKt;

public class EmptyStatePassesBindingImpl extends EmptyStatePassesBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no data expression to their slot in the bindings array;
     * linearLayout3 sits in slot 7, which becomes the container field.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout3, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView title;
    @NonNull
    private final android.widget.TextView subtitle;
    @NonNull
    private final android.widget.Button primaryButton;
    @NonNull
    private final android.widget.LinearLayout bottomAddPassContainer;
    @NonNull
    private final android.widget.TextView noAccountText;
    @NonNull
    private final android.widget.Button noAccountButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener addPassClickListener;
    /**
     * Source id 2; attached to noAccountButton on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener noAccountClickListener;

    /**
     * Bit set of pending updates. It starts as all ones, but the constructor's invalidateAll
     * immediately narrows it to 0x4. Every read and write happens under synchronized(this).
     */
    private long dirtyFlags = -1L;
    public EmptyStatePassesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 8 views: slots 0 to 6 are the tagged views
        // used below, and slot 7 is linearLayout3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EmptyStatePassesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only one observable, the headerState LiveData, is tracked, in slot
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[2];
        this.subtitle.setTag(null);
        this.primaryButton = (android.widget.Button) bindings[3];
        this.primaryButton.setTag(null);
        this.bottomAddPassContainer = (android.widget.LinearLayout) bindings[4];
        this.bottomAddPassContainer.setTag(null);
        this.noAccountText = (android.widget.TextView) bindings[5];
        this.noAccountText.setTag(null);
        this.noAccountButton = (android.widget.Button) bindings[6];
        this.noAccountButton.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        addPassClickListener = new app.listeners.IndexedClickListener(this, 1);
        noAccountClickListener = new app.listeners.IndexedClickListener(this, 2);

        // Schedules the first bind, which sets all text and visibility and attaches both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone is enough because every mask in
                // executeBindings includes it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including an invalidation still waiting, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the id this class routes to setViewModel and also reports in
        // notifyPropertyChanged; any other id is refused with false.
        if (13 == variableId) {
            setViewModel((app.di.factory.PassesViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable app.di.factory.PassesViewModel Variable) {
        this.viewModel = Variable;
        synchronized(this) {
            // 0x2 marks the view model as replaced, so the next pass reads headerState again and
            // registers its observer again.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        // Queues a rebind rather than binding at once; the views change only in executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the headerState LiveData registered in
        // executeBindings; other slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeData((androidx.lifecycle.LiveData<app.di.factory.PassesViewModel.HeaderState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<app.di.factory.PassesViewModel.HeaderState> Data, int fieldId) {
        // Field id 0 stands for a change of the LiveData value; it sets 0x1 and returns true so a
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean dataHasBottomAddPassVisibleData = false;
        app.di.factory.PassesViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<app.di.factory.PassesViewModel.HeaderState> dataLiveData = null;
        int dataTitleData = 0;
        int dataNoAccountData = 0;
        boolean dataCanAddPassData = false;
        app.di.factory.PassesViewModel.HeaderState dataValue = null;
        int dataNoAccountButtonData = 0;
        int dataSubtitleData = 0;
        int dataButtonTextData = 0;

        // Any of the three bits (0x7) causes the header state to be read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.headerState
                    dataLiveData = viewModel.getHeaderState();
                }
                // Points slot 0 at whatever LiveData the current view model returns; with no view
                // model a null is passed, which drops the old observation.
                updateLiveDataRegistration(0, dataLiveData);


                if (dataLiveData != null) {
                    // read viewModel.headerState.getValue()
                    dataValue = dataLiveData.getValue();
                }


                // With no view model, no LiveData or no value yet, the int fields stay 0 and the
                // booleans stay false.
                if (dataValue != null) {
                    // read viewModel.headerState.getValue().hasBottomAddPassVisible
                    dataHasBottomAddPassVisibleData = dataValue.getHasBottomAddPassVisible();
                    // read viewModel.headerState.getValue().noAccount
                    dataNoAccountData = dataValue.getNoAccount();
                    // read viewModel.headerState.getValue().title
                    dataTitleData = dataValue.getTitle();
                    // read viewModel.headerState.getValue().noAccountButton
                    dataNoAccountButtonData = dataValue.getNoAccountButton();
                    // read viewModel.headerState.getValue().buttonText
                    dataButtonTextData = dataValue.getButtonText();
                    // read viewModel.headerState.getValue().canAddPass
                    dataCanAddPassData = dataValue.getCanAddPass();
                    // read viewModel.headerState.getValue().subtitle
                    dataSubtitleData = dataValue.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The header fields are ints passed to setText(int), so they act as string resource
            // ids.
            this.title.setText(dataTitleData);
            this.subtitle.setText(dataSubtitleData);
            // The primary button's visibility follows canAddPass, and the bottom container follows
            // hasBottomAddPassVisible, both through ViewExtensionsKt.setVisibleOrGone.
            ViewExtensionsKt.setVisibleOrGone(this.primaryButton, dataCanAddPassData);
            this.primaryButton.setText(dataButtonTextData);
            ViewExtensionsKt.setVisibleOrGone(this.bottomAddPassContainer, dataHasBottomAddPassVisibleData);
            this.noAccountText.setText(dataNoAccountData);
            this.noAccountButton.setText(dataNoAccountButtonData);
        }
        // Listeners only need setting on a full invalidation, such as the first pass from the
        // constructor; a header change alone (0x1) skips this.
        if ((dirtyFlags & 0x4L) != 0) {

            this.primaryButton.setOnClickListener(addPassClickListener);
            this.noAccountButton.setOnClickListener(noAccountClickListener);
        }
    }

    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Primary button: the state is read at click time, not taken from the last bind.
            // Signed-in users go to onAddPassClick and others to startLogin. A null viewModel,
            // headerState or value makes the click do nothing.
            case 1: {
                // viewModel
                app.di.factory.PassesViewModel viewModel = this.viewModel;

                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.headerState
                    androidx.lifecycle.LiveData<app.di.factory.PassesViewModel.HeaderState> viewModelHeaderState = viewModel.getHeaderState();

                    // viewModel.headerState != null
                    boolean viewModelHeaderStateJavaLangObjectNull = (viewModelHeaderState) != (null);
                    if (viewModelHeaderStateJavaLangObjectNull) {

                        // viewModel.headerState.getValue()
                        app.di.factory.PassesViewModel.HeaderState viewModelHeaderStateValue = viewModelHeaderState.getValue();

                        // viewModel.headerState.getValue() != null
                        boolean viewModelHeaderStateValueJavaLangObjectNull = (viewModelHeaderStateValue) != (null);
                        if (viewModelHeaderStateValueJavaLangObjectNull) {

                            // viewModel.headerState.getValue().isSignedIn
                            if (viewModelHeaderStateValue.isSignedIn()) {
                                // viewModel.onAddPassClick()
                                viewModel.onAddPassClick();
                            }
                            else {
                                // viewModel.startLogin()
                                viewModel.startLogin();
                            }
                        }
                    }
                }
                break;
            }
            // No-account button: calls onAddPassClick without checking the sign-in state.
            case 2: {
                // viewModel
                app.di.factory.PassesViewModel viewModel = this.viewModel;

                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onAddPassClick()
                    viewModel.onAddPassClick();
                }
                break;
            }
        }
    }
}
