/*
 * Gives typed references to every view of a trip-pass layout by looking them up beneath a supplied
 * root view; instances come only from bind. bind walks 24 required ids in a fixed order, recording
 * the id under test before each lookup. On the first null it jumps out of the labelled block and
 * throws a NullPointerException naming that resource. When every lookup succeeds, all references
 * go to the private constructor, so a built binding has no null fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class TripPassBinding {
  /**
   * Kept private; holds the view passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final Button goToMyTripButton;

  public final Button goToMyTripConnectedButton;

  public final LinearLayout inboundOutboundFrame;

  /**
   * Typed as plain View, so a view of any type with this id satisfies the lookup.
   */
  public final View inboundOutboundFrameDivider;

  public final TextView inboundOutboundChange;

  public final TextView inboundOutboundValue;

  public final Button infoButton;

  public final TextView labelName;

  public final TextView passActivationByDate;

  public final TextView passActivationByDateLabel;

  public final ConstraintLayout passActivationDateFrame;

  public final TextView passName;

  public final TextView passReference;

  public final TextView passType;

  public final TextView passengerFullName;

  public final ConstraintLayout passTravelInfoFrame;

  public final TextView pelsaVioChange;

  public final LinearLayout pelsaVioFrame;

  public final TextView pelsaVioValue;

  public final TextView usabilityPeriod;

  public final TextView validityPeriodChange;

  public final LinearLayout validityPeriodFrame;

  public final TextView validityPeriodLabel;

  public final TextView validityPeriodValue;

  /**
   * Argument order must match the call in bind exactly; many neighbouring parameters share a type,
   * so a swap would compile but bind the wrong view.
   */
  private TripPassBinding(LinearLayout rootView, Button goToMyTripButton,
      Button goToMyTripConnectedButton, LinearLayout inboundOutboundFrame,
      View inboundOutboundFrameDivider, TextView inboundOutboundChange,
      TextView inboundOutboundValue, Button infoButton, TextView labelName,
      TextView passActivationByDate, TextView passActivationByDateLabel,
      ConstraintLayout passActivationDateFrame, TextView passName, TextView passReference,
      TextView passType, TextView passengerFullName, ConstraintLayout passTravelInfoFrame,
      TextView pelsaVioChange, LinearLayout pelsaVioFrame, TextView pelsaVioValue,
      TextView usabilityPeriod, TextView validityPeriodChange, LinearLayout validityPeriodFrame,
      TextView validityPeriodLabel, TextView validityPeriodValue) {
    // Stores references only; no listeners or text are set here, so callers configure the views
    // after bind returns.
    this.rootView = rootView;
    this.goToMyTripButton = goToMyTripButton;
    this.goToMyTripConnectedButton = goToMyTripConnectedButton;
    this.inboundOutboundFrame = inboundOutboundFrame;
    this.inboundOutboundFrameDivider = inboundOutboundFrameDivider;
    this.inboundOutboundChange = inboundOutboundChange;
    this.inboundOutboundValue = inboundOutboundValue;
    this.infoButton = infoButton;
    this.labelName = labelName;
    this.passActivationByDate = passActivationByDate;
    this.passActivationByDateLabel = passActivationByDateLabel;
    this.passActivationDateFrame = passActivationDateFrame;
    this.passName = passName;
    this.passReference = passReference;
    this.passType = passType;
    this.passengerFullName = passengerFullName;
    this.passTravelInfoFrame = passTravelInfoFrame;
    this.pelsaVioChange = pelsaVioChange;
    this.pelsaVioFrame = pelsaVioFrame;
    this.pelsaVioValue = pelsaVioValue;
    this.usabilityPeriod = usabilityPeriod;
    this.validityPeriodChange = validityPeriodChange;
    this.validityPeriodFrame = validityPeriodFrame;
    this.validityPeriodLabel = validityPeriodLabel;
    this.validityPeriodValue = validityPeriodValue;
  }

  public static TripPassBinding bind(View rootView) {
    // id always names the lookup in progress; it is assigned before findChildViewById so the throw
    // below reports the lookup that returned null.
    int id;
    missingId: {
      // Resource ids do not always match field names: this id ends in Btn while the field ends in
      // Button, and several ids below use lower-case or underscore spellings.
      id = R.id.goToMyTripBtn;
      // findChildViewById takes its result type from the assignment, so a view of another type
      // with this id fails here with a ClassCastException rather than a null.
      Button goToMyTripButton = ViewBindings.findChildViewById(rootView, R.id.goToMyTripBtn);
      if (goToMyTripButton == null) {
        break missingId;
      }

      id = R.id.goToMyTripConnectedBtn;
      Button goToMyTripConnectedButton = ViewBindings.findChildViewById(rootView, R.id.goToMyTripConnectedBtn);
      if (goToMyTripConnectedButton == null) {
        break missingId;
      }

      id = R.id.inboundOutboundFrame;
      LinearLayout inboundOutboundFrame = ViewBindings.findChildViewById(rootView, R.id.inboundOutboundFrame);
      if (inboundOutboundFrame == null) {
        break missingId;
      }

      id = R.id.inboundOutboundFrameDivider;
      View inboundOutboundFrameDivider = ViewBindings.findChildViewById(rootView, R.id.inboundOutboundFrameDivider);
      if (inboundOutboundFrameDivider == null) {
        break missingId;
      }

      id = R.id.inboundoutboundChange;
      TextView inboundOutboundChange = ViewBindings.findChildViewById(rootView, R.id.inboundoutboundChange);
      if (inboundOutboundChange == null) {
        break missingId;
      }

      id = R.id.inboundoutboundValue;
      TextView inboundOutboundValue = ViewBindings.findChildViewById(rootView, R.id.inboundoutboundValue);
      if (inboundOutboundValue == null) {
        break missingId;
      }

      id = R.id.info_button;
      Button infoButton = ViewBindings.findChildViewById(rootView, R.id.info_button);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, R.id.labelName);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.passActivationByDate;
      TextView passActivationByDate = ViewBindings.findChildViewById(rootView, R.id.passActivationByDate);
      if (passActivationByDate == null) {
        break missingId;
      }

      id = R.id.passActivationByDateLbl;
      TextView passActivationByDateLabel = ViewBindings.findChildViewById(rootView, R.id.passActivationByDateLbl);
      if (passActivationByDateLabel == null) {
        break missingId;
      }

      // Frames are looked up like any other child; bind checks only that each id exists somewhere
      // beneath the root, not that a given view sits inside its frame.
      id = R.id.passActivationDateFrame;
      ConstraintLayout passActivationDateFrame = ViewBindings.findChildViewById(rootView, R.id.passActivationDateFrame);
      if (passActivationDateFrame == null) {
        break missingId;
      }

      id = R.id.passName;
      TextView passName = ViewBindings.findChildViewById(rootView, R.id.passName);
      if (passName == null) {
        break missingId;
      }

      id = R.id.passReference;
      TextView passReference = ViewBindings.findChildViewById(rootView, R.id.passReference);
      if (passReference == null) {
        break missingId;
      }

      id = R.id.passType;
      TextView passType = ViewBindings.findChildViewById(rootView, R.id.passType);
      if (passType == null) {
        break missingId;
      }

      id = R.id.passengerFullName;
      TextView passengerFullName = ViewBindings.findChildViewById(rootView, R.id.passengerFullName);
      if (passengerFullName == null) {
        break missingId;
      }

      // Example of the failure path: if this frame is absent, id holds passtravel_info_frame, the
      // block is left, and the exception names that resource; the eight lookups after it never
      // run.
      id = R.id.passtravel_info_frame;
      ConstraintLayout passTravelInfoFrame = ViewBindings.findChildViewById(rootView, R.id.passtravel_info_frame);
      if (passTravelInfoFrame == null) {
        break missingId;
      }

      id = R.id.pelsaVioChange;
      TextView pelsaVioChange = ViewBindings.findChildViewById(rootView, R.id.pelsaVioChange);
      if (pelsaVioChange == null) {
        break missingId;
      }

      id = R.id.pelsaVioFrame;
      LinearLayout pelsaVioFrame = ViewBindings.findChildViewById(rootView, R.id.pelsaVioFrame);
      if (pelsaVioFrame == null) {
        break missingId;
      }

      id = R.id.pelsaVioValue;
      TextView pelsaVioValue = ViewBindings.findChildViewById(rootView, R.id.pelsaVioValue);
      if (pelsaVioValue == null) {
        break missingId;
      }

      id = R.id.usabilityPeriod;
      TextView usabilityPeriod = ViewBindings.findChildViewById(rootView, R.id.usabilityPeriod);
      if (usabilityPeriod == null) {
        break missingId;
      }

      id = R.id.validityPeriodChange;
      TextView validityPeriodChange = ViewBindings.findChildViewById(rootView, R.id.validityPeriodChange);
      if (validityPeriodChange == null) {
        break missingId;
      }

      id = R.id.validityPeriodFrame;
      LinearLayout validityPeriodFrame = ViewBindings.findChildViewById(rootView, R.id.validityPeriodFrame);
      if (validityPeriodFrame == null) {
        break missingId;
      }

      id = R.id.validityPeriodLbl;
      TextView validityPeriodLabel = ViewBindings.findChildViewById(rootView, R.id.validityPeriodLbl);
      if (validityPeriodLabel == null) {
        break missingId;
      }

      id = R.id.validityPeriodValue;
      TextView validityPeriodValue = ViewBindings.findChildViewById(rootView, R.id.validityPeriodValue);
      if (validityPeriodValue == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed; the root cast throws a ClassCastException if the
      // layout's root is not a LinearLayout.
      return new TripPassBinding((LinearLayout) rootView, goToMyTripButton,
          goToMyTripConnectedButton, inboundOutboundFrame, inboundOutboundFrameDivider,
          inboundOutboundChange, inboundOutboundValue, infoButton, labelName, passActivationByDate,
          passActivationByDateLabel, passActivationDateFrame, passName, passReference, passType,
          passengerFullName, passTravelInfoFrame, pelsaVioChange, pelsaVioFrame,
          pelsaVioValue, usabilityPeriod, validityPeriodChange, validityPeriodFrame,
          validityPeriodLabel, validityPeriodValue);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message, for
    // example a name ending in id/validityPeriodValue when the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
