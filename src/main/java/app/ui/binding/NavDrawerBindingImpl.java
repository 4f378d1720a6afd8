/*
 * Binds a MoreViewModel to a navigation-drawer layout. Three LiveData values, menu enabled, user
 * email and menu visible, are observed at local ids 0 to 2 and drive view visibility and a
 * greeting text. The app version fills the title, and a secondary button calls refresh on the
 * model through an IndexedClickListener. Each source owns a dirty bit: 1, 2 and 4 for the
 * LiveData, 8 for a new model and 16 for a full invalidate. Observers and setters only set bits
 * and request a rebind. executeBindings snapshots and clears the bits, then uses masks so that
 * only the affected views are touched.
 */
package app.ui.binding;

import static app.ui.ViewExtensionsKt.setVisibleOrGone;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;
import app.listeners.IndexedClickListener;
import app.menu.MoreViewModel;

public class NavDrawerBindingImpl extends MoreFragmentBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.login, 7);
        NavDrawerBindingImpl.sViewsWithIds.put(R.id.navItemsContainer, 8);
        NavDrawerBindingImpl.sViewsWithIds.put(R.id.imgLogo, 9);
    }

    @NonNull
    private final LinearLayout container;
    @Nullable
    private final View.OnClickListener callback;
    private long mDirtyFlags;

    public NavDrawerBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 10 slots, indexes 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, NavDrawerBindingImpl.sIncludes, NavDrawerBindingImpl.sViewsWithIds));
    }

    private NavDrawerBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 3 reserves registration ids 0 to 2 for the three LiveData observed in
        // executeBindings.
        super(bindingComponent, root, 3, (LinearLayout) bindings[3], (ImageView) bindings[9], (MaterialButton) bindings[7], (LinearLayout) bindings[2], (MaterialButton) bindings[5], (FrameLayout) bindings[4], (TextView) bindings[6], (LinearLayout) bindings[8], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mainLayout.setTag((Object) null);
        this.secondaryLayout.setTag((Object) null);
        this.secondaryButton.setTag((Object) null);
        this.contentFrame.setTag((Object) null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.setRootTag(root);
        // Listener id 1 comes back as i in onItemClicked, which does not read it.
        this.callback = (View.OnClickListener) new IndexedClickListener((IndexedClickListener.ClickCallback) this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-invalidate bit and is part of every mask in executeBindings (0x1F,
            // 0x19, 0x1A, 0x1C, 0x18, 0x10), so every view is rebound.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @NonNull final Object observable, final int fieldId) {
        // Local id matches the registration slot in executeBindings: 0 menu enabled, 1 user email,
        // 2 menu visible. Slot 1 is cast to MutableLiveData, so the object registered there must
        // be one.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelLoggedIn((LiveData<Boolean>) observable, fieldId);
            }
            case 1: {
                return this.onChangeViewModelGreeting((androidx.lifecycle.MutableLiveData<String>) observable, fieldId);
            }
            case 2: {
                return this.onChangeViewModelAccepted((LiveData<Boolean>) observable, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModelLoggedIn(final LiveData<Boolean> viewModelLoggedIn, final int fieldId) {
        // Field id 0 means the value changed; bit 1 reruns only the parts whose mask contains it,
        // here the three views tied to menu enabled.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGreeting(final androidx.lifecycle.MutableLiveData<String> viewModelGreeting, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 makes executeBindings rebuild the greeting text.
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAccepted(final LiveData<Boolean> viewModelAccepted, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 makes executeBindings reapply the secondary layout's visibility.
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the only variable id taken; other ids return false.
        if (13 == variableId) {
            setViewModel((MoreViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable final MoreViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in every mask except 0x10, so a new model rebinds everything except the
            // click listener.
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(final int i, final View view) {
        final MoreViewModel viewModel = this.viewModel;
        // Without a model the click does nothing.
        final boolean handler = viewModel != null;
        if (handler) {
            viewModel.refresh();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String string = null;
        String string2 = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MoreViewModel viewModel = this.viewModel;
        boolean b = false;
        boolean b2 = false;
        // Nonzero whenever any of the five bits is set, gating all the value reads below.
        final long n = dirtyFlags & 0x1FL;
        if (n != 0L) {
            if ((dirtyFlags & 0x18L) != 0x0L) {
                String appVersion = null;
                if (viewModel != null) {
                    appVersion = viewModel.getAppVersion();
                }
                // Formats the version into a string resource; with no model the format argument is
                // null.
                string2 = this.titleText.getResources().getString(R.string.moremenu_version_android, appVersion);
            }
            if ((dirtyFlags & 0x19L) != 0x0L) {
                LiveData<Boolean> enabled = null;
                if (viewModel != null) {
                    enabled = viewModel.getMenuEnabled();
                }
                // Registering at slot 0 ties this LiveData to onFieldChange case 0; a null
                // argument drops any earlier observer.
                this.updateLiveDataRegistration(0, (LiveData) enabled);
                // A missing LiveData or null value unboxes to false.
                b2 = ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : null);
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                LiveData<String> emailLiveData = null;
                if (viewModel != null) {
                    emailLiveData = viewModel.getUserEmail();
                }
                this.updateLiveDataRegistration(1, (LiveData) emailLiveData);
                String value = null;
                if (emailLiveData != null) {
                    value = emailLiveData.getValue();
                }
                // Rebuilt when bit 2, 8 or 16 is set; a new email sets bit 2, which 0x1A matches
                // but 0x18 does not, so only the subtitle text is redone.
                string = this.subtitleText.getResources().getString(R.string.moremenu_profile_greetings_holder, value);
            }
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                LiveData<Boolean> menuVisibleLiveData = null;
                if (viewModel != null) {
                    menuVisibleLiveData = viewModel.getMenuVisible();
                }
                this.updateLiveDataRegistration(2, (LiveData) menuVisibleLiveData);
                // Like b2, b is false when there is no model or no value.
                b = ViewDataBinding.safeUnbox(menuVisibleLiveData != null ? menuVisibleLiveData.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            // All three views take the same menu-enabled flag, b2.
            setVisibleOrGone(this.mainLayout, b2);
            setVisibleOrGone(this.contentFrame, b2);
            setVisibleOrGone(this.subtitleText, b2);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            setVisibleOrGone(this.secondaryLayout, b);
        }
        if ((dirtyFlags & 0x10L) != 0x0L) {
            // Set only on a full invalidate; a new model needs no rebinding here because the click
            // reads the current model when it fires.
            this.secondaryButton.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 0x18L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, string2);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleText, string);
        }
    }
}
