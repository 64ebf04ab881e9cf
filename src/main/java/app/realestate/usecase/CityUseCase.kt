/*
 * Reads cities, roads and sites from the RealEstateDao. Each method moves the call onto the given
 * dispatcher, IO by default, and returns the DAO's result unchanged, so empty lists or missing
 * rows behave however the DAO handles them.
 */
package app.realestate.usecase

import app.location.dao.RealEstateDao
import com.privovio.realestate.model.persistence.db.CityEntity as City
import com.privovio.realestate.model.persistence.db.RoadEntity as Road
import com.privovio.realestate.model.persistence.db.SiteEntity as Site
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * countryDao is public so RoadByNameAndSiteIdSuspend and SiteByNameAndCityIdSuspend can query it
 * directly, outside these dispatcher switches.
 */
class CityUseCase(
    val countryDao: RealEstateDao,
) {
    suspend fun getAllCities(dispatcher: CoroutineDispatcher = Dispatchers.IO): List<City> {
        return withContext(dispatcher) {
            countryDao.getAllCities()
        }
    }

    suspend fun getCityById(id: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO): City {
        return withContext(dispatcher) {
            countryDao.getCityById(id)
        }
    }

    suspend fun getRoadById(id: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO): Road {
        return withContext(dispatcher) {
            countryDao.getRoadById(id)
        }
    }

    suspend fun getRoadBySiteId(siteId: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO): List<Road> {
        return withContext(dispatcher) {
            countryDao.roadsByCity(siteId)
        }
    }

    suspend fun getSiteByCityId(cityId: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO): List<Site> {
        return withContext(dispatcher) {
            countryDao.sitesByRoad(cityId)
        }
    }

    suspend fun getSiteById(id: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO): Site {
        return withContext(dispatcher) {
            countryDao.getSiteById(id)
        }
    }
}
