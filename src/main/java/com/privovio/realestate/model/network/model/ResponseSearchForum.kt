/*
 * Holds forum search hits, each naming an item and its board by string ids.
 */
package com.privovio.realestate.model.network.model

data class ResponseSearchForum(
    val data: List<SearchForum>
) {
    data class SearchForum(
        val itemId: String,
        val title: String,
        val itemType: Int,
        val boardId: String
    )
}
