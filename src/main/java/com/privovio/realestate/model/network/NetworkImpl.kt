/*
 * Provides the app's network layer by implementing ResultEndpointInterface over two backends: REST
 * calls through endpointInterface, which hands back HTTP responses, and GraphQL queries and
 * mutations through apolloClient. Every method moves to the injected dispatcher with withContext
 * and runs its call inside runCatching, so failures reach the caller as Result.failure; likePost
 * instead rethrows them. The REST methods share one decision path: a 2xx status returns the body,
 * and any other status is read once as text, parsed by gson into ErrorResponse, and turned into
 * HttpException or EmptyBodyException. The GraphQL methods turn the call into a Flow, take its
 * single emission, and raise InvalidRequestException when the response has errors or no data. The
 * class keeps no mutable state of its own beyond its constructor collaborators.
 */
package com.privovio.realestate.model.network

import android.content.Context

import com.privovio.realestate.R
import com.privovio.realestate.model.ExceptionModel
import com.privovio.realestate.model.network.model.PostApartmentFollow
import com.privovio.realestate.model.network.model.PostHouse
import com.privovio.realestate.model.network.model.PostMap
import com.privovio.realestate.model.network.model.PostMapFilter
import com.privovio.realestate.model.network.model.PostQueryUserBuilding
import com.privovio.realestate.model.network.model.PostRadiusFollow
import com.privovio.realestate.model.network.model.PostSaveHouseModel
import com.privovio.realestate.model.network.model.PostSearchById
import com.privovio.realestate.model.network.model.ResponseBuilding
import com.privovio.realestate.model.network.model.ResponseBuildingId
import com.privovio.realestate.model.network.model.ResponseCommunity
import com.privovio.realestate.model.network.model.ResponseEstimateBuilding
import com.privovio.realestate.model.network.model.ResponseGetFollow
import com.privovio.realestate.model.network.model.ResponseMapSimple
import com.privovio.realestate.model.network.model.ResponseSearchByIds
import com.privovio.realestate.model.network.model.ResponseSearchForum
import com.privovio.realestate.model.network.model.ResponseUploadImage
import com.privovio.realestate.model.network.model.ResponseUserHouseHistory

import app.api.mutation.CommentPostMutation
import app.api.mutation.CreateOrUpdatePostMutation
import app.api.mutation.DeleteCommentMutation
import app.api.mutation.DeletePostMutation
import app.api.mutation.GetBoardQuery
import app.api.mutation.GetPostCommentQuery
import app.api.mutation.GetPostQuery
import app.api.mutation.LikePostMutation
import app.data.remote.EndpointInterface
import app.data.remote.ResultEndpointInterface
import app.post.request.PostInput

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toFlow
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody

import retrofit2.HttpException
import app.log.Logger
import android.util.Log

/**
 * Context is used only to read the image server address in uploadImage, and gson only to parse
 * REST error bodies. The dispatcher defaults to Dispatchers.IO, and every public call switches to
 * it, so callers may invoke these suspend functions from the main thread. The endpoint, client and
 * gson instances come from outside and are shared by all calls on this object.
 */
class NetworkImpl(
    private val context: Context,
    private val endpointInterface: EndpointInterface,
    private val apolloClient: ApolloClient,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ResultEndpointInterface {

    /**
     * The log tag used for the debug line that each GraphQL call writes about whether its response
     * carried errors.
     */
    private val tag = NetworkImpl::class.java.simpleName

    /**
     * The target type that Gson maps a non-2xx response body onto. In this class the parsed
     * instance is only checked against null, which for a 400 decides whether the call ends as
     * HttpException or as EmptyBodyException.
     */
    class ErrorResponse {
        /**
         * Gson sets this from a JSON field named code and leaves it at 0 when the body has no such
         * field.
         */
        var code = 0
        /**
         * Set from a JSON field named msg, and null when the body lacks it or holds JSON null.
         */
        var msg: String? = null

        /**
         * Two instances are equal when code and msg are both equal; a null msg matches only
         * another null msg.
         */
        override fun equals(other: Any?): Boolean {
            return this === other ||
                    other is ErrorResponse &&
                    code == other.code &&
                    msg == other.msg
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result
            return result + 0
        }

        override fun toString(): String {
            return "ErrorResponse(code=0, msg=null)"
        }

    }

    /**
     * Carries no message and no cause. It is thrown when a 2xx response other than 204 arrives
     * without a body, and when a 400 response has no error body or one that yields no
     * ErrorResponse, so callers can tell it apart from a wrapped HttpException.
     */
    class EmptyBodyException : Exception()

    /**
     * Sends the id list to the server and returns the communities it finds. Worked cases traced
     * through the steps below: a 200 with a parsed body gives success(body); a 200 whose body
     * converts to null gives failure(EmptyBodyException); a 404 gives failure(HttpException) with
     * code 404; a 400 with the body {"code":7} gives failure(HttpException) with code 400; a 400
     * with no error body gives failure(EmptyBodyException).
     */
    override suspend fun searchApartmentsByIds(searchById: PostSearchById?): Result<ResponseCommunity> =
        withContext(dispatcher) {
            runCatching {
                // A transport failure thrown by this call, such as an IOException when the network
                // is down, propagates out of the block and runCatching records it as the failure,
                // with none of the status handling below running.
                val response = endpointInterface.searchApartmentsByIds(searchById)
                val code = response.code()
                // isSuccessful covers the whole 2xx range, so 200, 201 and 204 all take this
                // branch and never reach the error-body parsing.
                if (response.isSuccessful) {
                    return@runCatching if (code == 204) {
                        Unit as ResponseCommunity
                    } else {
                        // For a 2xx other than 204, a missing body is treated as a failure instead
                        // of returning null, since the declared result type is non-null.
                        response.body() ?: throw EmptyBodyException()
                    }
                }
                // string() reads the entire error stream into memory, and an OkHttp response body
                // can be consumed only once, so this is the single place where its text is
                // obtained. When the response has no error body the value stays null and parsing
                // is skipped.
                val errorBody = response.errorBody()?.string()
                var errorResponse: ErrorResponse? = null
                if (errorBody != null) {
                    try {
                        // The parsed value is only tested for null below; code and msg are never
                        // read. A malformed body makes fromJson throw, which goes to Logger.log and
                        // leaves errorResponse null, so the call ends as EmptyBodyException.
                        errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Logger.log(e)
                    }
                }
                // Only a 400 without a parsable error body ends as EmptyBodyException
                if (code != 400) throw HttpException(response)
                // For a 400 the parse result alone picks the exception. A body such as
                // {"code":3,"msg":"x"} yields an ErrorResponse and so an HttpException carrying
                // status 400. Gson returns null for a body with no JSON content, and that case
                // falls through to the next line.
                if (errorResponse != null) throw HttpException(response)
                throw EmptyBodyException()
            }
        }

    /**
     * Submits the non-null saveHouseModel and returns the ResponseBuilding from a 2xx reply.
     * Status handling matches searchApartmentsByIds step for step, including the 400 split between
     * HttpException and EmptyBodyException.
     */
    override suspend fun registerUserBuilding(saveHouseModel: PostSaveHouseModel): Result<ResponseBuilding> =
        withContext(dispatcher) {
            runCatching {
                val response = endpointInterface.registerUserBuilding(saveHouseModel)
                val code = response.code()
                if (response.isSuccessful) {
                    return@runCatching if (code == 204) {
                        Unit as ResponseBuilding
                    } else {
                        response.body() ?: throw EmptyBodyException()
                    }
                }
                val errorBody = response.errorBody()?.string()
                var errorResponse: ErrorResponse? = null
                if (errorBody != null) {
                    try {
                        errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Logger.log(e)
                    }
                }
                if (code != 400) throw HttpException(response)
                if (errorResponse != null) throw HttpException(response)
                throw EmptyBodyException()
            }
        }

    /**
     * Passes a nullable model to the separate endpoint registerUserBuildingAgain. The body and
     * error handling are the same as registerUserBuilding, so the two methods differ only in the
     * endpoint called and in whether null may be sent.
     */
    override suspend fun registerUserBuildingResult(saveHouseModel: PostSaveHouseModel?): Result<ResponseBuilding> =
        withContext(dispatcher) {
            runCatching {
                val response = endpointInterface.registerUserBuildingAgain(saveHouseModel)
                val code = response.code()
                if (response.isSuccessful) {
                    return@runCatching if (code == 204) {
                        Unit as ResponseBuilding
                    } else {
                        response.body() ?: throw EmptyBodyException()
                    }
                }
                val errorBody = response.errorBody()?.string()
                var errorResponse: ErrorResponse? = null
                if (errorBody != null) {
                    try {
                        errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Logger.log(e)
                    }
                }
                if (code != 400) throw HttpException(response)
                if (errorResponse != null) throw HttpException(response)
                throw EmptyBodyException()
            }
        }

    /**
     * Sends the PostMap search area, nullable and passed through as is, and returns the matching
     * ResponseCommunity. A 2xx without a body, other than 204, fails with EmptyBodyException.
     */
    override suspend fun searchApartmentsByRadius(searchByRadius: PostMap?): Result<ResponseCommunity> =
        withContext(dispatcher) {
            runCatching {
                val response = endpointInterface.searchApartmentsByRadius(searchByRadius)
                val code = response.code()
                if (response.isSuccessful) {
                    return@runCatching if (code == 204) {
                        Unit as ResponseCommunity
                    } else {
                        response.body() ?: throw EmptyBodyException()
                    }
                }
                val errorBody = response.errorBody()?.string()
                var errorResponse: ErrorResponse? = null
                if (errorBody != null) {
                    try {
                        errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Logger.log(e)
                    }
                }
                if (code != 400) throw HttpException(response)
                if (errorResponse != null) throw HttpException(response)
                throw EmptyBodyException()
            }
        }

    /**
     * Calls searchUserApartmentsByIds, a different endpoint from searchApartmentsByIds that takes
     * the same PostSearchById request and returns the same ResponseCommunity type, and maps each
     * status the same way.
     */
    override suspend fun searchUserApartmentsByIds(searchById: PostSearchById?): Result<ResponseCommunity> =
        withContext(dispatcher) {
            runCatching {
                val response = endpointInterface.searchUserApartmentsByIds(searchById)
                val code = response.code()
                if (response.isSuccessful) {
                    return@runCatching if (code == 204) {
                        Unit as ResponseCommunity
                    } else {
                        response.body() ?: throw EmptyBodyException()
                    }
                }
                val errorBody = response.errorBody()?.string()
                var errorResponse: ErrorResponse? = null
                if (errorBody != null) {
                    try {
                        errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Logger.log(e)
                    }
                }
                if (code != 400) throw HttpException(response)
                if (errorResponse != null) throw HttpException(response)
                throw EmptyBodyException()
            }
        }

    /**
     * Takes no input and fetches the current follows as one ResponseGetFollow. A failing status
     * becomes HttpException, except a 400 with an absent or unparsable body, which becomes
     * EmptyBodyException.
     */
    override suspend fun getFollows(): Result<ResponseGetFollow> = withContext(dispatcher) {
        runCatching {
            val response = endpointInterface.getFollows()
            val code = response.code()
            if (response.isSuccessful) {
                return@runCatching if (code == 204) {
                    Unit as ResponseGetFollow
                } else {
                    response.body() ?: throw EmptyBodyException()
                }
            }
            val errorBody = response.errorBody()?.string()
            var errorResponse: ErrorResponse? = null
            if (errorBody != null) {
                try {
                    errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                } catch (e: Exception) {
                    Logger.log(e)
                }
            }
            if (code != 400) throw HttpException(response)
            if (errorResponse != null) throw HttpException(response)
            throw EmptyBodyException()
        }
    }

    /**
     * Returns Result<Unit>, so the content of a successful body is never used. A 204 succeeds
     * without a body; any other 2xx must still have a non-null body, so a 200 whose body converts
     * to null ends as failure(EmptyBodyException) even though the delete itself was accepted.
     */
    override suspend fun deleteRadiusFollow(id: String?): Result<Unit> = withContext(dispatcher) {
        runCatching {
            val response = endpointInterface.deleteRadiusFollow(id)
            val code = response.code()
            if (response.isSuccessful) {
                // The body is read here only to test that it is present, which is why this branch
                // differs from the methods that return a body.
                if (code != 204 && response.body() == null) {
                    throw EmptyBodyException()
                }
                // Exits the block with Unit, which runCatching wraps as Result.success(Unit).
                return@runCatching
            }
            val errorBody = response.errorBody()?.string()
            var errorResponse: ErrorResponse? = null
            if (errorBody != null) {
                try {
                    errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                } catch (e: Exception) {
                    Logger.log(e)
                }
            }
            if (code != 400) throw HttpException(response)
            if (errorResponse != null) throw HttpException(response)
            throw EmptyBodyException()
        }
    }

    /**
     * Looks up items by the given id list and returns the ResponseSearchByIds body from a 2xx
     * reply, following the shared status handling.
     */
    override suspend fun searchByIds(ids: PostSearchById?): Result<ResponseSearchByIds> = withContext(dispatcher) {
        runCatching {
            val response = endpointInterface.searchByIds(ids)
            val code = response.code()
            if (response.isSuccessful) {
                return@runCatching if (code == 204) {
                    Unit as ResponseSearchByIds
                } else {
                    response.body() ?: throw EmptyBodyException()
                }
            }
            val errorBody = response.errorBody()?.string()
            var errorResponse: ErrorResponse? = null
            if (errorBody != null) {
                try {
                    errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                } catch (e: Exception) {
                    Logger.log(e)
                }
            }
            if (code != 400) throw HttpException(response)
            if (errorResponse != null) throw HttpException(response)
            throw EmptyBodyException()
        }
    }

    /**
     * Works like deleteRadiusFollow against the apartment endpoint: a 204 or a 2xx with a non-null
     * body gives success(Unit), and every other status goes through the shared error-body parsing.
     */
    override suspend fun deleteApartmentFollow(id: String?): Result<Unit> = withContext(dispatcher) {
        runCatching {
            val response = endpointInterface.deleteApartmentFollow(id)
            val code = response.code()
            if (response.isSuccessful) {
                if (code != 204 && response.body() == null) {
                    throw EmptyBodyException()
                }
                return@runCatching
            }
            val errorBody = response.errorBody()?.string()
            var errorResponse: ErrorResponse? = null
            if (errorBody != null) {
                try {
                    errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                } catch (e: Exception) {
                    Logger.log(e)
                }
            }
            if (code != 400) throw HttpException(response)
            if (errorResponse != null) throw HttpException(response)
            throw EmptyBodyException()
        }
    }

    /**
     * Takes no arguments and returns the ResponseEstimateBuilding produced by
     * previewUserBuildings, following the shared status handling.
     */
    override suspend fun previewUserBuildingsResult(): Result<ResponseEstimateBuilding> = withContext(dispatcher) {
        runCatching {
            val response = endpointInterface.previewUserBuildings()
            val code = response.code()
            if (response.isSuccessful) {
                return@runCatching if (code == 204) {
                    Unit as ResponseEstimateBuilding
                } else {
                    response.body() ?: throw EmptyBodyException()
                }
            }
            val errorBody = response.errorBody()?.string()
            var errorResponse: ErrorResponse? = null
            if (errorBody != null) {
                try {
                    errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                } catch (e: Exception) {
                    Logger.log(e)
                }
            }
            if (code != 400) throw HttpException(response)
            if (errorResponse != null) throw HttpException(response)
            throw EmptyBodyException()
        }
    }

    /**
     * The search key is non-null and passed to the endpoint as given, with no trimming or length
     * check here. The result is the ResponseSearchForum body from a 2xx reply.
     */
    override suspend fun searchForum(key: String): Result<ResponseSearchForum> = withContext(dispatcher) {
        runCatching {
            val response = endpointInterface.searchForum(key)
            val code = response.code()
            if (response.isSuccessful) {
                return@runCatching if (code == 204) {
                    Unit as ResponseSearchForum
                } else {
                    response.body() ?: throw EmptyBodyException()
                }
            }
            val errorBody = response.errorBody()?.string()
            var errorResponse: ErrorResponse? = null
            if (errorBody != null) {
                try {
                    errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                } catch (e: Exception) {
                    Logger.log(e)
                }
            }
            if (code != 400) throw HttpException(response)
            if (errorResponse != null) throw HttpException(response)
            throw EmptyBodyException()
        }
    }

    /**
     * Sends the nullable PostHouse and returns the nested ResponseBuilding.EstimateData type
     * directly, not a full ResponseBuilding.
     */
    override suspend fun estimateVisitorBuilding(estimate: PostHouse?): Result<ResponseBuilding.EstimateData> = withContext(dispatcher) {
        runCatching {
            val response = endpointInterface.estimateVisitorBuilding(estimate)
            val code = response.code()
            if (response.isSuccessful) {
                return@runCatching if (code == 204) {
                    Unit as ResponseBuilding.EstimateData
                } else {
                    response.body() ?: throw EmptyBodyException()
                }
            }
            val errorBody = response.errorBody()?.string()
            var errorResponse: ErrorResponse? = null
            if (errorBody != null) {
                try {
                    errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                } catch (e: Exception) {
                    Logger.log(e)
                }
            }
            if (code != 400) throw HttpException(response)
            if (errorResponse != null) throw HttpException(response)
            throw EmptyBodyException()
        }
    }

    /**
     * Unlike the other GraphQL calls, this one returns nothing. runCatching wraps the work only so
     * that getOrThrow can rethrow the captured exception, so a caller sees InvalidRequestException
     * or a transport error as a thrown exception. The true argument is passed to LikePostMutation
     * together with the post id.
     */
    override suspend fun likePost(postId: String?) {
        withContext(dispatcher) {
            runCatching {
                val mutation = LikePostMutation(postId, true)
                // retry(3) re-collects the flow after any exception, up to three more times, so
                // the mutation can be sent as many as four times. single() then requires exactly
                // one emission and throws when the flow ends empty or emits more than once.
                val responseData = apolloClient.mutate(mutation)
                    .toFlow()
                    .retry(3)
                    .single()
                // Written at debug level for every response, including successful ones.
                Logger.log(Log.DEBUG, tag, "hasErrors:${responseData.hasErrors()}")
                // A response counts as failed when it carries any GraphQL error, even alongside
                // partial data, or when data is null. The first error's message becomes the
                // exception text, and the fixed message is used when the error list is null or
                // empty.
                if (responseData.hasErrors() || responseData.data == null) {
                    val errorMessage = responseData.errors?.firstOrNull()?.message
                        ?: "GraphQL request error."
                    throw ExceptionModel.InvalidRequestException(errorMessage)
                }
                return@runCatching responseData.data!!
            }.getOrThrow()
        }
    }

    /**
     * Fetches one post by its non-null id and retries the query like getPostComments, giving up to
     * four attempts before the failure is returned as a Result.
     */
    override suspend fun getPost(
        postId: String
    ): Result<GetPostQuery.Data> {
        return withContext(dispatcher) {
            runCatching {
                val mutation = GetPostQuery(postId)
                val responseData = apolloClient.query(mutation)
                    .toFlow()
                    .retry(3)
                    .single()
                Logger.log(Log.DEBUG, tag, "hasErrors:${responseData.hasErrors()}")
                if (responseData.hasErrors() || responseData.data == null) {
                    val errorMessage = responseData.errors?.firstOrNull()?.message
                        ?: "GraphQL request error."
                    throw ExceptionModel.InvalidRequestException(errorMessage)
                }
                // data was checked for null above, so this cast only narrows the type for the
                // return value.
                responseData.data as GetPostQuery.Data
            }
        }
    }

    /**
     * The cursor after and the page size first are handed to the query unchanged; a null after is
     * sent as it is, and this code does not check first for range. GraphQL errors and null data
     * become InvalidRequestException inside the Result.
     */
    override suspend fun getPostComments(
        postId: String?,
        after: String?,
        first: Int,
    ): Result<GetPostCommentQuery.Data> = withContext(dispatcher) {
        runCatching {
            // Like the other GraphQL queries, this is retried up to three more times on any
            // exception before the failure reaches the Result.
            val query = GetPostCommentQuery(postId, after, first)
            val response =
                apolloClient.query(query).toFlow().retry(3).single()
            Logger.log(Log.DEBUG, tag, "hasErrors:${response.hasErrors()}")
            if (response.hasErrors() || response.data == null) {
                val errorMessage = response.errors?.firstOrNull()?.message
                    ?: "GraphQL request error."
                throw ExceptionModel.InvalidRequestException(errorMessage)
            }
            return@runCatching response.data as GetPostCommentQuery.Data
        }
    }

    /**
     * Loads one page of a board by its id, with the same after and first paging arguments and the
     * same retry and error mapping as getPostComments.
     */
    override suspend fun getBoard(
        boardId: String?,
        after: String?,
        first: Int,
    ): Result<GetBoardQuery.Data> = withContext(dispatcher) {
        runCatching {
            val query = GetBoardQuery(boardId, after, first)
            val response =
                apolloClient.query(query).toFlow().retry(3).single()
            Logger.log(Log.DEBUG, tag, "hasErrors:${response.hasErrors()}")
            if (response.hasErrors() || response.data == null) {
                val errorMessage = response.errors?.firstOrNull()?.message
                    ?: "GraphQL request error."
                throw ExceptionModel.InvalidRequestException(errorMessage)
            }
            return@runCatching response.data as GetBoardQuery.Data
        }
    }

    /**
     * The comment text is sent as given. A failure is not retried, so the mutation is sent once.
     */
    override suspend fun commentOnPost(
        postId: String?,
        message: String?
    ): Result<CommentPostMutation.Data> {
        return withContext(dispatcher) {
            runCatching {
                val mutation = CommentPostMutation(postId, message)
                // Even without retry, single() still requires exactly one emission from the flow,
                // and it throws otherwise; runCatching turns that exception into the returned
                // failure.
                val responseData = apolloClient.mutate(mutation)
                    .toFlow()
                    .single()
                Logger.log(Log.DEBUG, tag, "hasErrors:${responseData.hasErrors()}")
                if (responseData.hasErrors() || responseData.data == null) {
                    val errorMessage = responseData.errors?.firstOrNull()?.message
                        ?: "GraphQL request error."
                    throw ExceptionModel.InvalidRequestException(errorMessage)
                }
                return@runCatching responseData.data as CommentPostMutation.Data
            }
        }
    }

    /**
     * A single mutation takes the PostInput, which may be null, for both creating and updating a
     * post. It is sent once with no retry, and its data is returned only when the response has no
     * errors.
     */
    override suspend fun createOrUpdatePost(
        postInputType: PostInput?
    ): Result<CreateOrUpdatePostMutation.Data> {
        return withContext(dispatcher) {
            runCatching {
                val mutation = CreateOrUpdatePostMutation(postInputType)
                val responseData = apolloClient.mutate(mutation)
                    .toFlow()
                    .single()
                Logger.log(Log.DEBUG, tag, "hasErrors:${responseData.hasErrors()}")
                if (responseData.hasErrors() || responseData.data == null) {
                    val errorMessage = responseData.errors?.firstOrNull()?.message
                        ?: "GraphQL request error."
                    throw ExceptionModel.InvalidRequestException(errorMessage)
                }
                return@runCatching responseData.data as CreateOrUpdatePostMutation.Data
            }
        }
    }

    /**
     * Resolves to the deletePost field of the response. A null field maps to false, so
     * success(false) covers both a server answer of false and a missing value. Errors and null
     * data become InvalidRequestException.
     */
    override suspend fun deletePost(postId: String?): Result<Boolean> {
        return withContext(dispatcher) {
            runCatching {
                val mutation = DeletePostMutation(postId)
                val responseData = apolloClient.mutate(mutation)
                    .toFlow()
                    .single()
                Logger.log(Log.DEBUG, tag, "hasErrors:${responseData.hasErrors()}")
                if (responseData.hasErrors() || responseData.data == null) {
                    val errorMessage =
                        responseData.errors?.firstOrNull()?.message ?: "GraphQL request error."
                    throw ExceptionModel.InvalidRequestException(errorMessage)
                }
                // The cast to DeletePostMutation.Data follows the null check above, and the elvis
                // operator turns a missing field into false.
                return@runCatching (responseData.data as DeletePostMutation.Data).deletePost ?: false
            }
        }
    }

    /**
     * Mirrors deletePost for a comment id: the mutation is sent once with no retry, and a null
     * deleteComment field is reported as success(false).
     */
    override suspend fun deleteComment(
        commentId: String?
    ): Result<Boolean> {
        return withContext(dispatcher) {
            runCatching {
                val mutation = DeleteCommentMutation(commentId)
                val responseData = apolloClient.mutate(mutation)
                    .toFlow()
                    .single()
                Logger.log(Log.DEBUG, tag, "hasErrors:${responseData.hasErrors()}")
                if (responseData.hasErrors() || responseData.data == null) {
                    val errorMessage =
                        responseData.errors?.firstOrNull()?.message ?: "GraphQL request error."
                    throw ExceptionModel.InvalidRequestException(errorMessage)
                }
                return@runCatching (responseData.data as DeleteCommentMutation.Data).deleteComment ?: false
            }
        }
    }

    /**
     * A REST call that posts the filter and returns the history list from a 2xx reply. Its status
     * handling matches the other REST methods, though here the local variable holding the HTTP
     * response is named responseData.
     */
    override suspend fun getFilteredHistory(
        filter: PostMapFilter?
    ): Result<ResponseUserHouseHistory> {
        return withContext(dispatcher) {
            runCatching {
                val responseData = endpointInterface.getFilteredHistory(filter)
                val code = responseData.code()
                if (responseData.isSuccessful) {
                    return@runCatching if (code == 204) {
                        Unit as ResponseUserHouseHistory
                    } else {
                        responseData.body() ?: throw EmptyBodyException()
                    }
                }
                val errorBody = responseData.errorBody()?.string()
                var errorResponse: ErrorResponse? = null
                if (errorBody != null) {
                    try {
                        errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Logger.log(e)
                    }
                }
                if (code != 400) throw HttpException(responseData)
                if (errorResponse != null) throw HttpException(responseData)
                throw EmptyBodyException()
            }
        }
    }

    /**
     * Calls the same getFilteredHistory endpoint as the method above, but builds the filter itself
     * from the coordinates and radius. A caller therefore cannot change the other filter arguments
     * through this method.
     */
    override suspend fun getNearbyHistory(
        latitude: Double,
        longitude: Double,
        radius: Int
    ): Result<ResponseUserHouseHistory> {
        return withContext(dispatcher) {
            runCatching {
                // Latitude, longitude and radius fill the first three constructor arguments as
                // given; the remaining five are always null, null, 6, 0 and 0 for every call.
                val filter = PostMapFilter(
                    latitude,
                    longitude,
                    radius,
                    null,
                    null,
                    6,
                    0,
                    0
                )
                val responseData = endpointInterface.getFilteredHistory(filter)
                val code = responseData.code()
                if (responseData.isSuccessful) {
                    return@runCatching if (code == 204) {
                        Unit as ResponseUserHouseHistory
                    } else {
                        responseData.body() ?: throw EmptyBodyException()
                    }
                }
                val errorBody = responseData.errorBody()?.string()
                var errorResponse: ErrorResponse? = null
                if (errorBody != null) {
                    try {
                        errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Logger.log(e)
                    }
                }
                if (code != 400) throw HttpException(responseData)
                if (errorResponse != null) throw HttpException(responseData)
                throw EmptyBodyException()
            }
        }
    }

    /**
     * Sends the same PostMapFilter type as getFilteredHistory but to getFilteredSimple, and
     * returns the body as ResponseMapSimple.
     */
    override suspend fun getFilteredSimple(
        filter: PostMapFilter?
    ): Result<ResponseMapSimple> {
        return withContext(dispatcher) {
            runCatching {
                val responseData = endpointInterface.getFilteredSimple(filter)
                val code = responseData.code()
                if (responseData.isSuccessful) {
                    return@runCatching if (code == 204) {
                        Unit as ResponseMapSimple
                    } else {
                        responseData.body() ?: throw EmptyBodyException()
                    }
                }
                val errorBody = responseData.errorBody()?.string()
                var errorResponse: ErrorResponse? = null
                if (errorBody != null) {
                    try {
                        errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Logger.log(e)
                    }
                }
                if (code != 400) throw HttpException(responseData)
                if (errorResponse != null) throw HttpException(responseData)
                throw EmptyBodyException()
            }
        }
    }

    /**
     * Returns only the single ApartmentItem for the new follow, not the full ResponseGetFollow. A
     * 400 with an absent or unparsable body fails with EmptyBodyException.
     */
    override suspend fun addApartmentFollow(
        apartment: PostApartmentFollow?
    ): Result<ResponseGetFollow.ApartmentItem> {
        return withContext(dispatcher) {
            runCatching {
                val responseData = endpointInterface.addApartmentFollow(apartment)
                val code = responseData.code()
                if (responseData.isSuccessful) {
                    return@runCatching if (code == 204) {
                        Unit as ResponseGetFollow.ApartmentItem
                    } else {
                        responseData.body() ?: throw EmptyBodyException()
                    }
                }
                val errorBody = responseData.errorBody()?.string()
                var errorResponse: ErrorResponse? = null
                if (errorBody != null) {
                    try {
                        errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Logger.log(e)
                    }
                }
                if (code != 400) throw HttpException(responseData)
                if (errorResponse != null) throw HttpException(responseData)
                throw EmptyBodyException()
            }
        }
    }

    /**
     * Adds a radius follow from the nullable PostRadiusFollow and returns the single created
     * RadiusItem body.
     */
    override suspend fun addRadiusFollow(
        radius: PostRadiusFollow?
    ): Result<ResponseGetFollow.RadiusItem> {
        return withContext(dispatcher) {
            runCatching {
                val responseData = endpointInterface.addRadiusFollow(radius)
                val code = responseData.code()
                if (responseData.isSuccessful) {
                    return@runCatching if (code == 204) {
                        Unit as ResponseGetFollow.RadiusItem
                    } else {
                        responseData.body() ?: throw EmptyBodyException()
                    }
                }
                val errorBody = responseData.errorBody()?.string()
                var errorResponse: ErrorResponse? = null
                if (errorBody != null) {
                    try {
                        errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Logger.log(e)
                    }
                }
                if (code != 400) throw HttpException(responseData)
                if (errorResponse != null) throw HttpException(responseData)
                throw EmptyBodyException()
            }
        }
    }

    /**
     * Returns Result<Unit> like the delete-follow methods, so a 204 succeeds without a body, while
     * any other 2xx still needs a non-null body.
     */
    override suspend fun removeUserBuilding(
        building: PostQueryUserBuilding?
    ): Result<Unit> {
        return withContext(dispatcher) {
            runCatching {
                val responseData = endpointInterface.removeUserBuilding(building)
                val code = responseData.code()
                if (responseData.isSuccessful) {
                    // A 200 that carries no body is reported as failure(EmptyBodyException), not
                    // as success.
                    if (code != 204 && responseData.body() == null) {
                        throw EmptyBodyException()
                    }
                    return@runCatching
                }
                val errorBody = responseData.errorBody()?.string()
                var errorResponse: ErrorResponse? = null
                if (errorBody != null) {
                    try {
                        errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Logger.log(e)
                    }
                }
                if (code != 400) throw HttpException(responseData)
                if (errorResponse != null) throw HttpException(responseData)
                throw EmptyBodyException()
            }
        }
    }

    /**
     * Sends the multipart file part, which may be null, to an address taken from resources rather
     * than a fixed path. The response is handled like every other REST call, and the upload result
     * comes from the 2xx body.
     */
    override suspend fun uploadImage(
        file: MultipartBody.Part?
    ): Result<ResponseUploadImage> {
        return withContext(dispatcher) {
            runCatching {
                // The imageServer string is read again on every call and passed to the endpoint
                // together with the file part.
                val url = context.getString(R.string.imageServer)
                val responseData = endpointInterface.uploadImage(url, file)
                val code = responseData.code()
                if (responseData.isSuccessful) {
                    return@runCatching if (code == 204) {
                        Unit as ResponseUploadImage
                    } else {
                        responseData.body() ?: throw EmptyBodyException()
                    }
                }
                val errorBody = responseData.errorBody()?.string()
                var errorResponse: ErrorResponse? = null
                if (errorBody != null) {
                    try {
                        errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Logger.log(e)
                    }
                }
                if (code != 400) throw HttpException(responseData)
                if (errorResponse != null) throw HttpException(responseData)
                throw EmptyBodyException()
            }
        }
    }

    /**
     * Posts the same PostQueryUserBuilding type that removeUserBuilding takes, but returns the
     * full ResponseBuilding body instead of Unit.
     */
    override suspend fun getUserBuildings(
        building: PostQueryUserBuilding?
    ): Result<ResponseBuilding> {
        return withContext(dispatcher) {
            runCatching {
                val responseData = endpointInterface.getUserBuildings(building)
                val code = responseData.code()
                if (responseData.isSuccessful) {
                    return@runCatching if (code == 204) {
                        Unit as ResponseBuilding
                    } else {
                        responseData.body() ?: throw EmptyBodyException()
                    }
                }
                val errorBody = responseData.errorBody()?.string()
                var errorResponse: ErrorResponse? = null
                if (errorBody != null) {
                    try {
                        errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Logger.log(e)
                    }
                }
                if (code != 400) throw HttpException(responseData)
                if (errorResponse != null) throw HttpException(responseData)
                throw EmptyBodyException()
            }
        }
    }

    /**
     * Takes no arguments and returns the ResponseBuildingId body from getUserBuildingIds. Any
     * failing status goes through the same 400 split between HttpException and EmptyBodyException
     * as the other REST methods.
     */
    override suspend fun getUserBuildingIdsResult(): Result<ResponseBuildingId> = withContext(dispatcher) {
        runCatching {
            val response = endpointInterface.getUserBuildingIds()
            val code = response.code()
            if (response.isSuccessful) {
                return@runCatching if (code == 204) {
                    Unit as ResponseBuildingId
                } else {
                    response.body() ?: throw EmptyBodyException()
                }
            }
            val errorBody = response.errorBody()?.string()
            var errorResponse: ErrorResponse? = null
            if (errorBody != null) {
                try {
                    errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                } catch (e: Exception) {
                    Logger.log(e)
                }
            }
            if (code != 400) throw HttpException(response)
            if (errorResponse != null) throw HttpException(response)
            throw EmptyBodyException()
        }
    }
}
