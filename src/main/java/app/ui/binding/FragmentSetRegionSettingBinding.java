/*
 * Abstract data-binding base for the fragment_set_region_setting layout, holding references to its
 * views and a SettingRegionViewModel slot. The static inflate methods delegate to
 * ViewDataBinding.inflateInternal, which builds the concrete binding for this layout. That
 * subclass passes the views into the constructor and implements setViewModel to connect the model
 * to them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.settings.SettingRegionViewModel;
import eu.interrail.tortevia.R;

public abstract class FragmentSetRegionSettingBinding extends ViewDataBinding {

    @NonNull
    public final Button saveButton;

    public final AppCompatRadioButton firstRegionRadio;

    public final ImageView secondFlagImage;

    public final TextView subtitleText;

    public final AppCompatRadioButton secondRegionRadio;

    public final TextView secondRegionLabel;

    public final TextView thirdRegionLabel;

    public final ImageView flagImage;

    public final TextView firstRegionLabel;

    public final TextView titleText;

    /**
     * Protected so the subclass implementing setViewModel can store it; it stays null until an
     * implementation does so.
     */
    protected SettingRegionViewModel viewModel;

    /**
     * Views arrive in a different order from the field declarations and are matched by name, so a
     * subclass must follow this parameter order.
     */
    protected FragmentSetRegionSettingBinding(Object dataBindingComponent, View root, int localFieldCount
            , ImageView flagImageNew
            , final AppCompatRadioButton firstRegionRadioNew
            , TextView firstRegionLabelNew
            , ImageView secondFlagImageNew
            , AppCompatRadioButton secondRegionRadioNew
            , TextView secondRegionLabelNew
            , TextView thirdRegionLabelNew
            , @NonNull Button saveButtonNew
            , TextView titleTextNew
            , TextView subtitleTextNew
    ) {
        super(dataBindingComponent, root, localFieldCount);
        flagImage = flagImageNew;
        firstRegionRadio = firstRegionRadioNew;
        firstRegionLabel = firstRegionLabelNew;
        secondFlagImage = secondFlagImageNew;
        secondRegionRadio = secondRegionRadioNew;
        secondRegionLabel = secondRegionLabelNew;
        thirdRegionLabel = thirdRegionLabelNew;
        saveButton = saveButtonNew;
        titleText = titleTextNew;
        subtitleText = subtitleTextNew;
    }

    public abstract void setViewModel(@Nullable SettingRegionViewModel viewModel);

    @NonNull
    @SuppressWarnings("unused")
    public static FragmentSetRegionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form passes DataBindingUtil's default component, which is null unless
        // the app registered one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    @SuppressWarnings("unused")
    public static FragmentSetRegionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // The cast assumes the layout's registered binding class extends this type; attaching to
        // root happens inside inflateInternal when attachToRoot is true.
        return (FragmentSetRegionSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_set_region_setting, root, attachToRoot, dataBindingComponent);
    }

}
