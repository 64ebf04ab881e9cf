/*
 * Checks that the shipped country database leads from a city to its districts and on to their
 * roads, that each name can be read back by its id, and that GetCompleteAddressSuspend joins city,
 * district, road and house number into one string.
 */
package app.realestate.usecase

import com.privovio.realestate.model.HouseData
import com.privovio.realestate.model.persistence.db.CountryDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CityUseCaseTest {
    @Test fun shippedAddressesLeadFromCityToDistrictToRoad() = runBlocking {
        val db = CountryDatabase.build(RuntimeEnvironment.getApplication())
        val useCase = CityUseCase(db.realEstateDao())

        // The city is found by name, so the test assumes no id value assigned when the database is
        // built.
        val taipei = useCase.getAllCities().first { it.name == "臺北市" }
        val districts = useCase.getSiteByCityId(taipei.id)
        // Districts come back in a fixed order, and index 1 used below is the second of these two
        // names.
        assertEquals(listOf("大安區", "信義區"), districts.map { it.name })
        val roads = useCase.getRoadBySiteId(districts[1].id)
        assertEquals("松仁路", roads.first().name)

        // The editors read names back by id; the full address joins them.
        assertEquals("臺北市", useCase.getCityById(taipei.id).name)
        assertEquals("松仁路", useCase.getRoadById(roads.first().id).name)
        val house = HouseData(cityId = taipei.id, siteId = districts[1].id, roadId = roads.first().id, address = "100號")
        // The expected string is simply the four parts concatenated with no separators: city name,
        // district name, road name, then the house's own address text.
        assertEquals("臺北市信義區松仁路100號", GetCompleteAddressSuspend(useCase, house)())
        db.close()
    }
}
