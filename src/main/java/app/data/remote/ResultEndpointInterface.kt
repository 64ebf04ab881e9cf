/*
 * Declares a second API contract that hands back kotlin.Result values, so callers get success or
 * failure as a value instead of inspecting an HTTP response. Most REST methods mirror
 * EndpointInterface by name and body type, while the forum methods return the Data types of Apollo
 * GraphQL operations. Koin binds it through NetworkDefinition in AppModules2. Nullability does not
 * always match the Retrofit side: registerUserBuilding requires a non-null model, and uploadImage
 * takes no upload URL at all.
 */
package app.data.remote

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
import app.api.mutation.GetBoardQuery
import app.api.mutation.GetPostCommentQuery
import app.api.mutation.GetPostQuery
import app.post.request.PostInput
import okhttp3.MultipartBody

interface ResultEndpointInterface {
    /**
     * 上傳圖片.
     *
     * @param part 圖片
     * @return [ResponseUploadImage]
     */
    suspend fun uploadImage(part: MultipartBody.Part?): Result<ResponseUploadImage>

    /**
     * 搜尋地址，取得房屋資訊.
     *
     * @param postMap
     * @return [ResponseCommunity]
     */
    suspend fun searchApartmentsByRadius(postMap: PostMap?): Result<ResponseCommunity>

    /**
     * 取得公寓[id]的資料.
     *
     * @param postQueryUserBuilding
     * @return [ResponseBuilding]
     */
    suspend fun getUserBuildings(postQueryUserBuilding: PostQueryUserBuilding?): Result<ResponseBuilding>

    /**
     * Result form of getUserBuildingIds; this method, previewUserBuildingsResult and
     * registerUserBuildingResult carry a Result suffix that the other methods do not.
     */
    suspend fun getUserBuildingIdsResult(): Result<ResponseBuildingId>

    /**
     * 搜尋論壇關鍵字.
     *
     * @param text
     * @return [ResponseSearchForum]
     */
    suspend fun searchForum(text: String): Result<ResponseSearchForum>

    /**
     * 移除公館屋.
     *
     * @param postQueryUserBuilding 屋id
     * @return [Unit]
     */
    suspend fun removeUserBuilding(postQueryUserBuilding: PostQueryUserBuilding?): Result<Unit>
    /**
     * Takes the same PostSearchById as searchApartmentsByIds but yields ResponseSearchByIds,
     * matching the mapSearch searchByIds endpoint rather than the apartment one.
     */
    suspend fun searchByIds(postOutsideHouse: PostSearchById?): Result<ResponseSearchByIds>

    /**
     * 綁定地址.
     *
     * @param postSaveHouse 房屋資訊
     * @return [ResponseBuilding]
     */
    suspend fun registerUserBuilding(postSaveHouse: PostSaveHouseModel): Result<ResponseBuilding>

    /**
     * 搜尋公寓大廈.
     *
     * @param postSearchById
     * @return [ResponseCommunity]
     */
    suspend fun searchApartmentsByIds(postSearchById: PostSearchById?): Result<ResponseCommunity>

    /**
     * 搜尋公寓大廈.
     *
     * @param postSearchById
     * @return [ResponseCommunity]
     */
    suspend fun searchUserApartmentsByIds(postSearchById: PostSearchById?): Result<ResponseCommunity>

    /**
     * 搜尋公寓大廈位置.
     *
     * @param postOutsideHouse
     * @return [ResponseUserHouseHistory]
     */
    suspend fun getFilteredHistory(postOutsideHouse: PostMapFilter?): Result<ResponseUserHouseHistory>

    /**
     * 搜尋地址.
     *
     * @param postOutsideHouse 位置
     * @return [ResponseBuilding.EstimateData]
     */
    suspend fun estimateVisitorBuilding(postOutsideHouse: PostHouse?): Result<ResponseBuilding.EstimateData>

    /**
     * 會員清單預覽
     */
    suspend fun previewUserBuildingsResult(): Result<ResponseEstimateBuilding>

    /**
     * 綁定地址.
     */
    suspend fun registerUserBuildingResult(postSaveHouse: PostSaveHouseModel?): Result<ResponseBuilding>

    /**
     * 搜尋公寓大廈位置.
     *
     * @param postOutsideHouse
     * @return [ResponseMapSimple]
     */
    suspend fun getFilteredSimple(postOutsideHouse: PostMapFilter?): Result<ResponseMapSimple>

    /**
     * ==== Follow ====
     * @return [ResponseGetFollow]
     */
    suspend fun getFollows(): Result<ResponseGetFollow>

    /**
     * Takes the raw follow id; the Retrofit counterpart places such an id unencoded in the URL
     * path.
     */
    suspend fun deleteRadiusFollow(id: String?): Result<Unit>
    suspend fun deleteApartmentFollow(id: String?): Result<Unit>
    /**
     * The success value is declared nullable, so callers must handle a successful Result that
     * holds no ApartmentItem.
     */
    suspend fun addApartmentFollow(postApartmentFollow: PostApartmentFollow?): Result<ResponseGetFollow.ApartmentItem?>
    /**
     * Same nullable success value as addApartmentFollow, here for RadiusItem.
     */
    suspend fun addRadiusFollow(postRadiusFollow: PostRadiusFollow?): Result<ResponseGetFollow.RadiusItem?>
    /**
     * Reports the outcome as a Boolean inside the Result, so a success can still hold false.
     */
    suspend fun deleteComment(commentId: String?): Result<Boolean>
    /**
     * Same Boolean-in-Result shape as deleteComment, keyed by post id.
     */
    suspend fun deletePost(postId: String?): Result<Boolean>
    /**
     * One call both creates and updates a post; the result is the Data of the Apollo
     * CreateOrUpdatePostMutation.
     */
    suspend fun createOrUpdatePost(input: PostInput?): Result<CreateOrUpdatePostMutation.Data>
    /**
     * first is a plain Int and is required here, while the post id and cursor may be null.
     */
    suspend fun getPostComments(
        postId: String?,
        after: String?,
        first: Int
    ): Result<GetPostCommentQuery.Data>

    /**
     * Adds a comment to a post and returns the Data of CommentPostMutation; both arguments may be
     * null at this level.
     */
    suspend fun commentOnPost(
        postId: String?,
        message: String?
    ): Result<CommentPostMutation.Data>

    /**
     * Takes a position and radius as plain numbers instead of a PostMapFilter, yet returns the
     * same ResponseUserHouseHistory as getFilteredHistory.
     */
    suspend fun getNearbyHistory(
        latitude: Double,
        longitude: Double,
        radius: Int
    ): Result<ResponseUserHouseHistory>

    /**
     * Pages a board the way getPostComments pages comments: after is the cursor and first is the
     * required page size.
     */
    suspend fun getBoard(
        boardId: String?,
        after: String?,
        first: Int
    ): Result<GetBoardQuery.Data>

    /**
     * postId is non-null here, unlike the other forum calls.
     */
    suspend fun getPost(postId: String): Result<GetPostQuery.Data>
    /**
     * Returns nothing, not a Result, so callers get no success or failure value from it.
     */
    suspend fun likePost(postId: String?)
}
