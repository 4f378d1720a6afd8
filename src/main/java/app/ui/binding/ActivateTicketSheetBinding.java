/*
 * Holds typed references to the views of the bottom_sheet_activate_ticket layout, so callers reach
 * them without their own lookups. inflate builds the view tree and hands it to bind, which finds
 * twelve required children by id in a fixed order. bind then wraps them in one immutable instance,
 * with the root cast to ConstraintLayout. A caller that already has the inflated view can call
 * bind directly. If a child is absent, bind stops at the first missing one and throws a
 * NullPointerException naming that id, so a partly filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;
import nl.obrorex.eurail.utils.graphic.LoadingIndicator;

public final class ActivateTicketSheetBinding {
  /**
   * The root of the inflated layout; kept private and exposed only through getRoot, which returns
   * the view a caller actually shows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button activateTicketButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatCheckBox inOutCheckBox;

  @NonNull
  public final RelativeLayout inOutContainer;

  @NonNull
  public final ImageView inOutInfoBtn;

  @NonNull
  public final LoadingIndicator loadingIndicator;

  @NonNull
  public final TextView selectDayHeader;

  @NonNull
  public final LinearLayout selectTickedDateContainer;

  @NonNull
  public final TextView ticketDate;

  @NonNull
  public final TextView title;

  @NonNull
  public final FeedbackBlock travelDayFeedback;

  private ActivateTicketSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button activateTicketButton, @NonNull ImageView closeButton,
      @NonNull TextView description, @NonNull AppCompatCheckBox inOutCheckBox,
      @NonNull RelativeLayout inOutContainer, @NonNull ImageView inOutInfoBtn,
      @NonNull LoadingIndicator loadingIndicator, @NonNull TextView selectDayHeader,
      @NonNull LinearLayout selectTickedDateContainer, @NonNull TextView ticketDate,
      @NonNull TextView title, @NonNull FeedbackBlock travelDayFeedback) {
    this.rootView = rootView;
    this.activateTicketButton = activateTicketButton;
    this.closeButton = closeButton;
    this.description = description;
    this.inOutCheckBox = inOutCheckBox;
    this.inOutContainer = inOutContainer;
    this.inOutInfoBtn = inOutInfoBtn;
    this.loadingIndicator = loadingIndicator;
    this.selectDayHeader = selectDayHeader;
    this.selectTickedDateContainer = selectTickedDateContainer;
    this.ticketDate = ticketDate;
    this.title = title;
    this.travelDayFeedback = travelDayFeedback;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it without
   * a check.
   */
  @NonNull
  public static ActivateTicketSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. It also keeps the
    // returned view the sheet root itself rather than the parent, which is the view bind has to
    // search from.
    View root = inflater.inflate(R.layout.bottom_sheet_activate_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: every view looked up here must exist under rootView, and rootView itself must be a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivateTicketSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes into id before searching, so a break out of this block leaves id holding
    // the view that was not found, and the code after the block relies on that. For example, if
    // closeButton is absent, id is R.id.closeButton when the block exits.
    missingId: {
      id = R.id.activateTicketButton;
      Button activateTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (activateTicketButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.inOutCheckBox;
      AppCompatCheckBox inOutCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (inOutCheckBox == null) {
        break missingId;
      }

      id = R.id.inOutContainer;
      RelativeLayout inOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (inOutContainer == null) {
        break missingId;
      }

      id = R.id.inOutInfoBtn;
      ImageView inOutInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (inOutInfoBtn == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LoadingIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.selectDayHeader;
      TextView selectDayHeader = ViewBindings.findChildViewById(rootView, id);
      if (selectDayHeader == null) {
        break missingId;
      }

      id = R.id.selectTickedDateContainer;
      LinearLayout selectTickedDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectTickedDateContainer == null) {
        break missingId;
      }

      id = R.id.ticketDate;
      TextView ticketDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketDate == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.travel_day_feedbackblock;
      FeedbackBlock travelDayFeedback = ViewBindings.findChildViewById(rootView, id);
      if (travelDayFeedback == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivateTicketSheetBinding((ConstraintLayout) rootView, activateTicketButton,
          closeButton, description, inOutCheckBox, inOutContainer, inOutInfoBtn, loadingIndicator,
          selectDayHeader, selectTickedDateContainer, ticketDate, title, travelDayFeedback);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the exception message
    // names the missing view, for example ending in id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
