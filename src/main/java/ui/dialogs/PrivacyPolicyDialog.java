/*
 * Shows a privacy policy in a WebView inside a dialog that cannot be cancelled and covers most of
 * the screen. On every resume it asks the repository for the pass page or the app page, chosen by
 * useMemberPolicy, with a cache-first fetch. It renders the returned Announcement body as HTML,
 * and on any error it renders a bundled asset page instead. The repository, schedulers and config
 * fields must be set from outside before the dialog resumes. setImmersive and setUseMemberPolicy
 * must be called before the lifecycle callbacks that read those flags.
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

import java.util.concurrent.TimeUnit;

public class PrivacyPolicyDialog extends BaseDialog {

    /**
     * Package-visible so PrivacyPolicyDialogFieldInjector can assign it; this field and the two
     * below are null until it does.
     */
    DelegatingBookingRepository repository;

    SchedulerProvider schedulers;

    AppConfig config;

    private WebView webView;
    private ProgressBar progressBar;
    private Button acceptButton;
    private ImageView closeButton;

    /**
     * When true, both the remote fetch and the fallback use the member page (pass page, PPMP
     * asset); when false, both use the app page and the PP asset.
     */
    private boolean useMemberPolicy;
    /**
     * Read in onActivityCreated to add the decor-view listener and in onDestroyView to remove it,
     * so it must not change between those two calls.
     */
    private boolean immersive;

    /**
     * Holds at most one policy load, because loadPolicy clears it before adding a new one.
     */
    private CompositeDisposable disposables = new CompositeDisposable();



    private void showPolicy(Announcement announcement) {
        showHtml(announcement.getBody());
    }

    private void showHtml(String html) {
        // The app name from config is the base URL for resolving relative links in the HTML. The
        // spinner is hidden and the WebView shown as soon as the load is queued, not when
        // rendering ends.
        webView.loadDataWithBaseURL(config.getAppName(), html, "text/html", "UTF-8", null);
        progressBar.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.VISIBLE);
    }

    private void loadDefaultPage() {
        // getPagePath returns the asset file's contents, not a path, and that text is loaded as
        // HTML.
        showHtml(getPagePath());
    }

    private String getPagePath() {
        if (useMemberPolicy) {
            // requireActivity throws IllegalStateException if the dialog is no longer attached, so
            // this fallback only works while attached.
            return FileUtils.readAssetFile("pages/PPMP.html",requireActivity());
        }

        return FileUtils.readAssetFile("pages/PP.html",requireActivity());
    }

    private void loadPolicy() {
        // Clearing first disposes any earlier load, so a second onResume does not leave two
        // fetches racing to write the WebView.
        disposables.clear();
        // Results come back on the main-thread scheduler because showHtml touches views. An error
        // goes to onLoadError, so a failed fetch still ends with a page shown.
        disposables.add(fetchPolicy()
                .subscribeOn(schedulers.trampolineScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(this::showPolicy,
                        this::onLoadError)
        );
    }

    private Single<Announcement> fetchPolicy() {
        // CACHE_FIRST lets AppSync answer from its cache when it has the page and go to the
        // network only otherwise.
        return useMemberPolicy ? repository.getPassPrivacyPolicyPage(AppSyncResponseFetchers.CACHE_FIRST) :
                repository.getAppPrivacyPolicyPage(AppSyncResponseFetchers.CACHE_FIRST);
    }

    private void hideSystemUi(final View view) {
        // Hides the status and navigation bars, keeps the layout stable, and uses sticky immersive
        // mode, so a swipe shows the bars only for a moment.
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

    private void onSystemUiVisibilityChanged(final View decorView, int visibility) {
        // The visibility value is ignored; every change reapplies the hiding flags, so bars the
        // system brings back are hidden again.
        hideSystemUi(decorView);
    }

    /**
     * Swallows errors from the accept-click stream so they do not reach RxJava's global error
     * handler.
     */
    private static void ignoreError(Throwable throwable) {
    }

    /**
     * The flags are not kept in fragment arguments, so a fragment the system recreates starts with
     * both flags false.
     */
    public static PrivacyPolicyDialog newInstance() {
        return new PrivacyPolicyDialog();
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public void setUseMemberPolicy(boolean useMemberPolicy) {
        this.useMemberPolicy = useMemberPolicy;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing on pause stops a pending fetch from touching views while the dialog is not in
        // front; onResume starts a new one.
        disposables.clear();
    }

    @Override
    public void onResume() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // For a 1080×1920 screen this gives a width of 1015 (1080 × 0.94 = 1015.2, truncated) and
        // a height of 1728.
        params.width = (int) (width * 0.94f);
        params.height = (int) (height * 0.9f);
        getDialog().getWindow().setAttributes(params);

        // Runs on every resume, so coming back to the dialog fetches again, usually from the
        // cache.
        loadPolicy();
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (this.immersive) {
            // The listener sits on the activity's decor view, not the dialog window, so it must be
            // removed in onDestroyView.
            final View decorView = getActivity().getWindow().getDecorView();
            decorView
                    .setOnSystemUiVisibilityChangeListener(
                            visibility -> onSystemUiVisibilityChanged(decorView, visibility));
        }
    }

    @Override
    public void onDestroyView() {
        if (this.immersive) {
            // Mirrors onActivityCreated; otherwise the activity keeps a listener that refers to
            // this dialog after its view is gone.
            getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Style 1: no title
        setStyle(1, 0);
        // Back presses and outside touches do not close the dialog; only the accept and close
        // buttons do.
        setCancelable(false);
    }

    /**
     * The parameter is Object because RxView.clicks emits a placeholder object rather than the
     * view.
     */
    private void onAcceptClicked(Object view) {
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }


    /**
     * CheckResult is suppressed because the click subscription's Disposable is discarded; it is
     * not in disposables and is not cleared on pause.
     */
    @SuppressLint("CheckResult")
    @Override
    public View onCreateView(LayoutInflater inflater,
                                          ViewGroup container,
                                          Bundle savedInstanceState) {

        // attachToRoot is false because the dialog fragment adds the returned view to its window
        // itself.
        final View rootView = inflater.inflate(
                R.layout.fragment_privacy_policy,
                container,
                false);

        webView = (WebView) rootView.findViewById(R.id.webview);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_loader);
        acceptButton = (Button) rootView.findViewById(R.id.accept_terms);
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);

        // Turns off the overscroll glow at the page edges.
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Only the first tap within a second is handled.
        com.jakewharton.rxbinding2.view.RxView.clicks(acceptButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(this::onAcceptClicked,
                        PrivacyPolicyDialog::ignoreError);

        closeButton.setOnClickListener(this::onCloseClicked);


        return rootView;
    }

    @Override
    public String getDialogName() {
        // Fixed identifier that the base dialog class asks for.
        return "PrivacyPolicyDialog";
    }
}
