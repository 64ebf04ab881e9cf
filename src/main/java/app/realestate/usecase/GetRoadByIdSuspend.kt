/*
 * Binds a road id at construction, and invoking it returns that road via countryDao.getRoadById.
 */
package app.realestate.usecase

import com.privovio.realestate.model.persistence.db.RoadEntity

class GetRoadByIdSuspend(
    private val useCase: CityUseCase,
    private val roadId: Int
) {

    suspend operator fun invoke() : RoadEntity {
        return this.useCase.countryDao.getRoadById(this.roadId)
    }

}
