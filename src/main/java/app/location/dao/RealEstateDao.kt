/*
 * Declares suspending lookups for three entity levels: cities, roads and sites. Each level has a
 * list query, a fetch by id with a non-null result, and a search whose result may be null.
 */
package app.location.dao

import com.privovio.realestate.model.persistence.db.CityEntity
import com.privovio.realestate.model.persistence.db.RoadEntity
import com.privovio.realestate.model.persistence.db.SiteEntity

interface RealEstateDao {
    // City operations
    suspend fun getAllCities(): List<CityEntity>

    suspend fun getCityById(cityId: Int): CityEntity

    suspend fun getCityByName(cityName: String): CityEntity?

    // Road operations
    suspend fun roadsByCity(siteId: Int): List<RoadEntity>

    suspend fun getRoadById(roadId: Int): RoadEntity

    /**
     * Road search pairs the name with a city id, while findSiteByRoadAndNumber pairs a road name
     * with a house number.
     */
    suspend fun findRoadByNameAndCity(roadName: String, cityId: Int): RoadEntity?

    // Site operations
    suspend fun sitesByRoad(cityId: Int): List<SiteEntity>

    suspend fun getSiteById(siteId: Int): SiteEntity

    suspend fun findSiteByRoadAndNumber(roadName: String, number: Int): SiteEntity?
}
