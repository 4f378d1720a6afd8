/*
 * Binds a travel entry layout in which a FrameLayout root holds a date label, two tag views and a
 * more button. bind looks up the four children in order, reuses the root as rootContainer, and
 * throws with the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.utils.graphic.TagView;

public final class TravelItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateInfo;

  @NonNull
  public final TagView eTicketTag;

  @NonNull
  public final TagView inboundOutboundTag;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final FrameLayout rootContainer;

  private TravelItemBinding(@NonNull FrameLayout rootView, @NonNull TextView dateInfo,
      @NonNull TagView eTicketTag, @NonNull TagView inboundOutboundTag,
      @NonNull ImageView moreButton, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.dateInfo = dateInfo;
    this.eTicketTag = eTicketTag;
    this.inboundOutboundTag = inboundOutboundTag;
    this.moreButton = moreButton;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup. A failure at e_ticket, for instance, leaves id equal
      // to R.id.e_ticket for the message below.
      id = R.id.date_info;
      TextView dateInfo = ViewBindings.findChildViewById(rootView, id);
      if (dateInfo == null) {
        break missingId;
      }

      id = R.id.e_ticket;
      TagView eTicketTag = ViewBindings.findChildViewById(rootView, id);
      if (eTicketTag == null) {
        break missingId;
      }

      id = R.id.inbound_outbound;
      TagView inboundOutboundTag = ViewBindings.findChildViewById(rootView, id);
      if (inboundOutboundTag == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // rootContainer is the root itself rather than a found child, because findChildViewById
      // looks only among the root's descendants. rootView and rootContainer therefore hold the
      // same object.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // The root's type is checked only by these casts, after all four children have been found.
      return new TravelItemBinding((FrameLayout) rootView, dateInfo, eTicketTag, inboundOutboundTag,
          moreButton, rootContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
