/*
 * Opens the documents screen and waits for the terms entry to appear. It then checks the layout
 * and the navigation: the header sits above the document list, and tapping the terms title starts
 * the general page activity. The test runs in native graphics mode so the screenshot renders the
 * real layout.
 */
package nl.obrorex.eurail.ui.conditions;

import static eu.interrail.tortevia.Views.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.pages.GeneralPageActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The documents screen lists the terms and privacy documents; a tap opens the document's page. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsActivityTest {
  /**
   * Starts the shared backend once for the class.
   */
  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void tappedDocumentOpensItsPage() throws Exception {
    Activity documents = Robolectric.buildActivity(DocumentsActivity.class).setup().get();
    // Waiting for the terms title means the list has loaded before the screenshot and the position
    // check.
    eu.interrail.tortevia.Views.await(documents, documents.getString(R.string.termsconditionspass_title));
    eu.interrail.tortevia.Views.screenshot(documents, "documents");
    // An edge check: the header's bottom must not pass the list's top, so touching edges pass and
    // any overlap fails. The two values are only comparable while both views share a parent.
    org.junit.Assert.assertTrue("header above the list", eu.interrail.tortevia.Views.find(documents, documents.getString(R.string.terms_documents_header)).getBottom()
        <= documents.findViewById(R.id.document_list).getTop());
    // The tap goes to the row whose text is the terms title, the same text waited for above.
    click(documents, documents.getString(R.string.termsconditionspass_title));
    // The next activity the app started must be the general page, compared by class name.
    Intent next = TestApp.awaitNextStartedActivity();
    assertNotNull(next);
    assertEquals(GeneralPageActivity.class.getName(), next.getComponent().getClassName());
  }
}
