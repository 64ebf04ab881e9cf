/*
 * Sends a like for one post, ignoring any value the call returns.
 */
package app.realestate.usecase

class LikePostCoroutine(private val useCase: ForumUseCase, private val postId: String) {
    suspend operator fun invoke() {
        useCase.networkInterface.likePost(postId)
    }
}
