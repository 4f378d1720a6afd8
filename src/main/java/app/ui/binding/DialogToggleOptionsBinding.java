/*
 * Gives typed access to the views of a dialog layout rooted in a NestedScrollView. inflate creates
 * the view tree and hands its root to bind. bind looks up the five required children by id in a
 * fixed order and builds the binding only if all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing resource, so every public field of a returned
 * instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.menu.model.GeneralNavItemView;
import nl.obrorex.eurail.ui.utils.FeedbackBlock;

import androidx.viewbinding.ViewBindings;

public final class DialogToggleOptionsBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView dialogFeedbackClose;

  @NonNull
  public final TextView dialogOptionsTitle;

  @NonNull
  public final GeneralNavItemView switchNavItem;

  @NonNull
  public final FeedbackBlock feedbackBlock;

  @NonNull
  public final Button updateButton;

  private DialogToggleOptionsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView dialogFeedbackClose, @NonNull TextView dialogOptionsTitle,
      @NonNull GeneralNavItemView switchNavItem, @NonNull FeedbackBlock feedbackBlock,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.dialogFeedbackClose = dialogFeedbackClose;
    this.dialogOptionsTitle = dialogOptionsTitle;
    this.switchNavItem = switchNavItem;
    this.feedbackBlock = feedbackBlock;
    this.updateButton = updateButton;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToggleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the dialog's own root; attaching
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_toggle_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToggleOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it identifies the missing child.
    missingId: {
      id = R.id.dialog_feedback_close;
      ImageView dialogFeedbackClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogFeedbackClose == null) {
        break missingId;
      }

      id = R.id.dialog_options_title;
      TextView dialogOptionsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogOptionsTitle == null) {
        break missingId;
      }

      id = R.id.switchNavItem;
      GeneralNavItemView switchNavItem = (GeneralNavItemView) ViewBindings.findChildViewById(rootView, id);
      if (switchNavItem == null) {
        break missingId;
      }

      // The field name differs from the layout id toggleDialogFeedbackBlock, and it is the id that
      // the lookup and any error message use.
      id = R.id.toggleDialogFeedbackBlock;
      FeedbackBlock feedbackBlock = (FeedbackBlock) ViewBindings.findChildViewById(rootView, id);
      if (feedbackBlock == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      Button updateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws a
      // ClassCastException here.
      return new DialogToggleOptionsBinding((NestedScrollView) rootView, dialogFeedbackClose,
          dialogOptionsTitle, switchNavItem, feedbackBlock, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
