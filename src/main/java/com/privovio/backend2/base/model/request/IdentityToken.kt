/*
 * Reads the member's id and guid from a token's JSON payload, which is decoded once on first use.
 * The default "{}" yields empty ids.
 */
package com.privovio.backend2.base.model.request

import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * 會員的身分 token (header.payload.signature), payload 為 Base64 URL 編碼的 JSON, 內含 MemberId 與 MemberGuid;
 * 未登入時為 "{}"
 */
class IdentityToken(val originContent: String = "{}") {

    private val payload: JsonObject by lazy {
        // With fewer than two dot-separated parts, as with "{}", the text itself is the JSON.
        // Otherwise the second part is Base64 URL decoded.
        val json = originContent.split('.').let { parts ->
            if (parts.size < 2) originContent
            else String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)
        }
        // If the text is not a JSON object, this throws on the first read of either id.
        JsonParser.parseString(json).asJsonObject
    }

    /**
     * A missing key gives an empty string.
     */
    val memberId: String
        get() = payload.get("memberId")?.asString ?: ""

    val memberGuid: String
        get() = payload.get("memberGuid")?.asString ?: ""
}
