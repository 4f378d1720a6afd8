/*
 * Screen that hosts the documents list. The start method launches it. onCreate adds a lazily
 * supplied DocumentsFragment to the content frame, but only if no fragment is already there, and
 * getTitleRes supplies the toolbar title.
 */
package nl.obrorex.eurail.ui.conditions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.resources.ToolbarActivity;
import app.terms.DocumentsFragment;
import eu.interrail.tortevia.R;
import app.ui.FragmentExtensionsKt;

import dagger.Lazy;

public class DocumentsActivity extends ToolbarActivity {
  /**
   * Must be set through DocumentsActivityMembersInjector before onCreate runs. Using Lazy means
   * the fragment is only built when the frame is empty.
   */
  Lazy<DocumentsFragment> documentsFragment;

  public static void start(Context context) {
    Intent intent = new Intent(context, DocumentsActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    DocumentsFragment fragment = (DocumentsFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

    // On recreation, the restored fragment is kept and the lazy one is never resolved.
    if (fragment == null) {
      FragmentExtensionsKt.addFragmentToActivity(this, documentsFragment.get(), R.id.content_frame);
    }
  }

  @Override
  protected int getTitleRes() {
    return R.string.sidemenu_termsconditions;
  }
}
