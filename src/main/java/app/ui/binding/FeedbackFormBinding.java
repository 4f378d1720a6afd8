/*
 * Declares the view fields and view model slot for a data-bound feedback form layout. A concrete
 * subclass supplies the views through the constructor and implements setViewModel to connect a
 * BookingViewModel to them. No inflate or bind factory exists here, so instances come only from
 * such a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.booking2.BookingViewModel;

public abstract class FeedbackFormBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton btnAction;

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final nl.obrorex.eurail.ui.utils.FeedbackBlock feedbackBlock;

    public final android.widget.TextView messageText;

    public final TextView titleText;

    /**
     * Protected so the subclass implementing setViewModel can store and read it; it stays null
     * until that happens.
     */
    protected BookingViewModel viewModel;

    protected FeedbackFormBinding(Object dataBindingComponent, View root, int localFieldCount
            , com.google.android.material.button.MaterialButton btnActionNew
            , android.widget.TextView titleTextNew
            , androidx.constraintlayout.widget.ConstraintLayout contentLayoutNew
            , android.widget.TextView messageTextNew
            , nl.obrorex.eurail.ui.utils.FeedbackBlock feedbackBlockNew
    ) {
        super(dataBindingComponent, root, localFieldCount);
        btnAction = btnActionNew;
        titleText = titleTextNew;
        contentLayout = contentLayoutNew;
        messageText = messageTextNew;
        feedbackBlock = feedbackBlockNew;
    }

    public abstract void setViewModel(@Nullable BookingViewModel viewModel);

}
