package com.privovio.realestate.model.network.model

import com.google.gson.annotations.SerializedName

data class ResponseBuildingId(
    @SerializedName("buildingId")
    val buildingId: List<String>
)
{
    // Two instances count as equal when they hold the same ids in the same order
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match here, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false
        return (this.buildingId == (other as ResponseBuildingId).buildingId)
    }

    override fun hashCode(): Int {
        return buildingId.hashCode()
    }
}
