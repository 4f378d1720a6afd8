/*
 * Builds the contact-us selection tree with ContactUsSectionFactory and checks its shape without
 * opening any screen. It checks that the root has four sections and four rows built from them, and
 * checks the navigation title and subtitle resources at each level. It also checks the key-value
 * pairs each section carries for the ticket, and that a leaf has neither next sections nor child
 * rows.
 */
package ui.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import eu.interrail.tortevia.R;
import java.util.List;
import kotlin.Pair;
import nl.obrorex.eurail.ui.menu.contactus.data.items.ContactUsItems;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The contact-us job's selection tree: sections, their titles, their form keys and their leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactUsSectionsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly built tree.
     */
    private final ContactUsSelectionEntity root = new ContactUsSectionFactory().buildRootEntity();

    @Test
    public void rootOffersTheFourMainSectionsAsRows() {
        List<ContactUsSelectionEntity> sections = root.getNextSections();
        assertEquals(4, sections.size());
        // createChildItems takes a click callback that returns Unit; a callback that does nothing
        // is enough to count one row per section.
        assertEquals(4, root.createChildItems(entity -> kotlin.Unit.INSTANCE).size());
        assertEquals(R.string.zendesk_contactustitle, root.getNavTitleRes());
        // The root carries no key-value pairs; they begin at the main sections.
        assertTrue(root.getContactUsKeyValues().isEmpty());
    }

    @Test
    public void eachMainSectionCarriesItsTicketFormAndHeader() {
        ContactUsSelectionEntity usingThePass = root.getNextSections().get(0);
        // The first pair of the first main section is the ticket form key with the value given
        // here.
        assertEquals(new Pair<>("ticket_form_id", "360000353277"), usingThePass.getContactUsKeyValues().get(0));
        assertEquals(R.string.zendesk_contactustitle, usingThePass.getNavTitleRes());
        assertEquals(R.string.zendesk_usingpass, usingThePass.getNavSubtitleRes());

        ContactUsSelectionEntity seatReservations = root.getNextSections().get(2);
        // The third main section uses the default form id from ContactUsItems rather than a value
        // of its own.
        assertEquals(ContactUsItems.INSTANCE.getDefaultFormId(), seatReservations.getContactUsKeyValues().get(0).getSecond());
        assertEquals(3, seatReservations.getNextSections().size());
    }

    @Test
    public void aLeafHasNoChildRowsWhileASectionHasSome() {
        ContactUsSelectionEntity section = root.getNextSections().get(0).getNextSections().get(0);
        assertNotNull(section.createChildItems(entity -> kotlin.Unit.INSTANCE));
        ContactUsSelectionEntity leaf = section.getNextSections().get(0);
        // A leaf reports null, not an empty list, for both its next sections and its child rows.
        assertNull(leaf.getNextSections());
        assertNull(leaf.createChildItems(entity -> kotlin.Unit.INSTANCE));
        assertEquals(R.string.zendesk_contactus_genericsectiontitle, leaf.getNavSubtitleRes());
    }
}
