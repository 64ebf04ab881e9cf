package forum.article

/**
 * Sealed, so a when expression over these states must handle every subclass.
 */
sealed class ForumState {
    data class Error(val msg: String) : ForumState()
    data class ErrorWithMessage(val message: String) : ForumState()                                // 錯誤，並補充錯誤訊息
    data class ForumList(val data: List<ForumArticlePostModel>) : ForumState()                     // 社區列表
    data class ForumBasicInfo(val data: ForumInfo) : ForumState()                        // 建案基本資訊
    data class ApartmentFollowSuccess(val nickname: String) : ForumState()                  // 建案關注成功
    object Idle : ForumState()
    object Empty : ForumState()
    object Finished : ForumState()
    object Blank : ForumState()
    object Loading : ForumState()
    object Retry : ForumState()
}
