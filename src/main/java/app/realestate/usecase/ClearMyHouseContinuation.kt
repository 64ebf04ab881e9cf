/*
 * Overwrites the value set through setMyHouse on localPrefs with an empty string.
 */
package app.realestate.usecase

internal fun AppSettings.clearMyHouseContinuation() {
    localPrefs.setMyHouse("")
}
