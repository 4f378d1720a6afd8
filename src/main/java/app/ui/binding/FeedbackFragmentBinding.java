/*
 * Wraps the fragment_feedback layout: inflate builds it, and bind finds each of its fifteen
 * required child views by id, failing on the first one that is absent. The result is a fixed set
 * of typed references rooted in a ConstraintLayout that getRoot returns. These include five emoji
 * image views, a comment field with its counter and frames, several text views, a scroll view and
 * a send button.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

/**
 * Final with a private constructor, so instances come only from inflate or bind.
 */
public final class FeedbackFragmentBinding {
  /**
   * Private and exposed only through getRoot; every other view is a public final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout colorPickerColorList;

  @NonNull
  public final TextView feedbackCharactersCounter;

  @NonNull
  public final EditText feedbackComment;

  @NonNull
  public final LinearLayout feedbackCommentView;

  @NonNull
  public final ImageView emojiView1;

  @NonNull
  public final ImageView emojiView2;

  @NonNull
  public final ImageView emojiView3;

  @NonNull
  public final ImageView emojiView4;

  @NonNull
  public final ImageView emojiView5;

  @NonNull
  public final TextView mainBodyText;

  @NonNull
  public final TextView mainSubtitleText;

  @NonNull
  public final TextView feedbackOnlyText;

  @NonNull
  public final ScrollView feedbackScrollView;

  @NonNull
  public final Button sendFeedbackButton;

  @NonNull
  public final LinearLayout staticCommentLabelFrame;

  /**
   * Private, so bind is the only caller, and bind passes only views it has found and null-checked.
   */
  private FeedbackFragmentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout colorPickerColorList,
      @NonNull final TextView feedbackCharactersCounter, @NonNull final EditText feedbackComment,
      @NonNull final LinearLayout feedbackCommentView, @NonNull final ImageView emojiView1,
      @NonNull final ImageView emojiView2, @NonNull final ImageView emojiView3,
      @NonNull final ImageView emojiView4, @NonNull final ImageView emojiView5,
      @NonNull final TextView mainBodyText, @NonNull final TextView mainSubtitleText,
      @NonNull final TextView feedbackOnlyText, @NonNull final ScrollView feedbackScrollView,
      @NonNull final Button sendFeedbackButton,
      @NonNull final LinearLayout staticCommentLabelFrame) {
    // Stores the references as given; no lookup or check happens here.
    this.rootView = rootView;
    this.colorPickerColorList = colorPickerColorList;
    this.feedbackCharactersCounter = feedbackCharactersCounter;
    this.feedbackComment = feedbackComment;
    this.feedbackCommentView = feedbackCommentView;
    this.emojiView1 = emojiView1;
    this.emojiView2 = emojiView2;
    this.emojiView3 = emojiView3;
    this.emojiView4 = emojiView4;
    this.emojiView5 = emojiView5;
    this.mainBodyText = mainBodyText;
    this.mainSubtitleText = mainSubtitleText;
    this.feedbackOnlyText = feedbackOnlyText;
    this.feedbackScrollView = feedbackScrollView;
    this.sendFeedbackButton = sendFeedbackButton;
    this.staticCommentLabelFrame = staticCommentLabelFrame;
  }

  /**
   * Returns the same root view that was passed to bind, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view by hand, so bind always gets the new
    // layout root. attachToParent true needs a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackFragmentBinding bind(@NonNull final View rootView) {
    final LinearLayout colorPickerColorList;
    // One id variable is reused for every lookup, so each failure branch reports the id that was
    // just searched.
    int id = R.id.color_picker_color_list;
    // findChildViewById searches the children of rootView and their descendants, not rootView
    // itself. Its result is cast to the declared local type, so a view of the wrong class under
    // this id throws ClassCastException instead of reaching the null check.
    colorPickerColorList = ViewBindings.findChildViewById(rootView, id);

    if (colorPickerColorList == null) {
      // getResourceName turns the numeric id into its full resource name for the message, and it
      // throws Resources.NotFoundException itself if the id is unknown to these resources.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView feedbackCharactersCounter;
    // Checks run in field order, so the first missing view throws and the views after it are never
    // looked up.
    id = R.id.feedbackCharactersCounter;
    feedbackCharactersCounter = ViewBindings.findChildViewById(rootView, id);

    if (feedbackCharactersCounter == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final EditText feedbackComment;
    // The field and id names differ here: the comment field is looked up as
    // feedback_comment_edittext.
    id = R.id.feedback_comment_edittext;
    feedbackComment = ViewBindings.findChildViewById(rootView, id);

    if (feedbackComment == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final LinearLayout feedbackCommentView;
    id = R.id.feedbackCommentView;
    feedbackCommentView = ViewBindings.findChildViewById(rootView, id);

    if (feedbackCommentView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ImageView emojiView1;
    // The five emoji views are separate required lookups, so a layout with fewer than five fails
    // at the first one missing.
    id = R.id.feedback_emoji_view_1;
    emojiView1 = ViewBindings.findChildViewById(rootView, id);

    if (emojiView1 == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ImageView emojiView2;
    id = R.id.feedback_emoji_view_2;
    emojiView2 = ViewBindings.findChildViewById(rootView, id);

    if (emojiView2 == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ImageView emojiView3;
    id = R.id.feedback_emoji_view_3;
    emojiView3 = ViewBindings.findChildViewById(rootView, id);

    if (emojiView3 == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ImageView emojiView4;
    id = R.id.feedback_emoji_view_4;
    emojiView4 = ViewBindings.findChildViewById(rootView, id);

    if (emojiView4 == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ImageView emojiView5;
    id = R.id.feedback_emoji_view_5;
    emojiView5 = ViewBindings.findChildViewById(rootView, id);

    if (emojiView5 == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView mainBodyText;
    id = R.id.feedback_main_body_textview;
    mainBodyText = ViewBindings.findChildViewById(rootView, id);

    if (mainBodyText == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView mainSubtitleText;
    id = R.id.feedback_main_subtitle_textview;
    mainSubtitleText = ViewBindings.findChildViewById(rootView, id);

    if (mainSubtitleText == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView feedbackOnlyText;
    // The feedbackOnlyText field is found under the id feedbackOnly.
    id = R.id.feedbackOnly;
    feedbackOnlyText = ViewBindings.findChildViewById(rootView, id);

    if (feedbackOnlyText == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ScrollView feedbackScrollView;
    // Because the search skips the root, this scroll view must sit below the ConstraintLayout
    // root, not be the root itself.
    id = R.id.feedback_scrollview;
    feedbackScrollView = ViewBindings.findChildViewById(rootView, id);

    if (feedbackScrollView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final Button sendFeedbackButton;
    id = R.id.send_feedback_button;
    sendFeedbackButton = ViewBindings.findChildViewById(rootView, id);

    if (sendFeedbackButton == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final LinearLayout staticCommentLabelFrame;
    // This is the last required view. Adding another required view needs a new lookup here plus a
    // matching constructor parameter and field.
    id = R.id.staticCommentLabelFrame;
    staticCommentLabelFrame = ViewBindings.findChildViewById(rootView, id);

    if (staticCommentLabelFrame == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast of rootView to ConstraintLayout happens only after all fifteen lookups pass, so a
    // layout with a different root type throws ClassCastException here.
    return new FeedbackFragmentBinding((ConstraintLayout) rootView, colorPickerColorList, feedbackCharactersCounter, feedbackComment, feedbackCommentView, emojiView1, emojiView2, emojiView3, emojiView4, emojiView5, mainBodyText, mainSubtitleText, feedbackOnlyText, feedbackScrollView, sendFeedbackButton, staticCommentLabelFrame);
  }
}
