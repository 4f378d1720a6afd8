/*
 * Static helpers that each assign one dependency to a public field of a
 * RedeemPassMagicLinkActivity, in any order. Two take view-model factory types and two take Dagger
 * Lazy wrappers for dialogs.
 */
package app.norralio;

import app.analytics.AnalyticsTracker;
import app.redeem.ui.RedeemPassViewModel;
import nl.obrorex.eurail.ui.mypass.redeem.magiclink.RedeemPassMagicLinkActivity;
import ui.dialogs.PrivacyPolicyDialog;
import ui.dialogs.TermsAndConditionsUpdateDialog;
import dagger.Lazy;

public final class RedeemPassMagicLinkActivityInjector {
  public static void injectRedeemPresenter(final RedeemPassMagicLinkActivity target, final AnalyticsTracker arg) {
    target.analyticsTracker = arg;
  }

  /**
   * Through the Lazy, the dialog is built only on the first get() call, and that same instance is
   * returned later; the same holds for the dialog below.
   */
  public static void injectPassSummaryProvider(final RedeemPassMagicLinkActivity target,
      final Lazy<PrivacyPolicyDialog> arg) {
    target.passSummaryProvider = arg;
  }

  public static void injectTripSearchListener(final RedeemPassMagicLinkActivity target,
      final RedeemPassViewModel.ViewModelFactory arg) {
    target.tripSearchListener = arg;
  }

  public static void injectPassInfoProvider(final RedeemPassMagicLinkActivity target,
      final Lazy<TermsAndConditionsUpdateDialog> arg) {
    target.passInfoProvider = arg;
  }

  public static void injectMagicLinkState(final RedeemPassMagicLinkActivity target,
      final RedeemPassViewModelFactory arg) {
    target.magicLinkState = arg;
  }
}
