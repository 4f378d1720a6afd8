/*
 * Wraps an already inflated train-detail price layout whose root is a LinearLayout. bind, the only
 * entry point, finds fourteen required descendants by id and passes them with the root to the
 * private constructor. Five of them are IndicationPriceView instances, alongside frames, text
 * views and one view typed only as View. The root is stored both as the private rootView and as
 * the public rootFrame. No view is optional, so the first id missing from the layout throws and no
 * binding is returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.shared.IndicationPriceView;

/**
 * There is no inflate method and no getRoot. Callers inflate the layout themselves and reach the
 * root through rootFrame.
 */
public final class TrainDetailPricesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookingLink;

  @NonNull
  public final LinearLayout classesPriceFrame;

  @NonNull
  public final TextView facilities;

  @NonNull
  public final LinearLayout intermediateStations;

  @NonNull
  public final LinearLayout rootFrame;

  @NonNull
  public final ConstraintLayout reservationCouchetteFrame;

  @NonNull
  public final IndicationPriceView reservationCouchettePrice;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View reservationExpandedTag;

  @NonNull
  public final TextView reservationExpandedText;

  @NonNull
  public final IndicationPriceView reservationFirstClassPrice;

  @NonNull
  public final LinearLayout reservationFrame;

  /**
   * Looked up under reservation_price_frame; the cast in bind requires an IndicationPriceView
   * there.
   */
  @NonNull
  public final IndicationPriceView reservationPriceFrame;

  @NonNull
  public final IndicationPriceView reservationSecondClassPrice;

  @NonNull
  public final ConstraintLayout reservationSleeperFrame;

  @NonNull
  public final IndicationPriceView reservationSleeperPrice;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private TrainDetailPricesBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView bookingLink, @NonNull final LinearLayout classesPriceFrame,
      @NonNull final TextView facilities, @NonNull final LinearLayout intermediateStations,
      @NonNull final LinearLayout rootFrame,
      @NonNull final ConstraintLayout reservationCouchetteFrame,
      @NonNull final IndicationPriceView reservationCouchettePrice,
      @NonNull final View reservationExpandedTag, @NonNull final TextView reservationExpandedText,
      @NonNull final IndicationPriceView reservationFirstClassPrice,
      @NonNull final LinearLayout reservationFrame,
      @NonNull final IndicationPriceView reservationPriceFrame,
      @NonNull final IndicationPriceView reservationSecondClassPrice,
      @NonNull final ConstraintLayout reservationSleeperFrame,
      @NonNull final IndicationPriceView reservationSleeperPrice) {
    // Only stores references; no lookup or check happens here.
    this.rootView = rootView;
    this.bookingLink = bookingLink;
    this.classesPriceFrame = classesPriceFrame;
    this.facilities = facilities;
    this.intermediateStations = intermediateStations;
    this.rootFrame = rootFrame;
    this.reservationCouchetteFrame = reservationCouchetteFrame;
    this.reservationCouchettePrice = reservationCouchettePrice;
    this.reservationExpandedTag = reservationExpandedTag;
    this.reservationExpandedText = reservationExpandedText;
    this.reservationFirstClassPrice = reservationFirstClassPrice;
    this.reservationFrame = reservationFrame;
    this.reservationPriceFrame = reservationPriceFrame;
    this.reservationSecondClassPrice = reservationSecondClassPrice;
    this.reservationSleeperFrame = reservationSleeperFrame;
    this.reservationSleeperPrice = reservationSleeperPrice;
  }

  @NonNull
  public static TrainDetailPricesBinding bind(@NonNull final View rootView) {
    final TextView bookingLink;
    // The id is bookinglink in lower case, while the field is bookingLink.
    int id = R.id.bookinglink;
    // findChildViewById searches rootView's children and their descendants, not rootView itself,
    // so none of these ids may sit on the root.
    bookingLink = ViewBindings.findChildViewById(rootView, id);

    if (bookingLink == null) {
      // The message gives the full resource name of the failing id. Because the id variable is
      // reused, it always matches the lookup just made.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final LinearLayout classesPriceFrame;
    // This is a LinearLayout lookup, so a different container type under this id throws
    // ClassCastException rather than the missing-view NullPointerException.
    id = R.id.classes_price_frame;
    classesPriceFrame = ViewBindings.findChildViewById(rootView, id);

    if (classesPriceFrame == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView facilities;
    id = R.id.facilities;
    facilities = ViewBindings.findChildViewById(rootView, id);

    if (facilities == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final LinearLayout intermediateStations;
    id = R.id.intermediate_stations;
    intermediateStations = ViewBindings.findChildViewById(rootView, id);

    if (intermediateStations == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast here, after four lookups have already run. A root that is not a
    // LinearLayout passes those checks and then throws ClassCastException.
    final LinearLayout rootFrame = (LinearLayout) rootView;
    final ConstraintLayout reservationCouchetteFrame;
    id = R.id.reservation_couchette_frame;
    // The couchette and sleeper frames are ConstraintLayouts, while reservationFrame and
    // classesPriceFrame are LinearLayouts. Changing a view's type in the layout requires changing
    // the matching field and local.
    reservationCouchetteFrame = ViewBindings.findChildViewById(rootView, id);

    if (reservationCouchetteFrame == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final IndicationPriceView reservationCouchettePrice;
    // The price view ids end in _price_from, while their fields end in Price.
    id = R.id.reservation_couchette_price_from;
    reservationCouchettePrice = ViewBindings.findChildViewById(rootView, id);

    if (reservationCouchettePrice == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final View reservationExpandedTag;
    id = R.id.reservation_expanded_tag;
    reservationExpandedTag = ViewBindings.findChildViewById(rootView, id);

    if (reservationExpandedTag == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView reservationExpandedText;
    id = R.id.reservation_expanded_text;
    reservationExpandedText = ViewBindings.findChildViewById(rootView, id);

    if (reservationExpandedText == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final IndicationPriceView reservationFirstClassPrice;
    id = R.id.reservation_first_class_price_from;
    reservationFirstClassPrice = ViewBindings.findChildViewById(rootView, id);

    if (reservationFirstClassPrice == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final LinearLayout reservationFrame;
    id = R.id.reservation_frame;
    reservationFrame = ViewBindings.findChildViewById(rootView, id);

    if (reservationFrame == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final IndicationPriceView reservationPriceFrame;
    id = R.id.reservation_price_frame;
    reservationPriceFrame = ViewBindings.findChildViewById(rootView, id);

    if (reservationPriceFrame == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final IndicationPriceView reservationSecondClassPrice;
    id = R.id.reservation_second_class_price_from;
    // The first- and second-class prices are separate required views, so both ids must be present
    // in the layout.
    reservationSecondClassPrice = ViewBindings.findChildViewById(rootView, id);

    if (reservationSecondClassPrice == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ConstraintLayout reservationSleeperFrame;
    id = R.id.reservation_sleeper_frame;
    reservationSleeperFrame = ViewBindings.findChildViewById(rootView, id);

    if (reservationSleeperFrame == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final IndicationPriceView reservationSleeperPrice;
    id = R.id.reservation_sleeper_price_from;
    // This is the last lookup; any view missing earlier has already thrown before this point.
    reservationSleeperPrice = ViewBindings.findChildViewById(rootView, id);

    if (reservationSleeperPrice == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootFrame and the first argument are the same LinearLayout, cast twice from rootView.
    return new TrainDetailPricesBinding((LinearLayout) rootView, bookingLink, classesPriceFrame, facilities, intermediateStations, rootFrame, reservationCouchetteFrame, reservationCouchettePrice, reservationExpandedTag, reservationExpandedText, reservationFirstClassPrice, reservationFrame, reservationPriceFrame, reservationSecondClassPrice, reservationSleeperFrame, reservationSleeperPrice);
  }
}
