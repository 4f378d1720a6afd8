/*
 * Abstract data-binding base for the seat reservation screen. It holds final references to the
 * screen's views, an included ErrorStateBinding for the header and the ReservationViewModel
 * variable, while a concrete subclass supplies setViewModel and the binding logic. The static
 * inflate methods create the layout through ViewDataBinding.inflateInternal and cast the result to
 * this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;
import nl.obrorex.eurail.utils.graphic.GenericToast;

import reservation.ReservationViewModel;

public abstract class SeatReservationBinding extends ViewDataBinding {
    public final Button confirmButton;

    public final SegmentedButtonGroup classSelector;

    public final Button cancelButton;

    public final ConstraintLayout seatMapContainer;

    public final ConstraintLayout seatLayoutContainer;

    public final ErrorStateBinding includedHeader;

    public final LinearLayout legendContainer;

    public final ProgressBar loadingBar;

    public final RecyclerView seatRecycler;

    public final RecyclerView carRecycler;

    public final EditText noteInput;

    public final GenericToast toastView;

    public final TextView titleText;

    public final FeedbackBlock feedbackBlock;

    /**
     * Protected so the implementing subclass can read it when binding views.
     */
    protected ReservationViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; it goes straight to
     * ViewDataBinding together with the component and root.
     */
    protected SeatReservationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button confirmButton, SegmentedButtonGroup classSelector, Button cancelButton,
            ConstraintLayout seatMapContainer, ConstraintLayout seatLayoutContainer,
            ErrorStateBinding includedHeader, LinearLayout legendContainer,
            ProgressBar loadingBar, RecyclerView seatRecycler, RecyclerView carRecycler,
            EditText noteInput, GenericToast toastView, TextView titleText,
            FeedbackBlock feedbackBlock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.classSelector = classSelector;
        this.cancelButton = cancelButton;
        this.seatMapContainer = seatMapContainer;
        this.seatLayoutContainer = seatLayoutContainer;
        this.includedHeader = includedHeader;
        this.legendContainer = legendContainer;
        this.loadingBar = loadingBar;
        this.seatRecycler = seatRecycler;
        this.carRecycler = carRecycler;
        this.noteInput = noteInput;
        this.toastView = toastView;
        this.titleText = titleText;
        this.feedbackBlock = feedbackBlock;
    }

    /**
     * Implemented by the concrete binding for this layout; callers set the view model through it.
     */
    public abstract void setViewModel(ReservationViewModel viewModel);

    public static SeatReservationBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the application's default DataBindingComponent, which is null if none was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component as Object and passes it through unchecked; with attachToRoot true the
     * inflated view is added to root.
     */
    @Deprecated
    public static SeatReservationBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return (SeatReservationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_seat_reservation, root, attachToRoot, component);
    }
}
