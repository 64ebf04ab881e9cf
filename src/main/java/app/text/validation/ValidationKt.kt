/*
 * Extension checks that match the whole character sequence against a pattern.
 */
package app.text.validation

import android.util.Patterns
import java.util.regex.Pattern

/**
 * Needs at least six ASCII letters or digits and nothing else, so "abc12" fails and "abc123"
 * passes.
 */
val passwordPattern = Pattern.compile("[a-zA-Z0-9]{6,}")

fun CharSequence.isPassword(pattern: Pattern = passwordPattern): Boolean = pattern.matcher(this).matches()

fun CharSequence.isPhone(pattern: Pattern = Patterns.PHONE): Boolean = pattern.matcher(this).matches()
