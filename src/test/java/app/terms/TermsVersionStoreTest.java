/*
 * Tests TermsVersionStore on a plain Application. A second store built over the same application
 * reads the versions the first one wrote, and each document keeps its own value.
 */
package app.terms;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Accepted terms/privacy versions, which the update prompts compare the published pages with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TermsVersionStoreTest {

  @Test
  public void nothingAcceptedReadsAsVersionZero() {
    TermsVersionStore store = new TermsVersionStore(RuntimeEnvironment.getApplication());
    // Versions that were never set read as 0.
    assertEquals(0, store.getTermsVersion());
    assertEquals(0, store.getPrivacyPolicyVersion());
  }

  @Test
  public void eachDocumentKeepsItsOwnVersionAcrossStores() {
    Application app = RuntimeEnvironment.getApplication();
    TermsVersionStore store = new TermsVersionStore(app);
    store.setTermsVersion(3);
    store.setPrivacyPolicyVersion(5);
    store.setTermsPassVersion(7);

    // A new store over the same application must read back what the first one wrote.
    TermsVersionStore again = new TermsVersionStore(app);
    assertEquals(3, again.getTermsVersion());
    assertEquals(5, again.getPrivacyPolicyVersion());
    assertEquals(7, again.getTermsPassVersion());
    // The privacy-pass version was never set, so writing the other three left it at 0.
    assertEquals(0, again.getPrivacyPolicyPassVersion());
  }
}
