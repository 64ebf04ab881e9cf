/*
 * Declares the REST calls made with Retrofit: each suspend method becomes one HTTP request whose
 * relative path is resolved against the serverUrl base set in createEndpointService, with bodies
 * written and replies read as JSON through the Gson converter. Calls share the OkHttp client from
 * createHttpClient, so AuthInterceptor runs on every request, including uploadImage, whose @Url
 * replaces the base URL. Each result is a retrofit2.Response, so an error status does not throw:
 * callers check isSuccessful and get a null body() on errors, while network failures throw. Null
 * @Body or @Path arguments make Retrofit throw before anything is sent.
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
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 使用Retrofit 呈現server的api資料成interface
 */
interface EndpointInterface {
    /**
     * 上傳圖片.
     *
     * @param uploadPresignedUrl 上傳圖片網址
     * @param requestBody 圖片RequestBody
     * @return [ResponseUploadImage]
     */
    @Multipart
    @PUT
    suspend fun uploadImage(
        @Url uploadPresignedUrl: String,
        @Part requestBody: MultipartBody.Part?
    ): Response<ResponseUploadImage>

    /**
     * 搜尋地址，取得房屋資訊.
     *
     * @param postMap
     * @return [ResponseCommunity]
     */
    @POST("api/v1/apartmentComplex/mapSearch/radius")
    suspend fun searchApartmentsByRadius(
        @Body postMap: PostMap?
    ): Response<ResponseCommunity>

    /**
     * 取得公寓[id]的資料.
     *
     * @param postQueryUserBuilding
     * @return [ResponseBuilding]
     */
    @POST("api/v2/userBuildings/getUserBuildings")
    suspend fun getUserBuildings(
        @Body postQueryUserBuilding: PostQueryUserBuilding?
    ): Response<ResponseBuilding>

    /**
     * Takes no arguments, so the only caller-specific data on this request is what AuthInterceptor
     * adds; getUserBuildingIdsResult is its Result-returning counterpart.
     */
    @POST("api/v2/userBuildings/getUserBuildingsId")
    suspend fun getUserBuildingIds(): Response<ResponseBuildingId>

    /**
     * 搜尋論壇關鍵字.
     *
     * @param text
     * @return [ResponseSearchForum]
     */
    @GET("api/v1/search")
    suspend fun searchForum(@Query("text") text: String): Response<ResponseSearchForum>

    /**
     * 移除公館屋.
     *
     * @param postQueryUserBuilding 屋id
     * @return [Unit]
     */
    @POST("api/v2/userBuildings/remove")
    suspend fun removeUserBuilding(
        @Body
        postQueryUserBuilding: PostQueryUserBuilding?
    ): Response<Unit>

    /**
     * Takes the same PostSearchById input as searchApartmentsByIds, but goes to the mapSearch path
     * and is parsed into ResponseSearchByIds rather than ResponseCommunity.
     */
    @POST("api/v1/mapSearch/searchByIds")
    suspend fun searchByIds(
        @Body postOutsideHouse: PostSearchById?
    ): Response<ResponseSearchByIds>

    /**
     * 綁定地址.
     *
     * @param postSaveHouse 房屋資訊
     * @return [ResponseBuilding]
     */
    @POST("api/v2/userBuildings/register")
    suspend fun registerUserBuilding(
        @Body postSaveHouse: PostSaveHouseModel?
    ): Response<ResponseBuilding>

    /**
     * 搜尋地址.
     *
     * @param postOutsideHouse 位置
     * @return [ResponseBuilding.EstimateData]
     */
    @POST("api/v1/visitorBuildings/estimate")
    suspend fun estimateVisitorBuilding(
        @Body postOutsideHouse: PostHouse?
    ): Response<ResponseBuilding.EstimateData>

    /**
     * 搜尋公寓大廈.
     *
     * @param postSearchById
     * @return [ResponseCommunity]
     */
    @POST("api/v1/apartmentComplex/searchByIds")
    suspend fun searchApartmentsByIds(
        @Body postSearchById: PostSearchById?
    ): Response<ResponseCommunity>

    /**
     * 搜尋公寓大廈.
     *
     * @param postSearchById
     * @return [ResponseCommunity]
     */
    @POST("api/v1/apartmentComplex/userSearchByIds")
    suspend fun searchUserApartmentsByIds(
        @Body postSearchById: PostSearchById?
    ): Response<ResponseCommunity>

    /**
     * 搜尋公寓大廈位置.
     *
     * @param postOutsideHouse
     * @return [ResponseUserHouseHistory]
     */
    @POST("api/v1/mapSearch/filteredHistory")
    suspend fun getFilteredHistory(
        @Body postOutsideHouse: PostMapFilter?
    ): Response<ResponseUserHouseHistory>

    /**
     * 搜尋公寓大廈位置.
     *
     * @param postOutsideHouse
     * @return [ResponseMapSimple]
     */
    @POST("api/v1/mapSearch/filteredSimple")
    suspend fun getFilteredSimple(
        @Body postOutsideHouse: PostMapFilter?
    ): Response<ResponseMapSimple>

    /**
     * 會員清單預覽
     */
    @POST("api/v2/userBuildings/previewUserbuildingsList")
    suspend fun previewUserBuildings(): Response<ResponseEstimateBuilding>

    /**
     * 綁定地址.
     */
    @POST("api/v2/userBuildings/register")
    suspend fun registerUserBuildingAgain(
        @Body postSaveHouseModel: PostSaveHouseModel?
    ): Response<ResponseBuilding>

    /**
     * ==== Follow ====
     * @return [ResponseGetFollow]
     */
    @GET("api/v2/attention/default?needRadius=1&needApartment=1")
    suspend fun getFollows(): Response<ResponseGetFollow>

    /**
     * With encoded = true the id goes into the URL exactly as given, with no percent-encoding, so
     * an id containing '/' or '?' changes the path that is called; a null id makes Retrofit throw.
     */
    @DELETE("api/v2/attention/default/radius/{id}")
    suspend fun deleteRadiusFollow(
        @Path(value = "id", encoded = true) id: String?
    ): Response<Unit>

    /**
     * Apartment counterpart of deleteRadiusFollow with the same unencoded id handling; the two
     * kinds of follow sit under separate radius and apartment paths of the same attention/default
     * base that getFollows reads.
     */
    @DELETE("api/v2/attention/default/apartment/{id}")
    suspend fun deleteApartmentFollow(
        @Path(value = "id", encoded = true) id: String?
    ): Response<Unit>

    /**
     * Creates an apartment follow under the attention/default base and parses the reply into
     * ResponseGetFollow.ApartmentItem, not the full ResponseGetFollow that getFollows returns.
     */
    @POST("api/v2/attention/default/apartment")
    suspend fun addApartmentFollow(
        @Body postApartmentFollow: PostApartmentFollow?
    ): Response<ResponseGetFollow.ApartmentItem>

    /**
     * Radius counterpart of addApartmentFollow; the reply is parsed into
     * ResponseGetFollow.RadiusItem.
     */
    @POST("api/v2/attention/default/radius")
    suspend fun addRadiusFollow(
        @Body postRadiusFollow: PostRadiusFollow?
    ): Response<ResponseGetFollow.RadiusItem>
}
