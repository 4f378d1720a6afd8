/*
 * Wraps the trip map screen's layout. inflate or bind resolves five required child views,
 * including a benefits pager with its label and count, a location button and a fragment container
 * for the map, and exposes them as final fields. If any one of them is missing, bind throws with
 * that view's resource name, so a mismatched layout fails when the binding is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.interrail.tortevia.R;

import androidx.viewbinding.ViewBindings;

public final class TripMapBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton benefitLabelButton;

    public final ViewPager2 benefitPager;

    public final FloatingActionButton myLocationButton;

    public final TextView numberOfBenefitsText;

    public final FragmentContainerView tripMapContainer;

    private TripMapBinding(ConstraintLayout rootView, MaterialButton benefitLabelButton,
            ViewPager2 benefitPager, FloatingActionButton myLocationButton,
            TextView numberOfBenefitsText, FragmentContainerView tripMapContainer) {
        this.rootView = rootView;
        this.benefitLabelButton = benefitLabelButton;
        this.benefitPager = benefitPager;
        this.myLocationButton = myLocationButton;
        this.numberOfBenefitsText = numberOfBenefitsText;
        this.tripMapContainer = tripMapContainer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TripMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes parent so its layout parameters are used but attaches nothing; addView below does
        // that, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_trip_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TripMapBinding bind(View rootView) {
        int id;
        // id is assigned before each lookup so that, after a break, it still names the view that
        // was not found.
        missingId: {
            id = R.id.benefit_label;
            MaterialButton benefitLabelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (benefitLabelButton == null) {
                break missingId;
            }

            id = R.id.benefit_pager;
            ViewPager2 benefitPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (benefitPager == null) {
                break missingId;
            }

            id = R.id.my_location;
            FloatingActionButton myLocationButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (myLocationButton == null) {
                break missingId;
            }

            id = R.id.number_of_benefits;
            TextView numberOfBenefitsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (numberOfBenefitsText == null) {
                break missingId;
            }

            id = R.id.tripMap;
            FragmentContainerView tripMapContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (tripMapContainer == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views; the root must itself be a
            // ConstraintLayout or the cast throws.
            return new TripMapBinding((ConstraintLayout) rootView, benefitLabelButton, benefitPager,
                    myLocationButton, numberOfBenefitsText, tripMapContainer);
        }
        // Looks up the failing id's full resource name for the message; an id unknown to these
        // resources would throw here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
