/*
 * Declares the abstract data-binding class for the reservation guide layout: public references to
 * its logo, title, navigation items and labels, plus a navigator variable that subclasses set
 * through setNavigator. Both inflate overloads go through inflateInternal, which builds the
 * concrete binding for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.interrail.tortevia.R;

import navigation.NavigationMenuViewModel;
import nl.obrorex.eurail.ui.menu.model.GeneralNavItemView;

public abstract class ReservationGuideBinding extends ViewDataBinding {
    public final ImageView logo;

    public final TextView title;

    public final GeneralNavItemView homeItem;

    public final TextView homeLabel;

    public final TextView homeSubtitle;

    public final GeneralNavItemView tripsItem;

    public final LinearLayout menuContainer;

    public final GeneralNavItemView profileItem;

    public final TextView supportLabel;

    public final TextView logoutLabel;

    public final TextView versionLabel;

    public final TextView copyrightLabel;

    public final GeneralNavItemView logoutItem;

    /**
     * Holds the bound menu view model; it is protected so subclasses can read it while binding.
     */
    protected NavigationMenuViewModel navigator;

    protected ReservationGuideBinding(Object _bindingComponent, View root, int localFieldCount,
            ImageView logo, TextView title, GeneralNavItemView homeItem,
            TextView homeLabel, TextView homeSubtitle,
            GeneralNavItemView tripsItem, LinearLayout menuContainer,
            GeneralNavItemView profileItem, TextView supportLabel,
            TextView logoutLabel, TextView versionLabel,
            TextView copyrightLabel, GeneralNavItemView logoutItem) {
        // localFieldCount goes to the base class, which uses it to size its observed-field slots.
        super(_bindingComponent, root, localFieldCount);
        this.logo = logo;
        this.title = title;
        this.homeItem = homeItem;
        this.homeLabel = homeLabel;
        this.homeSubtitle = homeSubtitle;
        this.tripsItem = tripsItem;
        this.menuContainer = menuContainer;
        this.profileItem = profileItem;
        this.supportLabel = supportLabel;
        this.logoutLabel = logoutLabel;
        this.versionLabel = versionLabel;
        this.copyrightLabel = copyrightLabel;
        this.logoutItem = logoutItem;
    }

    public abstract void setNavigator(NavigationMenuViewModel navigator);

    public static ReservationGuideBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default binding component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReservationGuideBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and no attachment, so the caller must add getRoot() to a
        // container; the cast relies on this layout producing a ReservationGuideBinding.
        return (ReservationGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_reservaion_guide, null, false, component);
    }
}
