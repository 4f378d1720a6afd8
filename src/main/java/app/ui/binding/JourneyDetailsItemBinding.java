/*
 * Binds one journey details item: a RelativeLayout root whose children include text views, image
 * views, line segments, frames, custom views and a nested TrainDetailPricesBinding. inflate
 * creates the view tree and passes its root to bind. bind resolves every required child one after
 * another and calls the constructor only when all are present. Otherwise it throws a
 * NullPointerException naming the first id missing in its lookup order. All fields are final and
 * set once, so an instance is a fixed set of references into a single inflated item and holds no
 * other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.shared.IndicationPriceView;
import nl.obrorex.eurail.ui.shared.KAttributeTagViewNew;
import nl.obrorex.eurail.ui.pelravan.searchdetails.list.TransferInfoViewNew;
import nl.obrorex.eurail.utils.graphic.AddToPassButton;

/**
 * Every public field is non-null once constructed, because bind calls the constructor only after
 * each lookup has succeeded.
 */
public final class JourneyDetailsItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  /**
   * Looked up with the id addToPassBtn, so the field name and the XML id differ.
   */
  @NonNull
  public final AddToPassButton addToPassButton;

  @NonNull
  public final TextView arrivalTime;

  /**
   * connectionStart, connectionEnd and the two connection lines are each required on their own. A
   * layout that lacks any one of them fails bind even when the others are present.
   */
  @NonNull
  public final ImageView connectionEnd;

  @NonNull
  public final View connectionLineBottom;

  @NonNull
  public final View connectionLineTop;

  @NonNull
  public final LinearLayout connectionLinesFrame;

  @NonNull
  public final ImageView connectionStart;

  /**
   * Not a child: bind sets this to the root view itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView departureStation;

  @NonNull
  public final FrameLayout departureStationContainer;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout dottedConnectionLine;

  /**
   * The four dotted segments are checked in number order, so if several are absent the error names
   * the lowest-numbered one.
   */
  @NonNull
  public final View dottedLineSegment1;

  @NonNull
  public final View dottedLineSegment2;

  @NonNull
  public final View dottedLineSegment3;

  @NonNull
  public final View dottedLineSegment4;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout endStationIndicator;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final FrameLayout expandButtonContainer;

  /**
   * Holds a nested binding object rather than a view. It is built from the expanded_view child by
   * TrainDetailPricesBinding.bind while this class's bind runs.
   */
  @NonNull
  public final TrainDetailPricesBinding expandedView;

  @NonNull
  public final RelativeLayout journeyDetailsBody;

  @NonNull
  public final FrameLayout journeyDetailsFoldedView;

  @NonNull
  public final TextView manualEntry;

  @NonNull
  public final View reservationFoldedTag;

  @NonNull
  public final ConstraintLayout reservationFrame;

  @NonNull
  public final LinearLayout reservationInfo;

  @NonNull
  public final IndicationPriceView reservationPriceFrame;

  @NonNull
  public final View reservationTag;

  @NonNull
  public final TextView reservationText;

  @NonNull
  public final KAttributeTagViewNew specialAttributeTag;

  @NonNull
  public final FrameLayout startStationIndicator;

  @NonNull
  public final TextView targetStation;

  @NonNull
  public final TextView trainName;

  @NonNull
  public final TextView trainType;

  @NonNull
  public final TransferInfoViewNew transferInfo;

  /**
   * Private, so instances come only from bind. Arguments are stored as given with no checks,
   * relying on bind having already rejected missing views.
   */
  private JourneyDetailsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull AddToPassButton addToPassButton,
      @NonNull TextView arrivalTime, @NonNull ImageView connectionEnd,
      @NonNull View connectionLineBottom, @NonNull View connectionLineTop,
      @NonNull LinearLayout connectionLinesFrame, @NonNull ImageView connectionStart,
      @NonNull RelativeLayout container, @NonNull TextView departureStation,
      @NonNull FrameLayout departureStationContainer, @NonNull TextView departureTime,
      @NonNull View divider, @NonNull LinearLayout dottedConnectionLine,
      @NonNull View dottedLineSegment1, @NonNull View dottedLineSegment2,
      @NonNull View dottedLineSegment3, @NonNull View dottedLineSegment4, @NonNull TextView duration,
      @NonNull FrameLayout endStationIndicator, @NonNull ImageView expandButton,
      @NonNull FrameLayout expandButtonContainer, @NonNull TrainDetailPricesBinding expandedView,
      @NonNull RelativeLayout journeyDetailsBody, @NonNull FrameLayout journeyDetailsFoldedView,
      @NonNull TextView manualEntry, @NonNull View reservationFoldedTag,
      @NonNull ConstraintLayout reservationFrame, @NonNull LinearLayout reservationInfo,
      @NonNull IndicationPriceView reservationPriceFrame, @NonNull View reservationTag,
      @NonNull TextView reservationText, @NonNull KAttributeTagViewNew specialAttributeTag,
      @NonNull FrameLayout startStationIndicator, @NonNull TextView targetStation,
      @NonNull TextView trainName, @NonNull TextView trainType,
      @NonNull TransferInfoViewNew transferInfo) {
    // Plain field copies. Parameter order matches the call in bind, where binding_expandedView
    // fills the expandedView slot.
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.addToPassButton = addToPassButton;
    this.arrivalTime = arrivalTime;
    this.connectionEnd = connectionEnd;
    this.connectionLineBottom = connectionLineBottom;
    this.connectionLineTop = connectionLineTop;
    this.connectionLinesFrame = connectionLinesFrame;
    this.connectionStart = connectionStart;
    this.container = container;
    this.departureStation = departureStation;
    this.departureStationContainer = departureStationContainer;
    this.departureTime = departureTime;
    this.divider = divider;
    this.dottedConnectionLine = dottedConnectionLine;
    this.dottedLineSegment1 = dottedLineSegment1;
    this.dottedLineSegment2 = dottedLineSegment2;
    this.dottedLineSegment3 = dottedLineSegment3;
    this.dottedLineSegment4 = dottedLineSegment4;
    this.duration = duration;
    this.endStationIndicator = endStationIndicator;
    this.expandButton = expandButton;
    this.expandButtonContainer = expandButtonContainer;
    this.expandedView = expandedView;
    this.journeyDetailsBody = journeyDetailsBody;
    this.journeyDetailsFoldedView = journeyDetailsFoldedView;
    this.manualEntry = manualEntry;
    this.reservationFoldedTag = reservationFoldedTag;
    this.reservationFrame = reservationFrame;
    this.reservationInfo = reservationInfo;
    this.reservationPriceFrame = reservationPriceFrame;
    this.reservationTag = reservationTag;
    this.reservationText = reservationText;
    this.specialAttributeTag = specialAttributeTag;
    this.startStationIndicator = startStationIndicator;
    this.targetStation = targetStation;
    this.trainName = trainName;
    this.trainType = trainType;
    this.transferInfo = transferInfo;
  }

  /**
   * Returns the same object as the container field.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. With attachToParent true the root is added
    // afterwards by addView, so a null parent there throws NullPointerException. No overload
    // without a parent is offered.
    View root = inflater.inflate(R.layout.journey_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so every lookup failure described there also applies to
    // inflate.
    return bind(root);
  }

  @NonNull
  public static JourneyDetailsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow alphabetical order of the field names. That order decides which id the
    // exception reports when more than one child is missing.
    missingId: {
      // This id is read from another package's R class instead of the app's own R. The lookup uses
      // whatever value that class holds.
      id = com.karumi.dexter.R.id.action_container;
      // findChildViewById searches the children below rootView, not rootView itself. A view of the
      // wrong class makes the cast throw ClassCastException instead of the missing-view exception.
      LinearLayout actionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.addToPassBtn;
      AddToPassButton addToPassButton = (AddToPassButton) ViewBindings.findChildViewById(rootView, id);
      if (addToPassButton == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.connection_end;
      ImageView connectionEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectionEnd == null) {
        break missingId;
      }

      id = R.id.connection_line_bottom;
      View connectionLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (connectionLineBottom == null) {
        break missingId;
      }

      id = R.id.connection_line_top;
      View connectionLineTop = ViewBindings.findChildViewById(rootView, id);
      if (connectionLineTop == null) {
        break missingId;
      }

      id = R.id.connection_lines_frame;
      LinearLayout connectionLinesFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectionLinesFrame == null) {
        break missingId;
      }

      id = R.id.connection_start;
      ImageView connectionStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectionStart == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused, and id keeps its previous value because this
      // step cannot break out of the block. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.departure_station;
      TextView departureStation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departureStation == null) {
        break missingId;
      }

      id = R.id.departure_station_container;
      FrameLayout departureStationContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (departureStationContainer == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dotted_connection_line;
      LinearLayout dottedConnectionLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dottedConnectionLine == null) {
        break missingId;
      }

      id = R.id.dotted_line_segment_1;
      View dottedLineSegment1 = ViewBindings.findChildViewById(rootView, id);
      if (dottedLineSegment1 == null) {
        break missingId;
      }

      id = R.id.dotted_line_segment_2;
      View dottedLineSegment2 = ViewBindings.findChildViewById(rootView, id);
      if (dottedLineSegment2 == null) {
        break missingId;
      }

      id = R.id.dotted_line_segment_3;
      View dottedLineSegment3 = ViewBindings.findChildViewById(rootView, id);
      if (dottedLineSegment3 == null) {
        break missingId;
      }

      id = R.id.dotted_line_segment_4;
      View dottedLineSegment4 = ViewBindings.findChildViewById(rootView, id);
      if (dottedLineSegment4 == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The end indicator is checked well before the start indicator, which comes near the end of
      // the order.
      id = R.id.end_station_indicator;
      FrameLayout endStationIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (endStationIndicator == null) {
        break missingId;
      }

      id = R.id.expand_button;
      ImageView expandButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.expand_button_container;
      FrameLayout expandButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandButtonContainer == null) {
        break missingId;
      }

      // Fetched as a plain View and then handed to TrainDetailPricesBinding.bind. A failure inside
      // that nested bind is thrown from there, not reported through this block's missing-id
      // message.
      id = R.id.expanded_view;
      View expandedView = ViewBindings.findChildViewById(rootView, id);
      if (expandedView == null) {
        break missingId;
      }
      TrainDetailPricesBinding binding_expandedView = TrainDetailPricesBinding.bind(expandedView);

      id = R.id.journey_details_body;
      // Both the body and the folded view are required, so a layout that omits either one cannot
      // be bound by this class.
      RelativeLayout journeyDetailsBody = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailsBody == null) {
        break missingId;
      }

      id = R.id.journey_details_folded_view;
      FrameLayout journeyDetailsFoldedView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailsFoldedView == null) {
        break missingId;
      }

      id = R.id.manualEntry;
      TextView manualEntry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (manualEntry == null) {
        break missingId;
      }

      id = R.id.reservation_folded_tag;
      // reservationFoldedTag and reservationTag are plain Views, so any view class with those ids
      // passes the lookup without a cast.
      View reservationFoldedTag = ViewBindings.findChildViewById(rootView, id);
      if (reservationFoldedTag == null) {
        break missingId;
      }

      id = R.id.reservation_frame;
      ConstraintLayout reservationFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reservationFrame == null) {
        break missingId;
      }

      // Some ids are camelCase (reservationInfo, manualEntry, specialAttributeTag, trainType,
      // transferInfo) while others use underscores. Each must match the id in the XML exactly.
      id = R.id.reservationInfo;
      LinearLayout reservationInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reservationInfo == null) {
        break missingId;
      }

      id = R.id.reservation_price_frame;
      // Custom types such as IndicationPriceView, KAttributeTagViewNew and TransferInfoViewNew are
      // cast directly. The XML must therefore declare these classes or subclasses of them.
      IndicationPriceView reservationPriceFrame = (IndicationPriceView) ViewBindings.findChildViewById(rootView, id);
      if (reservationPriceFrame == null) {
        break missingId;
      }

      id = R.id.reservation_tag;
      View reservationTag = ViewBindings.findChildViewById(rootView, id);
      if (reservationTag == null) {
        break missingId;
      }

      id = R.id.reservation_text;
      TextView reservationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reservationText == null) {
        break missingId;
      }

      id = R.id.specialAttributeTag;
      KAttributeTagViewNew specialAttributeTag = (KAttributeTagViewNew) ViewBindings.findChildViewById(rootView, id);
      if (specialAttributeTag == null) {
        break missingId;
      }

      id = R.id.start_station_indicator;
      FrameLayout startStationIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (startStationIndicator == null) {
        break missingId;
      }

      id = R.id.target_station;
      TextView targetStation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (targetStation == null) {
        break missingId;
      }

      id = R.id.train_name;
      TextView trainName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trainName == null) {
        break missingId;
      }

      id = R.id.trainType;
      TextView trainType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trainType == null) {
        break missingId;
      }

      id = R.id.transferInfo;
      TransferInfoViewNew transferInfo = (TransferInfoViewNew) ViewBindings.findChildViewById(rootView, id);
      if (transferInfo == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root cast repeats the one made for
      // container, so rootView and container refer to the same RelativeLayout.
      return new JourneyDetailsItemBinding((RelativeLayout) rootView, actionContainer,
          addToPassButton, arrivalTime, connectionEnd, connectionLineBottom, connectionLineTop,
          connectionLinesFrame, connectionStart, container, departureStation,
          departureStationContainer, departureTime, divider, dottedConnectionLine,
          dottedLineSegment1, dottedLineSegment2, dottedLineSegment3, dottedLineSegment4, duration,
          endStationIndicator, expandButton, expandButtonContainer, binding_expandedView,
          journeyDetailsBody, journeyDetailsFoldedView, manualEntry, reservationFoldedTag,
          reservationFrame, reservationInfo, reservationPriceFrame, reservationTag, reservationText,
          specialAttributeTag, startStationIndicator, targetStation, trainName, trainType,
          transferInfo);
    }
    // For example, a layout missing both duration and divider reports divider, since divider is
    // looked up first. getResourceName renders it in the package:id/divider form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
