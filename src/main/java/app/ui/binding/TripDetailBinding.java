/*
 * Holds typed references to the views of the activity_trip_detail layout and builds them from
 * either a fresh inflation or an existing view tree. inflate always inflates detached, adds the
 * root to the parent itself when asked, and then hands the root to bind. bind looks up each id in
 * a fixed order and wraps the included reservation view in its own ReservationBinding. Only when
 * every lookup succeeds does it call the private constructor. The first id it cannot find ends the
 * search and becomes a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.utils.graphic.CustomTabView;
import nl.obrorex.eurail.utils.graphic.GenericToast;
import nl.obrorex.eurail.utils.graphic.LoadingIndicator;

/**
 * Binding for the activity_trip_detail layout.
 */
public final class TripDetailBinding {
    
    /**
     * bind casts the passed view to ConstraintLayout. A root of any other type fails with
     * ClassCastException after all lookups have succeeded.
     */
    private final ConstraintLayout rootView;
    
    // Views from activity_trip_detail.xml
    public final AppBarLayout appBarLayout;
    public final LinearLayout bottomContainer;
    public final TextView changesText;
    public final TextView collapsedTitle;
    public final LinearLayout collapsedTitleContainer;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView dateText;
    public final TextView durationText;
    public final ImageView durationIcon;
    public final TextView expandedTitle;
    public final FrameLayout expandedTitleContainer;
    public final FrameLayout frameLayout;
    public final RelativeLayout header;
    public final LinearLayout headerLayout2;
    public final Toolbar innerToolbar;
    public final LoadingIndicator loadingIndicator;
    public final View overlay;
    /**
     * A nested binding built from the included view found under R.id.reservation_layout, not the
     * raw view itself.
     */
    public final ReservationBinding reservationLayout;
    public final CustomTabView tabView;
    public final TextView timeText;
    public final GenericToast toastNotification;
    public final GenericToast toastOffline;
    public final ImageView transferIcon;
    
    /**
     * Private, so bind is the only way to create an instance, and it does so only once every
     * lookup has returned a view.
     */
    private TripDetailBinding(
            ConstraintLayout rootView,
            AppBarLayout appBarLayout,
            LinearLayout bottomContainer,
            TextView changesText,
            TextView collapsedTitle,
            LinearLayout collapsedTitleContainer,
            CollapsingToolbarLayout collapsingToolbarLayout,
            CoordinatorLayout coordinatorLayout,
            TextView dateText,
            TextView durationText,
            ImageView durationIcon,
            TextView expandedTitle,
            FrameLayout expandedTitleContainer,
            FrameLayout frameLayout,
            RelativeLayout header,
            LinearLayout headerLayout2,
            Toolbar innerToolbar,
            LoadingIndicator loadingIndicator,
            View overlay,
            ReservationBinding reservationLayout,
            CustomTabView tabView,
            TextView timeText,
            GenericToast toastNotification,
            GenericToast toastOffline,
            ImageView transferIcon) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bottomContainer = bottomContainer;
        this.changesText = changesText;
        this.collapsedTitle = collapsedTitle;
        this.collapsedTitleContainer = collapsedTitleContainer;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.dateText = dateText;
        this.durationText = durationText;
        this.durationIcon = durationIcon;
        this.expandedTitle = expandedTitle;
        this.expandedTitleContainer = expandedTitleContainer;
        this.frameLayout = frameLayout;
        this.header = header;
        this.headerLayout2 = headerLayout2;
        this.innerToolbar = innerToolbar;
        this.loadingIndicator = loadingIndicator;
        this.overlay = overlay;
        this.reservationLayout = reservationLayout;
        this.tabView = tabView;
        this.timeText = timeText;
        this.toastNotification = toastNotification;
        this.toastOffline = toastOffline;
        this.transferIcon = transferIcon;
    }
    
    /**
     * Inflate the TripDetailBinding from the layout.
     */
    public static TripDetailBinding inflate(
            LayoutInflater inflater, 
            ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false whatever attachToParent says, so parent only supplies
        // layout parameters here and bind always receives the inflated root.
        View root = inflater.inflate(R.layout.activity_trip_detail, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Bind a view to the TripDetailBinding.
     */
    public static TripDetailBinding bind(View view) {
        // Holds the id of the most recent lookup. When a view is absent, this is the id the
        // exception names.
        int id;
        
        // A missing view leaves this block with its id for the error below.
        findMissing: {
            id = R.id.appBarLayout;
            // findChildViewById searches the children of view and their descendants, not view
            // itself. It returns null when nothing matches, which breaks out of the block.
            AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (appBarLayout == null) {
                break findMissing;
            }
            
            id = R.id.bottomContainer;
            LinearLayout bottomContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (bottomContainer == null) {
                break findMissing;
            }
            
            id = R.id.changes;
            TextView changesText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (changesText == null) {
                break findMissing;
            }
            
            id = R.id.collapsedTitle;
            TextView collapsedTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (collapsedTitle == null) {
                break findMissing;
            }
            
            id = R.id.collapsed_title_container;
            LinearLayout collapsedTitleContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (collapsedTitleContainer == null) {
                break findMissing;
            }
            
            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (collapsingToolbarLayout == null) {
                break findMissing;
            }
            
            // This id constant comes from com.karumi.dexter.R rather than the app's R class. The
            // lookup uses whatever value that constant holds.
            id = com.karumi.dexter.R.id.coordinator;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (coordinatorLayout == null) {
                break findMissing;
            }
            
            id = R.id.date;
            TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (dateText == null) {
                break findMissing;
            }
            
            id = R.id.duration;
            TextView durationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (durationText == null) {
                break findMissing;
            }
            
            id = R.id.durationIcon;
            ImageView durationIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (durationIcon == null) {
                break findMissing;
            }
            
            id = R.id.expandedTitle;
            TextView expandedTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (expandedTitle == null) {
                break findMissing;
            }
            
            id = R.id.expanded_title_container;
            FrameLayout expandedTitleContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (expandedTitleContainer == null) {
                break findMissing;
            }
            
            id = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (frameLayout == null) {
                break findMissing;
            }
            
            id = R.id.header;
            RelativeLayout header = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break findMissing;
            }
            
            id = R.id.headerLayout2;
            LinearLayout headerLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (headerLayout2 == null) {
                break findMissing;
            }
            
            id = R.id.inner_toolbar;
            Toolbar innerToolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (innerToolbar == null) {
                break findMissing;
            }
            
            id = R.id.loadingIndicator;
            LoadingIndicator loadingIndicator = (LoadingIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (loadingIndicator == null) {
                break findMissing;
            }
            
            id = R.id.overlay;
            // Kept as a plain View, so no cast can fail for this entry.
            View overlay = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (overlay == null) {
                break findMissing;
            }
            
            id = R.id.reservation_layout;
            // The included layout's root is found by id first. If it is absent, the error names
            // R.id.reservation_layout before any nested binding is attempted.
            View reservationView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (reservationView == null) {
                break findMissing;
            }
            // ReservationBinding.bind receives the included root and produces the nested binding
            // stored in reservationLayout.
            ReservationBinding reservationLayout = ReservationBinding.bind(reservationView);
            
            id = R.id.tabView;
            CustomTabView tabView = (CustomTabView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tabView == null) {
                break findMissing;
            }
            
            // Like the coordinator lookup, this id comes from com.karumi.dexter.R rather than the
            // app's R class.
            id = com.karumi.dexter.R.id.time;
            TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (timeText == null) {
                break findMissing;
            }
            
            id = R.id.toastNotification;
            GenericToast toastNotification = (GenericToast) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toastNotification == null) {
                break findMissing;
            }
            
            id = R.id.toastOffline;
            GenericToast toastOffline = (GenericToast) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toastOffline == null) {
                break findMissing;
            }
            
            id = R.id.transfer_icon;
            ImageView transferIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (transferIcon == null) {
                break findMissing;
            }
            
            // Reached only when all 24 lookups have returned non-null views, so every field of the
            // new binding is non-null.
            return new TripDetailBinding(
                (ConstraintLayout) view,
                appBarLayout,
                bottomContainer,
                changesText,
                collapsedTitle,
                collapsedTitleContainer,
                collapsingToolbarLayout,
                coordinatorLayout,
                dateText,
                durationText,
                durationIcon,
                expandedTitle,
                expandedTitleContainer,
                frameLayout,
                header,
                headerLayout2,
                innerToolbar,
                loadingIndicator,
                overlay,
                reservationLayout,
                tabView,
                timeText,
                toastNotification,
                toastOffline,
                transferIcon);
        }
        
        // Reached only through a break. For example, if R.id.date is absent, every lookup after it
        // is skipped, and the message holds that id's full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(id));
    }
}
