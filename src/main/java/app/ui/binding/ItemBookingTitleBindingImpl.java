/*
 * Data binding for a booking title row with three text views: departure date text, status and a
 * route title. setBooking or setVariable stores the booking and sets a dirty bit. executeBindings
 * later clears the flags under a lock, reads the booking and its status, formats the route string,
 * and writes all three views. Any pending flag triggers a full read and write.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.interrail.tortevia.R;

public class ItemBookingTitleBindingImpl extends BookingItemBinding  {

    /**
     * Both stay null, so mapBindings uses no included layouts and no id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Pending-change bits; bit 0 marks a new booking, -1 means everything must be bound.
    private  long dirtyFlags = -1;

    public ItemBookingTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 views of this layout into an array. Index 0 is the root and
        // indices 1 to 3 go to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBookingTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find these views, so the views carry no binding tags
        // afterwards.
        this.bookingTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bookingStatus.setTag(null);
        this.bookingDate.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first frame shows the current booking even if
        // setBooking is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs in the flag. Because executeBindings tests the mask
                // 0x3, this 0x2 bit is enough to force every read and write.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the variable id for booking and the same id passed to notifyPropertyChanged below.
        // Any other id returns false so the caller knows the variable is not part of this layout.
        if (3 == variableId) {
            // The cast throws ClassCastException if a non-Booking object arrives under id 3.
            setBooking((nl.obrorex.eurail.data.source.booking.Booking) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBooking(@Nullable nl.obrorex.eurail.data.source.booking.Booking Booking) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.booking = Booking;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the booking property changed, then schedules a
        // rebind instead of updating the views immediately.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field change callbacks
        // never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setBooking that races with this
        // method sets a fresh bit, which the next pass will pick up.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean booking_status_showTitle = false;
        java.lang.String title2 = null;
        int booking_status_title = 0;
        int booking_status_textColor = 0;
        java.lang.String booking_departureListDateText = null;
        java.lang.String booking_destination = null;
        java.lang.String booking_from = null;
        nl.obrorex.eurail.data.source.booking.Booking booking = this.booking;
        nl.obrorex.eurail.data.source.booking.BookingStatus booking_status = null;

        // 0x3 covers both the booking bit 0x1 and the invalidateAll bit 0x2. Either one reloads
        // all values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null booking, status stays null, the strings stay null, the ints stay 0
                // and showTitle stays false.
                if (booking != null) {
                    // read booking.status
                    booking_status = booking.getBookingStatus();
                    // read booking.destination
                    booking_destination = booking.getDestination();
                    // read booking.departureListDateText
                    booking_departureListDateText = booking.getDepartureListDateText();
                    // read booking.from
                    booking_from = booking.getFrom();
                }


                // Status values are read only when a status exists; otherwise the defaults
                // declared above are written to the views.
                if (booking_status != null) {
                    // read booking.status.showTitle
                    booking_status_showTitle = booking_status.getShowTitle();
                    // read booking.status.title
                    booking_status_title = booking_status.getTitle();
                    // read booking.status.textColor
                    booking_status_textColor = booking_status.getTextColor();
                }


                // read @string/myaccount_seatreservations_yourbookings_list_title, booking.from, booking.destination
                title2 = bookingDate.getResources().getString(R.string.myaccount_seatreservations_yourbookings_list_title, booking_from, booking_destination);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same mask as above, so view writes happen exactly when values were recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingTitle, booking_departureListDateText);
            // read booking.status.title
            this.bookingStatus.setText(booking_status_title);
            // read booking.status.textColor
            app.ui.ViewExtensionsKt.setTextColorRes(this.bookingStatus, booking_status_textColor);
            // read booking.status.showTitle
            app.ui.ViewExtensionsKt.setVisibleOrGone(this.bookingStatus, booking_status_showTitle);
            // read @string/myaccount_seatreservations_yourbookings_list_title, booking.from, booking.destination
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingDate, title2);
        }
    }
}
