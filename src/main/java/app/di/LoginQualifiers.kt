package app.di

import org.koin.core.qualifier.named

/**
 * Names the SharedPreferences that hold the signed-in member's profile.
 */
object LoginQualifiers {
    val qualifier = named("member_profile_preferences")
}
