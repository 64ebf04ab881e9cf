package forum.article

import java.io.Serializable

/**
 * 貼文留言資訊(社區廣場)
 */
data class ForumArticleLikeCommentModel(
    val postId: String,         // 貼文id
    val likeCount: Int,         // 按讚數
    val commentCount: Int       // 留言數
) : Serializable
