/*
 * Binds a FrameLayout root holding a list and a shimmer placeholder container, each found by id.
 * inflate() creates the layout and defers to bind(), which throws if either child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import eu.interrail.tortevia.R;

import androidx.viewbinding.ViewBindings;

public final class SearchDetailsListBinding {
    private final FrameLayout root;
    public final RecyclerView searchDetailsList;
    public final ShimmerFrameLayout shimmerViewContainer;

    private SearchDetailsListBinding(FrameLayout rootView, RecyclerView searchDetailsList2, ShimmerFrameLayout shimmerViewContainer2) {
        this.root = rootView;
        this.searchDetailsList = searchDetailsList2;
        this.shimmerViewContainer = shimmerViewContainer2;
    }

    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Always inflates detached and attaches afterwards, so bind() runs the same way in both modes;
     * attaching needs a non-null parent.
     */
    public static SearchDetailsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.fragment_search_details_list, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    public static SearchDetailsListBinding bind(View rootView) {
        // id is updated before each lookup, so the exception names the view that was not found: a
        // missing list reports the list id, and a found list without a shimmer container reports
        // the shimmer id.
        int id = R.id.search_details_list;
        RecyclerView searchDetailsList2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.search_details_list);
        if (searchDetailsList2 != null) {
            id = R.id.shimmerViewContainer;
            ShimmerFrameLayout shimmerViewContainer2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerViewContainer);
            if (shimmerViewContainer2 != null) {
                return new SearchDetailsListBinding((FrameLayout) rootView, searchDetailsList2, shimmerViewContainer2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
