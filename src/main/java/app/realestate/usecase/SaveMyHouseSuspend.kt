/*
 * Serializes the bound HouseData to JSON with Gson and stores it under my_house through
 * PreferenceStore.setMyHouse.
 */
package app.realestate.usecase

import com.privovio.realestate.model.HouseData

class SaveMyHouseSuspend(
    private val useCase: AppSettings,
    private val houseData: HouseData
) {

    suspend operator fun invoke() {
        val houseData = this.useCase.gson.toJson(this.houseData)
        this.useCase.localPrefs.setMyHouse(houseData)
    }
}
