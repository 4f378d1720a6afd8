/*
 * Binds the pass details screen layout to typed fields, one per view the code uses, so callers
 * reach each view without their own lookups. Either inflate overload creates the layout and passes
 * its root to bind. bind looks up every required view under that root in a fixed order and builds
 * the binding only if all of them are found. Two entries, inactiveState and passDetailsRoot, are
 * themselves bindings built from the found view by RetryLayoutBinding.bind and
 * TripPassBinding.bind. The first missing view stops the lookup and raises a NullPointerException
 * naming that view's resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.mypass.DownloadImageStateView;
import nl.obrorex.eurail.ui.mypass.view.ContiniousPassView;
import nl.obrorex.eurail.ui.mypass.view.FlexiPassDayView;
import nl.obrorex.eurail.ui.utils.FeedbackBlock;
import nl.obrorex.eurail.utils.graphic.GenericToast;
import nl.obrorex.eurail.utils.graphic.LoadingIndicator;
import nl.obrorex.eurail.utils.graphic.MyPassDetailsHeaderView;

/**
 * Holds the views of one inflated pass details layout. All fields are final and set once in the
 * private constructor, so instances come only from inflate or bind.
 */
public final class ActivityPassDetailsBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the passed view to LinearLayout, so
     * this is the same object the caller handed to bind.
     */
    private final LinearLayout rootView;

    public final FrameLayout bottomPlaceHolder;

    public final ContiniousPassView continuousPassView;

    public final MyPassDetailsHeaderView coverImage;

    public final DownloadImageStateView downloadStateView;

    public final FlexiPassDayView flexiPassDayView;

    public final FeedbackBlock goOnlineBannerBlock;

    public final FrameLayout headerPlaceHolder;

    /**
     * A nested binding over the view found under R.id.inactiveState, not the view itself; its own
     * fields reach the views inside that part of the layout.
     */
    public final RetryLayoutBinding inactiveState;

    public final LoadingIndicator loadingIndicator;

    public final ScrollView mainContainer;

    public final ImageView moreIcon;

    public final GenericToast passDeactivatedToast;

    /**
     * A nested binding built from the view with id R.id.pass_details_root, whose name differs from
     * this field's name.
     */
    public final TripPassBinding passDetailsRoot;

    public final LinearLayout subContainer;

    public final Toolbar toolbar;

    public final ImageView toolbarBackBtn;

    public final TextView toolbarTitle;

    /**
     * Typed only as View, so bind makes no cast here and accepts any view type under that id.
     */
    public final View viewTooltipPlaceHolder;

    private ActivityPassDetailsBinding(LinearLayout rootView,
            FrameLayout bottomPlaceHolder,
            ContiniousPassView continuousPassView,
            MyPassDetailsHeaderView coverImage,
            DownloadImageStateView downloadStateView,
            FlexiPassDayView flexiPassDayView, FeedbackBlock goOnlineBannerBlock,
            FrameLayout headerPlaceHolder, RetryLayoutBinding inactiveState,
            LoadingIndicator loadingIndicator, ScrollView mainContainer,
            ImageView moreIcon, GenericToast passDeactivatedToast,
            TripPassBinding passDetailsRoot, LinearLayout subContainer,
            Toolbar toolbar, ImageView toolbarBackBtn,
            TextView toolbarTitle, View viewTooltipPlaceHolder) {
        this.rootView = rootView;
        this.bottomPlaceHolder = bottomPlaceHolder;
        this.continuousPassView = continuousPassView;
        this.coverImage = coverImage;
        this.downloadStateView = downloadStateView;
        this.flexiPassDayView = flexiPassDayView;
        this.goOnlineBannerBlock = goOnlineBannerBlock;
        this.headerPlaceHolder = headerPlaceHolder;
        this.inactiveState = inactiveState;
        this.loadingIndicator = loadingIndicator;
        this.mainContainer = mainContainer;
        this.moreIcon = moreIcon;
        this.passDeactivatedToast = passDeactivatedToast;
        this.passDetailsRoot = passDetailsRoot;
        this.subContainer = subContainer;
        this.toolbar = toolbar;
        this.toolbarBackBtn = toolbarBackBtn;
        this.toolbarTitle = toolbarTitle;
        this.viewTooltipPlaceHolder = viewTooltipPlaceHolder;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; use the three-argument form when a parent
     * ViewGroup should shape the inflated root's layout params.
     */
    public static ActivityPassDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView is called on
     * it.
     */
    public static ActivityPassDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand below.
        // LayoutInflater.inflate returns the parent instead of the inflated view when it attaches,
        // and bind needs the inflated root.
        View root = inflater.inflate(R.layout.activity_pass_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view beneath rootView and returns a binding holding all of them, or
     * throws NullPointerException for the first one missing. rootView must be a LinearLayout;
     * otherwise the cast in the final step throws ClassCastException after every lookup has
     * succeeded.
     */
    public static ActivityPassDetailsBinding bind(View rootView) {
        // Set before every lookup, so after a break it still holds the id of the view that was not
        // found, and the message below is built from it.
        int id;
        // Any break out of this labelled block skips the return and falls through to the throw.
        // Lookups run in the order written, so the first missing view in that order is the one
        // reported: if both moreIcon and toolbar are absent, the message names moreIcon.
        missingId: {
            id = R.id.bottomPlaceHolder;
            FrameLayout bottomPlaceHolder = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomPlaceHolder == null) {
                break missingId;
            }

            // The resource id is spelled continousPassView while the field is continuousPassView,
            // and a failure here is reported under the id spelling.
            id = R.id.continousPassView;
            ContiniousPassView continuousPassView = (ContiniousPassView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (continuousPassView == null) {
                break missingId;
            }

            id = R.id.coverImage;
            MyPassDetailsHeaderView coverImage = (MyPassDetailsHeaderView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // Id downloadState fills the field downloadStateView.
            id = R.id.downloadState;
            DownloadImageStateView downloadStateView = (DownloadImageStateView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (downloadStateView == null) {
                break missingId;
            }

            id = R.id.flexiPassDayView;
            FlexiPassDayView flexiPassDayView = (FlexiPassDayView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (flexiPassDayView == null) {
                break missingId;
            }

            id = R.id.goOnlineBannerBlock;
            FeedbackBlock goOnlineBannerBlock = (FeedbackBlock) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (goOnlineBannerBlock == null) {
                break missingId;
            }

            id = R.id.headerPlaceHolder;
            FrameLayout headerPlaceHolder = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerPlaceHolder == null) {
                break missingId;
            }

            id = R.id.inactiveState;
            // Found as a plain View, because it is the root of a separate layout that gets its own
            // binding.
            View inactiveState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inactiveState == null) {
                break missingId;
            }
            // Runs before the later lookups, so this nested binding is built even when a later
            // view turns out to be missing and the whole call throws.
            RetryLayoutBinding inactiveStateBinding = RetryLayoutBinding.bind(inactiveState);

            id = R.id.loadingIndicator;
            LoadingIndicator loadingIndicator = (LoadingIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.mainContainer;
            ScrollView mainContainer = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.moreIcon;
            ImageView moreIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.passDeactivatedToast;
            GenericToast passDeactivatedToast = (GenericToast) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passDeactivatedToast == null) {
                break missingId;
            }

            id = R.id.pass_details_root;
            View passDetailsRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passDetailsRoot == null) {
                break missingId;
            }
            // Same pattern as inactiveState: the found view becomes a TripPassBinding, and that
            // binding, not the view, goes into the passDetailsRoot field.
            TripPassBinding passDetailsRootBinding = TripPassBinding.bind(passDetailsRoot);

            id = R.id.subContainer;
            LinearLayout subContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarBackBtn;
            ImageView toolbarBackBtn = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackBtn == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.viewTooltipPlaceHolder;
            View viewTooltipPlaceHolder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewTooltipPlaceHolder == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view. Arguments must follow the
            // constructor's parameter order; swapping two views of the same type would still
            // compile but would bind the wrong views.
            return new ActivityPassDetailsBinding((LinearLayout) rootView, bottomPlaceHolder,
                    continuousPassView, coverImage, downloadStateView, flexiPassDayView,
                    goOnlineBannerBlock, headerPlaceHolder, inactiveStateBinding, loadingIndicator,
                    mainContainer, moreIcon, passDeactivatedToast, passDetailsRootBinding,
                    subContainer, toolbar, toolbarBackBtn, toolbarTitle, viewTooltipPlaceHolder);
        }
        // getResourceName turns the integer id into its full resource name for the message, and
        // throws Resources.NotFoundException if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
