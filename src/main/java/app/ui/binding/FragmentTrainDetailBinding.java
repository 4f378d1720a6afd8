/*
 * Wraps the fragment_train_detail layout: a scroll view root holding an attribute info view and an
 * included journey-details block, which gets its own JourneyDetailsItemBinding. bind finds both
 * children by id and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.shared.KAttributeInfoView;

public final class FragmentTrainDetailBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final KAttributeInfoView attributeInfo;

  @NonNull
  public final JourneyDetailsItemBinding trainJourneyDetails;

  private FragmentTrainDetailBinding(@NonNull ScrollView rootView,
      @NonNull KAttributeInfoView attributeInfo,
      @NonNull JourneyDetailsItemBinding trainJourneyDetails) {
    this.rootView = rootView;
    this.attributeInfo = attributeInfo;
    this.trainJourneyDetails = trainJourneyDetails;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent here, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_train_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.kAttributeInfoView;
      KAttributeInfoView attributeInfo = (KAttributeInfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (attributeInfo == null) {
        break missingId;
      }

      id = R.id.train_journey_details;
      // Looked up as a plain View because it is handed to JourneyDetailsItemBinding.bind rather
      // than stored directly.
      View trainJourneyDetails = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trainJourneyDetails == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own views, so a missing child there fails
      // inside that call, not here.
      JourneyDetailsItemBinding trainJourneyDetailsBinding = JourneyDetailsItemBinding.bind(trainJourneyDetails);

      return new FragmentTrainDetailBinding((ScrollView) rootView, attributeInfo,
          trainJourneyDetailsBinding);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
