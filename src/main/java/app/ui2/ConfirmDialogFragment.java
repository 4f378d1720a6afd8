/*
 * Confirmation dialog with accept and cancel buttons and a don't-ask-again check box, which
 * reports the outcome to an optional Callback. The description arrives through the arguments
 * bundle built by newInstance. onCreateView wires the buttons, and onResume sizes the window and
 * hooks the cancel path for back presses and outside taps. Every outcome dismisses the dialog
 * first and then notifies the listener, if one is set; onConfirm carries the check box state.
 */
package app.ui2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import ui.dialogs.BaseDialogFragment;

import eu.interrail.tortevia.R;

import app.misc.DeviceUtils;

public class ConfirmDialogFragment extends BaseDialogFragment {

    // Listener

    public interface Callback {
        /**
         * dontAskAgain is the check box state at the moment accept was pressed.
         */
        void onConfirm(boolean dontAskAgain);
        void onCancel();
    }

    // Argument names

    private static final String ARGUMENT_DESCRIPTION = "ConfirmForContinuationDialog.ARGUMENT_DESCRIPTION";

    // Views

    private CheckBox dontAskAgainCheckBox;

    // Attributes

    private Callback listener;

    // Lifecycle

    @Override
    public void onResume() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Tablets get 60% of the screen width and other devices 90%; on a 1080-pixel-wide phone
        // that is 972 pixels.
        float widthRatio = DeviceUtils.isTablet(getResources()) ? 0.6f : 0.9f;
        params.width = (int) ((float) width * widthRatio);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);

        // set the onCancel listener
        getDialog().setOnCancelListener(this::onDialogCancelled);
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_no_connection, container, false);
        TextView description  = v.findViewById(R.id.description);
        description.setText(getArguments().getString(ARGUMENT_DESCRIPTION));

        Button acceptButton = v.findViewById(R.id.accept);
        acceptButton.setOnClickListener(this::onAcceptClicked);

        Button cancelButton = v.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this::onCancelClicked);

        dontAskAgainCheckBox = v.findViewById(R.id.dont_ask_again);
        // Checking the box disables and greys out cancel, so with don't-ask-again chosen the only
        // button left is accept; a back press still cancels.
        dontAskAgainCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onDontAskChanged(cancelButton, buttonView, isChecked));
        return v;
    }

    private void onAcceptClicked(View v) {
        notifyConfirm(dontAskAgainCheckBox.isChecked());
    }

    private void onCancelClicked(View v) {
        notifyCancel();
    }

    private void onDontAskChanged(Button cancelButton, CompoundButton buttonView, boolean isChecked) {
        cancelButton.setEnabled(!isChecked);
        cancelButton.setTextColor(getResources().getColor(isChecked ? R.color.grey : R.color.light_blue));
    }

    private void notifyConfirm(boolean value) {
        // The dialog is dismissed even when no listener is set, so the button always closes it.
        dismiss();
        if(listener != null)
            listener.onConfirm(value);
    }

    private void notifyCancel() {
        dismiss();
        if(listener != null)
            listener.onCancel();
    }

    /**
     * Back presses and outside taps end up here, giving the listener the same onCancel as the
     * cancel button.
     */
    private void onDialogCancelled(DialogInterface dialog) {
        notifyCancel();
    }

    @Override
    public String getDialogName() {
        return "ConfirmForContinuationDialog";
    }

    // Public methods

    public static androidx.fragment.app.DialogFragment newInstance(String description) {
        // The description is kept in the arguments bundle rather than a field, and onCreateView
        // reads it from there; the listener has to be set separately through setListener.
        ConfirmDialogFragment f = new ConfirmDialogFragment();
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putString(ARGUMENT_DESCRIPTION, description);
        f.setArguments(fragmentArguments);
        return f;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }
}
