/*
 * Assigns the activity's lazy DocumentsFragment field, which onCreate later reads.
 */
package nl.obrorex.eurail.ui.conditions;

import app.terms.DocumentsFragment;

import dagger.Lazy;

public final class DocumentsActivityMembersInjector {
  public static void injectDocumentsFragment(DocumentsActivity instance,
      Lazy<DocumentsFragment> documentsFragment) {
    instance.documentsFragment = documentsFragment;
  }
}
