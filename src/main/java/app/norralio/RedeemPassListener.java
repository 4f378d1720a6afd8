package app.norralio;

import wa.b_2;

import ui.dialogs.PrivacyPolicyDialog;

/**
 * Fixes the type argument to PrivacyPolicyDialog, and the nested callbacks interface uses the same
 * one.
 */
public interface RedeemPassListener extends b_2<PrivacyPolicyDialog> {
  interface RedeemPassCallbacks extends b_2.a_2<PrivacyPolicyDialog> {
  }
}
