/*
 * Binds the onboarding notification layout: a ConstraintLayout root holding a save button, a
 * content container, a feedback block and two GeneralNavItemView switches. bind looks up the five
 * children one at a time and builds the holder only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing id. inflate builds the layout under an optional
 * parent and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.menu.model.GeneralNavItemView;
import nl.obrorex.eurail.ui.utils.FeedbackBlock;

public final class OnboardingNotificationBinding {
    private final ConstraintLayout rootView;

    public final Button btnSave;

    public final LinearLayout content;

    public final FeedbackBlock notificationInfoFeedback;

    public final GeneralNavItemView switchMarketNotification;

    public final GeneralNavItemView switchServiceNotification;

    private OnboardingNotificationBinding(final ConstraintLayout rootView, final Button btnSave,
            final LinearLayout content, final FeedbackBlock notificationInfoFeedback,
            final GeneralNavItemView switchMarketNotification, final GeneralNavItemView switchServiceNotification) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.content = content;
        this.notificationInfoFeedback = notificationInfoFeedback;
        this.switchMarketNotification = switchMarketNotification;
        this.switchServiceNotification = switchServiceNotification;
    }

    public static OnboardingNotificationBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.btn_save;
        Button btnSave = (Button) ViewBindings.findChildViewById(view, R.id.btn_save);
        if (btnSave != null) {
            // This id comes from a library's R class rather than the app's own R, so the layout
            // must use that same id resource for the content lookup to succeed.
            id = com.karumi.dexter.R.id.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.content);
            if (content != null) {
                id = R.id.notification_info_feedback;
                FeedbackBlock notificationInfoFeedback = (FeedbackBlock) ViewBindings.findChildViewById(view,
                        R.id.notification_info_feedback);
                if (notificationInfoFeedback != null) {
                    id = R.id.switch_market_notification;
                    GeneralNavItemView switchMarketNotification = (GeneralNavItemView) ViewBindings
                            .findChildViewById(view, R.id.switch_market_notification);
                    if (switchMarketNotification != null) {
                        id = R.id.switch_service_notification;
                        GeneralNavItemView switchServiceNotification = (GeneralNavItemView) ViewBindings
                                .findChildViewById(view, R.id.switch_service_notification);
                        if (switchServiceNotification != null) {
                            OnboardingNotificationBinding binding = new OnboardingNotificationBinding(
                                    (ConstraintLayout) view, btnSave, content, notificationInfoFeedback,
                                    switchMarketNotification, switchServiceNotification);
                            return binding;
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, when id holds the last id assigned: if the feedback
        // block is missing, id is notification_info_feedback and the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static OnboardingNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        int layoutId = R.layout.fragment_onboarding_notification;
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so when a required child is missing the
            // exception is thrown with the layout already attached to parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * This binding exposes its root as getRootView, whereas the calendar header and contact-us
     * bindings name the same accessor getRoot.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
