/*
 * Checks LoginUtils' account patterns and its password hash under Robolectric.
 */
package app.login.session

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginUtilsTest {
    @Test fun accountRulesMatchTheWholeInput() {
        assertTrue(LoginUtils.isEmailAddress("member@example.com"))
        // Extra text before the address fails, so the email check must match the whole input.
        assertFalse(LoginUtils.isEmailAddress("mail member@example.com"))
        assertTrue(LoginUtils.isPhoneNumber("0912345678"))
        assertTrue(LoginUtils.ALPHANUMERIC_PATTERN.matcher("abc123").matches())
        // matches() needs the whole string to be letters or digits, so a single hyphen fails it.
        assertFalse(LoginUtils.ALPHANUMERIC_PATTERN.matcher("abc-123").matches())
    }

    @Test fun passwordHashIsLowercaseHexMd5() {
        // The expected digest is 32 lowercase hex characters, so upper-case output would fail the
        // exact string comparison.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", LoginUtils.md5("abc"))
    }
}
