/*
 * Declares the data-binding holder for the activate-pass start layout: it keeps the FeedbackBlock
 * view and a view model slot, and leaves applying the model to a concrete subclass through
 * setViewModel. inflate fetches the default binding component and delegates to inflateInternal,
 * which has the data-binding library inflate the layout and build its binding object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import draratia.ActivatePassViewModel;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;

public abstract class DraraTiaStartBinding extends ViewDataBinding {
    public final FeedbackBlock feedbackBlock;

    protected ActivatePassViewModel viewModel;

    protected DraraTiaStartBinding(final Object bindingComponent, final View root, final int localFieldCount,
            final FeedbackBlock feedbackBlock) {
        super(bindingComponent, root, localFieldCount);
        this.feedbackBlock = feedbackBlock;
    }

    @Deprecated
    public static DraraTiaStartBinding inflateInternal(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        int layoutId = R.layout.fragment_activate_pass_start;
        // The cast holds only if the binding the library creates for this layout extends this
        // class; otherwise ClassCastException is thrown.
        return (DraraTiaStartBinding) ViewDataBinding.inflateInternal(inflater, layoutId, parent,
                attachToParent, component);
    }

    public static DraraTiaStartBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, parent, attachToParent, component);
    }

    public abstract void setViewModel(ActivatePassViewModel activatePassViewModel);
}
