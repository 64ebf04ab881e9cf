/*
 * Wraps a non-null list of strings; an empty list is still accepted.
 */
package com.privovio.realestate.model.network.model

data class PostSearchById(
    val data: List<String>,
)
