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
  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  @Test
  public void tappedDocumentOpensItsPage() {
    Activity documents = Robolectric.buildActivity(DocumentsActivity.class).setup().get();
    click(documents, documents.getString(R.string.termsconditionspass_title));
    Intent next = TestApp.awaitNextStartedActivity();
    assertNotNull(next);
    assertEquals(GeneralPageActivity.class.getName(), next.getComponent().getClassName());
  }
}
