/*
 * Abstract data-binding class for the fragment_booking_tab_holder layout. It holds the layout's
 * container, TabLayout, ViewPager2 and an included FeedbackFormBinding used as the toolbar header,
 * plus the BookingViewModel given to setViewModel, which a concrete subclass implements. Callers
 * get an instance through the inflate methods: the three-argument form forwards to the deprecated
 * one with DataBindingUtil's default component, and that one calls
 * ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import eu.interrail.tortevia.R;

import app.booking2.BookingViewModel;

public abstract class BookingTabHolderBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ViewPager2 pager;

    protected BookingViewModel viewModel;
    /**
     * Binding of the included toolbar layout, set once by the constructor.
     */
    public final FeedbackFormBinding toolbarHeader;
    public final TabLayout tabs;

    protected BookingTabHolderBinding(Object bindingComponent, View view, int localFieldCount, FeedbackFormBinding toolbarHeader, LinearLayout container, TabLayout tabs, ViewPager2 pager) {
        super(bindingComponent, view, localFieldCount);
        this.toolbarHeader = toolbarHeader;
        this.container = container;
        this.tabs = tabs;
        this.pager = pager;
    }

    public abstract void setViewModel(BookingViewModel viewModel);

    public static BookingTabHolderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean root) {
        return inflate(layoutInflater, viewGroup, root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingTabHolderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean root, Object dataBindingComponent) {
        return (BookingTabHolderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_booking_tab_holder, viewGroup, root, dataBindingComponent);
    }
}
