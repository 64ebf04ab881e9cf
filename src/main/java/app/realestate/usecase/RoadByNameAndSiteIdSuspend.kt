/*
 * Finds a road by name within a site id, querying the DAO in the caller's coroutine context.
 */
package app.realestate.usecase

class RoadByNameAndSiteIdSuspend(
    private val useCase: CityUseCase,
    private val roadName: String,
    private val siteId: Int
) {
    suspend operator fun invoke() = useCase.countryDao.findRoadByNameAndCity(roadName, siteId)
}
