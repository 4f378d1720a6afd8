/*
 * Shows a screen whose description holds two tappable links, one opening a terms dialog and one a
 * privacy policy dialog, and a checkbox that enables the Next button. A Next tap starts reading
 * the cached terms and privacy page versions, which are stored and logged when they arrive. The
 * same tap at once hands control to the listener given to setNextClickListener. The click
 * subscription sits in a CompositeDisposable that is cleared with the view.
 */
package app.ui.terms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import app.analytics.AnalyticsTracker;

import app.data.remote.DelegatingBookingRepository;
import app.data.remote.JourneyNotifier;

import ui.dialogs.PrivacyPolicyDialog;
import ui.dialogs.TermsAndConditionsUpdateDialog;

import eu.interrail.tortevia.R;

import app.model.booking.TimedEntry;

import app.scheduler.SchedulerProvider;
import nl.obrorex.eurail.data.source.models.Announcement;

import app.terms.TermsVersionStore;

import java.util.concurrent.TimeUnit;

/**
 * Shows Terms and Conditions and Privacy policy to the user, allowing them to accept the contents
 * and to go on to the next screen
 */
public class TermsAndConditionsFragment extends Fragment implements dagger.android.HasAndroidInjector {
  /**
   * dagger.Lazy builds each dialog only on the first link tap and hands back that same instance
   * afterwards.
   */
  dagger.Lazy<TermsAndConditionsUpdateDialog> termsDialogProvider;
  dagger.Lazy<PrivacyPolicyDialog> privacyDialogProvider;
  TermsVersionStore versionStore;
  SchedulerProvider schedulers;
  DelegatingBookingRepository pagesRepository;
  JourneyNotifier gdprLogRepository;
  private Button nextButton;
  private TextView descriptionView;
  private CheckBox acceptCheckBox;
  private AnalyticsTracker analyticsTracker;
  /**
   * Set in onAttach only for an AppCompatActivity host and cleared in onDetach; setupLinks needs
   * it non-null to fetch the link colour.
   */
  private Activity hostActivity;
  /**
   * Set through setNextClickListener; if it is still null when Next is tapped, onNextClicked
   * throws a NullPointerException.
   */
  private View.OnClickListener nextClickListener;
  private TextView titleView;
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  dagger.android.DispatchingAndroidInjector<Object> androidInjector;

  /**
   * Runs two independent cache-only reads. Each page's version string is parsed to an int; if the
   * read or the parse fails, the bundled version resource is parsed instead. Results arrive on the
   * main thread, where they are stored and logged. The terms read starts only after a 500 ms
   * timer, and a fallback that also fails to parse is only logged.
   */
  @SuppressLint("CheckResult")
  private void updateAcceptedVersions() {
    pagesRepository.getAppPrivacyPolicyPage(AppSyncResponseFetchers.CACHE_ONLY)
        .subscribeOn(schedulers.trampolineScheduler())
        .observeOn(schedulers.mainThreadScheduler())
        .map(TermsAndConditionsFragment::toTcVersion)
        .onErrorReturn(this::tcLocalVersion)
        .subscribe(this::saveRemotePpVersion, TermsAndConditionsFragment::logPpUpdateError);

    io.reactivex.Completable.timer(500, TimeUnit.MILLISECONDS)
        .andThen(pagesRepository.getAppTermsPage(AppSyncResponseFetchers.CACHE_ONLY))
        .subscribeOn(schedulers.trampolineScheduler())
        .observeOn(schedulers.mainThreadScheduler())
        .map(TermsAndConditionsFragment::toPpVersion)
        .onErrorReturn(this::tcLocalVersionOnError)
        .subscribe(this::saveRemoteTcVersion, TermsAndConditionsFragment::logTcUpdateError);
  }

  /**
   * parseInt throws NumberFormatException for a null or non-numeric version, which onErrorReturn
   * replaces with the local fallback.
   */
  private static Integer toPpVersion(Announcement v) {
    return Integer.parseInt(v.getVersion());
  }

  /**
   * The error is dropped; getString needs the fragment still attached when this runs.
   */
  private Integer tcLocalVersionOnError(Throwable err) {
    return Integer.parseInt(getString(R.string.version_local_tc));
  }

  /**
   * Stores the version, then logs it as text under App.CoU, so 7 is sent as "7".
   */
  private void saveRemoteTcVersion(Integer v) {
    versionStore.setTermsVersion(v);
    gdprLogRepository.logEvent(TimedEntry.ofCodeAndName("App.CoU", String.valueOf(v)));
    timber.log.Timber.d("Accepted new TC version: %s", v);
  }

  private static void logTcUpdateError(Throwable error) {
    timber.log.Timber.d(error, "Error updating TC accepted version");
  }

  private static Integer toTcVersion(Announcement v) {
    return Integer.parseInt(v.getVersion());
  }

  private Integer tcLocalVersion(Throwable err) {
    return Integer.parseInt(getString(R.string.version_local_pp));
  }

  private void saveRemotePpVersion(Integer v) {
    versionStore.setPrivacyPolicyVersion(v);
    gdprLogRepository.logEvent(TimedEntry.ofCodeAndName("App.PP", String.valueOf(v)));
    timber.log.Timber.d("Accepted new PP version: %s", v);
  }

  private static void logPpUpdateError(Throwable error) {
    timber.log.Timber.d(error, "Error updating PP accepted version");
  }


  /**
   * Does not wait for the version saves; the Rx click event is ignored and the button itself is
   * passed on as the clicked view.
   */
  private void onNextClicked(Object ignored) {
    // Store version
    updateAcceptedVersions();
    nextClickListener.onClick(nextButton);
  }

  /**
   * Checked gives white text, accent tint and an enabled button; unchecked gives the disabled
   * colours and disables the button.
   */
  private void updateNextButton(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      nextButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
      nextButton.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.accent_button_tint));
      nextButton.setEnabled(true);
    } else {
      nextButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.disable_button_text));
      nextButton.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.disable_button));
      nextButton.setEnabled(false);
    }
  }

  /**
   * Formats baseText with both link words, then locates each with indexOf and marks that range
   * clickable, underlined and light blue. indexOf takes the first match and gives -1 when the word
   * is missing, which setSpan rejects. For example, in "Accept Terms and Privacy", Terms spans 7
   * to 12.
   */
  private void setupLinks(TextView descriptionView) {
    String baseText = getString(R.string.welcome_conditions_description_android);
    String terms = getString(R.string.welcome_conditions_description_terms_android);
    String privacy = getString(R.string.welcome_conditions_description_privacy_android);

    String text = String.format(baseText, terms, privacy);

    SpannableString s = new SpannableString(text);
    ClickableSpan termsClick = new ClickableSpan() {
      @Override public void onClick(View widget) {
        showTerms();
      }

      // Removes ClickableSpan's default underline; the separate UnderlineSpan and
      // ForegroundColorSpan set the look instead.
      @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
      }
    };
    int start = text.indexOf(terms);
    int end = start + terms.length();
    s.setSpan(termsClick, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    s.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(hostActivity, R.color.light_blue)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    ClickableSpan privacyClick = new ClickableSpan() {
      @Override public void onClick(View widget) {
        showPrivacyPolicy();
      }

      @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
      }
    };
    start = text.indexOf(privacy);
    end = start + privacy.length();
    s.setSpan(privacyClick, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    s.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(hostActivity, R.color.light_blue)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    descriptionView.setText(s);
    // LinkMovementMethod routes taps to the ClickableSpans; the transparent highlight hides the
    // pressed-link colour.
    descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    descriptionView.setHighlightColor(Color.TRANSPARENT);
  }

  /**
   * show only schedules the transaction, so executePendingTransactions runs it at once; a fast
   * second tap then finds the tag and opens no second dialog.
   */
  private void showPrivacyPolicy() {
    if (getChildFragmentManager().findFragmentByTag("privacy-policy-dialog") == null) {
      PrivacyPolicyDialog dialog = privacyDialogProvider.get();
      dialog.setImmersive(true);
      dialog.show(getChildFragmentManager(), "privacy-policy-dialog");
      getChildFragmentManager().executePendingTransactions();
    }
  }

  private void showTerms() {
    if (getChildFragmentManager().findFragmentByTag("terms-dialog") == null) {
      TermsAndConditionsUpdateDialog dialog = termsDialogProvider.get();
      dialog.enableConfirmMode();
      dialog.setImmersive(true);
      dialog.show(getChildFragmentManager(), "terms-dialog");
      getChildFragmentManager().executePendingTransactions();
    }
  }

  /**
   * Lets dialogs shown in the child fragment manager be injected through this fragment.
   */
  @Override public dagger.android.AndroidInjector<Object> androidInjector() {
    return androidInjector;
  }

  public String getTitle() {
    return getString(R.string.tcupdate_content_title);
  }

  /**
   * Injecting before super.onAttach sets the fields before any other lifecycle code uses them.
   */
  @Override public void onAttach(Context context) {
    dagger.android.support.AndroidSupportInjection.inject(this);
    super.onAttach(context);
    if (context instanceof AppCompatActivity) {
      hostActivity = (AppCompatActivity) context;
    }
  }

  public void setAnalyticsTracker(AnalyticsTracker analyticsTracker) {
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_welcome_terms_and_conditions, container, false);
    nextButton = root.findViewById(R.id.button_next);
    titleView = root.findViewById(R.id.screen_title);
    titleView.setText(getTitle());
    // throttleFirst passes the first click in each 1000 ms window and drops the rest, so a double
    // tap saves and navigates once; errors go to ignoreError.
    disposables.add(com.jakewharton.rxbinding2.view.RxView.clicks(nextButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::onNextClicked,
        TermsAndConditionsFragment::ignoreError));

    descriptionView = root.findViewById(R.id.description);
    acceptCheckBox = root.findViewById(R.id.accept_checkbox);
    // The listener fires only on changes, so the button's look before the first toggle comes from
    // the layout.
    acceptCheckBox.setOnCheckedChangeListener(this::updateNextButton);

    setupLinks(descriptionView);

    return root;
  }

  public void setNextClickListener(View.OnClickListener nextFragmentListener) {
    this.nextClickListener = nextFragmentListener;
  }

  @Override public void onDestroyView() {
    disposables.clear();
    super.onDestroyView();
  }

  /**
   * Clearing again is harmless, and clear rather than dispose leaves the container usable for a
   * later view.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    disposables.clear();
  }

  /**
   * Drops the activity reference so it is not held after detaching.
   */
  @Override public void onDetach() {
    super.onDetach();
    this.hostActivity = null;
  }

  private static void ignoreError(Throwable it) {
    // no-op
  }
}
