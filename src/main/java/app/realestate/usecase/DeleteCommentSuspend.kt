/*
 * Deletes one forum comment by id through the forum's network interface.
 */
package app.realestate.usecase

class DeleteCommentSuspend(
    private val repository: ForumUseCase,
    private val commentId: String
) {
    suspend operator fun invoke() = repository.networkInterface.deleteComment(commentId)
}
