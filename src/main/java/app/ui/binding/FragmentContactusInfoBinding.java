/*
 * Holds typed references to a contact-us layout's root ConstraintLayout, its form button and its
 * RecyclerView, looked up once by id in bind. inflate builds the layout, optionally attaches it,
 * and hands the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class FragmentContactusInfoBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button contactUsInfoFormBtn;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentContactusInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button contactUsInfoFormBtn,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.contactUsInfoFormBtn = contactUsInfoFormBtn;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentContactusInfoBinding bind(@NonNull View sourceView) {
        // Holds the id currently being looked up, so the error message names the first view that
        // was not found.
        int sourceViewId;
        sourceViewId = R.id.contactUsInfoFormBtn;
        Button button = (Button) ViewBindings.findChildViewById(sourceView, sourceViewId);
        if (button != null) {
            sourceViewId = R.id.recyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(sourceView, sourceViewId);
            if (recyclerView != null) {
                // The source view is cast to ConstraintLayout, so binding a root of any other type
                // throws ClassCastException.
                return new FragmentContactusInfoBinding((ConstraintLayout) sourceView, button, recyclerView);
            }
        }
        // Reached only when a lookup fails; for example, if the button is found but the list is
        // not, the message names the recyclerview id.
        String resourceName = sourceView.getResources().getResourceName(sourceViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentContactusInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always receives the layout's own root, then adds it
        // by hand; attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_contactus_info, parent, false);
        if (attachToParent == (true)) {
            parent.addView(root);
        }
        return FragmentContactusInfoBinding.bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

}
