/*
 * Stores the given lazy dialog handle in the activity's dialogFaqLazy field without creating the
 * dialog.
 */
package app.di.injectors2;

import dagger.Lazy;

import ui.faq.FaqDialog;

public final class ProviderFieldInjector {
  public static void injectDialogFaqLazy(BasePassActivity i, Lazy<FaqDialog> dialogFaqProvider) {
    i.dialogFaqLazy = dialogFaqProvider;
  }
}
