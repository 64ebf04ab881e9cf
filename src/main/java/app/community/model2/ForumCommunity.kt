/*
 * Immutable forum entry pairing an item id with a title; Serializable, so Java serialization can
 * carry it.
 */
package app.community.model2

import java.io.Serializable

data class ForumCommunity(
    val itemId: String,
    val title: String,
) : Serializable
