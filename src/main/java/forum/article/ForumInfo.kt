package forum.article

/**
 * Basic info for one community's project; unlike the article models, not Serializable.
 */
data class ForumInfo(
    val title: String,          // 社區名字
    val county: String,         // 縣市
    val district: String,       // 區
    val address: String,        // 完整地址
    val price: Int,             // 該建案當前的單價
    @JvmField val sourceUrl: String,      // 來源網址
    @JvmField val boardId: String,        // 所在的看板id
    val isFollow: Boolean       // 是否被當前會員關注
)
