/*
 * Shows terms and conditions in a WebView inside a dialog that cannot be cancelled and covers most
 * of the screen. On every resume it fetches the pass terms or the app terms, chosen by
 * useMemberTerms, with a cache-first fetch, and renders the Announcement body. On any error it
 * falls back to a bundled asset page. The repository, schedulers and config are injected from
 * outside before use. enableConfirmMode, setImmersive and setUseMemberTerms must be called before
 * the view is created for their effects to apply. Both buttons dismiss the dialog.
 */
package ui.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import io.reactivex.Single;
import login.config.AppConfig;
import app.data.remote.DelegatingBookingRepository;
import io.reactivex.disposables.CompositeDisposable;
import eu.interrail.tortevia.R;
import app.utils.FileUtils;
import app.scheduler.SchedulerProvider;
import nl.obrorex.eurail.data.source.models.Announcement;

public class TermsAndConditionsUpdateDialog extends BaseDialog {

    /**
     * Package-visible so TermsAndConditionsUpdateDialogFieldInjector can assign it; this field and
     * the two below are null until it does.
     */
    DelegatingBookingRepository repository;

    SchedulerProvider schedulers;

    AppConfig config;

    private WebView webView;
    private ProgressBar progressBar;
    private Button acceptButton;
    private ImageView closeButton;

    /**
     * Read only in onCreateView, so it must be turned on before the view is inflated.
     */
    private boolean confirmMode;
    /**
     * When true, both the remote fetch and the fallback use the member page (pass page, TCMP
     * asset); when false, the app page and the TC asset.
     */
    private boolean useMemberTerms;
    /**
     * Must stay the same between onActivityCreated and onDestroyView so the listener added and the
     * one removed match.
     */
    private boolean immersive;

    /**
     * Holds at most one terms load, because loadTerms clears it before adding a new one.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private void showTerms(Announcement announcement) {
        showHtml(announcement.getBody());
    }

    private void showHtml(String html) {
        // The app name from config is the base URL for relative links. The spinner is hidden as
        // soon as the load is queued, not when rendering ends.
        webView.loadDataWithBaseURL(config.getAppName(), html, "text/html", "UTF-8", null);
        progressBar.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.VISIBLE);
    }

    private void loadDefaultPage() {
        // getPagePath returns the asset file's text, which is loaded as HTML.
        showHtml(getPagePath());
    }

    private String getPagePath() {
        if (useMemberTerms) {
            // requireActivity throws IllegalStateException when the dialog is detached, so the
            // fallback needs an attached activity.
            return FileUtils.readAssetFile("pages/TCMP.html",requireActivity());
        }

        return FileUtils.readAssetFile("pages/TC.html",requireActivity());
    }

    private Single<Announcement> fetchTerms() {
        // CACHE_FIRST lets AppSync answer from its cache when it has the page and go to the
        // network only otherwise.
        return useMemberTerms ? repository.getPassTermsPage(AppSyncResponseFetchers.CACHE_FIRST) :
                repository.getAppTermsPage(AppSyncResponseFetchers.CACHE_FIRST);
    }

    private void loadTerms() {
        // Disposes any earlier load so repeated resumes do not leave two fetches writing to the
        // WebView.
        disposables.clear();
        // Results come back on the main-thread scheduler because showHtml touches views. Errors go
        // to the asset fallback.
        disposables.add(fetchTerms()
                .subscribeOn(schedulers.trampolineScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(this::showTerms,
                        this::onLoadError)
        );
    }

    private void hideSystemUi(final View view) {
        // Hides the status and navigation bars with sticky immersive mode, so the bars come back
        // only briefly after a swipe.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    // Falls back to the bundled page when the remote one cannot be loaded.
    private void onLoadError(Throwable throwable) {
        loadDefaultPage();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending fetch from updating views while paused; onResume starts a fresh one.
        disposables.clear();
    }

    private void onSystemUiVisibilityChanged(final View decorView, int visibility) {
        // The visibility value is ignored; every change reapplies the hiding flags.
        hideSystemUi(decorView);
    }

    @Override
    public void onResume() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // For a 1080×1920 screen this gives 1015 × 1728 (1080 × 0.94 = 1015.2 truncated, 1920 ×
        // 0.9 = 1728).
        params.width = (int) (width * 0.94f);
        params.height = (int) (height * 0.9f);
        getDialog().getWindow().setAttributes(params);

        // Runs on every resume, so each return to the dialog fetches again.
        loadTerms();
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (this.immersive) {
            // The listener goes on the activity's decor view and must be removed in onDestroyView.
            final View decorView = getActivity().getWindow().getDecorView();
            decorView
                    .setOnSystemUiVisibilityChangeListener(
                            visibility -> onSystemUiVisibilityChanged(decorView, visibility));
        }
    }

    @Override
    public void onDestroyView() {
        if (this.immersive) {
            // Mirrors the registration in onActivityCreated so the activity does not keep this
            // dialog alive through the listener.
            getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Style 1: no title
        setStyle(1, 0);
        // Only the two buttons can close the dialog; back presses and outside touches do not.
        setCancelable(false);
    }

    private void onAcceptClicked(View view) {
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }


    @SuppressLint("CheckResult")
    @Override
    public View onCreateView(LayoutInflater inflater,
                                          ViewGroup container,
                                          Bundle savedInstanceState) {

        final View rootView = inflater.inflate(
                R.layout.fragment_terms_and_conditions_update,
                container,
                false);

        webView = (WebView) rootView.findViewById(R.id.webview);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_loader);
        acceptButton = (Button) rootView.findViewById(R.id.accept_terms);
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);

        // Confirm mode restyles the accept button with the accent tint and the general confirm
        // label; the button still only dismisses.
        if (confirmMode) {
            acceptButton.setBackgroundTintList(
                    getResources().getColorStateList(R.color.accent_button_tint)
            );

            acceptButton.setText(
                    getString(R.string.general_button_confirm)
            );
        }

        // Turns off the overscroll glow at the page edges.
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Plain listener with no throttle, so rapid taps can call dismiss more than once.
        acceptButton.setOnClickListener(this::onAcceptClicked);
        closeButton.setOnClickListener(this::onCloseClicked);

        return rootView;
    }

    /**
     * Has effect only if called before onCreateView, and it cannot be turned back off.
     */
    public void enableConfirmMode() {
        this.confirmMode = true;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public void setUseMemberTerms(boolean useMemberTerms) {
        this.useMemberTerms = useMemberTerms;
    }

    @Override
    public String getDialogName() {
        // Fixed identifier that the base dialog class asks for; it differs from the class name.
        return "TermsAndConditionDialog";
    }
}
