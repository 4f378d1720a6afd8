/*
 * Binds the views of a search screen layout: departure, arrival and via fields, a date-time row,
 * filter tags, a result list with its overlay, two toasts and a progress loader. bind runs 23
 * child lookups in a fixed order, setting id before each so the exception names the first absent
 * view. Three of the found views are wrapped by their own binding classes, and the root
 * CoordinatorLayout is taken by a cast and stored twice, as rootView and as coordinator. inflate
 * creates the layout and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.pelravan.options.FilterTagsView;
import nl.obrorex.eurail.utils.graphic.GenericToast;

/**
 * Holds the views of the fragment_pelravan layout, looked up once by bind. Every field is
 * required, because bind throws rather than build an instance with a missing view, so no field of
 * a returned binding is null.
 */
public final class PelraVanBinding {
    /**
     * bind passes the same instance as coordinator, so rootView and coordinator always refer to
     * one view.
     */
    private final CoordinatorLayout rootView;

    public final TextView aboutTimetableLink;

    /**
     * arrival, departure and via are only held here; nothing in this class sets their text.
     */
    public final TextView arrival;

    /**
     * Holds a nested binding, not a view: FeedbackBlockBinding.bind was run on the bottom_banner
     * view, so that included layout's own views are reached through this field.
     */
    public final FeedbackBlockBinding bottomBanner;

    public final ImageView clearVia;

    /**
     * The root view itself, exposed as a public field while rootView is reached only through
     * getRootView.
     */
    public final CoordinatorLayout coordinator;

    public final TextView dateTime;

    public final ConstraintLayout dateTimeContainer;

    public final TextView departure;

    public final FilterTagsView filterTagsView;

    /**
     * Nested binding built by EmptySearchResultBinding.bind from the no_trains view.
     */
    public final EmptySearchResultBinding noTrains;

    public final MaterialButton nowButton;

    /**
     * Typed as plain View, so bind checks only that overlay_disabled_result exists, not its class.
     */
    public final View overlayDisabledResult;

    /**
     * Nested binding built by ProgressLoaderBinding.bind from the progress_loader_layout view.
     */
    public final ProgressLoaderBinding progressLoaderLayout;

    public final RelativeLayout relativeLayout2;

    public final FrameLayout resultContainer;

    public final RecyclerView resultList;

    /**
     * Looked up with an id from a library's R class rather than the app's own R, unlike the other
     * views here.
     */
    public final Button searchButton;

    public final RelativeLayout stationSearchContainer;

    public final FrameLayout stationToContainer;

    public final ImageView switchFromTo;

    public final GenericToast toastNotification;

    public final GenericToast toastOffline;

    public final TextView via;

    public final RelativeLayout viaContainer;

    /**
     * Parameters follow the field order; the one call, in bind, passes coordinator in both the
     * first and sixth positions.
     */
    private PelraVanBinding(final CoordinatorLayout rootView, final TextView aboutTimetableLink,
            final TextView arrival, final FeedbackBlockBinding bottomBanner, final ImageView clearVia,
            final CoordinatorLayout coordinator, final TextView dateTime, final ConstraintLayout dateTimeContainer,
            final TextView departure, final FilterTagsView filterTagsView, final EmptySearchResultBinding noTrains,
            final MaterialButton nowButton, final View overlayDisabledResult,
            final ProgressLoaderBinding progressLoaderLayout, final RelativeLayout relativeLayout2,
            final FrameLayout resultContainer, final RecyclerView resultList, final Button searchButton,
            final RelativeLayout stationSearchContainer, final FrameLayout stationToContainer,
            final ImageView switchFromTo, final GenericToast toastNotification, final GenericToast toastOffline,
            final TextView via, final RelativeLayout viaContainer) {
        this.rootView = rootView;
        this.aboutTimetableLink = aboutTimetableLink;
        this.arrival = arrival;
        this.bottomBanner = bottomBanner;
        this.clearVia = clearVia;
        this.coordinator = coordinator;
        this.dateTime = dateTime;
        this.dateTimeContainer = dateTimeContainer;
        this.departure = departure;
        this.filterTagsView = filterTagsView;
        this.noTrains = noTrains;
        this.nowButton = nowButton;
        this.overlayDisabledResult = overlayDisabledResult;
        this.progressLoaderLayout = progressLoaderLayout;
        this.relativeLayout2 = relativeLayout2;
        this.resultContainer = resultContainer;
        this.resultList = resultList;
        this.searchButton = searchButton;
        this.stationSearchContainer = stationSearchContainer;
        this.stationToContainer = stationToContainer;
        this.switchFromTo = switchFromTo;
        this.toastNotification = toastNotification;
        this.toastOffline = toastOffline;
        this.via = via;
        this.viaContainer = viaContainer;
    }

    /**
     * Each lookup searches below view, not view itself, which is why the root is cast instead of
     * found by id; the checks nest, so the lookups stop at the first null.
     */
    public static PelraVanBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.aboutTimetableLink;
        // Because id starts at aboutTimetableLink, a view with no children at all is reported
        // under that first id.
        TextView aboutTimetableLink = (TextView) ViewBindings.findChildViewById(view, R.id.aboutTimetableLink);
        if (aboutTimetableLink != null) {
            id = R.id.arrival;
            TextView arrival = (TextView) ViewBindings.findChildViewById(view, R.id.arrival);
            if (arrival != null) {
                id = R.id.bottom_banner;
                // Fetched as a plain View and passed to FeedbackBlockBinding.bind only after the
                // null check, so a missing banner is reported here as bottom_banner.
                View bottomBannerView = ViewBindings.findChildViewById(view, R.id.bottom_banner);
                if (bottomBannerView != null) {
                    FeedbackBlockBinding bottomBanner = FeedbackBlockBinding.bind(bottomBannerView);
                    id = R.id.clear_via;
                    ImageView clearVia = (ImageView) ViewBindings.findChildViewById(view, R.id.clear_via);
                    if (clearVia != null) {
                        // The root cast happens after four successful lookups; a root of another
                        // type throws ClassCastException here, before dateTime is looked up.
                        CoordinatorLayout coordinator = (CoordinatorLayout) view;
                        id = R.id.dateTime;
                        TextView dateTime = (TextView) ViewBindings.findChildViewById(view, R.id.dateTime);
                        if (dateTime != null) {
                            id = R.id.dateTimeContainer;
                            // Every lookup result is cast to its field type, so a view of the
                            // wrong class under an expected id throws ClassCastException instead
                            // of the missing-view NullPointerException; here a dateTimeContainer
                            // that is not a ConstraintLayout fails that way.
                            ConstraintLayout dateTimeContainer = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                    R.id.dateTimeContainer);
                            if (dateTimeContainer != null) {
                                id = R.id.departure;
                                TextView departure = (TextView) ViewBindings.findChildViewById(view, R.id.departure);
                                if (departure != null) {
                                    id = R.id.filter_tags_view;
                                    FilterTagsView filterTagsView = (FilterTagsView) ViewBindings.findChildViewById(view,
                                            R.id.filter_tags_view);
                                    if (filterTagsView != null) {
                                        id = R.id.no_trains;
                                        // Same pattern as bottom_banner: no_trains must be found
                                        // before EmptySearchResultBinding.bind wraps it, and its
                                        // absence is reported under no_trains.
                                        View noTrainsView = ViewBindings.findChildViewById(view, R.id.no_trains);
                                        if (noTrainsView != null) {
                                            EmptySearchResultBinding noTrains = EmptySearchResultBinding.bind(noTrainsView);
                                            id = R.id.now_button;
                                            MaterialButton nowButton = (MaterialButton) ViewBindings.findChildViewById(view,
                                                    R.id.now_button);
                                            if (nowButton != null) {
                                                id = R.id.overlay_disabled_result;
                                                View overlayDisabledResult = ViewBindings.findChildViewById(view,
                                                        R.id.overlay_disabled_result);
                                                if (overlayDisabledResult != null) {
                                                    id = R.id.progress_loader_layout;
                                                    View progressLoaderView = ViewBindings.findChildViewById(view,
                                                            R.id.progress_loader_layout);
                                                    if (progressLoaderView != null) {
                                                        // The third and last nested binding, built once
                                                        // progress_loader_layout is found.
                                                        ProgressLoaderBinding progressLoaderLayout = ProgressLoaderBinding
                                                                .bind(progressLoaderView);
                                                        id = R.id.relativeLayout2;
                                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings
                                                                .findChildViewById(view, R.id.relativeLayout2);
                                                        if (relativeLayout2 != null) {
                                                            id = R.id.result_container;
                                                            FrameLayout resultContainer = (FrameLayout) ViewBindings
                                                                    .findChildViewById(view, R.id.result_container);
                                                            if (resultContainer != null) {
                                                                id = R.id.result_list;
                                                                RecyclerView resultList = (RecyclerView) ViewBindings
                                                                        .findChildViewById(view, R.id.result_list);
                                                                if (resultList != null) {
                                                                    // Both the id kept for the error message and the id
                                                                    // searched come from the library R class, so a
                                                                    // failure here reports that resource's name.
                                                                    id = com.karumi.dexter.R.id.search_button;
                                                                    Button searchButton = (Button) ViewBindings
                                                                            .findChildViewById(view,
                                                                                    com.karumi.dexter.R.id.search_button);
                                                                    if (searchButton != null) {
                                                                        id = R.id.stationSearchContainer;
                                                                        RelativeLayout stationSearchContainer = (RelativeLayout) ViewBindings
                                                                                .findChildViewById(view,
                                                                                        R.id.stationSearchContainer);
                                                                        if (stationSearchContainer != null) {
                                                                            id = R.id.station_to_container;
                                                                            FrameLayout stationToContainer = (FrameLayout) ViewBindings
                                                                                    .findChildViewById(view,
                                                                                            R.id.station_to_container);
                                                                            if (stationToContainer != null) {
                                                                                id = R.id.switch_from_to;
                                                                                ImageView switchFromTo = (ImageView) ViewBindings
                                                                                        .findChildViewById(view,
                                                                                                R.id.switch_from_to);
                                                                                if (switchFromTo != null) {
                                                                                    id = R.id.toastNotification;
                                                                                    GenericToast toastNotification = (GenericToast) ViewBindings
                                                                                            .findChildViewById(view,
                                                                                                    R.id.toastNotification);
                                                                                    if (toastNotification != null) {
                                                                                        id = R.id.toastOffline;
                                                                                        GenericToast toastOffline = (GenericToast) ViewBindings
                                                                                                .findChildViewById(view,
                                                                                                        R.id.toastOffline);
                                                                                        if (toastOffline != null) {
                                                                                            id = R.id.via;
                                                                                            TextView via = (TextView) ViewBindings
                                                                                                    .findChildViewById(view,
                                                                                                            R.id.via);
                                                                                            if (via != null) {
                                                                                                id = R.id.via_container;
                                                                                                RelativeLayout viaContainer = (RelativeLayout) ViewBindings
                                                                                                        .findChildViewById(view,
                                                                                                                R.id.via_container);
                                                                                                if (viaContainer != null) {
                                                                                                    // Reached only after all 23 lookups succeed;
                                                                                                    // coordinator is passed twice, once to fill rootView
                                                                                                    // and once for the coordinator field.
                                                                                                    return new PelraVanBinding(coordinator,
                                                                                                            aboutTimetableLink, arrival, bottomBanner,
                                                                                                            clearVia, coordinator, dateTime,
                                                                                                            dateTimeContainer, departure,
                                                                                                            filterTagsView, noTrains, nowButton,
                                                                                                            overlayDisabledResult,
                                                                                                            progressLoaderLayout, relativeLayout2,
                                                                                                            resultContainer, resultList,
                                                                                                            searchButton, stationSearchContainer,
                                                                                                            stationToContainer, switchFromTo,
                                                                                                            toastNotification, toastOffline, via,
                                                                                                            viaContainer);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to via is present but via_container is absent, id was last
        // set to via_container and the message ends with that entry name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates fragment_pelravan and binds it. When attachToParent is true, parent must be
     * non-null, since addView is called on it.
     */
    public static PelraVanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.fragment_pelravan;
        // Inflated detached so that inflate returns the layout root rather than parent; bind needs
        // that root to find its children.
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind is the only place an instance is built, so an inflated layout passes through every
        // check bind makes.
        return bind(view);
    }

    /**
     * Returns the same object as the public coordinator field.
     */
    public CoordinatorLayout getRootView() {
        return rootView;
    }
}
