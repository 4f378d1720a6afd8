/*
 * Holds the views of the fragment_booking_detail layout for a data-binding subclass to fill from a
 * BookingViewModel and a Booking. The fields are final references set once by the protected
 * constructor, in the exact order it lists them. Callers get an instance through inflate, which
 * passes the layout resource to ViewDataBinding.inflateInternal. The two setters are left abstract
 * for a subclass to implement.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.booking2.BookingViewModel;

import nl.obrorex.eurail.data.source.booking.Booking;
import nl.obrorex.eurail.ui.utils.FeedbackBlock;

public abstract class FragmentBookingDetailBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  public final View firstView;

  public final View secondView;

  public final TextView thirdText;

  public final TextView fourthText;

  public final TextView fifthText;

  public final TextView sixthText;

  public final View thirdView;

  public final View fourthView;

  public final View fifthView;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final FeedbackBlock feedbackBlock;

  public final TextView seventhText;

  public final TextView eighthText;

  public final TextView ninthText;

  public final TextView tenthText;

  public final LinearLayout linearLayout;

  public final TextView eleventhText;

  /**
   * Protected so a subclass can read the current view model and booking when it writes views.
   * Nothing shown here assigns them, so they start as null.
   */
  protected BookingViewModel mViewModel;

  protected Booking mItem;

  /**
   * The views must arrive in this parameter order, because each one is stored straight into the
   * field of the same position. _localFieldCount is passed to the superclass unchanged.
   */
  protected FragmentBookingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, View firstView, View secondView, TextView thirdText,
      TextView fourthText, TextView fifthText, TextView sixthText, View thirdView, View fourthView,
      View fifthView, MaterialButton firstButton, MaterialButton secondButton,
      FeedbackBlock feedbackBlock, TextView seventhText, TextView eighthText, TextView ninthText,
      TextView tenthText, LinearLayout linearLayout, TextView eleventhText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.feedbackBlock = feedbackBlock;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.linearLayout = linearLayout;
    this.eleventhText = eleventhText;
  }

  public abstract void setViewModel(BookingViewModel viewModel);

  public abstract void setItem(Booking item);

  /**
   * Convenience overload that supplies DataBindingUtil.getDefaultComponent() as the binding
   * component and otherwise behaves like the four-argument form.
   */
  public static FragmentBookingDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_booking_detail into root, attaching it only when
   * attachToRoot is true. It returns the binding built for that layout, typed here as
   * FragmentBookingDetailBinding.
   */
  @Deprecated
  public static FragmentBookingDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, eu.interrail.tortevia.R.layout.fragment_booking_detail, root, attachToRoot, component);
  }
}
