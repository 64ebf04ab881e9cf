package app.realestate.usecase

import app.location.dao.RealEstateDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each method runs its DAO query on the given dispatcher, Dispatchers.IO by default. Tests can
 * pass another dispatcher.
 */
class CityUseCase(
    val countryDao: RealEstateDao,
) {
    suspend fun getAllCities(dispatcher: CoroutineDispatcher = Dispatchers.IO): List<City> {
        return withContext(dispatcher) {
            countryDao.getAllCities()
        }
    }

    suspend fun getRoadsByCityId(cityId: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO): List<Road> {
        return withContext(dispatcher) {
            countryDao.getRoadsByCityId(cityId)
        }
    }

    suspend fun getSitesByCity(cityId: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO): List<Site> {
        return withContext(dispatcher) {
            countryDao.getSitesByCity(cityId)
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

    /**
     * The return type is a non-null Site, and no check for an unknown id is made here.
     */
    suspend fun getSiteById(siteId: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO): Site {
        return withContext(dispatcher) {
            countryDao.getSiteById(siteId)
        }
    }
}
