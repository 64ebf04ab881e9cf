package f.a.a.d.login2

/**
 * Lets a screen intercept back presses routed by its container.
 */
interface BackPressHandler {

    fun onBackPressed()

    /**
     * Whether the pressed back event has been consumed.
     *
     * @return true if back event has been consumed.
     */
    fun consumeBackPress(): Boolean
}
