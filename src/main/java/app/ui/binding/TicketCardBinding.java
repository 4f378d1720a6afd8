/*
 * Binds a card screen to an EycaViewModel. A card status LiveData and a card data LiveData (a
 * Resource wrapping an EycaCard) decide which groups are visible and fill the holder name, card
 * number, birth date and expiry date, while two buttons forward clicks to activateCard() and
 * openExternalWebsite(). Setters and LiveData callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings swaps the flags out under a lock, derives extra bits for the NONE
 * status and the missing birth date, and updates only the views whose mask overlaps. Every read
 * tolerates a null model, status source or value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.data.source.models.EycaCard;

import org.threeten.bp.LocalDate;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.allelor.CardStatus;
import app.allelor.EycaViewModel;
import app.listeners.IndexedClickListener;
import app.ui.ViewExtensionsKt;
import app.ui2.Resource;
import app.ui2.Status;

public class TicketCardBinding extends ActivityAlleLorBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that take no expressions to fixed slots 11 to 23 of the array
     * mapBindings returns; the constructor reads both these and the lower slots by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // 0x1: card status, 0x2: card data, 0x8: view model, 0x10: everything
    private long mDirtyFlags = -1L;

    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.eyca, 11);
        sViewsWithIds.put(R.id.card_holder_title, 12);
        sViewsWithIds.put(R.id.card_number_title, 13);
        sViewsWithIds.put(R.id.valid_until_title, 14);
        sViewsWithIds.put(R.id.hand_img, 15);
        sViewsWithIds.put(com.karumi.dexter.R.id.title, 16);
        sViewsWithIds.put(com.karumi.dexter.R.id.text, 17);
        sViewsWithIds.put(R.id.expired_title, 18);
        sViewsWithIds.put(R.id.expired_text, 19);
        sViewsWithIds.put(R.id.background_white, 20);
        sViewsWithIds.put(com.karumi.dexter.R.id.spacer, 21);
        sViewsWithIds.put(R.id.web_desc, 22);
        sViewsWithIds.put(R.id.web_title, 23);
    }

    public TicketCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count, one more than the highest index (23) used in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Callback for slot 0: fieldId 0 is a new status value and sets bit 0x1, and other field ids
     * are ignored.
     */
    private boolean onChangeTicketData(LiveData<CardStatus> TicketData, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        }
        return false;
    }
    /**
     * Callback for slot 1, the card data LiveData: a new value sets bit 0x2.
     */
    private boolean onChangeTicketState(MutableLiveData<Resource<EycaCard>> TicketState, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x10 rather than ORing it in, since every input mask in
                // executeBindings (0x1b, 0x19, 0x1a, 0x10) includes that bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // The casts rely on slot 0 always holding the status LiveData and slot 1 the card
            // data, as registered in executeBindings.
            return onChangeTicketData((LiveData<CardStatus>) object, fieldId);
        case 1 :
            return onChangeTicketState((MutableLiveData<Resource<EycaCard>>) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 13 sets the model; any other id returns false.
        if (13 == variableId) {
            setViewModel((EycaViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable EycaViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Source id 1 is the listener on button and calls activateCard(); id 2 is on statusButton and
     * calls openExternalWebsite(); other ids do nothing. In both cases the model is read into a
     * local once, and a null model means the click is dropped.
     */
    @Override
    public final void onItemClicked(int sourceId, View v) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                app.allelor.EycaViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openExternalWebsite();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                app.allelor.EycaViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.activateCard();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.allelor.EycaViewModel viewModel = this.viewModel;
        // 0x1b covers status, card data, model and full rebind. If none of these is set, the whole
        // read block is skipped and the defaults in the else branch leave the view updates below
        // switched off.
        long dirtyStatusOrCard = dirtyFlags & 0x1bL;
        boolean ticketStateNotLoading = true;
        Status noStatus = null;
        EycaViewModel.CardStatusSource viewModelCardStatusSource;
        boolean ticketDataValueNONE;
        boolean ticketDataValueACTIVE;
        boolean ticketDataValueEXPIRED;
        LiveData<Resource<EycaCard>> ticketState;
        Resource<EycaCard> ticketStateValue;
        int viewModelFoundCardDateOfBirthVisibility;
        java.lang.String viewModelFoundCardCardHolderName;
        java.lang.String viewModelFoundCardCardNumber;
        LocalDate viewModelFoundCardExpiryDate;
        LocalDate viewModelFoundCardDateOfBirth;

        if (dirtyStatusOrCard != 0) {
            if (viewModel != null) {
                // read viewModel.cardStatusSource
                viewModelCardStatusSource = viewModel.getCardStatusSource();
            } else {
                viewModelCardStatusSource = null;
            }
            LiveData<CardStatus> ticketData;
            if (viewModelCardStatusSource != null) {
                // read viewModel.cardStatusSource.status
                ticketData = viewModelCardStatusSource.getStatus();
            } else {
                ticketData = null;
            }
            // Observing the status in slot 0 routes its later changes to onChangeTicketData;
            // passing null drops the earlier observer.
            updateLiveDataRegistration(0, ticketData);
            CardStatus ticketDataValue;
            if (ticketData != null) {
                ticketDataValue = ticketData.getValue();
            } else {
                ticketDataValue = null;
            }
            // A null status, from a missing model, source or value, counts as not NONE.
            ticketDataValueNONE = ticketDataValue == CardStatus.NONE;
            // Bit 0x40 marks status NONE and later triggers the card data read for the loading
            // check; 0x20 marks any other status.
            if (dirtyStatusOrCard != 0) {
                if (ticketDataValueNONE) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // 0x19 leaves out the card data bit, so a change in card data alone neither recomputes
            // nor applies ACTIVE and EXPIRED.
            if ((dirtyFlags & 0x19L) != 0) {
                ticketDataValueACTIVE = ticketDataValue == CardStatus.ACTIVE;
                ticketDataValueEXPIRED = ticketDataValue == CardStatus.EXPIRED;
            } else {
                ticketDataValueEXPIRED = false;
                ticketDataValueACTIVE = false;
            }
            // 0x1a leaves out the status bit, so a change in status alone leaves the card texts as
            // they are.
            long dirtyCard = dirtyFlags & 0x1aL;
            if (dirtyCard != 0) {
                if (viewModelCardStatusSource != null) {
                    // read viewModel.cardStatusSource.cardData
                    ticketState = viewModelCardStatusSource.getCardData();
                } else {
                    ticketState = null;
                }
                // Registering in slot 1 makes card data changes call onChangeTicketState.
                updateLiveDataRegistration(1, ticketState);
                if (ticketState != null) {
                    ticketStateValue = ticketState.getValue();
                } else {
                    ticketStateValue = null;
                }
                EycaCard viewModelFoundCard;
                if (ticketStateValue != null) {
                    // read viewModel.cardStatusSource.cardData.value.data
                    viewModelFoundCard = ticketStateValue.getData();
                } else {
                    viewModelFoundCard = null;
                }
                if (viewModelFoundCard != null) {
                    viewModelFoundCardCardNumber = viewModelFoundCard.getCardNumber();
                    viewModelFoundCardExpiryDate = viewModelFoundCard.getExpiryDate();
                    viewModelFoundCardDateOfBirth = viewModelFoundCard.getDateOfBirth();
                    viewModelFoundCardCardHolderName = viewModelFoundCard.getCardHolderName();
                } else {
                    viewModelFoundCardCardHolderName = null;
                    viewModelFoundCardCardNumber = null;
                    viewModelFoundCardExpiryDate = null;
                    viewModelFoundCardDateOfBirth = null;
                }
                // read viewModel.foundCard.dateOfBirth == null
                boolean viewModelFoundCardDateOfBirthJavaLangObjectNull = viewModelFoundCardDateOfBirth == null;
                if (dirtyCard != 0) {
                    // Bits 0x100 and 0x80 record whether the birth date is null; the visibility
                    // below comes from the same test.
                    dirtyFlags |= viewModelFoundCardDateOfBirthJavaLangObjectNull ? 0x100L : 0x80L;
                }
                // A missing birth date makes the secondary view INVISIBLE, which keeps its layout
                // space, rather than GONE.
                viewModelFoundCardDateOfBirthVisibility = viewModelFoundCardDateOfBirthJavaLangObjectNull ? View.INVISIBLE : View.VISIBLE;
            } else {
                ticketState = null;
                ticketStateValue = null;
                viewModelFoundCardCardHolderName = null;
                viewModelFoundCardCardNumber = null;
                viewModelFoundCardExpiryDate = null;
                viewModelFoundCardDateOfBirth = null;
                // 0 equals View.VISIBLE, but this is only a placeholder: the views that use it
                // update only under mask 0x1a, which is clear on this path.
                viewModelFoundCardDateOfBirthVisibility = 0;
            }
        } else {
            viewModelCardStatusSource = null;
            ticketState = null;
            ticketStateValue = null;
            viewModelFoundCardCardHolderName = null;
            viewModelFoundCardCardNumber = null;
            viewModelFoundCardExpiryDate = null;
            viewModelFoundCardDateOfBirth = null;
            ticketDataValueNONE = false;
            ticketDataValueEXPIRED = false;
            ticketDataValueACTIVE = false;
            viewModelFoundCardDateOfBirthVisibility = 0;
        }
        // the card data is only read here when the status is NONE
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModelCardStatusSource != null) {
                ticketState = viewModelCardStatusSource.getCardData();
            }
            updateLiveDataRegistration(1, ticketState);
            if (ticketState != null) {
                ticketStateValue = ticketState.getValue();
            }
            // Example: with status NONE and a card data Resource whose status is LOADING,
            // ticketStateNotLoading becomes false and status_view is gone. Any other resource
            // status, or no resource at all, leaves it true and status_view shows.
            if ((ticketStateValue != null ? ticketStateValue.getStatus() : noStatus) == Status.LOADING) {
                ticketStateNotLoading = false;
            }
        } else {
            // Whenever the status is not NONE, the flag is false, so status_view is hidden.
            ticketStateNotLoading = false;
        }
        long dirtyStatusOrCardAfter = dirtyFlags & 0x1bL;
        boolean ticketDataValueNONENotLoading = dirtyStatusOrCardAfter != 0 && ticketDataValueNONE ? ticketStateNotLoading : false;
        // Listeners are attached only on a full rebind, which the constructor requests through
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.button.setOnClickListener(mCallback1);
            this.statusButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // ACTIVE shows cardContainer and EXPIRED shows showMoreView; a null or NONE status
            // hides both.
            ViewExtensionsKt.setVisibleOrGone(this.cardContainer, ticketDataValueACTIVE);
            ViewExtensionsKt.setVisibleOrGone(this.showMoreView, ticketDataValueEXPIRED);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Holder name and card number go to youthCardHolderName and information1; the birth
            // date goes to primary and the expiry date to status_view_text_view3.
            TextViewBindingAdapter.setText(this.youthCardHolderName, viewModelFoundCardCardHolderName);
            TextViewBindingAdapter.setText(this.information1, viewModelFoundCardCardNumber);
            ViewExtensionsKt.setDate(this.primary, viewModelFoundCardDateOfBirth);
            this.secondary.setVisibility(viewModelFoundCardDateOfBirthVisibility);
            ViewExtensionsKt.setDate(this.status_view_text_view3, viewModelFoundCardExpiryDate);
        }
        if (dirtyStatusOrCardAfter != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.status_view, ticketDataValueNONENotLoading);
        }
    }

    /**
     * The 2 passed to super is the count of LiveData slots used by updateLiveDataRegistration (0
     * and 1). The casts read the mapped array by slot, so these slot numbers must agree with
     * sViewsWithIds and with the tags in the layout.
     */
    private TicketCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 2
        , (android.widget.Button) bindings[6]
        , (androidx.constraintlayout.widget.Group) bindings[10]
        , (android.view.View) bindings[20]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.Group) bindings[8]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[11]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (android.widget.ImageView) bindings[15]
        , (androidx.constraintlayout.widget.Group) bindings[9]
        , (android.widget.Space) bindings[21]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        );
        // These views were located through their tags by mapBindings; once they are held in
        // fields, their tags are reset to null.
        this.button.setTag(null);
        this.cardContainer.setTag(null);
        this.youthCardHolderName.setTag(null);
        this.information1.setTag(null);
        this.list.setTag(null);
        this.primary.setTag(null);
        this.secondary.setTag(null);
        this.showMoreView.setTag(null);
        this.statusButton.setTag(null);
        this.status_view.setTag(null);
        this.status_view_text_view3.setTag(null);
        setRootTag(root);
        // Listener ids match the cases in onItemClicked: mCallback1 (id 1) goes on button and
        // mCallback2 (id 2) on statusButton in executeBindings.
        mCallback2 = new app.listeners.IndexedClickListener(this, 2);
        mCallback1 = new app.listeners.IndexedClickListener(this, 1);
        // invalidateAll sets 0x10 and requests a rebind, so the first executeBindings attaches the
        // listeners and computes every view.
        invalidateAll();
    }
}
