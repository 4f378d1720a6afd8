/*
 * Binds a Booking and a BookingViewModel to a booking detail screen. Text fields show the
 * booking's places and dates, two buttons appear only when their identifiers are non-empty, and a
 * feedback block takes its colour, title, link and message from the booking and its status.
 * Setters record change bits in mDirtyFlags and request a rebind; executeBindings later reads and
 * clears those bits under the object's lock and pushes values into the views. Clicks on the two
 * buttons and on the feedback link arrive through onItemClicked and valueAt, which read the
 * current item and view model at click time and forward to the view model.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.booking2.BookingViewModel;
import app.listeners.IndexedClickListener;
import app.listeners.IndexedValueSupplier;
import nl.obrorex.eurail.data.source.booking.Booking;
import nl.obrorex.eurail.data.source.booking.BookingStatus;
import app.ui.ViewExtensionsKt;

public class BookingDetailsBinding extends FragmentBookingDetailBinding implements IndexedClickListener.ClickCallback, IndexedValueSupplier.ValueCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps the layout ids of views 9 to 20 to their slots in the bindings array. Slots 0 to 8 are
     * not listed here, so mapBindings places them by their layout tags.
     */
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(eu.interrail.tortevia.R.id.journey_title, 9);
        sViewsWithIds.put(eu.interrail.tortevia.R.id.background1, 10);
        sViewsWithIds.put(eu.interrail.tortevia.R.id.departure_title, 11);
        sViewsWithIds.put(eu.interrail.tortevia.R.id.divider, 12);
        sViewsWithIds.put(eu.interrail.tortevia.R.id.arrival_title, 13);
        sViewsWithIds.put(eu.interrail.tortevia.R.id.divider2, 14);
        sViewsWithIds.put(eu.interrail.tortevia.R.id.from_label, 15);
        sViewsWithIds.put(eu.interrail.tortevia.R.id.destination_label, 16);
        sViewsWithIds.put(eu.interrail.tortevia.R.id.travelers_title, 17);
        sViewsWithIds.put(eu.interrail.tortevia.R.id.traveler_holder, 18);
        sViewsWithIds.put(eu.interrail.tortevia.R.id.background2, 19);
        sViewsWithIds.put(eu.interrail.tortevia.R.id.divider3, 20);
    }
    private final android.widget.ScrollView mboundView0;
    private final kotlin.jvm.functions.Function0 mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Bit 0x1 marks a new item, 0x2 a new view model and 0x4 a full rebind. Starting at -1 sets
     * every bit, and the constructor's invalidateAll then narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public BookingDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 is the size of the bindings array, covering slots 0 to 20 that the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private BookingDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[19]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[16]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[20]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (nl.obrorex.eurail.ui.utils.FeedbackBlock) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[17]
        );
        this.firstText.setTag(null);
        this.thirdText.setTag(null);
        this.fifthText.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.feedbackBlock.setTag(null);
        this.seventhText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tenthText.setTag(null);
        // The numbers passed to the listeners are the source ids that onItemClicked and valueAt
        // act on: 2 for firstButton, 3 for secondButton and 1 for the feedback link.
        this.mCallback3 = new IndexedClickListener(this, 2);
        this.mCallback2 = new IndexedClickListener(this, 3);
        this.mCallback1 = new IndexedValueSupplier(this, 1);

        setRootTag(root);
        // Setting the 0x4 bit makes the first executeBindings both fill the views and attach the
        // click listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object field, int fieldId) {
        // The super call registers 0 local fields, so there is never an observed field change to
        // act on.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left in mDirtyFlags, including a setter's bit not yet consumed by
        // executeBindings, counts as a pending binding.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 3 and 13 are the only variables this layout accepts. Any other id returns false, so
        // the caller knows the variable was not set here.
        if (3 == variableId) {
            setItem((Booking) variable);
        } else if (13 == variableId) {
            setViewModel((BookingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(Booking variable) {
        this.mItem = variable;
        synchronized (this) {
            // 0x1 marks the item as changed. executeBindings recomputes every view value when this
            // bit or 0x4 is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(BookingViewModel variable) {
        this.mViewModel = variable;
        synchronized (this) {
            // 0x2 on its own updates no view, because executeBindings only reads the item. The new
            // view model is picked up by the click handlers the next time they run.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the flags and zeroing them in one locked step means a setter called during
        // binding sets fresh bits and requests another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Booking booking = this.mItem;
        // Masking with 0x5 selects a changed item or a full rebind. A change to the view model
        // alone gives 0 and skips the view updates below.
        long bookingFlags = dirtyFlags & 0x5L;
        BookingStatus status = null;
        String destination;
        String dateRange;
        String headerTitle;
        int linkTextResId;
        int backgroundColor;
        boolean ticketIdVisible;
        boolean ticketReferenceVisible;
        boolean feedbackVisible;
        String from;
        int title;
        int messageResId;
        if (bookingFlags != 0) {
            String ticketId;
            String ticketReference;
            // A null booking leaves every text null and both resource ids 0, so the texts are
            // cleared and the buttons and feedback block are hidden.
            if (booking != null) {
                from = booking.getFrom();
                destination = booking.getDestination();
                linkTextResId = booking.getLinkTextResId();
                status = booking.getBookingStatus();
                headerTitle = booking.getArrivalDateText();
                ticketId = booking.getInvoiceId();
                messageResId = booking.getMessageResId();
                ticketReference = booking.getTicketId();
                dateRange = booking.getDepartureDateText();
            } else {
                from = null;
                destination = null;
                dateRange = null;
                headerTitle = null;
                ticketId = null;
                ticketReference = null;
                linkTextResId = 0;
                messageResId = 0;
            }
            // A missing status gives a title and background colour of 0, while the rest of the
            // booking still binds.
            if (status != null) {
                title = status.getTitle();
                backgroundColor = status.getBackgroundColor();
            } else {
                backgroundColor = 0;
                title = 0;
            }
            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the matching
            // button. For example, an invoice id of "" hides firstButton while a ticket id of "T1"
            // still shows secondButton.
            boolean ticketIdEmpty = TextUtils.isEmpty(ticketId);
            // The feedback block is shown only for a non-zero message resource id.
            feedbackVisible = messageResId != 0;
            boolean ticketReferenceEmpty = TextUtils.isEmpty(ticketReference);
            ticketIdVisible = !ticketIdEmpty;
            ticketReferenceVisible = !ticketReferenceEmpty;
            if (bookingFlags != 0) {
                dirtyFlags |= ticketIdVisible ? 0x10L : 0x8L;
            }
        } else {
            destination = null;
            dateRange = null;
            headerTitle = null;
            from = null;
            title = 0;
            ticketIdVisible = false;
            feedbackVisible = false;
            backgroundColor = 0;
            ticketReferenceVisible = false;
            linkTextResId = 0;
            messageResId = 0;
        }
        // updateFlags repeats the 0x5 mask, so the view writes below run exactly when the values
        // above were computed from the booking.
        long updateFlags = 0x5L & dirtyFlags;
        // Shown when at least one of the two buttons is shown.
        boolean travelersVisible = updateFlags != 0 ? ticketIdVisible ? true : ticketReferenceVisible : false;
        if (updateFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, destination);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, dateRange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthText, headerTitle);
            ViewExtensionsKt.setVisibleOrGone(this.firstButton, ticketIdVisible);
            ViewExtensionsKt.setVisibleOrGone(this.secondButton, ticketReferenceVisible);
            ViewExtensionsKt.setVisibleOrGone(this.feedbackBlock, feedbackVisible);
            this.feedbackBlock.setBackgroundShapeColor(backgroundColor);
            this.feedbackBlock.setBoldTitle(title);
            this.feedbackBlock.setLinkText(linkTextResId);
            this.feedbackBlock.setTextHolder(messageResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seventhText, from);
            ViewExtensionsKt.setVisibleOrGone(this.tenthText, travelersVisible);
        }
        // Listeners are attached only on a full rebind, not on item changes. This works because
        // they read mItem and mViewModel at click time rather than capturing them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstButton.setOnClickListener(mCallback3);
            this.secondButton.setOnClickListener(mCallback2);
            this.feedbackBlock.setOnLinkClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        Booking booking = this.mItem;
        boolean viewModelHasViewPdfActions = false;
        BookingViewModel viewModel = this.mViewModel;

        // Source 2 comes from firstButton and requests the invoice download; source 3 comes from
        // secondButton and requests the ticket download. With no view model set, or with any other
        // source id, nothing happens.
        switch(sourceId) {
            case 2: {
                viewModelHasViewPdfActions = (viewModel) != (null);
                if (viewModelHasViewPdfActions) {
                    viewModel.downloadInvoice(booking);
                }
                break;
            }
            case 3: {
                viewModelHasViewPdfActions = (viewModel) != (null);
                if (viewModelHasViewPdfActions) {
                    viewModel.downloadTicket(booking);
                }
                break;
            }
        }
    }

    /**
     * Called by the feedback link's value supplier. sourceId is not checked, and a null view model
     * makes the click do nothing. The result is always null.
     */
    @Override
    public final kotlin.Unit valueAt(int sourceId) {
        Booking booking = this.mItem;
        BookingViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.showBookingDetails(booking);
        }
        return null;
    }
}
