/*
 * Binds a city name at construction, and invoking it returns the matching city or null from
 * countryDao.
 */
package app.realestate.usecase

import com.privovio.realestate.model.persistence.db.CityEntity

class GetCityByNameSuspend(
    private val useCase: CityUseCase,
    private val cityName: String
) {

    suspend operator fun invoke() : CityEntity? {
        return this.useCase.countryDao.getCityByName(cityName)
    }

}
