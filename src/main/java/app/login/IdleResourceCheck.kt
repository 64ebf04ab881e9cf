package app.login

/**
 * The value read below is never used. Only the read matters.
 */
class IdleResourceCheck(
    private val controller: LoginPresenter
) : () -> Unit {

    override fun invoke() {
        // Reading the lateinit property fails if it was never set
        val idleResource = controller.idleResource
    }
}
