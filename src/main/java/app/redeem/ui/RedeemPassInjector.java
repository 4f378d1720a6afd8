/*
 * Static setters that assign values onto a RedeemPassActivity: two Lazy dialog holders and a
 * view-model factory. The Lazy holders are stored as they are, so under Dagger's Lazy semantics
 * each dialog is obtained only when get() is called on its holder.
 */
package app.redeem.ui;

import nl.obrorex.eurail.ui.mypass.redeem.single.RedeemPassActivity;

import ui.dialogs.PrivacyPolicyDialog;
import ui.dialogs.TermsAndConditionsUpdateDialog;

import dagger.Lazy;

public final class RedeemPassInjector {
    /**
     * The Lazy<PrivacyPolicyDialog> goes into privacyPolicyDialogProvider.
     */
    public static void setNominalPassProvider(RedeemPassActivity redeemPassActivity, Lazy<PrivacyPolicyDialog> component) {
        redeemPassActivity.privacyPolicyDialogProvider = component;
    }

    public static void setSinglePassProvider(RedeemPassActivity redeemPassActivity, Lazy<TermsAndConditionsUpdateDialog> component) {
        redeemPassActivity.termsAndConditionsDialogProvider = component;
    }

    public static void setRedeemMode(RedeemPassActivity redeemPassActivity, RedeemPassViewModel.ViewModelFactory viewModelFactory) {
        redeemPassActivity.viewModelFactory = viewModelFactory;
    }
}
