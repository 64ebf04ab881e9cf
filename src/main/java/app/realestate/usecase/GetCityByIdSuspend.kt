/*
 * Binds a city id at construction, and invoking it returns that city from countryDao.getCityById.
 */
package app.realestate.usecase

import com.privovio.realestate.model.persistence.db.CityEntity

class GetCityByIdSuspend(
    private val useCase: CityUseCase,
    private val cityId: Int
) {

    suspend operator fun invoke(): CityEntity {
        return this.useCase.countryDao.getCityById(this.cityId)
    }
}
