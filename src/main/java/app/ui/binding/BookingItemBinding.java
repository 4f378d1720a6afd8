/*
 * Abstract data-binding class for the item_booking layout. It exposes the title, status and date
 * text views as fields and keeps the Booking given to setBooking, which a concrete subclass
 * implements. Both inflate overloads end in ViewDataBinding.inflateInternal with that layout, and
 * the shorter one supplies DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.data.source.booking.Booking;

public abstract class BookingItemBinding extends ViewDataBinding {

    public final TextView bookingDate;
    public final TextView bookingStatus;
    public final TextView bookingTitle;

    protected Booking booking;

    protected BookingItemBinding(Object object, View view, int localFieldCount, TextView bookingTitle, TextView bookingStatus, TextView bookingDate) {
        super(object, view, localFieldCount);
        this.bookingTitle = bookingTitle;
        this.bookingStatus = bookingStatus;
        this.bookingDate = bookingDate;
    }

    public abstract void setBooking(Booking booking);
    /**
     * Inflates item_booking with the default binding component; root is passed on as the
     * attach-to-parent flag.
     */
    public static BookingItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean root) {
        return inflate(inflater, viewGroup, root, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BookingItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean root, Object dataBindingComponent) {
        return (BookingItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_booking, viewGroup, root, dataBindingComponent);
    }
}
