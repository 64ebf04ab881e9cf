/*
 * Runs MapHouseUseCase against a BackendServer on port 8765, using the app's network stack signed
 * in as one member, a Robolectric database and shared preferences. The fields build a fresh
 * server, database and settings for each test instance, and stop() closes the database and server
 * after it. myHouse() resolves a city, district and road by name into ids before building the
 * house, so the server's copy can be compared with local data by siteId. The tests cover the area
 * price query, saving and removing a member's house, and a guest house kept in preferences.
 */
package app.realestate.usecase

import android.content.Context
import app.login.account.AccountInfoLoader
import app.login2.MemberProfileHolder
import app.login.session.MemberProfileStore
import app.realestate.prefs.PreferenceStore
import com.google.gson.Gson
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.model.network.model.PostQueryUserBuilding
import com.privovio.realestate.model.persistence.db.CountryDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer
import ui.filter.model.FilterModel

/** Map prices and my house through MapHouseUseCase and AppSettings, as member 9002, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapHouseUseCaseTest {
    /**
     * Started in a field, so each test instance starts its own server on the same port, and stop()
     * must stop it again before the next one.
     */
    private val server = BackendServer.start(8765)
    private val app = RuntimeEnvironment.getApplication()
    private val db = CountryDatabase.build(app)
    private val prefs = PreferenceStore(app.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE))
    /**
     * settings and useCase are built on one PreferenceStore, so what the guest test saves through
     * settings lives in the same preferences the use case was given.
     */
    private val settings = AppSettings(prefs, Gson(), app, MemberProfileStore(prefs.preferences, MemberProfileHolder(AccountInfoLoader())))
    private val useCase =
        MapHouseUseCase(settings, prefs, memberNetwork(server, "9002"), CityUseCase(db.realEstateDao()))

    @After fun stop() {
        db.close()
        server.stop()
    }

    /**
     * Queries the database on each call and builds equal data, so a second call can be compared
     * with what the server returned.
     */
    private suspend fun myHouse(): HouseData {
        val cities = CityUseCase(db.realEstateDao())
        val taipei = cities.getAllCities().first { it.name == "臺北市" }
        val daan = cities.getSiteByCityId(taipei.id).first { it.name == "大安區" }
        val road = cities.getRoadBySiteId(daan.id).first()
        return HouseData(totalPing = 30.0, totalPrice = 2800, cityId = taipei.id, siteId = daan.id, roadId = road.id,
            address = "10號3樓", latitude = 25.0401, longitude = 121.5430, transactionDate = "05/2020",
            buildDate = "01/2010", buildingState = 5, floor = 3, sumFloor = 12)
    }

    @Test fun areaPriceThenTheNoDataAnswerFarAway() = runBlocking {
        // An 800.0 radius around a point with an empty FilterModel; the answer must carry code 0,
        // a positive average and a high pingPrice not below the low one.
        val area = useCase.getMapFilterInfo(25.0401, 121.5430, 800.0, FilterModel()).getOrThrow()
        assertEquals(0, area.code)
        assertTrue(area.pingPriceAverage > 0 && area.high.pingPrice >= area.low.pingPrice)

        // A second point with the same radius and filter still gives a successful Result, since
        // getOrThrow does not throw, but its code is expected to be 102.
        val sea = useCase.getMapFilterInfo(24.0, 122.5, 800.0, FilterModel()).getOrThrow()
        assertEquals(102, sea.code)
    }

    @Test fun memberHouseSavedReadAndRemoved() = runBlocking {
        val saved = useCase.addMyHouse(myHouse()).getOrThrow().buildingsData!!
        val read = useCase.queryMyHouse(saved.buildingsId).getOrThrow().buildingsData!!
        assertEquals("大安區", read.district)
        // Translating the server's record back must land on the same siteId that myHouse()
        // resolved from the local database.
        assertEquals(myHouse().siteId, useCase.translateBuildingDataToHouseData(read.buildingsId, read).siteId)

        // Removal goes through the repository directly; afterwards the query is expected to fail
        // as a Result rather than return empty data.
        useCase.repository.removeUserBuilding(PostQueryUserBuilding(saved.buildingsId)).getOrThrow()
        assertTrue(useCase.queryMyHouse(saved.buildingsId).isFailure)
    }

    @Test fun guestHouseKeptLocallyEstimatedAndCleared() = runBlocking {
        // The guest path keeps the house in settings, and queryGuestHouse is only asked for an
        // estimated price from it.
        settings.saveHouseData(myHouse())
        val house = settings.getMyHouse()!!
        assertEquals("10號3樓", house.address)
        assertTrue(useCase.queryGuestHouse(house).getOrThrow().estimatedPrice!! > 0)

        settings.clearMyHouse()
        assertNull(settings.getMyHouse())
    }
}
