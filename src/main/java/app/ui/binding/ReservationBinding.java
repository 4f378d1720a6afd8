/*
 * View binding for a reservation layout with a LinearLayout root. bind finds the reservation
 * button, the indication-price view and the description text by id, reuses the root as the
 * container, and throws a NullPointerException naming the first missing id. There is no inflate
 * here, so callers pass a root that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import nl.obrorex.eurail.ui.shared.IndicationPriceView;

import eu.interrail.tortevia.R;

public final class ReservationBinding {
  private final LinearLayout rootLayout;

  public final MaterialButton reservationButton;

  public final LinearLayout container;

  public final IndicationPriceView indicationPriceView;

  public final TextView descriptionText;

  private ReservationBinding(LinearLayout rootLayout, MaterialButton reservationButton,
      LinearLayout container, IndicationPriceView indicationPriceView, TextView descriptionText) {
    this.rootLayout = rootLayout;
    this.reservationButton = reservationButton;
    this.container = container;
    this.indicationPriceView = indicationPriceView;
    this.descriptionText = descriptionText;
  }

    @NonNull
    public static ReservationBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the id of the first missing one is reported.
      int id;
      // The lookups run in the order button, price view, description; the first one that returns
      // null decides which id is reported.
      missingId: {
        id = R.id.reservation_button;
        MaterialButton reservationButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (reservationButton == null) {
          break missingId;
        }

        // The container is the root itself cast to LinearLayout, so a root of any other type fails
        // here with ClassCastException.
        LinearLayout container = (LinearLayout) rootView;

          id = R.id.reservation_indication_price;

        IndicationPriceView indicationPriceView = (IndicationPriceView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (indicationPriceView == null) {
          break missingId;
        }

          id = R.id.txtDescription;
          TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
          break missingId;
        }

        return new ReservationBinding((LinearLayout) rootView, reservationButton, container,
            indicationPriceView, descriptionText);
      }
      // getResourceName turns the numeric id into its package:type/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
