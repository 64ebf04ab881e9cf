package forum.article

import java.io.Serializable

/**
 * 社區貼文
 */
data class ForumArticlePostModel(
    val totalCount: Int,            // 貼文總數
    val cursor: String,             // 下一頁游標
    val id: String?,                // 貼文id
    val content: String?,           // 貼文內容
    val likeCount: Int?,            // 按讚數
    val commentCount: Int?,         // 留言數
    val createAt: Long?,            // 建立時間，貼文建立時間
    val fromNickName: String?,      // 暱稱
    val fromHeadImageUrl: String?,  // 頭貼
    val thumbnailUrl: String?,      // 縮圖
    val createUserId: String?,
    val title: String?,
    val isLiked: Boolean,
    val isMyPost: Boolean
) : Serializable
