/*
 * Abstract base for a data-bound form layout. It holds final references to the form's action and
 * skip buttons, its name, order and itinerary input layouts, its titles, error fields and text
 * labels, and a spacer. It also keeps a protected view model slot that concrete subclasses fill in
 * setViewModel. The static inflate methods inflate R.layout.fragment_activate_pass_detail through
 * ViewDataBinding.inflateInternal, which returns the binding class registered for that layout,
 * cast to this type. A subclass constructor passes the views positionally, so its argument order
 * must line up with the parameters below one for one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import draratia.ActivatePassViewModel;
import eu.interrail.tortevia.R;
import nl.obrorex.eurail.ui.utils.FeedbackBlock;

public abstract class FragmentDraraTiaDetailBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextInputLayout firstNameLayout;
    @NonNull
    public final TextInputEditText firstNameEdit;
    @NonNull
    public final TextView firstNameTitle;
    /**
     * Typed as an editable input field, like middleNameError and secondNameError.
     */
    @NonNull
    public final TextInputEditText firstNameError;
    @NonNull
    public final TextInputLayout middleNameLayout;
    @NonNull
    public final TextView middleNameTitle;
    @NonNull
    public final TextView middleNameEdit;
    /**
     * A FeedbackBlock rather than a plain text view.
     */
    @NonNull
    public final FeedbackBlock topErrorLabel;
    @NonNull
    public final TextInputEditText middleNameError;
    @NonNull
    public final TextInputLayout orderLayout;
    @NonNull
    public final TextView secondReadyText;
    @NonNull
    public final TextInputLayout secondNameLayout;
    @NonNull
    public final TextInputEditText orderEdit;
    @NonNull
    public final TextView current;
    @NonNull
    public final TextInputEditText secondNameError;
    @NonNull
    public final TextView secondNameTitle;
    @NonNull
    public final TextInputLayout itineraryLayout;
    @NonNull
    public final TextView firstNameReadyText;
    @NonNull
    public final MaterialButton skipButton;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView stepperText;

    /**
     * Every view argument must be non-null; localFieldCount tells the base class how many
     * observables the subclass registers.
     */
    protected FragmentDraraTiaDetailBinding(@Nullable Object bindingComponent,
                                                @NonNull View root,
                                                int localFieldCount,
                                                @NonNull MaterialButton actionButton,
                                                @NonNull TextInputLayout firstNameLayout,
                                                @NonNull TextInputEditText firstNameEdit,
                                                @NonNull TextView firstNameTitle,
                                                @NonNull TextInputEditText firstNameError,
                                                @NonNull TextInputLayout middleNameLayout,
                                                @NonNull TextView middleNameTitle,
                                                @NonNull TextView middleNameEdit,
                                                @NonNull FeedbackBlock topErrorLabel,
                                                @NonNull TextInputEditText middleNameError,
                                                @NonNull TextInputLayout orderLayout,
                                                @NonNull TextView secondReadyText,
                                                @NonNull TextInputLayout secondNameLayout,
                                                @NonNull TextInputEditText orderEdit,
                                                @NonNull TextView current,
                                                @NonNull TextInputEditText secondNameError,
                                                @NonNull TextView secondNameTitle,
                                                @NonNull TextInputLayout itineraryLayout,
                                                @NonNull TextView firstNameReadyText,
                                                @NonNull MaterialButton skipButton,
                                                @NonNull Space space,
                                                @NonNull TextView stepperText) {
        // The base class keeps the root and component; the fields are assigned here before any
        // subclass constructor code that binds data runs.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.firstNameLayout = firstNameLayout;
        this.firstNameEdit = firstNameEdit;
        this.firstNameTitle = firstNameTitle;
        this.firstNameError = firstNameError;
        this.middleNameLayout = middleNameLayout;
        this.middleNameTitle = middleNameTitle;
        this.middleNameEdit = middleNameEdit;
        this.topErrorLabel = topErrorLabel;
        this.middleNameError = middleNameError;
        this.orderLayout = orderLayout;
        this.secondReadyText = secondReadyText;
        this.secondNameLayout = secondNameLayout;
        this.orderEdit = orderEdit;
        this.current = current;
        this.secondNameError = secondNameError;
        this.secondNameTitle = secondNameTitle;
        this.itineraryLayout = itineraryLayout;
        this.firstNameReadyText = firstNameReadyText;
        this.skipButton = skipButton;
        this.space = space;
        this.stepperText = stepperText;
    }

    @NonNull
    public static FragmentDraraTiaDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default DataBindingComponent, which is null when none has
        // been set.
        return FragmentDraraTiaDetailBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDraraTiaDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding registered for this layout extends this class;
        // attachToRoot true with a non-null root adds the inflated view to it.
        return (FragmentDraraTiaDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_activate_pass_detail, root, attachToRoot, component);
    }

    /**
     * Null until a subclass stores a model in setViewModel.
     */
    @Nullable
    protected ActivatePassViewModel viewModel;

    /**
     * Each subclass decides how the model is stored and when the views refresh.
     */
    public abstract void setViewModel(@Nullable ActivatePassViewModel viewModel);

}
