/*
 * Fetches every city by calling getAllCities on the CityUseCase's countryDao.
 */
package app.realestate.usecase

import com.privovio.realestate.model.persistence.db.CityEntity

class GetCitesSuspend(private val useCase: CityUseCase) {
    suspend operator fun invoke() : List<CityEntity> {
        return useCase.countryDao.getAllCities()
    }
}
