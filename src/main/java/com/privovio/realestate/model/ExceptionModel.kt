/*
 * Sealed hierarchy of app exceptions, so a when over ExceptionModel can cover both subtypes
 * exhaustively.
 */
package com.privovio.realestate.model

sealed class ExceptionModel : Exception(){

    data class UserBuildingListException(var errorMessage: String? = null) : ExceptionModel()

    data class InvalidRequestException(val errorMessage: String) : ExceptionModel()
}
