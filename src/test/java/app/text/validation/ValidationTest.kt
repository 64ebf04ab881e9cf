/*
 * Checks the String extensions isPassword and isPhone on a few accepted and rejected inputs.
 */
package app.text.validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValidationTest {
    @Test fun passwordNeedsSixLettersOrDigitsAndNothingElse() {
        // Six letters and digits pass, five fail, and one punctuation mark fails even at seven
        // characters.
        assertTrue("abc123".isPassword())
        assertFalse("abc12".isPassword())
        assertFalse("abc123!".isPassword())
    }

    @Test fun phoneFollowsAndroidPattern() {
        assertTrue("0912345678".isPhone())
        assertFalse("phone".isPhone())
    }
}
