/*
 * Holds the single source URL string returned for an uploaded image.
 */
package com.privovio.realestate.model.network.model

data class ResponseUploadImage(
    val sourceUrl: String
)
