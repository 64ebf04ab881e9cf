/*
 * Fans each analytics event out to Flurry, Firebase and Facebook from one shared object.
 * Path-based QueryParams events go through track(QueryParams), which hands the path and values map
 * to the three wrapper loggers. AnalyticsEvent objects go through track(AnalyticsEvent), which
 * calls the SDK objects directly. Most helpers build a new event, add one pair taken from an
 * enum-like source's parameter, and pass it to whichever track overload the event's type selects.
 * The Firebase and Facebook wrappers come from Koin on first use and are then reused; Flurry is a
 * plain object.
 */
package app.tracking

import f.a.a.d.logging.AnalyticsEvent
import app.params.QueryParams
import app.tracking.event.HamburgerEnterEvent
import app.tracking.event.estate.EstateAddEnterEvent
import app.tracking.event.estate.EstateFrom
import f.a.b.x0.e.e.estate.EstateEditEnterEvent
import f.a.b.x0.e.e.estate.EstateFrom as EstimateEditFrom
import f.a.b.x0.e.e.estate.EstimateRangeEvent
import f.a.b.x0.e.e.forum.ForumDeleteSuccessEvent
import f.a.b.x0.e.e.forum.ForumLoginChoice
import f.a.b.x0.e.e.forum.ForumPageEnterEvent
import f.a.b.x0.e.e.forum.ForumPostLoginPopupEvent
import f.a.b.x0.e.e.forum.ForumSearchFrom
import f.a.b.x0.e.e.login.LoginClickEvent
import f.a.b.x0.e.e.login.LoginFrom
import domain.source.FilterClickEvent
import domain.source.MapDisplayMode
import domain.source.MapFrom
import domain.source.MapOptionSource
import domain.source.MapPriceChange
import domain.source.MapPriceEvent
import domain.source.MapRangeOption
import domain.source.MapReviewClickEvent
import domain.source.ModeSwitchEvent
import app.analytics.newbie.NewbieLoginClickEvent
import app.analytics.newbie.NewbieLoginClickEvent.LoginSource
import app.analytics.newbie.NewbiePositionClickEvent
import app.analytics.newbie.NewbiePositionClickEvent.PositionOption
import app.analytics.setting.SearchSource
import app.analytics.setting.SettingReviewClickEvent
import f.a.b.x0.e.e.track.ForumDetailPopupEvent
import f.a.b.x0.e.e.track.ForumDetailPopupEvent.ForumDetailOption
import f.a.b.x0.e.e.track.MapDetailPopupEvent
import f.a.b.x0.e.e.track.MapDetailPopupEvent.MapDetailOption
import f.a.b.x0.e.e.track.MapPopupEvent
import f.a.b.x0.e.e.track.MapPopupEvent.MapPopupOption
import f.a.b.x0.e.e.track.TrackAddSuccessEvent
import f.a.b.x0.e.e.track.TrackAddSuccessEvent.TrackAddFrom
import f.a.b.x0.e.e.track.TrackListEnterEvent
import f.a.b.x0.e.e.track.TrackListEnterEvent.TrackListFrom
import app.analytics.navigation.NavigationTab
import com.privovio.realestate.model.HouseData
import app.tracking.page.TrackPage
import com.flurry.android.FlurryAgent
import org.koin.core.KoinComponent
import org.koin.core.get
import timber.log.Timber

object AnalyticsTracker : KoinComponent {

    // Java and Kotlin callers reach the tracker as AnalyticsTracker.instance.
    @JvmField
    val instance: AnalyticsTracker = this

    /**
     * Resolved from Koin on first access, so Koin must be started before the first event reaches
     * Firebase or Facebook. NONE skips locking, so that first access must not race between
     * threads.
     */
    private val firebaseLoggerLazy = lazy(LazyThreadSafetyMode.NONE) { get<FirebaseLogger>() }
    /**
     * Flurry needs no injection because FlurryLogger is an object.
     */
    private val flurryLogger = FlurryLogger
    private val facebookLoggerLazy = lazy(LazyThreadSafetyMode.NONE) { get<FacebookLogger>() }

    /**
     * Each read goes through the lazy, so only the first logged event pays for the Koin lookup.
     */
    private val firebaseLogger: FirebaseLogger
        get() {
            return firebaseLoggerLazy.value
        }

    private val facebookLogger: FacebookLogger
        get() {
            return facebookLoggerLazy.value
        }

    /**
     * Sends the same path and values to all three loggers in turn, with Flurry untimed. An
     * exception from one logger stops the later ones and the debug line. An empty values map makes
     * each wrapper log the bare name.
     */
    @JvmStatic
    fun track(params: QueryParams) {
        flurryLogger.logEvent(params.getPath(), params.values, false)
        firebaseLogger.logEvent(params.getPath(), params.values)
        facebookLogger.logEvent(params.getPath(), params.values)

        Timber.d("path : ${params.getPath()}, params : ${params.values}")
    }

    /**
     * Builds a fresh event on each call, so pairs from an earlier call never carry over. The
     * helpers below follow the same pattern: build the event, add one pair, then track it.
     */
    @JvmStatic
    fun trackTab(tab: NavigationTab) {
        HamburgerEnterEvent().also {
            it.putPairs(tab.parameter)
            track(it)
        }
    }

    fun trackHouseFrom(from: TrackListFrom) {
        TrackListEnterEvent().also {
            it.putPairs(from.parameter)
            track(it)
        }
    }

    fun trackSearchFrom(from: TrackAddFrom) {
        TrackAddSuccessEvent().also {
            it.putPairs(from.parameter)
            track(it)
        }
    }

    /**
     * The trackOption overloads are picked at compile time by the static type of the option.
     */
    fun trackOption(option: MapDetailOption) {
        MapDetailPopupEvent().also {
            it.putPairs(option.parameter)
            track(it)
        }
    }

    fun trackOption(option: ForumDetailOption) {
        ForumDetailPopupEvent().also {
            it.putPairs(option.parameter)
            track(it)
        }
    }

    fun trackForumPage(forumPageEnter: ForumSearchFrom) {
        ForumPageEnterEvent().also {
            it.putPairs(forumPageEnter.parameter)
            track(it)
        }
    }


    /**
     * Unlike track(QueryParams), this bypasses the wrapper loggers. Firebase and Facebook get a
     * bundle even when properties are empty, where the wrappers would pass null.
     */
    fun track(anyEvent: AnalyticsEvent) {
        firebaseLogger.firebaseAnalytics.logEvent(anyEvent.eventName, anyEvent.properties.toBundle())
        // With no properties, Flurry gets the name-only, untimed overload.
        if (anyEvent.properties.isEmpty()) {
            FlurryAgent.logEvent(anyEvent.eventName)
        } else {
            FlurryAgent.logEvent(anyEvent.eventName, anyEvent.properties)
        }
        facebookLogger.appEventsLogger.logEvent(anyEvent.eventName, anyEvent.properties.toBundle())

        Timber.d("debug eventName: ${anyEvent.eventName} param: ${anyEvent.properties}")
    }

    fun trackMapPrice(mapPrice: MapPriceChange) {
        MapPriceEvent().also {
            it.putPairs(mapPrice.parameter)
            track(it)
        }
    }

    fun trackMapFilter(mapFilter: MapFrom) {
        FilterClickEvent().also {
            it.putPairs(mapFilter.parameter)
            track(it)
        }
    }

    fun trackMapRating(mapRating: MapOptionSource) {
        MapReviewClickEvent().also {
            it.putPairs(mapRating.parameter)
            track(it)
        }
    }

    fun trackEstimateEdit(estimateEditEnter: EstimateEditFrom) {
        EstateEditEnterEvent().also {
            it.putPairs(estimateEditEnter.parameter)
            track(it)
        }
    }

    fun trackMapRange(mapRange: MapRangeOption) {
        EstimateRangeEvent().also {
            it.putPairs(mapRange.parameter)
            track(it)
        }
    }

    fun trackDetailOption(option: MapPopupOption) {
        MapPopupEvent().also {
            it.putPairs(option.parameter)
            track(it)
        }
    }

    @JvmStatic
    fun trackMapSwitch(mapSwitch: MapDisplayMode) {
        ModeSwitchEvent().also {
            it.putPairs(mapSwitch.parameter)
            track(it)
        }
    }

    fun trackEditHouseFrom(editHouseFrom: EstateFrom) {
        EstateAddEnterEvent().also {
            it.putPairs(editHouseFrom.parameter)
            track(it)
        }
    }

    fun trackCommunityOption(option: PositionOption) {
        NewbiePositionClickEvent().also {
            it.putPairs(option.parameter)
            track(it)
        }
    }

    fun trackCommunityFrom(from: LoginSource) {
        NewbieLoginClickEvent().also {
            it.putPairs(from.parameter)
            track(it)
        }
    }

    /**
     * Sends the event with no pair added, so only what the event class itself carries goes out.
     */
    fun trackForumEnter() {
        ForumDeleteSuccessEvent().also {
            track(it)
        }
    }

    fun trackForumPopup(forumPostLoginPopup: ForumLoginChoice) {
        // The first also adds the pair and the second logs, so the pair is present before track
        // runs.
        ForumPostLoginPopupEvent().also { it.putPairs(forumPostLoginPopup.parameter) }.also { track(it) }

    }

    @JvmStatic
    fun trackLoginClick(loginClick: LoginFrom) {
        LoginClickEvent().also {
            it.putPairs(loginClick.parameter)
            track(it)
        }
    }

    fun trackSettingRating(settingRating: SearchSource) {
        SettingReviewClickEvent().also {
            it.putPairs(settingRating.parameter)
            track(it)
        }
    }

    // Reports which parts of the house data have been filled in
    fun trackEstateQuestion(houseData: HouseData) {
        // The insertion order is kept, so parameters reach the loggers in check order. Each value
        // equals its key; only the key's presence matters. Example: with only buildingState set and sumFloor = 3, the
        // keys are building_state, total_floor, berth_category and manage_org.
        val map = linkedMapOf<String, String>()

        // Null and empty strings both count as not filled in.
        if(houseData.transactionDate?.isNotEmpty() == true){
            map["transation_year"] = "transation_year"
        }
        // Any non-null state counts, whatever its value.
        if(houseData.buildingState != null){
            map["building_state"] = "building_state"
        }
        if(houseData.buildDate?.isNotEmpty() == true){
            map["construction_date"] = "construction_date"
        }
        // Zero or none counts as not filled in.
        if((houseData.sumFloor ?: 0) != 0){
            map["total_floor"] = "total_floor"
        }
        if((houseData.floor ?: 0) != 0){
            map["shifting_level"] = "shifting_level"
        }
        // Any one of roomNum, hallNum or healthNum being non-null is enough.
        if(houseData.roomNum != null || houseData.hallNum != null || houseData.healthNum != null){
            map["housing_pattern"] = "housing_pattern"
        }
        // Added unconditionally, so the map is never empty and each wrapper below takes its
        // parameter branch.
        map["berth_category"] = "berth_category"
        map["manage_org"] = "manage_org"

        // Logged by name through the three wrappers, as in track(QueryParams), but with no debug
        // line.
        flurryLogger.logEvent("estate_question", map, false)
        firebaseLogger.logEvent("estate_question", map)
        facebookLogger.logEvent("estate_question", map)
    }

    /** Sends the event to Flurry, Firebase and Facebook; see track(AnalyticsEvent). */
    fun logToAll(event: AnalyticsEvent) = track(event)

    /**
     * Same as logToAll; both forward to track(AnalyticsEvent).
     */
    fun logEvent(event: AnalyticsEvent) = track(event)

    /**
     * The one-line members from here down only forward to the helpers above, so they send the same
     * events.
     */
    fun trackMapDisplayMode(mapSwitch: MapDisplayMode) = trackMapSwitch(mapSwitch)

    fun trackFilterOpen(mapFilter: MapFrom) = trackMapFilter(mapFilter)

    /**
     * Forwards to trackMapFilter, so the event sent is a FilterClickEvent carrying the page's
     * parameter.
     */
    fun trackPage(page: TrackPage) = trackMapFilter(page)

    fun trackForumSearchFrom(from: ForumSearchFrom) = trackForumPage(from)

    fun trackOptionEdit(option: MapDetailOption) = trackOption(option)
}
