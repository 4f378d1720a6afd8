package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules that the change e-mail, change password and change name screens check input with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputValidatorTest {

    @Test
    public void strongPasswordPassesAndWeakOneListsWhatIsMissing() {
        assertTrue(InputValidator.INSTANCE.validatePasswordStrength("Tr4in!Pass").isValid());
        // "abcdefgh": no upper case, no number, no symbol; the weak header comes first.
        assertFalse(InputValidator.INSTANCE.validatePasswordStrength("abcdefgh").isValid());
        assertEquals(4, InputValidator.INSTANCE.validatePasswordStrength("abcdefgh").getMessages().size());
        assertFalse(InputValidator.INSTANCE.validatePasswordStrength(null).isValid());
    }

    @Test
    public void repeatedPasswordMustMatch() {
        assertTrue(InputValidator.INSTANCE.validatePasswordMatch("Tr4in!Pass", "Tr4in!Pass").isValid());
        assertFalse(InputValidator.INSTANCE.validatePasswordMatch("Tr4in!Pass", "Tr4in!Pas").isValid());
    }

    @Test
    public void emailAndNameRules() {
        assertTrue(InputValidator.INSTANCE.validateEmail("anna@example.org").isValid());
        assertFalse(InputValidator.INSTANCE.validateEmail("anna@").isValid());
        // An empty field is invalid but shows no message.
        assertFalse(InputValidator.INSTANCE.validateEmailNotEmpty("").isValid());
        assertTrue(InputValidator.INSTANCE.validateEmailNotEmpty("").getMessages().isEmpty());
        assertTrue(InputValidator.INSTANCE.validateShortText("Jo").isValid());
        assertFalse(InputValidator.INSTANCE.validateShortText("J").isValid());
    }
}
