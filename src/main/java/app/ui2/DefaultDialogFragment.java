/*
 * Informational dialog with a title, a description and a single confirm button that closes it,
 * plus an optional mode that keeps the host activity in immersive full screen. All texts and the
 * immersive flag travel in the arguments bundle built by newInstance, and the lifecycle methods
 * read them back from there. When the immersive flag is set, onActivityCreated puts a system UI
 * visibility listener on the activity's decor view and onDestroyView removes it. Any dismissal, by
 * button or by cancel, reaches onDismiss and the optional DismissListener.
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
import android.widget.TextView;

import ui.dialogs.BaseDialogFragment;

import eu.interrail.tortevia.R;

import app.misc.DeviceUtils;

public class DefaultDialogFragment extends BaseDialogFragment {

    public interface DismissListener {
        void onDismiss();
    }

    // Argument names

    private static final String ARGUMENT_TITLE = "ARGUMENT_TITLE";
    private static final String ARGUMENT_DESCRIPTION = "ARGUMENT_DESCRIPTION";
    private static final String ARGUMENT_CONFIRM_TEXT = "ARGUMENT_CONFIRM_TEXT";
    private static final String ARGUMENT_HIDE_SYSTEM_UI = "ARGUMENT_HIDE_SYSTEM_UI";

    // Attributes

    private DismissListener dismissListener;

    // Lifecycle

    @Override
    public void onResume() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Tablets get 60% of the screen width and other devices 90%; an 800-pixel-wide tablet
        // yields 480 pixels.
        float widthRatio = DeviceUtils.isTablet(getResources()) ? 0.6f : 0.9f;
        params.width = (int) ((float) width * widthRatio);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);

        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        // Arguments are assumed present, as newInstance always sets them. Each time the system
        // bars change visibility, the immersive flags are applied again.
        if(arguments.getBoolean(ARGUMENT_HIDE_SYSTEM_UI)) {
            View decorView = getActivity().getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(visibility -> onSystemUiVisibilityChanged(decorView, visibility));
        }
    }

    @Override
    public void onDestroyView() {
        if(getArguments().getBoolean(ARGUMENT_HIDE_SYSTEM_UI)) {
            // Clears the listener so the activity's decor view stops calling into this fragment
            // once its view is gone.
            getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for accept clicks and cancels alike, since both end in dismissal.
        super.onDismiss(dialog);
        if(dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_default, container, false);

        TextView title = v.findViewById(com.karumi.dexter.R.id.title);
        title.setText(getArguments().getString(ARGUMENT_TITLE));

        TextView description  = v.findViewById(R.id.description);
        description.setText(getArguments().getString(ARGUMENT_DESCRIPTION));

        Button acceptButton = v.findViewById(R.id.accept);
        acceptButton.setText(getArguments().getString(ARGUMENT_CONFIRM_TEXT));
        acceptButton.setOnClickListener(this::onAcceptClicked);

        return v;
    }

    private void hideSystemUi(View view) {
        // Hides the navigation and status bars and lays the content out as if they were absent.
        // The sticky immersive flag lets a swipe show the bars briefly before they hide again.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(flags);
    }

    private void onAcceptClicked(View v) {
        dismiss();
    }

    private void onSystemUiVisibilityChanged(View view, int visibility) {
        hideSystemUi(view);
    }

    @Override
    public String getDialogName() {
        // The title doubles as the dialog name; without arguments, the fixed name is used instead.
        return getArguments() != null ? getArguments().getString(ARGUMENT_TITLE) : "DefaultFragmentDialog";
    }

    // Public methods

    public static androidx.fragment.app.DialogFragment newInstance(String title, String description, String confirmText, boolean hideSystemUi) {
        // hideSystemUi only decides whether the visibility listener is installed; the flags are
        // first applied when system UI visibility next changes.
        DefaultDialogFragment f = new DefaultDialogFragment();
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putString(ARGUMENT_TITLE, title);
        fragmentArguments.putString(ARGUMENT_DESCRIPTION, description);
        fragmentArguments.putString(ARGUMENT_CONFIRM_TEXT, confirmText);
        fragmentArguments.putBoolean(ARGUMENT_HIDE_SYSTEM_UI, hideSystemUi);
        f.setArguments(fragmentArguments);
        return f;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
