/*
 * Binds an empty-trips prompt layout to a MyTripsViewModel. The view model's no-trips state
 * LiveData supplies the title, subtitle, button and no-account text resources and a signed-in
 * flag, and two buttons send clicks back to the view model. Setting the view model, a LiveData
 * change and invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears the flags under the object lock, re-reads the state and pushes it into the
 * views. Click listeners are attached only on passes that follow invalidateAll, which the
 * constructor calls once.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.items.di.MyTripsViewModel;
import app.listeners.IndexedClickListener;
import app.ui.ViewExtensionsKt;

import eu.interrail.tortevia.R;

public class AccountPromptBindingImpl extends EmptyStateTripsBinding  implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts the view with id linearLayout3 at index 7 of the array built by mapBindings; the
     * constructor passes that entry up to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout3, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    @NonNull
    private final android.widget.Button signInButton;
    @NonNull
    private final android.widget.LinearLayout buttonsLayout;
    @NonNull
    private final android.widget.TextView noAccountText;
    @NonNull
    private final android.widget.Button noAccountButton;
    @NonNull
    private final android.view.View.OnClickListener mNoAccountListener;
    @NonNull
    private final android.view.View.OnClickListener mSignInListener;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the layout's 8 views, at indexes 0 to 7, into an array that the private
     * constructor unpacks by index.
     */
    public AccountPromptBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccountPromptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the state LiveData that executeBindings registers
        // as field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            );
        // The views at indexes 0 to 6 are kept in private fields, and each one's tag is cleared
        // once mapBindings has located it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.signInButton = (android.widget.Button) bindings[3];
        this.signInButton.setTag(null);
        this.buttonsLayout = (android.widget.LinearLayout) bindings[4];
        this.buttonsLayout.setTag(null);
        this.noAccountText = (android.widget.TextView) bindings[5];
        this.noAccountText.setTag(null);
        this.noAccountButton = (android.widget.Button) bindings[6];
        this.noAccountButton.setTag(null);
        setRootTag(root);
        // listeners
        mNoAccountListener = new IndexedClickListener(this, 2);
        mSignInListener = new IndexedClickListener(this, 1);
        // The listeners must exist before this call, because the rebind it requests is the pass
        // that attaches them.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x4 instead of OR-ing. 0x4 falls inside the 0x7 mask, so
     * every text is refreshed, and it is the only bit that reattaches the click listeners. The
     * other bits are 0x1 for a state LiveData change and 0x2 for a new view model.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit still waits for executeBindings to clear it.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 13 is handled, by routing it to setViewModel; any other id returns
        // false to say it was not consumed.
        if (13 == variableId) {
            setViewModel((MyTripsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable MyTripsViewModel viewModel) {
        // Stores the view model before setting bit 0x2, so the next executeBindings reads the new
        // one. A null view model is accepted and gives default values on that pass.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field: the state LiveData registered in
        // executeBindings. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((androidx.lifecycle.LiveData<app.items.di.MyTripsViewModel.NoTripsState>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeUser(androidx.lifecycle.LiveData<app.items.di.MyTripsViewModel.NoTripsState> User, int fieldId) {
        // Sets bit 0x1 and returns true so a rebind follows; other field ids leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 1 walks the view model, its state LiveData and the current value, and stops silently at
     * the first null. A signed-in state then starts a new trip; otherwise login is requested. Case
     * 2 starts a new trip whenever a view model is set. Other ids do nothing. Example: id 1 with a
     * state whose isSignedIn is false calls onLoginClicked.
     */
    @Override
    public final void onItemClicked(int id, View view) {
        // noTripsState.isSignedIn()
        boolean noTripsStateIsSignedIn = false;
        // user.getValue()
        app.items.di.MyTripsViewModel.NoTripsState userGetValue = null;
        // viewModel
        MyTripsViewModel viewModel = this.mViewModel;
        // user
        androidx.lifecycle.LiveData<app.items.di.MyTripsViewModel.NoTripsState> user = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_1 = false;
        // user != null
        boolean userGetValueJavaLangObjectNull = false;
        // user.getValue() != null
        boolean userGetValueJavaLangObjectNull_1 = false;

        switch (id) {
            case 1: {

                viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_1) {

                    user = viewModel.getNoTripsStateLiveData();

                    userGetValueJavaLangObjectNull = (user) != (null);
                    if (userGetValueJavaLangObjectNull) {

                        userGetValue = user.getValue();

                        userGetValueJavaLangObjectNull_1 = (userGetValue) != (null);
                        if (userGetValueJavaLangObjectNull_1) {

                            // noTripsState.isSignedIn()
                            noTripsStateIsSignedIn = userGetValue.isSignedIn();
                            if (noTripsStateIsSignedIn) {

                                viewModel.onNewTripFromEmptyState();
                            }
                            else {

                                viewModel.onLoginClicked();
                            }
                        }
                    }
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onNewTripFromEmptyState();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A change that arrives during this pass sets
        // a fresh bit and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel user.getValue().title
        int viewModelUserGetValueTitle = 0;
        // userSignedIn
        boolean userSignedIn = false;
        // viewModel user.getValue().noAccount
        int viewModelUserGetValueNoAccount = 0;
        // viewModel user.getValue().noAccountButton
        int viewModelUserGetValueNoAccountButton = 0;
        // viewModel user.getValue().subtitle
        int viewModelUserGetValueSubtitle = 0;
        // viewModel user.getValue().buttonText
        int viewModelUserGetValueButtonText = 0;
        // viewModel
        MyTripsViewModel viewModel = this.mViewModel;
        // viewModel user
        androidx.lifecycle.LiveData<app.items.di.MyTripsViewModel.NoTripsState> viewModelUser = null;
        // viewModel user.getValue()
        app.items.di.MyTripsViewModel.NoTripsState viewModelUserGetValue_1 = null;

        // Any of the bits 0x1, 0x2 or 0x4 re-reads the state. Example: setViewModel alone leaves
        // the flags at 0x2. Since 0x2 & 0x7 is nonzero, the texts are rebound, and since 0x2 & 0x4
        // is zero, the listeners are left as they are.
        if ((dirtyFlags & 0x7L) != 0) {

                // viewModel != null ? viewModel.getNoTripsStateLiveData() : null
                viewModelUser = ((viewModel) != (null)) ? viewModel.getNoTripsStateLiveData() : null;
                // Registers the current LiveData as local field 0, replacing any earlier
                // registration, so that later emissions reach onFieldChange. This also runs when
                // the value is null because no view model is set.
                updateLiveDataRegistration(0, viewModelUser);

                if (viewModelUser != null) {
                    // read viewModel user.getValue()
                    viewModelUserGetValue_1 = viewModelUser.getValue();
                }

                // With no view model, no LiveData or no value, every text id stays 0 and
                // userSignedIn stays false, so the buttons layout is made visible.
                if (viewModelUserGetValue_1 != null) {
                    userSignedIn = viewModelUserGetValue_1.isSignedIn();
                    viewModelUserGetValueNoAccountButton = viewModelUserGetValue_1.getNoAccountButton();
                    viewModelUserGetValueButtonText = viewModelUserGetValue_1.getButtonText();
                    viewModelUserGetValueNoAccount = viewModelUserGetValue_1.getNoAccount();
                    viewModelUserGetValueTitle = viewModelUserGetValue_1.getTitle();
                    viewModelUserGetValueSubtitle = viewModelUserGetValue_1.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.titleText.setText(viewModelUserGetValueTitle);
            this.subtitleText.setText(viewModelUserGetValueSubtitle);
            this.signInButton.setText(viewModelUserGetValueButtonText);
            // the buttons are shown only while the user is not signed in
            ViewExtensionsKt.setVisibleOrGone(this.buttonsLayout, !userSignedIn);
            this.noAccountText.setText(viewModelUserGetValueNoAccount);
            this.noAccountButton.setText(viewModelUserGetValueNoAccountButton);
        }
        // Only invalidateAll sets bit 0x4, so the listeners are attached on the constructor's
        // first pass and after any later invalidateAll call.
        if ((dirtyFlags & 0x4L) != 0) {

            this.signInButton.setOnClickListener(mSignInListener);
            this.noAccountButton.setOnClickListener(mNoAccountListener);
        }
    }
}
