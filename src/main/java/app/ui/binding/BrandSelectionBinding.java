/*
 * Builds a view-binding holder for the onboarding brand-selection layout, with typed references to
 * its radio buttons, text views, selection button and class radio group. inflate creates the
 * layout unattached, optionally adds it to the parent itself, then hands it to bind. bind looks up
 * each required child in a fixed order and fails fast, naming the first one that is absent. Every
 * field is set once in the private constructor, which only bind calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class BrandSelectionBinding {
  private final LinearLayout rootView;

  public final TextView description;

  public final RadioButton torteViaRadioButton;

  public final RadioButton eurailRadioButton;

  public final RadioButton interrailRadioButton;

  public final TextView moreInfo;

  public final RadioButton noPassRadio;

  public final Button passSelectionButton;

  public final RadioGroup radioGroupSelectClass;

  public final LinearLayout contentFrame;

  public final TextView title;

  /**
   * Receives only non-null views, because bind reaches this constructor only after every lookup
   * has succeeded; rootView and contentFrame end up as the same object.
   */
  private BrandSelectionBinding(LinearLayout rootView, TextView description,
      RadioButton torteViaRadioButton, RadioButton eurailRadioButton,
      RadioButton interrailRadioButton, TextView moreInfo, RadioButton noPassRadio,
      Button passSelectionButton, RadioGroup radioGroupSelectClass, LinearLayout contentFrame,
      TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.torteViaRadioButton = torteViaRadioButton;
    this.eurailRadioButton = eurailRadioButton;
    this.interrailRadioButton = interrailRadioButton;
    this.moreInfo = moreInfo;
    this.noPassRadio = noPassRadio;
    this.passSelectionButton = passSelectionButton;
    this.radioGroupSelectClass = radioGroupSelectClass;
    this.contentFrame = contentFrame;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BrandSelectionBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so that when a lookup returns null the exception
    // after the labelled block names exactly that resource.
    int id;
    // Any failed lookup breaks out of this block and falls through to the throw; only a run where
    // every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.torteViaRadioButton;
      RadioButton torteViaRadioButton = ViewBindings.findChildViewById(rootView, R.id.torteViaRadioButton);
      if (torteViaRadioButton == null) {
        break missingId;
      }

      id = R.id.eurailRadioButton;
      RadioButton eurailRadioButton = ViewBindings.findChildViewById(rootView, R.id.eurailRadioButton);
      if (eurailRadioButton == null) {
        break missingId;
      }

      id = R.id.interrailRadioButton;
      RadioButton interrailRadioButton = ViewBindings.findChildViewById(rootView, R.id.interrailRadioButton);
      if (interrailRadioButton == null) {
        break missingId;
      }

      id = R.id.moreInfo;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, R.id.moreInfo);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.noPassRadio;
      RadioButton noPassRadio = ViewBindings.findChildViewById(rootView, R.id.noPassRadio);
      if (noPassRadio == null) {
        break missingId;
      }

      id = R.id.passSelectionButton;
      Button passSelectionButton = ViewBindings.findChildViewById(rootView, R.id.passSelectionButton);
      if (passSelectionButton == null) {
        break missingId;
      }

      id = R.id.radiogroupSelectClass;
      RadioGroup radioGroupSelectClass = ViewBindings.findChildViewById(rootView, R.id.radiogroupSelectClass);
      if (radioGroupSelectClass == null) {
        break missingId;
      }

      // The content frame is the root itself, cast rather than searched for, so this step has no
      // null check; a root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout contentFrame = (LinearLayout) rootView;

      id = com.karumi.dexter.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.karumi.dexter.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new BrandSelectionBinding((LinearLayout) rootView, description, torteViaRadioButton,
          eurailRadioButton, interrailRadioButton, moreInfo, noPassRadio, passSelectionButton,
          radioGroupSelectClass, contentFrame, title);
    }
    // Turns the last recorded id into its resource name for the message; for example, a layout
    // lacking the more-info view stops at that lookup and reports its id without running the later
    // checks.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static BrandSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so layout params come from parent, while the view is
    // added only by the explicit addView below; with a null parent and attachToParent true,
    // addView would throw.
    View root = inflater.inflate(R.layout.fragment_onboarding_brand_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
