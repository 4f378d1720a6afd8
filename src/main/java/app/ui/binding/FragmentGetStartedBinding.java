/*
 * Gives typed access to the onboarding get-started screen's views without data binding. inflate
 * builds the layout and hands it to bind, which looks up each of the sixteen required child views
 * by id. bind either returns a binding that holds them all or throws with the name of the first id
 * it could not find. The binding keeps no state beyond the root and the view references, all of
 * which are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.PageIndicatorView;

import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.onboarding.getstarted.views.StoriesProgressView;

public final class FragmentGetStartedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundColorSlide;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ConstraintLayout checkBoxFrame;

  @NonNull
  public final TextView checkBoxText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView onboardingGetstartedBottomText;

  @NonNull
  public final Button onboardingGetstartedButton;

  @NonNull
  public final ImageSwitcher onboardingGetstartedImage;

  @NonNull
  public final ImageView onboardingGetstartedLogo;

  @NonNull
  public final TextView onboardingGetstartedText;

  @NonNull
  public final ImageView onboardingImgBackground;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  /**
   * reverse and skip are held as plain View, so no subtype is required of them in the layout.
   */
  @NonNull
  public final View reverse;

  @NonNull
  public final View skip;

  @NonNull
  public final StoriesProgressView stories;

  /**
   * Private, so instances only come from bind, which has already found every argument.
   */
  private FragmentGetStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundColorSlide, @NonNull AppCompatCheckBox checkBox,
      @NonNull ConstraintLayout checkBoxFrame, @NonNull TextView checkBoxText,
      @NonNull ImageView infoIcon,
      @NonNull LinearLayout linearLayout, @NonNull TextView onboardingGetstartedBottomText,
      @NonNull Button onboardingGetstartedButton, @NonNull ImageSwitcher onboardingGetstartedImage,
      @NonNull ImageView onboardingGetstartedLogo, @NonNull TextView onboardingGetstartedText,
      @NonNull ImageView onboardingImgBackground, @NonNull PageIndicatorView pageIndicatorView,
      @NonNull View reverse, @NonNull View skip, @NonNull StoriesProgressView stories) {
    this.rootView = rootView;
    this.backgroundColorSlide = backgroundColorSlide;
    this.checkBox = checkBox;
    this.checkBoxFrame = checkBoxFrame;
    this.checkBoxText = checkBoxText;
    this.infoIcon = infoIcon;
    this.linearLayout = linearLayout;
    this.onboardingGetstartedBottomText = onboardingGetstartedBottomText;
    this.onboardingGetstartedButton = onboardingGetstartedButton;
    this.onboardingGetstartedImage = onboardingGetstartedImage;
    this.onboardingGetstartedLogo = onboardingGetstartedLogo;
    this.onboardingGetstartedText = onboardingGetstartedText;
    this.onboardingImgBackground = onboardingImgBackground;
    this.pageIndicatorView = pageIndicatorView;
    this.reverse = reverse;
    this.skip = skip;
    this.stories = stories;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_getstarted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetStartedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.background_color_slide;
      ConstraintLayout backgroundColorSlide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorSlide == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBoxFrame;
      ConstraintLayout checkBoxFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFrame == null) {
        break missingId;
      }

      id = R.id.checkBoxText;
      TextView checkBoxText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxText == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.info;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_getstarted_bottom_text;
      TextView onboardingGetstartedBottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingGetstartedBottomText == null) {
        break missingId;
      }

      id = R.id.onboarding_getstarted_button;
      Button onboardingGetstartedButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (onboardingGetstartedButton == null) {
        break missingId;
      }

      id = R.id.onboarding_getstarted_image;
      ImageSwitcher onboardingGetstartedImage = (ImageSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (onboardingGetstartedImage == null) {
        break missingId;
      }

      id = R.id.onboarding_getstarted_logo;
      ImageView onboardingGetstartedLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingGetstartedLogo == null) {
        break missingId;
      }

      id = R.id.onboarding_getstarted_text;
      TextView onboardingGetstartedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingGetstartedText == null) {
        break missingId;
      }

      id = R.id.onboarding_img_background;
      ImageView onboardingImgBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingImgBackground == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.reverse;
      // No cast is applied, so any view type with this id is accepted.
      View reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.skip;
      View skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.stories;
      StoriesProgressView stories = (StoriesProgressView) ViewBindings.findChildViewById(rootView, id);
      if (stories == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even when every child was found.
      return new FragmentGetStartedBinding((ConstraintLayout) rootView, backgroundColorSlide,
          checkBox, checkBoxFrame, checkBoxText, infoIcon, linearLayout,
          onboardingGetstartedBottomText, onboardingGetstartedButton, onboardingGetstartedImage,
          onboardingGetstartedLogo, onboardingGetstartedText, onboardingImgBackground,
          pageIndicatorView, reverse, skip, stories);
    }
    // Reached only through a break, with id holding the first missing view's id. getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
