/*
 * Binds the trip detail list layout: a FrameLayout root containing a ShimmerFrameLayout and a
 * RecyclerView named travelRecyclerView. bind requires both children, checking the shimmer
 * container first, and inflate creates the layout under an optional parent before binding it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import eu.interrail.tortevia.R;

public final class TripDetailListBinding {
    private final FrameLayout rootView;

    public final ShimmerFrameLayout shimmerViewContainer;

    public final RecyclerView travelRecyclerView;

    private TripDetailListBinding(final FrameLayout rootView, final ShimmerFrameLayout shimmerViewContainer,
            final RecyclerView travelRecyclerView) {
        this.rootView = rootView;
        this.shimmerViewContainer = shimmerViewContainer;
        this.travelRecyclerView = travelRecyclerView;
    }

    public static TripDetailListBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.shimmerViewContainer;
        ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view,
                R.id.shimmerViewContainer);
        // If both children are missing, only shimmerViewContainer is reported, because the
        // travelRecyclerView check never runs.
        if (shimmerViewContainer != null) {
            id = R.id.travelRecyclerView;
            RecyclerView travelRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view,
                    R.id.travelRecyclerView);
            if (travelRecyclerView != null) {
                // Both views are only held here; this class neither starts nor stops the shimmer
                // and sets no adapter on the list.
                TripDetailListBinding binding = new TripDetailListBinding((FrameLayout) view, shimmerViewContainer,
                        travelRecyclerView);
                return binding;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static TripDetailListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.fragment_trip_detail_list;
        // With a null parent and attachToParent false, the root gets no parent-derived layout
        // params until it is added somewhere else.
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public FrameLayout getRootView() {
        return rootView;
    }
}
