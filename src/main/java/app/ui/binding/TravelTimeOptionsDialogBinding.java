/*
 * Binds the travel time options dialog, whose FrameLayout root holds a close icon, reset and title
 * labels, a feedback block, a RecyclerView and an update button. inflate creates the tree from the
 * dialog layout and passes its root to bind. bind finds the six children one by one and returns a
 * binding only when all of them exist; otherwise it throws with the name of the first missing id.
 * The fields are final, so a binding stays tied to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;

public final class TravelTimeOptionsDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogFeedbackClose;

  @NonNull
  public final TextView dialogOptionsReset;

  @NonNull
  public final TextView dialogOptionsTitle;

  @NonNull
  public final FeedbackBlock travelTimeFeedbackBlock;

  @NonNull
  public final RecyclerView travelTimeRecyclerView;

  @NonNull
  public final Button updateButton;

  private TravelTimeOptionsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogFeedbackClose, @NonNull TextView dialogOptionsReset,
      @NonNull TextView dialogOptionsTitle, @NonNull FeedbackBlock travelTimeFeedbackBlock,
      @NonNull RecyclerView travelTimeRecyclerView, @NonNull Button updateButton) {
    this.rootView = rootView;
    this.dialogFeedbackClose = dialogFeedbackClose;
    this.dialogOptionsReset = dialogOptionsReset;
    this.dialogOptionsTitle = dialogOptionsTitle;
    this.travelTimeFeedbackBlock = travelTimeFeedbackBlock;
    this.travelTimeRecyclerView = travelTimeRecyclerView;
    this.updateButton = updateButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelTimeOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here, so inflate returns the dialog's root view rather than parent;
    // when parent is given it still supplies the layout parameters.
    View root = inflater.inflate(R.layout.dialog_traveltime_options, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelTimeOptionsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so the throw reports exactly the step that failed.
      // For example, a layout without the update button passes five lookups and reports updateBtn.
      id = R.id.dialog_feedback_close;
      ImageView dialogFeedbackClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogFeedbackClose == null) {
        break missingId;
      }

      id = R.id.dialog_options_reset;
      TextView dialogOptionsReset = ViewBindings.findChildViewById(rootView, id);
      if (dialogOptionsReset == null) {
        break missingId;
      }

      id = R.id.dialog_options_title;
      TextView dialogOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogOptionsTitle == null) {
        break missingId;
      }

      id = R.id.travelTimeFeedbackBlock;
      FeedbackBlock travelTimeFeedbackBlock = ViewBindings.findChildViewById(rootView, id);
      if (travelTimeFeedbackBlock == null) {
        break missingId;
      }

      id = R.id.travelTimeRecyclerView;
      RecyclerView travelTimeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (travelTimeRecyclerView == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. The FrameLayout cast is the only check of
      // the root's type and throws ClassCastException for any other type.
      return new TravelTimeOptionsDialogBinding((FrameLayout) rootView, dialogFeedbackClose,
          dialogOptionsReset, dialogOptionsTitle, travelTimeFeedbackBlock, travelTimeRecyclerView,
          updateButton);
    }
    // getResourceName expands the integer id into the resource's full name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
