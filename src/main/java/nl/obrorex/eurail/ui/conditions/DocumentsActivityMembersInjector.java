package nl.obrorex.eurail.ui.conditions;

import app.terms.DocumentsFragment;

import va.a_2;

public final class DocumentsActivityMembersInjector {
  /**
   * Stores the provider, not a fragment; nothing is created here.
   */
  public static void injectDocumentsFragment(DocumentsActivity instance,
      a_2<DocumentsFragment> documentsFragment) {
    instance.documentsFragment = documentsFragment;
  }
}
