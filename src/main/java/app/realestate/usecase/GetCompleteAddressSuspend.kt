/*
 * Builds one address string from a HouseData by fetching its city, site and road entities and
 * adding the stored address.
 */
package app.realestate.usecase

import com.privovio.realestate.model.HouseData

class GetCompleteAddressSuspend(
    private val useCase: CityUseCase,
    private val houseData: HouseData
) {

    suspend operator fun invoke() : String {
        val cityEntity = this.useCase.countryDao.getCityById(this.houseData.cityId)

        val siteEntity = this.useCase.getSiteById(this.houseData.siteId)

        val roadEntity = this.useCase.countryDao.getRoadById(this.houseData.roadId)

        // Parts are joined with no separator in city, site, road, address order, so names "A",
        // "B", "C" and address "7" give "ABC7".
        return StringBuilder()
            .append(cityEntity.name)
            .append(siteEntity.name)
            .append(roadEntity.name)
            .append(this.houseData.address)
            .toString()
    }
}
