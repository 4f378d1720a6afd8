/*
 * Shows a cancellable, untitled dialog from a fixed layout; its accept button only closes it. On
 * resume it sets the window width to a share of the screen that depends on whether the device is a
 * tablet, and it wraps the height to the content. Unlike the policy dialogs, it always registers a
 * decor-view listener that keeps the system bars hidden, and it removes that listener when the
 * view is destroyed.
 */
package ui.dialogs;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import app.misc.DeviceUtils;
import eu.interrail.tortevia.R;

public class ProviderInfoDialog extends BaseDialogFragment {

    /**
     * Adds LAYOUT_FULLSCREEN beyond the flags the policy dialogs use, so content is also laid out
     * behind the status bar area.
     */
    private void hideSystemUi(final View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void onSystemUiVisibilityChanged(final View decorView, int visibility) {
        // Any visibility change reapplies the hiding flags, whatever the value passed in.
        hideSystemUi(decorView);
    }

    public static ProviderInfoDialog newInstance() {
        return new ProviderInfoDialog();
    }

    @Override
    public void onResume() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // On a 1080-pixel-wide screen a phone gets 972 pixels (0.9) and a tablet 648 pixels (0.6).
        params.width = (int) (width * (DeviceUtils.isTablet(getResources()) ? 0.6f : 0.9f));
        // Height follows the content instead of a share of the screen.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final View decorView = getActivity().getWindow().getDecorView();
        // Registered with no immersive check, so it is always active while the view exists.
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> onSystemUiVisibilityChanged(decorView, visibility));
    }

    @Override
    public void onDestroyView() {
        // Removes the listener added in onActivityCreated so the activity does not keep a
        // reference to this dialog.
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Style 1: no title
        setStyle(1, 0);
        // Back presses and outside touches can close this dialog.
        setCancelable(true);
    }

    private void onDismissClicked(View view) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                          ViewGroup container,
                                          Bundle savedInstanceState) {

        final View rootView = inflater.inflate(
                R.layout.fragment_dialog_provider_info,
                container,
                false);

        Button accept = (Button) rootView.findViewById(R.id.accept);
        // Unlike PrivacyPolicyDialog, the click is not throttled.
        accept.setOnClickListener(this::onDismissClicked);
        return rootView;
    }

    @Override
    public String getDialogName() {
        return "ProviderInfoDialog";
    }
}
