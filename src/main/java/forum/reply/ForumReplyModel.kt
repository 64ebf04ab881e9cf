package forum.reply

/**
 * 留言
 */
data class ForumReplyModel(
    val headImageUrl: String,   // 頭貼
    val name: String,           // 姓名
    val createAt: Long,         // 建立時間
    val message: String,        // 留言內容
    val id: String,
    val cursor: String,         // 下一頁游標
    val isMyReply: Boolean,
)
