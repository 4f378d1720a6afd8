/*
 * Wraps an inflated onboarding layout whose root is a LinearLayout and exposes its two buttons,
 * two text views and icon as typed final fields. inflate builds the view tree and hands it to
 * bind, which looks up each child by id and only then calls the private constructor, so an
 * instance exists only when all five views were found. Callers place getRoot in the screen and use
 * the public fields to set text and click handlers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.interrail.tortevia.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentOnboardingYouAreSetBinding {
   private final LinearLayout rootView;

   public final Button confirmButton;

   public final TextView description;

   public final ImageView icon;

   public final Button skipButton;

   public final TextView title;

   private FragmentOnboardingYouAreSetBinding(LinearLayout rootView, Button confirmButton,
       TextView description, ImageView icon, Button skipButton, TextView title) {
     this.rootView = rootView;
     this.confirmButton = confirmButton;
     this.description = description;
     this.icon = icon;
     this.skipButton = skipButton;
     this.title = title;
   }

   public LinearLayout getRoot() {
     return rootView;
   }

   public static FragmentOnboardingYouAreSetBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Passing false makes inflate return the layout itself rather than the parent, which bind
     // needs, while the parent still supplies layout params; when attachToParent is true, parent
     // must not be null or addView throws.
     View root = inflater.inflate(R.layout.fragment_onboarding_you_are_set, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static FragmentOnboardingYouAreSetBinding bind(View rootView) {
     // Leaves the block with the id of the first view that is missing.
     int id;
     missingId: {
       id = R.id.confirm;
       Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
       if (confirmButton == null) {
         break missingId;
       }

       id = R.id.description;
       TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (description == null) {
         break missingId;
       }

       id = com.karumi.dexter.R.id.icon;
       ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (icon == null) {
         break missingId;
       }

       id = R.id.skip;
       Button skipButton = (Button) ViewBindings.findChildViewById(rootView, id);
       if (skipButton == null) {
         break missingId;
       }

       id = com.karumi.dexter.R.id.title;
       TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (title == null) {
         break missingId;
       }

       // The cast throws ClassCastException if rootView is not a LinearLayout, since the lookups
       // above never check the root's type.
       return new FragmentOnboardingYouAreSetBinding((LinearLayout) rootView, confirmButton,
           description, icon, skipButton, title);
     }
     // id still holds the id of the failed lookup, so a layout without the skip button reports the
     // resource name of R.id.skip.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
