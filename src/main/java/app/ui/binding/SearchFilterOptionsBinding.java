/*
 * Declares the data-binding holder for the search filter options screen: apply and reset buttons,
 * a filter container and a filter list RecyclerView, plus a SearchOptionsViewModel slot that a
 * concrete subclass fills through setViewModel. inflate takes the library's default binding
 * component and goes through inflateInternal, which has the data-binding library inflate
 * activity_search_filter_options and create its binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.searchoptions.SearchOptionsViewModel;

import eu.interrail.tortevia.R;

public abstract class SearchFilterOptionsBinding extends ViewDataBinding {
    public final Button applyButton;

    public final ConstraintLayout filterContainer;

    public final RecyclerView filterList;

    public final Button resetButton;

    protected SearchOptionsViewModel viewModel;

    /**
     * Arguments come as apply button, reset button, container, list, which differs from the field
     * declaration order, so a subclass must pass its views by this signature rather than by field
     * order.
     */
    protected SearchFilterOptionsBinding(final Object bindingComponent, final View root, final int localFieldCount,
            final Button applyButton, final Button resetButton, final ConstraintLayout filterContainer,
            final RecyclerView filterList) {
        super(bindingComponent, root, localFieldCount);
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.filterContainer = filterContainer;
        this.filterList = filterList;
    }

    @Deprecated
    public static SearchFilterOptionsBinding inflateInternal(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        int layoutId = R.layout.activity_search_filter_options;
        // The cast succeeds only when the binding the library builds for this layout extends this
        // class.
        return (SearchFilterOptionsBinding) ViewDataBinding.inflateInternal(inflater, layoutId, parent,
                attachToParent, component);
    }

    public static SearchFilterOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, parent, attachToParent, component);
    }

    public abstract void setViewModel(SearchOptionsViewModel searchOptionsViewModel);
}
