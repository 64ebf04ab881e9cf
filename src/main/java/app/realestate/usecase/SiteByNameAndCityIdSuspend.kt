/*
 * Finds a site by name and city id, calling the DAO in the caller's coroutine context without any
 * dispatcher switch.
 */
package app.realestate.usecase

class SiteByNameAndCityIdSuspend(
    private val useCase: CityUseCase,
    private val siteName: String,
    private val cityId: Int
) {
    suspend operator fun invoke() = useCase.countryDao.findSiteByRoadAndNumber(
        siteName,
        cityId
    )
}
