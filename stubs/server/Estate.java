// Stand-in: the real-estate REST API of the backend stand-in (api/v1 map search, communities, search and
// estimates; api/v2 member buildings and follows behind the Bearer token), computed from seed.json's trades.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import server.BackendServer.ApiError;
import server.BackendServer.Call;

/**
 * Prices are in units of 10,000 NTD (follows: in NTD), areas in ping, distances in metres, dates in epoch
 * seconds. Filter codes: buildStateOptions 1 農舍, 2 透天厝, 3 公寓, 4 華廈, 5 住宅大樓, 6 套房; houseAgeOption
 * 1 up to 5 years, 2 6-10, 3 11-20, 4 21-30, 5 over 30; floorOption 1 below ground, 2 floors 1-4, 3 5-10,
 * 4 11-15, 5 16 and up, 6 any; parkingSpaceOption 1 leaves out trades with parking; specialTransOption 1 leaves
 * out special trades (between relatives and the like).
 */
final class Estate {
    /**
     * Indexed by the buildState code of a trade; transaction() clamps a code past the end to the
     * last entry, and code 0, which no filter option names, maps to the first entry.
     */
    static final String[] BUILD_STATES = {"其他", "農舍", "透天厝", "公寓", "華廈", "住宅大樓", "套房"};
    /**
     * Indexed by Trade.parking, where 0 is the entry for no parking space. This is why
     * parkingSpaceOption 1 in matches() keeps only trades with parking 0. transaction() clamps
     * larger codes to the last entry.
     */
    static final String[] PARKING = {"無車位", "坡道平面", "坡道機械", "升降平面", "升降機械"};
    /**
     * Calendar years of trade dates are taken in this zone, so a trade just after midnight on 1
     * January Taipei time counts toward the new year whatever the server's own zone is.
     */
    private static final ZoneId TAIPEI = ZoneId.of("Asia/Taipei");

    /**
     * A reference point for naming an area. placeNear picks the nearest one to give the region of
     * a search or a follow.
     */
    record Place(String county, String district, double lat, double lng, List<String> roads) {
    }

    record Community(String id, String title, String county, String district, String road, double lat, double lng,
                     String boardId, String source, String sourceUrl) {
    }

    /**
     * The daysAgo field counts back from Estate.now, so the dates move with each server start. The
     * totalPrice field (in 10,000 NTD) and totalPing (in ping) together give pingPrice.
     */
    record Trade(String id, int daysAgo, double totalPrice, double totalPing, int floor, int sumFloor, int age,
                 int buildState, int parking, int rooms, int halls, int baths, boolean special, String note,
                 String county, String district, String road, String address, double lat, double lng) {
        /**
         * Rounded to one decimal: a price of 1200 over 35 ping gives 34.2857…, which comes out as
         * 34.3.
         */
        double pingPrice() {
            return round1(totalPrice / totalPing);
        }
    }

    /**
     * Body of the two map searches. Each option is boxed, so a key absent from the JSON parses to
     * null and matches() skips that criterion.
     */
    record MapFilter(double lat, double lng, int radius, List<Integer> buildStateOptions, Integer houseAgeOption,
                     Integer floorOption, Integer parkingSpaceOption, Integer specialTransOption) {
    }

    /**
     * Body of the community radius search; the radius is in metres, as for trades.
     */
    record MapArea(int radius, double lat, double lng) {
    }

    /**
     * Body of the searches by id. Callers treat a missing data list as empty.
     */
    record Ids(List<String> data) {
    }

    /** PostHouse, and the userBuildings of PostSaveHouseModel. */
    record House(String buildingsId, double totalPing, double totalPrice, String county, String district, String road,
                 String address, double lat, double lng, Long transactionDate, Long buildDate, Integer buildState,
                 Integer roomNum, Integer hallNum, Integer healthNum, Integer parkingSpaceType, Integer floor,
                 Integer sumFloor, Integer isOrganized) {
    }

    /**
     * Body of register; a missing userBuildings is answered with 400 there.
     */
    record SaveHouse(House userBuildings) {
    }

    record BuildingId(String buildingsId) {
    }

    /**
     * The filter options stay raw JSON, so they can be echoed back as filterOptions and read again
     * into a MapFilter by radiusItem each time the follow is listed.
     */
    record RadiusFollow(double lat, double lng, int radius, JsonObject mapSearchFilterOptions) {
    }

    record ApartmentFollow(String apartmentId) {
    }

    /**
     * This class and the seed hold the same list objects. This class only reads them and never
     * adds or removes an element.
     */
    private final List<Place> places;
    final List<Community> communities;
    private final List<Trade> trades;
    /** Dates count back from the start, so the made-up trades stay recent. */
    final long now = System.currentTimeMillis() / 1000;
    /**
     * One counter serves every id this class creates. Houses get prefix U, radius follows R and
     * apartment follows F, so ids do not repeat across kinds, for example U1, R2, F3.
     */
    private final AtomicInteger ids = new AtomicInteger();
    /** member -> buildingsId -> house */
    private final Map<String, Map<String, House>> buildings = new ConcurrentHashMap<>();
    /** member -> follow id -> answer item (radius follows keep their request to price them again) */
    private final Map<String, Map<String, RadiusFollow>> radiusFollows = new ConcurrentHashMap<>();
    /**
     * Maps member to radius follow id to creation time in epoch seconds with a fraction. It is
     * kept beside radiusFollows because the stored RadiusFollow holds only the request.
     */
    private final Map<String, Map<String, Double>> radiusCreated = new ConcurrentHashMap<>();
    /**
     * Maps member to follow id to the answer item itself, whose details map carries apartmentId.
     * Both community() and addApartmentFollow search these values to find a community the member
     * already follows.
     */
    private final Map<String, Map<String, Map<String, Object>>> apartmentFollows = new ConcurrentHashMap<>();

    Estate(BackendServer.Seed seed) {
        places = seed.places;
        communities = seed.communities;
        trades = seed.trades;
    }

    /**
     * Dispatches on method and path joined by a space, so the same path under another method
     * misses the switch. The two DELETE routes carry the follow id in the path, so they are
     * matched by prefix after the switch. Anything left over gets a 404.
     */
    Object route(Call call) throws ApiError {
        String path = call.path;
        switch (call.method + " " + path) {
            case "POST /api/v1/mapSearch/filteredSimple": return filteredSimple(call.body(MapFilter.class));
            case "POST /api/v1/mapSearch/filteredHistory": return filteredHistory(call.body(MapFilter.class));
            case "POST /api/v1/mapSearch/searchByIds": return tradesByIds(call.body(Ids.class));
            case "POST /api/v1/apartmentComplex/mapSearch/radius": return communitiesInRadius(call);
            case "POST /api/v1/apartmentComplex/searchByIds": return communitiesByIds(call);
            // Same answer as searchByIds, but requireMember rejects a call without a valid Bearer
            // token with 401 before the body is read.
            case "POST /api/v1/apartmentComplex/userSearchByIds":
                call.requireMember();
                return communitiesByIds(call);
            // A missing text parameter searches for nothing and answers an empty list.
            case "GET /api/v1/search": return search(call.query.getOrDefault("text", ""));
            case "POST /api/v1/visitorBuildings/estimate": return estimateData(call.body(House.class));
            case "POST /api/v2/userBuildings/register": return register(call.requireMember(), call.body(SaveHouse.class));
            case "POST /api/v2/userBuildings/getUserBuildings": return building(call.requireMember(), call.body(BuildingId.class));
            case "POST /api/v2/userBuildings/getUserBuildingsId":
                // Returns the ids only. Their order is that of the member's ConcurrentHashMap,
                // which keeps no insertion order.
                return Map.of("buildingId", new ArrayList<>(buildingsOf(call.requireMember()).keySet()));
            case "POST /api/v2/userBuildings/previewUserbuildingsList": return preview(call.requireMember());
            case "POST /api/v2/userBuildings/remove": return removeBuilding(call.requireMember(), call.body(BuildingId.class));
            case "GET /api/v2/attention/default": return follows(call);
            case "POST /api/v2/attention/default/radius": return addRadiusFollow(call.requireMember(), call.body(RadiusFollow.class));
            case "POST /api/v2/attention/default/apartment": return addApartmentFollow(call.requireMember(), call.body(ApartmentFollow.class));
            // Leaving the switch lets the prefixed DELETE paths be tried below.
            default:
        }
        String radiusPrefix = "/api/v2/attention/default/radius/";
        String apartmentPrefix = "/api/v2/attention/default/apartment/";
        // The id is everything after the prefix, so DELETE /api/v2/attention/default/radius/R7
        // removes R7. The creation time is dropped first, and deleted() answers 404 when the
        // follow itself was not there.
        if (call.method.equals("DELETE") && path.startsWith(radiusPrefix)) {
            String member = call.requireMember();
            // A member with no follows gets a new empty map that is not stored. The remove then
            // finds nothing and adds no entry to radiusCreated.
            radiusCreated.getOrDefault(member, new ConcurrentHashMap<>()).remove(path.substring(radiusPrefix.length()));
            return deleted(radiusFollows.getOrDefault(member, new ConcurrentHashMap<>()).remove(path.substring(radiusPrefix.length())));
        }
        if (call.method.equals("DELETE") && path.startsWith(apartmentPrefix)) {
            return deleted(apartmentFollows.getOrDefault(call.requireMember(), new ConcurrentHashMap<>()).remove(path.substring(apartmentPrefix.length())));
        }
        // This includes a known path under another method, which also answers 404 rather than 405.
        throw new ApiError(404, 404, "no such API: " + call.method + " " + path);
    }

    // ---- rules ----

    static double round1(double value) {
        // Rounds half up to one decimal through Math.round. For example, 34.25 gives 34.3, and
        // -1.25 gives -1.2 because ties go toward positive infinity.
        return Math.round(value * 10) / 10.0;
    }

    /** 10,000 NTD -> NTD. */
    private static double ntd(double tenThousands) {
        // Gives whole NTD: 34.3 gives 343000. The result stays a double, as radiusItem and
        // addApartmentFollow store it.
        return Math.round(tenThousands * 10000);
    }

    /**
     * Haversine great-circle distance in metres on a sphere of radius 6,371 km. One degree of
     * latitude comes to about 111,195 m.
     */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * A null field skips its criterion, and an option code outside the listed ones, such as
     * houseAgeOption 9, also passes every trade. The circle includes its edge: a trade exactly
     * radius metres away matches.
     */
    private static boolean matches(Trade t, MapFilter f) {
        if (distance(f.lat(), f.lng(), t.lat(), t.lng()) > f.radius()) return false;
        // An empty list means any building type, the same as null.
        if (f.buildStateOptions() != null && !f.buildStateOptions().isEmpty() && !f.buildStateOptions().contains(t.buildState())) {
            return false;
        }
        if (f.houseAgeOption() != null) {
            int age = t.age();
            boolean ok = switch (f.houseAgeOption()) {
                // Upper bounds are inclusive: age 5 falls in option 1, age 10 in option 2 and age
                // 30 in option 4.
                case 1 -> age <= 5;
                case 2 -> age > 5 && age <= 10;
                case 3 -> age > 10 && age <= 20;
                case 4 -> age > 20 && age <= 30;
                case 5 -> age > 30;
                default -> true;
            };
            if (!ok) return false;
        }
        if (f.floorOption() != null) {
            int floor = t.floor();
            boolean ok = switch (f.floorOption()) {
                // Floor 0 and negative floors count as below ground.
                case 1 -> floor < 1;
                case 2 -> floor >= 1 && floor <= 4;
                case 3 -> floor >= 5 && floor <= 10;
                case 4 -> floor >= 11 && floor <= 15;
                case 5 -> floor >= 16;
                default -> true;
            };
            if (!ok) return false;
        }
        // Only option 1 filters here; any other parking option keeps every trade.
        if (f.parkingSpaceOption() != null && f.parkingSpaceOption() == 1 && t.parking() != 0) return false;
        // Same pattern for special trades: only option 1 drops the trades marked special.
        return f.specialTransOption() == null || f.specialTransOption() != 1 || !t.special();
    }

    private List<Trade> tradesIn(MapFilter filter) {
        return trades.stream().filter(t -> matches(t, filter)).collect(Collectors.toList());
    }

    private List<Trade> near(double lat, double lng, double radius) {
        // A filter with only the circle. The cast truncates a fractional radius (999.9 becomes
        // 999), though the callers here pass 200 and 1000.
        return tradesIn(new MapFilter(lat, lng, (int) radius, null, null, null, null, null));
    }

    private static double average(List<Trade> list) {
        // This is an unweighted mean of each trade's ping price, not total price over total area.
        // Trades of 1000 on 30 ping and 500 on 10 ping give (33.3 + 50.0) / 2 = 41.65, not 1500 /
        // 40 = 37.5. An empty list gives 0.
        return list.stream().mapToDouble(Trade::pingPrice).average().orElse(0);
    }

    long dateOf(Trade t) {
        // With now at 1,700,000,000, a daysAgo of 10 gives 1,699,136,000. The long multiplier
        // keeps the product from overflowing int for large daysAgo.
        return now - t.daysAgo() * 86400L;
    }

    int yearOf(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(TAIPEI).getYear();
    }

    private Place placeNear(double lat, double lng) {
        // Nearest seeded place by distance. With no places, orElseThrow raises
        // NoSuchElementException, which BackendServer.handle answers as a 500.
        return places.stream().min(Comparator.comparingDouble(p -> distance(lat, lng, p.lat(), p.lng()))).orElseThrow();
    }

    /**
     * Average ping price of the last 365 days and its change from the 365 days before. Code 102: no trade in the
     * area; 101: none in the last year (the average is then of all the area's trades).
     */
    Map<String, Object> filteredSimple(MapFilter filter) {
        List<Trade> all = tradesIn(filter);
        // The last year is daysAgo 0 to 365 and the year before is 366 to 730. Older trades count
        // only in the fallback, when the last year is empty.
        List<Trade> lastYear = all.stream().filter(t -> t.daysAgo() <= 365).collect(Collectors.toList());
        List<Trade> yearBefore = all.stream().filter(t -> t.daysAgo() > 365 && t.daysAgo() <= 730).collect(Collectors.toList());
        // With no trade in the last 365 days, the average, high and low come from all matching
        // trades, and code 101 reports this.
        List<Trade> used = lastYear.isEmpty() ? all : lastYear;
        Place place = placeNear(filter.lat(), filter.lng());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("region", place.county() + place.district());
        double avg = average(used);
        // The change is 0 unless both windows have trades. For example, averages of 45.0 now and
        // 40.0 before give a discrepancy of 5.0 and a ratio of 12.5 percent.
        double discrepancy = lastYear.isEmpty() || yearBefore.isEmpty() ? 0 : avg - average(yearBefore);
        out.put("pingPriceAverage", round1(avg));
        out.put("discrepancy", round1(discrepancy));
        // The ratio divides the unrounded change. A change of exactly 0 gives 0.0 without
        // dividing.
        out.put("discrepancyRatio", discrepancy == 0 ? 0.0 : round1(discrepancy / average(yearBefore) * 100));
        // With no matching trade, max and min give null, and areaPrice fills placeholders.
        out.put("high", areaPrice(used.stream().max(Comparator.comparingDouble(Trade::pingPrice)).orElse(null)));
        out.put("low", areaPrice(used.stream().min(Comparator.comparingDouble(Trade::pingPrice)).orElse(null)));
        // Code 102 is tested first because an empty area also has an empty last year.
        int code = all.isEmpty() ? 102 : lastYear.isEmpty() ? 101 : 0;
        out.put("code", code);
        out.put("message", code == 102 ? "此範圍內沒有交易資料" : code == 101 ? "此範圍內今年沒有交易資料" : "");
        return out;
    }

    /**
     * A null trade yields a placeholder id and zero coordinates and price, so the JSON keeps the
     * same keys either way.
     */
    private static Map<String, Object> areaPrice(Trade t) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("recordId", t == null ? "" : t.id());
        out.put("pingPrice", t == null ? 0.0 : t.pingPrice());
        out.put("lat", t == null ? 0.0 : t.lat());
        out.put("lng", t == null ? 0.0 : t.lng());
        return out;
    }

    /** Yearly averages (ascending) and the trades, newest first; code 102 without any. */
    Map<String, Object> filteredHistory(MapFilter filter) {
        List<Trade> all = tradesIn(filter);
        // Sorting by daysAgo ascending puts the newest trades first. The sort acts on the list
        // tradesIn builds, not on the seed's list.
        all.sort(Comparator.comparingInt(Trade::daysAgo));
        // Trades are grouped by the Taipei calendar year of their computed date, so the years move
        // with now. The grouping map has no order, hence the sorted keys below.
        Map<Integer, List<Trade>> byYear = all.stream().collect(Collectors.groupingBy(t -> yearOf(dateOf(t))));
        List<Map<String, Object>> annual = byYear.keySet().stream().sorted()
                .map(year -> Map.<String, Object>of("year", year, "avePrice", round1(average(byYear.get(year)))))
                .collect(Collectors.toList());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("annualPingPrice", annual);
        // Passing false gives the floor as text, such as 7樓, rather than as a number.
        out.put("transaction", all.stream().map(t -> transaction(t, false)).collect(Collectors.toList()));
        out.put("code", all.isEmpty() ? 102 : 0);
        out.put("message", all.isEmpty() ? "此範圍內沒有交易資料" : "");
        return out;
    }

    /** A trade as TransactionItem; the floor is a text ("7樓") in the history and a number by id. */
    private Map<String, Object> transaction(Trade t, boolean floorNumber) {
        Map<String, Object> out = new LinkedHashMap<>();
        long date = dateOf(t);
        out.put("recordId", t.id());
        out.put("note", t.note());
        out.put("transactionDate", date);
        out.put("transactionYear", yearOf(date));
        out.put("totalPing", t.totalPing());
        out.put("totalPrice", t.totalPrice());
        out.put("houseAge", t.age());
        out.put("parkingSpaceType", PARKING[Math.min(t.parking(), PARKING.length - 1)]);
        out.put("pingPrice", t.pingPrice());
        out.put("completedAddress", t.county() + t.district() + t.road() + t.address());
        out.put("buildState", BUILD_STATES[Math.min(t.buildState(), BUILD_STATES.length - 1)]);
        out.put("roomNum", t.rooms());
        out.put("healthNum", t.baths());
        out.put("floor", floorNumber ? (Object) t.floor() : t.floor() + "樓");
        out.put("hallNum", t.halls());
        // Trades with daysAgo 0 to 30 are flagged as new.
        out.put("newStatus", t.daysAgo() <= 30 ? 1 : 0);
        return out;
    }

    private Map<String, Object> tradesByIds(Ids ids) {
        // A missing id list answers no trades. Results follow seed order, not request order, and
        // unknown ids are simply left out.
        List<String> wanted = ids.data() == null ? List.of() : ids.data();
        return Map.of("data", trades.stream().filter(t -> wanted.contains(t.id())).map(t -> transaction(t, true))
                .collect(Collectors.toList()));
    }

    /** Average ping price of the trades within 200 m of the community, or null. */
    Double communityAverage(Community c) {
        // A 200 m circle with no other criterion. It returns null rather than 0 when nothing lies
        // near, so avgPrice is sent as JSON null.
        List<Trade> list = near(c.lat(), c.lng(), 200);
        return list.isEmpty() ? null : round1(average(list));
    }

    private Map<String, Object> community(Community c, String member) {
        Map<String, Object> out = new LinkedHashMap<>();
        Double avg = communityAverage(c);
        out.put("id", c.id());
        out.put("lat", c.lat());
        out.put("lng", c.lng());
        out.put("county", c.county());
        out.put("district", c.district());
        out.put("road", c.road());
        out.put("title", c.title());
        // Rounded to a whole number: 34.5 becomes 35.
        out.put("avgPrice", avg == null ? null : (int) Math.round(avg));
        out.put("source", c.source());
        out.put("sourceUrl", c.sourceUrl());
        out.put("boardId", c.boardId());
        // Only a caller with a member token can see 1. A follow counts when its stored details
        // carry this community's id. Anonymous calls always get 0.
        boolean kept = member != null && apartmentFollows.getOrDefault(member, Map.of()).values().stream()
                .anyMatch(item -> c.id().equals(((Map<?, ?>) item.get("details")).get("apartmentId")));
        out.put("isKeep", kept ? 1 : 0);
        return out;
    }

    private Map<String, Object> communitiesInRadius(Call call) throws ApiError {
        MapArea area = call.body(MapArea.class);
        // Every community within radius metres, edge included, in seed order.
        return Map.of("data", communities.stream()
                .filter(c -> distance(area.lat(), area.lng(), c.lat(), c.lng()) <= area.radius())
                .map(c -> community(c, call.member)).collect(Collectors.toList()));
    }

    private Map<String, Object> communitiesByIds(Call call) throws ApiError {
        Ids ids = call.body(Ids.class);
        List<String> wanted = ids.data() == null ? List.of() : ids.data();
        return Map.of("data", communities.stream().filter(c -> wanted.contains(c.id()))
                .map(c -> community(c, call.member)).collect(Collectors.toList()));
    }

    /** Communities whose name, road or district holds the text. */
    private Map<String, Object> search(String text) {
        String key = text.trim();
        // The text may match anywhere in the joined title, county, district and road. A match can
        // therefore span two fields, such as the end of a district name and the start of a road
        // name.
        return Map.of("data", key.isEmpty() ? List.of() : communities.stream()
                .filter(c -> (c.title() + c.county() + c.district() + c.road()).contains(key)
                        || (c.district() + c.road()).contains(key))
                .map(c -> Map.of("itemId", c.id(), "title", c.title(), "itemType", 1, "boardId", c.boardId()))
                .collect(Collectors.toList()));
    }

    /**
     * The average ping price of the trades within 1 km (else of the house's district, else of its county) times
     * the area; 400 without any.
     */
    Map<String, Object> estimateData(House house) throws ApiError {
        // Falls back in three steps: trades within 1000 m, then the same county and district by
        // exact string, then the same county. For example, 20 ping at an average of 35.0 gives an
        // estimate of 700.0, in 10,000 NTD.
        List<Trade> list = near(house.lat(), house.lng(), 1000);
        if (list.isEmpty()) {
            list = trades.stream().filter(t -> t.county().equals(house.county()) && t.district().equals(house.district()))
                    .collect(Collectors.toList());
        }
        if (list.isEmpty()) list = trades.stream().filter(t -> t.county().equals(house.county())).collect(Collectors.toList());
        // HTTP 400 but code 102, the same code filteredSimple uses for no data.
        if (list.isEmpty()) throw new ApiError(400, 102, "附近沒有交易資料，無法估價");
        double pingPrice = round1(average(list));
        double price = round1(pingPrice * house.totalPing());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("estimatedPrice", price);
        out.put("estimatedPingPrice", pingPrice);
        // The percent by which the estimate exceeds the given price. An estimate of 700.0 against
        // a price of 640.0 gives 9.4. A price of 0 or less gives 0.0.
        out.put("estimatedRateOfReturn", house.totalPrice() > 0 ? round1((price - house.totalPrice()) / house.totalPrice() * 100) : 0.0);
        return out;
    }

    /**
     * Lets a house answer carry a null estimateData instead of failing the whole request when no
     * trade is found.
     */
    private Map<String, Object> estimateOrNull(House house) {
        try {
            return estimateData(house);
        } catch (ApiError e) {
            return null;
        }
    }

    // ---- member buildings ----

    private Map<String, House> buildingsOf(String member) {
        // Stores an empty map on first use, so even read-only calls such as getUserBuildingsId
        // leave an entry for the member.
        return buildings.computeIfAbsent(member, m -> new ConcurrentHashMap<>());
    }

    private Map<String, Object> buildingAnswer(House house) {
        // The house serialised field by field, plus a pingPrice taken from its own price and area
        // (0.0 for zero area), not from trades.
        JsonObject data = BackendServer.gson.toJsonTree(house).getAsJsonObject();
        data.addProperty("pingPrice", house.totalPing() > 0 ? round1(house.totalPrice() / house.totalPing()) : 0.0);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("buildingsData", data);
        out.put("estimateData", estimateOrNull(house));
        out.put("code", 0);
        out.put("message", "");
        return out;
    }

    /** Adds the house (no or unknown buildingsId) or replaces the member's house of that id. */
    private Map<String, Object> register(String member, SaveHouse save) throws ApiError {
        House h = save.userBuildings();
        if (h == null) throw new ApiError(400, 400, "缺少 userBuildings");
        Map<String, House> mine = buildingsOf(member);
        // The given id is kept only when this member already holds it. A null id, an unknown id or
        // another member's id gets a fresh one. With the counter at 4, buildingsId X1 becomes U5.
        String id = h.buildingsId() != null && mine.containsKey(h.buildingsId()) ? h.buildingsId() : "U" + ids.incrementAndGet();
        House saved = new House(id, h.totalPing(), h.totalPrice(), h.county(), h.district(), h.road(), h.address(),
                h.lat(), h.lng(), h.transactionDate(), h.buildDate(), h.buildState(), h.roomNum(), h.hallNum(),
                h.healthNum(), h.parkingSpaceType(), h.floor(), h.sumFloor(), h.isOrganized());
        // The answer is built from the copy carrying the chosen id before it is stored.
        Map<String, Object> answer = buildingAnswer(saved);
        mine.put(id, saved);
        return answer;
    }

    /**
     * A house of another member is not found either. The error is HTTP 400 with code 404.
     */
    private House owned(String member, BuildingId id) throws ApiError {
        House house = buildingsOf(member).get(id.buildingsId());
        if (house == null) throw new ApiError(400, 404, "找不到這間房屋");
        return house;
    }

    private Map<String, Object> building(String member, BuildingId id) throws ApiError {
        return buildingAnswer(owned(member, id));
    }

    private Map<String, Object> removeBuilding(String member, BuildingId id) throws ApiError {
        // Called only for its not-found check before removing.
        owned(member, id);
        buildingsOf(member).remove(id.buildingsId());
        return Map.of("isSuccess", true);
    }

    /** The member's houses with their estimates; hasLatestData 1 when a trade of the last 30 days lies within 1 km. */
    private Map<String, Object> preview(String member) {
        List<Map<String, Object>> list = new ArrayList<>();
        // Order follows the member's map, not the order of registration.
        for (House h : buildingsOf(member).values()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("buildingsId", h.buildingsId());
            item.put("county", h.county());
            item.put("district", h.district());
            item.put("road", h.road());
            item.put("address", h.address());
            item.put("transactionDate", h.transactionDate());
            item.put("estimateData", estimateOrNull(h));
            // Set to 1 when any trade within 1000 m has daysAgo of at most 30.
            item.put("hasLatestData", near(h.lat(), h.lng(), 1000).stream().anyMatch(t -> t.daysAgo() <= 30) ? 1 : 0);
            list.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", list);
        out.put("code", 0);
        out.put("message", "");
        return out;
    }

    // ---- follows ----

    private static Integer option(JsonObject options, String name) {
        // A missing options object, a missing key and JSON null all give null, which leaves the
        // criterion out. getAsInt on a value that is not a number throws, and handle() answers
        // that as 500.
        JsonElement e = options == null ? null : options.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    private Map<String, Object> radiusItem(String id, RadiusFollow follow, double created) {
        JsonObject options = follow.mapSearchFilterOptions();
        List<Integer> states = null;
        // Read only when it is a JSON array; anything else leaves building type open.
        if (options != null && options.get("buildStateOptions") != null && options.get("buildStateOptions").isJsonArray()) {
            states = new ArrayList<>();
            for (JsonElement e : options.getAsJsonArray("buildStateOptions")) states.add(e.getAsInt());
        }
        MapFilter filter = new MapFilter(follow.lat(), follow.lng(), follow.radius(), states, option(options, "houseAgeOption"),
                option(options, "floorOption"), option(options, "parkingSpaceOption"), option(options, "specialTransOption"));
        // Pricing is recomputed from the trades each time the item is built, both when the follow
        // is added and each time follows are listed.
        Map<String, Object> simple = filteredSimple(filter);
        Place place = placeNear(follow.lat(), follow.lng());
        Map<String, Object> pricing = new LinkedHashMap<>();
        // The values from filteredSimple are in 10,000 NTD, and ntd turns 34.3 into 343000. The
        // ratio is a percent and is passed on as it is.
        pricing.put("discrepancy", ntd((double) simple.get("discrepancy")));
        pricing.put("discrepancyRatio", simple.get("discrepancyRatio"));
        pricing.put("pingPriceAverage", ntd((double) simple.get("pingPriceAverage")));
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("county", place.county());
        details.put("district", place.district());
        details.put("lat", follow.lat());
        details.put("lng", follow.lng());
        details.put("radius", follow.radius());
        details.put("pricingInfo", pricing);
        details.put("filterOptions", options);
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("alias", place.county() + place.district());
        // Runs the filter again over all matching trades, not only the last year. It gives 1 when
        // any of them has daysAgo of at most 30.
        meta.put("newStatus", tradesIn(filter).stream().anyMatch(t -> t.daysAgo() <= 30) ? 1 : 0);
        meta.put("createdTime", created);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        out.put("details", details);
        out.put("meta", meta);
        return out;
    }

    private Map<String, Object> addRadiusFollow(String member, RadiusFollow follow) {
        // Every add makes a new follow, even for a circle already followed.
        String id = "R" + ids.incrementAndGet();
        // Seconds with a fraction, unlike the whole seconds of now.
        double created = System.currentTimeMillis() / 1000.0;
        radiusFollows.computeIfAbsent(member, m -> new ConcurrentHashMap<>()).put(id, follow);
        radiusCreated.computeIfAbsent(member, m -> new ConcurrentHashMap<>()).put(id, created);
        return radiusItem(id, follow, created);
    }

    /** Follows the community (once: a second follow answers the first). */
    private Map<String, Object> addApartmentFollow(String member, ApartmentFollow follow) throws ApiError {
        // An unknown apartmentId gives HTTP 400 with code 404.
        Community c = communities.stream().filter(x -> x.id().equals(follow.apartmentId())).findFirst()
                .orElseThrow(() -> new ApiError(400, 404, "找不到這個社區"));
        Map<String, Map<String, Object>> mine = apartmentFollows.computeIfAbsent(member, m -> new ConcurrentHashMap<>());
        // A repeat follow returns the stored item with its first id and creation time, and adds
        // nothing.
        for (Map<String, Object> item : mine.values()) {
            if (c.id().equals(((Map<?, ?>) item.get("details")).get("apartmentId"))) return item;
        }
        Double avg = communityAverage(c);
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("apartmentId", c.id());
        details.put("lat", c.lat());
        details.put("lng", c.lng());
        details.put("title", c.title());
        details.put("county", c.county());
        details.put("district", c.district());
        details.put("road", c.road());
        // The 200 m average is turned from 10,000 NTD into NTD. No trade nearby gives 0.0.
        details.put("pingPriceAverage", avg == null ? 0.0 : ntd(avg));
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("alias", c.title());
        meta.put("createdTime", System.currentTimeMillis() / 1000.0);
        String id = "F" + ids.incrementAndGet();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("details", details);
        item.put("meta", meta);
        // The stored item is the same object that is returned, so later lists show exactly these
        // details.
        mine.put(id, item);
        return item;
    }

    private Map<String, Object> follows(Call call) throws ApiError {
        String member = call.requireMember();
        List<Map<String, Object>> radius = new ArrayList<>();
        // Each list is filled only when its query flag is exactly 1; otherwise it is sent empty.
        if ("1".equals(call.query.get("needRadius"))) {
            Map<String, Double> created = radiusCreated.getOrDefault(member, Map.of());
            radiusFollows.getOrDefault(member, Map.of())
                    .forEach((id, follow) -> radius.add(radiusItem(id, follow, created.getOrDefault(id, 0.0))));
        }
        List<Map<String, Object>> apartments = "1".equals(call.query.get("needApartment"))
                ? new ArrayList<>(apartmentFollows.getOrDefault(member, Map.of()).values()) : List.of();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("attentionRadiusItemList", radius);
        out.put("attentionApartmentItemList", apartments);
        return out;
    }

    private static Map<String, Object> deleted(Object removed) throws ApiError {
        // A null from remove means the id was not there, which gives HTTP 400 with code 404.
        if (removed == null) throw new ApiError(400, 404, "找不到這個追蹤");
        return Map.of("isSuccess", true);
    }
}
