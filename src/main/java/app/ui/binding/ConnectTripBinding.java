/*
 * Holds typed references to the views of the connect-trip layout, so callers need no view lookups
 * of their own. Callers either inflate the layout through one of the inflate overloads, which then
 * delegate to bind, or pass an existing root straight to bind. bind resolves every child by id
 * before constructing the object, so a returned binding never holds a null view. The first missing
 * id aborts the call with a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.InputLayoutWithCounter;
import nl.obrorex.eurail.ui.utils.StepperView;

import androidx.viewbinding.ViewBindings;

public final class ConnectTripBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to ConstraintLayout, so any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton connectTripButton;

  @NonNull
  public final MaterialButton createTripButton;

  @NonNull
  public final TextView currentTrip;

  @NonNull
  public final TextView description;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references together rather
   * than holding them as children.
   */
  @NonNull
  public final Group selectTripGroup;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final StepperView stepper;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final InputLayoutWithCounter tripNameInput;

  @NonNull
  public final RecyclerView tripRecyclerView;

  private ConnectTripBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull MaterialButton connectTripButton, @NonNull MaterialButton createTripButton,
      @NonNull TextView currentTrip, @NonNull TextView description, @NonNull Group selectTripGroup,
      @NonNull MaterialButton skipButton, @NonNull StepperView stepper,
      @NonNull TextView titleText, @NonNull InputLayoutWithCounter tripNameInput,
      @NonNull RecyclerView tripRecyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.connectTripButton = connectTripButton;
    this.createTripButton = createTripButton;
    this.currentTrip = currentTrip;
    this.description = description;
    this.selectTripGroup = selectTripGroup;
    this.skipButton = skipButton;
    this.stepper = stepper;
    this.titleText = titleText;
    this.tripNameInput = tripNameInput;
    this.tripRecyclerView = tripRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ConnectTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and then added by hand, so bind
    // receives the layout's own root rather than the parent. When attachToParent is true, the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_connect_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eleven children in a fixed order, and that order decides which id is reported
   * when several are missing.
   */
  @NonNull
  public static ConnectTripBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the view that
    // was not found. For example, if R.id.current is absent, the three lookups before it succeed,
    // the fourth fails, and the message names that resource.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.connectTripBtn;
      MaterialButton connectTripButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (connectTripButton == null) {
        break missingId;
      }

      id = R.id.createTripButton;
      MaterialButton createTripButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (createTripButton == null) {
        break missingId;
      }

      id = R.id.current;
      TextView currentTrip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTrip == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.selectTripGroup;
      Group selectTripGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (selectTripGroup == null) {
        break missingId;
      }

      id = R.id.skip;
      MaterialButton skipButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.stepper;
      StepperView stepper = (StepperView) ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tripNameTv;
      InputLayoutWithCounter tripNameInput = (InputLayoutWithCounter) ViewBindings.findChildViewById(rootView, id);
      if (tripNameInput == null) {
        break missingId;
      }

      id = R.id.tripRecyclerView;
      RecyclerView tripRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tripRecyclerView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ConnectTripBinding((ConstraintLayout) rootView, closeButton, connectTripButton,
          createTripButton, currentTrip, description, selectTripGroup, skipButton, stepper,
          titleText, tripNameInput, tripRecyclerView);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
