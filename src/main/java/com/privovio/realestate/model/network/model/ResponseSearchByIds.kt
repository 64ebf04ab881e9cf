/*
 * Holds a list of transaction items typed by ResponseHouseHistory's nested TransactionItem.
 */
package com.privovio.realestate.model.network.model

data class ResponseSearchByIds(
    val data: List<ResponseHouseHistory.TransactionItem>
)
