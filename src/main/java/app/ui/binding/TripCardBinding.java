/*
 * Binds a trip card layout: a LinearLayout root with a background image, a ConstraintLayout
 * container, a go button and three text views. There is no inflate method, so the caller must
 * inflate the layout and pass its root in. bind checks the six children in order, stops at the
 * first one missing and throws with that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class TripCardBinding {
    private final LinearLayout rootView;

    public final ImageView cardBackground;

    public final ConstraintLayout cardContainer;

    public final Button goButton;

    public final TextView mainTitle;

    public final TextView subTitle;

    public final TextView txtNavHeaderName;

    private TripCardBinding(final LinearLayout rootView, final ImageView cardBackground,
            final ConstraintLayout cardContainer, final Button goButton, final TextView mainTitle,
            final TextView subTitle, final TextView txtNavHeaderName) {
        this.rootView = rootView;
        this.cardBackground = cardBackground;
        this.cardContainer = cardContainer;
        this.goButton = goButton;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.txtNavHeaderName = txtNavHeaderName;
    }

    public static TripCardBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.card_background;
        // Each lookup searches the whole subtree below the root, so card_background may sit inside
        // card_container and still be found.
        ImageView cardBackground = (ImageView) ViewBindings.findChildViewById(view, R.id.card_background);
        if (cardBackground != null) {
            id = R.id.card_container;
            ConstraintLayout cardContainer = (ConstraintLayout) ViewBindings.findChildViewById(view,
                    R.id.card_container);
            if (cardContainer != null) {
                id = R.id.go_button;
                Button goButton = (Button) ViewBindings.findChildViewById(view, R.id.go_button);
                if (goButton != null) {
                    id = R.id.main_title;
                    TextView mainTitle = (TextView) ViewBindings.findChildViewById(view, R.id.main_title);
                    if (mainTitle != null) {
                        id = R.id.sub_title;
                        TextView subTitle = (TextView) ViewBindings.findChildViewById(view, R.id.sub_title);
                        if (subTitle != null) {
                            id = R.id.txtNavHeaderName;
                            TextView txtNavHeaderName = (TextView) ViewBindings.findChildViewById(view,
                                    R.id.txtNavHeaderName);
                            if (txtNavHeaderName != null) {
                                // view must be the LinearLayout root itself; passing an enclosing
                                // view fails the cast, or, if that view is also a LinearLayout,
                                // silently binds the wrong root.
                                TripCardBinding binding = new TripCardBinding((LinearLayout) view, cardBackground,
                                        cardContainer, goButton, mainTitle, subTitle, txtNavHeaderName);
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout with every view except txtNavHeaderName reports that id, the sixth
        // and last one checked.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
