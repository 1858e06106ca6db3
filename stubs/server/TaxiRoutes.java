/*
 * Stand-in server: the paths of taxi hailing; see StandInServer.
 * The geography (cities with their centres, places), the car classes with their rates, the ride providers and their
 * drivers come from taxi.json. Reverse geocoding and place suggestions search the places; estimates and fares are
 * computed from the straight-line distance, the class's rates and the provider's factor and discount. Orders run
 * through pending -> waiting (a free driver of the provider and class in the city is assigned) -> arrived ->
 * processing -> pending_pay -> completed, each stage lasting the seconds in "taxiTimeline" (a scheduled ride's driver
 * arrives at the departure time); the state is brought up to date whenever a taxi path is called. Saved addresses
 * (home, company, favourites) and orders are kept per account (personId).
 */
package server;

import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class TaxiRoutes {

    private static final String PATH = "/elearnning/person/taxi/";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final double EARTH_RADIUS_METRES = 6371008.8;
    /** States of a ride that is still going on. */
    private static final List<String> ACTIVE = Arrays.asList("pending", "waiting", "arrived", "processing", "pending_pay");
    /** States in which the passenger may still cancel (the app offers 取消订单 until the ride starts). */
    private static final List<String> CANCELLABLE = Arrays.asList("pending", "waiting", "arrived");
    /** How far ahead a ride may be booked (the app's picker offers three days). */
    private static final long MAX_BOOKING_MS = 3L * 24 * 3600 * 1000 + 3600 * 1000;

    private final JsonObject store;

    private TaxiRoutes(JsonObject store) {
        this.store = store;
    }

    static void register(StandInServer server) {
        TaxiRoutes taxi = new TaxiRoutes(server.store());
        server.route(PATH + "currentAddress", taxi::currentAddress);
        server.route(PATH + "getCityId", taxi::cityId);
        server.route(PATH + "suggestionAddress", taxi::suggestion);
        server.route(PATH + "estimatePrice", taxi::estimate);
        server.route(PATH + "order", taxi::makeOrder);
        server.route(PATH + "order/cancel", taxi::cancel);
        server.route(PATH + "orderDetail", taxi::detail);
        server.route(PATH + "orders", taxi::orders);
        server.route(PATH + "safetyConvoy", taxi::safety);
        server.route(PATH + "queryTaxiAddress", taxi::addresses);
        server.route(PATH + "storeTaxiAddress", taxi::storeAddress);
        server.route(PATH + "deleteTaxiAddress", taxi::deleteAddress);
    }

    /* ------------------------------------------------------------------------------------------------------
     * Places
     * ---------------------------------------------------------------------------------------------------- */

    /** GET currentAddress {lat, lng}: reverse geocoding of a point, with the places near it (pois). */
    private JsonObject currentAddress(StandInServer.Call call) {
        Double lat = number(call.param("lat"));
        Double lng = number(call.param("lng"));
        if (lat == null || lng == null) {
            return StandInServer.fail("1001", "经纬度参数错误");
        }
        JsonObject city = nearestCity(lat, lng);
        List<JsonObject> near = placesByDistance(city.get("name").getAsString(), lat, lng);
        JsonObject nearest = near.isEmpty() ? null : near.get(0);
        double nearestDistance = nearest == null ? Double.MAX_VALUE : distance(lat, lng, nearest);
        String district = nearest == null ? "" : nearest.get("district").getAsString();

        JsonObject data = new JsonObject();
        data.add("location", location(lat, lng));
        data.addProperty("address", nearestDistance <= setting("nearbyRadius") ? nearest.get("address").getAsString()
                : city.get("name").getAsString() + district);
        JsonObject formatted = new JsonObject();
        formatted.addProperty("recommend", district + (nearestDistance <= setting("nearbyRadius")
                ? nearest.get("title").getAsString() + "附近" : ""));
        formatted.addProperty("rough", district);
        data.add("formatted_addresses", formatted);
        JsonObject component = new JsonObject();
        component.addProperty("nation", "中国");
        component.addProperty("province", city.get("province").getAsString());
        component.addProperty("city", city.get("name").getAsString());
        component.addProperty("district", district);
        data.add("address_component", component);
        data.add("ad_info", component.deepCopy());
        JsonObject reference = new JsonObject();
        if (nearestDistance <= setting("landmarkRadius")) {
            JsonObject landmark = new JsonObject();
            landmark.addProperty("id", nearest.get("id").getAsString());
            landmark.addProperty("title", nearest.get("title").getAsString());
            landmark.add("location", location(nearest.get("lat").getAsDouble(), nearest.get("lng").getAsDouble()));
            landmark.addProperty("_distance", Math.round(nearestDistance));
            landmark.addProperty("_dir_desc", "附近");
            reference.add("landmark_l2", landmark);
        }
        data.add("address_reference", reference);
        int personId = personId(call);
        JsonArray pois = new JsonArray();
        for (JsonObject place : near) {
            if (pois.size() >= setting("maxPois") || distance(lat, lng, place) > setting("nearbyRadius")) {
                break;
            }
            JsonObject poi = placeJson(place, lat, lng, personId);
            JsonObject adInfo = new JsonObject();
            adInfo.addProperty("province", city.get("province").getAsString());
            adInfo.addProperty("city", place.get("city").getAsString());
            adInfo.addProperty("district", place.get("district").getAsString());
            poi.add("ad_info", adInfo);
            pois.add(poi);
        }
        data.add("pois", pois);
        data.addProperty("poi_count", pois.size());
        return StandInServer.ok(data);
    }

    /** GET getCityId {lat, lng}: the served city the point lies in. */
    private JsonObject cityId(StandInServer.Call call) {
        Double lat = number(call.param("lat"));
        Double lng = number(call.param("lng"));
        if (lat == null || lng == null) {
            return StandInServer.fail("1001", "经纬度参数错误");
        }
        JsonObject city = servedCity(lat, lng);
        if (city == null) {
            return StandInServer.fail("2001", "该城市暂未开通网约车服务");
        }
        JsonObject data = new JsonObject();
        data.addProperty("cityid", city.get("cityid").getAsInt());
        data.addProperty("name", city.get("name").getAsString());
        return StandInServer.ok(data);
    }

    /** GET suggestionAddress {cityName, keyword, policy[, lat, lng]}: the city's places whose name or address holds the keyword. */
    private JsonObject suggestion(StandInServer.Call call) {
        String keyword = call.param("keyword") == null ? "" : call.param("keyword").trim().toLowerCase(Locale.ROOT);
        String cityName = cityKey(call.param("cityName"));
        Double lat = number(call.param("lat"));
        Double lng = number(call.param("lng"));
        boolean located = lat != null && lng != null && !(lat == -1 && lng == -1) && !(lat == 0 && lng == 0);
        JsonArray data = new JsonArray();
        if (keyword.isEmpty()) {
            return StandInServer.ok(data);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.getAsJsonArray("taxiPlaces")) {
            JsonObject place = e.getAsJsonObject();
            if (!cityName.isEmpty() && !cityKey(place.get("city").getAsString()).equals(cityName)) {
                continue;
            }
            if (place.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                    || place.get("address").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(place);
            }
        }
        if (located) {
            final double la = lat, ln = lng;
            Collections.sort(found, (a, b) -> Double.compare(distance(la, ln, a), distance(la, ln, b)));
        }
        int personId = personId(call);
        for (JsonObject place : found) {
            if (data.size() >= setting("maxSuggestions")) {
                break;
            }
            JsonObject item = located ? placeJson(place, lat, lng, personId) : placeJson(place, null, null, personId);
            item.addProperty("city", place.get("city").getAsString());
            item.addProperty("district", place.get("district").getAsString());
            data.add(item);
        }
        return StandInServer.ok(data);
    }

    /* ------------------------------------------------------------------------------------------------------
     * Estimate and orders
     * ---------------------------------------------------------------------------------------------------- */

    /** GET estimatePrice {cityId, flat, flng, tlat, tlng, requireLevel[, departureTime]}: per provider, the fare and the nearest car. */
    private JsonObject estimate(StandInServer.Call call) {
        advanceAll();
        Double flat = number(call.param("flat"));
        Double flng = number(call.param("flng"));
        Double tlat = number(call.param("tlat"));
        Double tlng = number(call.param("tlng"));
        if (flat == null || flng == null || tlat == null || tlng == null || (flat == 0 && flng == 0)) {
            return StandInServer.fail("1001", "经纬度参数错误");
        }
        JsonObject level = level(call.param("requireLevel"));
        if (level == null) {
            return StandInServer.fail("2002", "不支持该车型");
        }
        JsonObject city = city(call.param("cityId"), flat, flng);
        if (city == null) {
            return StandInServer.fail("2001", "该城市暂未开通网约车服务");
        }
        boolean scheduled = call.param("departureTime") != null && !call.param("departureTime").trim().isEmpty();
        double metres = distance(flat, flng, tlat, tlng);
        JsonObject data = new JsonObject();
        for (JsonElement e : store.getAsJsonArray("taxiProviders")) {
            JsonObject provider = e.getAsJsonObject();
            double[] fare = fare(level, provider, metres);
            JsonObject price = new JsonObject();
            double discount = provider.get("discount").getAsDouble();
            price.addProperty("favourable", discount < 1);
            price.addProperty("price", fare[4]);
            price.addProperty("name", provider.getAsJsonObject("products").get(level.get("requireLevel").getAsString()).getAsString());
            price.addProperty("memo", discount < 1 ? provider.get("memo").getAsString() + "，已优惠" + round1(fare[3] - fare[4]) + "元" : "");
            price.addProperty("real_price", fare[3]);
            JsonObject duration = new JsonObject();
            JsonObject driver = nearestDriver(provider.get("source").getAsString(), level.get("requireLevel").getAsInt(),
                    city.get("cityid").getAsInt(), flat, flng, !scheduled);
            duration.addProperty("has_car", driver != null);
            if (driver != null) {
                double away = distance(flat, flng, driver);
                duration.addProperty("min_duration", Math.max(1, (int) Math.ceil(away / metresPerMinute())));
                duration.addProperty("min_distance", String.valueOf(Math.round(away)));
            } else {
                duration.addProperty("min_duration", 0);
            }
            JsonObject item = new JsonObject();
            item.add("estimate_price", price);
            item.add("min_duration", duration);
            data.add(provider.get("source").getAsString(), item);
        }
        return StandInServer.ok(data);
    }

    /** POST(JSON) order: places a ride for the account; the fare is the server's own estimate. */
    private JsonObject makeOrder(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        if (call.json == null || !call.json.isJsonObject()) {
            return StandInServer.fail("1002", "参数错误");
        }
        advanceAll();
        JsonObject body = call.json.getAsJsonObject();
        int personId = personId(call);
        Double flat = number(str(body, "flat"));
        Double flng = number(str(body, "flng"));
        Double tlat = number(str(body, "tlat"));
        Double tlng = number(str(body, "tlng"));
        if (flat == null || flng == null || (flat == 0 && flng == 0)) {
            return StandInServer.fail("1001", "起点经纬度错误");
        }
        if (tlat == null || tlng == null || (tlat == 0 && tlng == 0)) {
            return StandInServer.fail("1001", "目的地经纬度错误");
        }
        JsonObject city = city(str(body, "cityId"), flat, flng);
        if (city == null) {
            return StandInServer.fail("2001", "该城市暂未开通网约车服务");
        }
        JsonObject level = level(str(body, "requireLevel"));
        if (level == null) {
            return StandInServer.fail("2002", "不支持该车型");
        }
        JsonObject provider = provider(str(body, "source"));
        if (provider == null) {
            return StandInServer.fail("2003", "请选择服务商");
        }
        if (str(body, "startName").isEmpty() || str(body, "endName").isEmpty()) {
            return StandInServer.fail("1002", "请选择起点和终点");
        }
        if (str(body, "passengerName").isEmpty() || str(body, "passengerPhone").isEmpty()) {
            return StandInServer.fail("1002", "请填写乘车人和联系电话");
        }
        for (JsonObject order : orders(personId)) {
            if (ACTIVE.contains(order.get("state").getAsString())) {
                return StandInServer.fail("3001", "您还有进行中的行程");
            }
        }
        long now = System.currentTimeMillis();
        String departure = str(body, "departureTime").trim();
        Long departureAt = null;
        if (!departure.isEmpty()) {
            departureAt = parseTime(departure);
            if (departureAt == null) {
                return StandInServer.fail("1003", "用车时间格式错误");
            }
            if (departureAt < now - 60 * 1000) {
                return StandInServer.fail("1004", "预约时间已过，请重新选择");
            }
            if (departureAt > now + MAX_BOOKING_MS) {
                return StandInServer.fail("1005", "只能预约三天内的用车");
            }
        }
        if (nearestDriver(provider.get("source").getAsString(), level.get("requireLevel").getAsInt(),
                city.get("cityid").getAsInt(), flat, flng, departureAt == null) == null) {
            return StandInServer.fail("3004", "暂无车辆");
        }
        double[] fare = fare(level, provider, distance(flat, flng, tlat, tlng));
        JsonArray orders = store.getAsJsonArray("taxiOrders");
        String orderNo = "TX" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now))
                + String.format(Locale.ROOT, "%03d", (orders.size() + 1) % 1000);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("personId", personId);
        order.addProperty("state", "pending");
        order.addProperty("source", provider.get("source").getAsString());
        order.addProperty("requireLevel", level.get("requireLevel").getAsInt());
        order.addProperty("cityId", city.get("cityid").getAsInt());
        order.addProperty("flat", flat);
        order.addProperty("flng", flng);
        order.addProperty("tlat", tlat);
        order.addProperty("tlng", tlng);
        order.addProperty("startName", str(body, "startName"));
        order.addProperty("endName", str(body, "endName"));
        order.addProperty("passengerName", str(body, "passengerName"));
        order.addProperty("passengerPhone", str(body, "passengerPhone"));
        order.addProperty("insteadCall", "1".equals(str(body, "insteadCall")) ? "1" : "0");
        order.addProperty("remark", str(body, "remark"));
        order.addProperty("appTime", str(body, "appTime").isEmpty() ? format(now) : str(body, "appTime"));
        order.addProperty("orderTime", format(now));
        if (departureAt != null) {
            order.addProperty("departureTime", format(departureAt));
        }
        order.addProperty("estimatePrice", String.valueOf(fare[4]));
        order.addProperty("realPrice", String.valueOf(fare[3]));
        order.addProperty("deviceUuid", str(body, "deviceUuid"));
        order.addProperty("deviceIp", str(body, "deviceIp"));
        order.addProperty("stageAt", now);
        orders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", orderNo);
        data.addProperty("state", "pending");
        return StandInServer.ok(data);
    }

    /** POST(JSON) order/cancel {orderNo, deviceUuid, deviceIp, reason}: allowed until the ride has started. */
    private JsonObject cancel(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        if (call.json == null || !call.json.isJsonObject()) {
            return StandInServer.fail("1002", "参数错误");
        }
        advanceAll();
        JsonObject order = order(personId(call), str(call.json.getAsJsonObject(), "orderNo"));
        if (order == null) {
            return StandInServer.fail("3005", "订单不存在");
        }
        String state = order.get("state").getAsString();
        if (!CANCELLABLE.contains(state)) {
            return StandInServer.fail("3002", ACTIVE.contains(state) ? "行程已开始，无法取消" : "订单已结束，无法取消");
        }
        long now = System.currentTimeMillis();
        if (order.has("driverId")) {
            JsonObject driver = driver(order.get("driverId").getAsString());
            double[] at = driverPosition(order, now);
            if (driver != null && at != null) {
                driver.addProperty("lat", at[0]);
                driver.addProperty("lng", at[1]);
            }
        }
        order.addProperty("state", "cancelled");
        order.addProperty("cancelTime", format(now));
        order.addProperty("cancelReason", str(call.json.getAsJsonObject(), "reason"));
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", order.get("orderNo").getAsString());
        data.addProperty("state", "cancelled");
        return StandInServer.ok(data);
    }

    /** GET orderDetail {orderNo[, latitude, longitude]}: the ride as it stands, with the driver and where the car is. */
    private JsonObject detail(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        advanceAll();
        JsonObject order = order(personId(call), call.param("orderNo"));
        if (order == null) {
            return StandInServer.fail("3005", "订单不存在");
        }
        long now = System.currentTimeMillis();
        String state = order.get("state").getAsString();
        JsonObject provider = provider(order.get("source").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("no", order.get("orderNo").getAsString());
        data.addProperty("out_source_no", order.get("source").getAsString() + "-" + order.get("orderNo").getAsString());
        data.addProperty("state", state);
        data.addProperty("state_name", stateName(state));
        data.addProperty("source", order.get("source").getAsString());
        data.addProperty("level", order.get("requireLevel").getAsInt());
        data.addProperty("instead_call", "1".equals(string(order, "insteadCall")) ? 1 : 0);
        data.addProperty("passenger_name", string(order, "passengerName"));
        data.addProperty("passenger_phone", string(order, "passengerPhone"));
        data.addProperty("from", string(order, "startName"));
        data.addProperty("to", string(order, "endName"));
        data.addProperty("from_detail", string(order, "startName"));
        data.addProperty("to_detail", string(order, "endName"));
        data.addProperty("flat", order.get("flat").getAsDouble());
        data.addProperty("flng", order.get("flng").getAsDouble());
        data.addProperty("tlat", order.get("tlat").getAsDouble());
        data.addProperty("tlng", order.get("tlng").getAsDouble());
        data.addProperty("note", string(order, "remark"));
        data.addProperty("estimate_price", string(order, "estimatePrice"));
        if (order.has("departureTime")) {
            data.addProperty("departure_time", order.get("departureTime").getAsString());
        }
        if (order.has("receivedTime")) {
            data.addProperty("strive_time", order.get("receivedTime").getAsString());
        }
        if (order.has("transferScore")) {
            data.addProperty("amount", order.get("transferScore").getAsString());
            data.addProperty("total_amount", order.has("realPrice") ? order.get("realPrice").getAsString()
                    : order.get("transferScore").getAsString());
            data.add("prices", prices(order));
        }
        String emergency = "";
        JsonObject driver = order.has("driverId") ? driver(order.get("driverId").getAsString()) : null;
        if (driver != null) {
            data.addProperty("driver_name", driver.get("driver_name").getAsString());
            data.addProperty("driver_phone", driver.get("driver_phone").getAsString());
            data.addProperty("driver_avatar", driver.get("driver_avatar").getAsString());
            data.addProperty("driver_level", driver.get("driver_level").getAsString());
            data.addProperty("driver_card", driver.get("driver_card").getAsString());
            data.addProperty("driver_car_type", driver.get("driver_car_type").getAsString());
            data.addProperty("driver_car_color", driver.get("driver_car_color").getAsString());
            data.addProperty("driver_order_count", driver.get("driver_order_count").getAsString());
            double[] at = driverPosition(order, now);
            if (at == null) {
                at = new double[]{driver.get("lat").getAsDouble(), driver.get("lng").getAsDouble()};
            }
            data.addProperty("dlat", at[0]);
            data.addProperty("dlng", at[1]);
            if (ACTIVE.contains(state) && provider != null && !provider.get("emergencyHelpUrl").getAsString().isEmpty()) {
                emergency = provider.get("emergencyHelpUrl").getAsString() + "?orderNo=" + order.get("orderNo").getAsString();
            }
        }
        data.addProperty("emergency_help_url", emergency);
        return StandInServer.ok(data);
    }

    /** GET orders {pageIndex (from 0), pageNum}: the account's rides, newest first. */
    private JsonObject orders(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        advanceAll();
        int pageIndex = Math.max(0, integer(call.param("pageIndex"), 0));
        int pageNum = Math.max(1, integer(call.param("pageNum"), 10));
        List<JsonObject> all = orders(personId(call));
        Collections.sort(all, (a, b) -> {
            int byTime = b.get("orderTime").getAsString().compareTo(a.get("orderTime").getAsString());
            return byTime != 0 ? byTime : b.get("orderNo").getAsString().compareTo(a.get("orderNo").getAsString());
        });
        JsonArray list = new JsonArray();
        for (int i = pageIndex * pageNum; i < all.size() && i < (pageIndex + 1) * pageNum; i++) {
            JsonObject order = all.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("orderNo", order.get("orderNo").getAsString());
            item.addProperty("state", order.get("state").getAsString());
            item.addProperty("stateName", stateName(order.get("state").getAsString()));
            item.addProperty("startName", string(order, "startName"));
            item.addProperty("endName", string(order, "endName"));
            if (order.has("transferScore")) {
                item.addProperty("transferScore", order.get("transferScore").getAsString());
            }
            item.addProperty("passengerName", string(order, "passengerName"));
            item.addProperty("passengerPhone", string(order, "passengerPhone"));
            JsonObject provider = provider(order.get("source").getAsString());
            item.addProperty("supplierName", provider == null ? "" : provider.get("name").getAsString());
            item.addProperty("appTime", string(order, "appTime"));
            item.addProperty("orderTime", string(order, "orderTime"));
            if (order.has("receivedTime")) {
                item.addProperty("receivedTime", order.get("receivedTime").getAsString());
            }
            JsonObject driver = order.has("driverId") ? driver(order.get("driverId").getAsString()) : null;
            if (driver != null) {
                item.addProperty("driverName", driver.get("driver_name").getAsString());
                item.addProperty("driverCarType", driver.get("driver_car_type").getAsString());
                item.addProperty("driverCarColor", driver.get("driver_car_color").getAsString());
                item.addProperty("driverCard", driver.get("driver_card").getAsString());
                item.addProperty("driverAvatar", driver.get("driver_avatar").getAsString());
                item.addProperty("driverPhone", driver.get("driver_phone").getAsString());
            }
            item.addProperty("remark", string(order, "remark"));
            item.addProperty("estimatePrice", string(order, "estimatePrice"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", all.size());
        data.addProperty("pageIndex", pageIndex);
        data.addProperty("pageNum", pageNum);
        return StandInServer.ok(data);
    }

    /** GET safetyConvoy {orderNo, passengerClat, passengerClng}: the provider's safety services for a ride under way. */
    private JsonObject safety(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        advanceAll();
        JsonObject order = order(personId(call), call.param("orderNo"));
        if (order == null) {
            return StandInServer.fail("3005", "订单不存在");
        }
        if (!ACTIVE.contains(order.get("state").getAsString()) || !order.has("driverId")) {
            return StandInServer.fail("3006", "当前行程不可使用安全服务");
        }
        JsonObject provider = provider(order.get("source").getAsString());
        String where = "&lat=" + textOr(call.param("passengerClat"), "") + "&lng=" + textOr(call.param("passengerClng"), "");
        JsonArray data = new JsonArray();
        JsonObject center = new JsonObject();
        center.addProperty("type", "safety_center");
        center.addProperty("url", provider.get("safetyCenterUrl").getAsString() + "?orderNo="
                + order.get("orderNo").getAsString() + where);
        data.add(center);
        if (!provider.get("emergencyHelpUrl").getAsString().isEmpty()) {
            JsonObject help = new JsonObject();
            help.addProperty("type", "emergency_help");
            help.addProperty("url", provider.get("emergencyHelpUrl").getAsString() + "?orderNo="
                    + order.get("orderNo").getAsString() + where);
            data.add(help);
        }
        return StandInServer.ok(data);
    }

    /* ------------------------------------------------------------------------------------------------------
     * Saved addresses
     * ---------------------------------------------------------------------------------------------------- */

    /** GET queryTaxiAddress: the account's home (addressType 1), company (2) and favourites (0). */
    private JsonObject addresses(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        int personId = personId(call);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : store.getAsJsonArray("taxiAddresses")) {
            if (e.getAsJsonObject().get("personId").getAsInt() == personId) {
                mine.add(e.getAsJsonObject());
            }
        }
        //家、公司在前，收藏按保存先后
        Collections.sort(mine, (a, b) -> {
            int ta = a.get("addressType").getAsInt() == 0 ? 3 : a.get("addressType").getAsInt();
            int tb = b.get("addressType").getAsInt() == 0 ? 3 : b.get("addressType").getAsInt();
            return ta != tb ? Integer.compare(ta, tb) : Integer.compare(a.get("id").getAsInt(), b.get("id").getAsInt());
        });
        JsonArray data = new JsonArray();
        for (JsonObject address : mine) {
            JsonObject item = address.deepCopy();
            item.remove("personId");
            item.addProperty("collected", true);
            data.add(item);
        }
        return StandInServer.ok(data);
    }

    /** POST(JSON) storeTaxiAddress {cityId, cityName, addressId, address, lat, lng, addressType, addressTitle}. */
    private JsonObject storeAddress(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        if (call.json == null || !call.json.isJsonObject()) {
            return StandInServer.fail("1002", "参数错误");
        }
        JsonObject body = call.json.getAsJsonObject();
        int type = integer(str(body, "addressType"), -1);
        if (type < 0 || type > 2) {
            return StandInServer.fail("4001", "地址类型错误");
        }
        Double lat = number(str(body, "lat"));
        Double lng = number(str(body, "lng"));
        if (lat == null || lng == null || str(body, "addressTitle").isEmpty()) {
            return StandInServer.fail("4001", "地址信息不完整");
        }
        int personId = personId(call);
        JsonArray all = store.getAsJsonArray("taxiAddresses");
        int nextId = store.has("taxiAddressSeq") ? store.get("taxiAddressSeq").getAsInt() : 1;
        for (Iterator<JsonElement> it = all.iterator(); it.hasNext(); ) {
            JsonObject address = it.next().getAsJsonObject();
            nextId = Math.max(nextId, address.get("id").getAsInt() + 1);
            if (address.get("personId").getAsInt() != personId) {
                continue;
            }
            if (type == 0 && address.get("addressType").getAsInt() == 0
                    && address.get("addressId").getAsString().equals(str(body, "addressId"))) {
                return StandInServer.ok(address.deepCopy());
            }
            if (type != 0 && address.get("addressType").getAsInt() == type) {
                it.remove();//家、公司各只有一个，新的替换旧的
            }
        }
        store.addProperty("taxiAddressSeq", nextId + 1);//删除后 id 不再复用
        JsonObject address = new JsonObject();
        address.addProperty("id", nextId);
        address.addProperty("personId", personId);
        address.addProperty("addressId", str(body, "addressId"));
        address.addProperty("addressType", type);
        address.addProperty("address", str(body, "address"));
        address.addProperty("addressTitle", str(body, "addressTitle"));
        address.addProperty("cityName", str(body, "cityName"));
        address.addProperty("cityId", str(body, "cityId"));
        address.addProperty("lat", String.valueOf(lat));
        address.addProperty("lng", String.valueOf(lng));
        all.add(address);
        JsonObject data = address.deepCopy();
        data.remove("personId");
        return StandInServer.ok(data);
    }

    /** DELETE deleteTaxiAddress {addressId[, id]}: removes the favourite of that place, or else the home / company there. */
    private JsonObject deleteAddress(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        int personId = personId(call);
        String addressId = call.param("addressId");
        Integer id = addressId == null || addressId.isEmpty() ? integer(call.param("id"), -1) : null;
        JsonArray all = store.getAsJsonArray("taxiAddresses");
        JsonObject chosen = null;
        for (JsonElement e : all) {
            JsonObject address = e.getAsJsonObject();
            if (address.get("personId").getAsInt() != personId) {
                continue;
            }
            boolean same = id != null ? address.get("id").getAsInt() == id
                    : address.get("addressId").getAsString().equals(addressId);
            if (same && (chosen == null || address.get("addressType").getAsInt() == 0)) {
                chosen = address;
            }
        }
        if (chosen == null) {
            return StandInServer.fail("4002", "地址不存在或已删除");
        }
        all.remove(chosen);
        return StandInServer.ok(new JsonObject());
    }

    /* ------------------------------------------------------------------------------------------------------
     * The rides' progress
     * ---------------------------------------------------------------------------------------------------- */

    /** Brings every ride under way up to the present. */
    private void advanceAll() {
        long now = System.currentTimeMillis();
        for (JsonElement e : store.getAsJsonArray("taxiOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (ACTIVE.contains(order.get("state").getAsString())) {
                advance(order, now);
            }
        }
    }

    private void advance(JsonObject order, long now) {
        while (true) {
            String state = order.get("state").getAsString();
            if (!ACTIVE.contains(state)) {
                return;
            }
            //每个阶段到时才进入下一阶段；等车阶段到司机到达时为止
            long at = "waiting".equals(state) ? order.get("arriveAt").getAsLong()
                    : order.get("stageAt").getAsLong() + stage(state);
            if (now < at) {
                return;
            }
            order.addProperty("stageAt", at);
            switch (state) {
                case "pending": {
                    JsonObject driver = nearestDriver(order.get("source").getAsString(), order.get("requireLevel").getAsInt(),
                            order.get("cityId").getAsInt(), order.get("flat").getAsDouble(), order.get("flng").getAsDouble(), true);
                    if (driver == null) {
                        order.addProperty("state", "timeout");
                        return;
                    }
                    order.addProperty("driverId", driver.get("driverId").getAsString());
                    order.addProperty("driverFromLat", driver.get("lat").getAsDouble());
                    order.addProperty("driverFromLng", driver.get("lng").getAsDouble());
                    order.addProperty("receivedTime", format(at));
                    long arriveAt = at + stage("waiting");
                    if (order.has("departureTime")) {
                        Long departure = parseTime(order.get("departureTime").getAsString());
                        if (departure != null) {
                            arriveAt = Math.max(arriveAt, departure);
                        }
                    }
                    order.addProperty("arriveAt", arriveAt);
                    order.addProperty("state", "waiting");
                    break;
                }
                case "waiting":
                    order.addProperty("state", "arrived");
                    break;
                case "arrived":
                    order.addProperty("state", "processing");
                    break;
                case "processing": {
                    order.addProperty("state", "pending_pay");
                    JsonObject driver = driver(order.get("driverId").getAsString());
                    if (driver != null) {
                        driver.addProperty("lat", order.get("tlat").getAsDouble());
                        driver.addProperty("lng", order.get("tlng").getAsDouble());
                    }
                    break;
                }
                case "pending_pay": {
                    //司机扣款：按行程计费，与下单时的预估一致
                    order.addProperty("transferScore", order.get("estimatePrice").getAsString());
                    order.addProperty("finishTime", format(at));
                    order.addProperty("state", "completed");
                    JsonObject driver = driver(order.get("driverId").getAsString());
                    if (driver != null) {
                        driver.addProperty("driver_order_count", driver.get("driver_order_count").getAsInt() + 1);
                    }
                    return;
                }
            }
        }
    }

    /** Where the ride's car is now: on its way to the pickup, at it, or between pickup and destination. */
    private double[] driverPosition(JsonObject order, long now) {
        if (!order.has("driverId")) {
            return null;
        }
        String state = order.get("state").getAsString();
        double flat = order.get("flat").getAsDouble(), flng = order.get("flng").getAsDouble();
        double tlat = order.get("tlat").getAsDouble(), tlng = order.get("tlng").getAsDouble();
        switch (state) {
            case "waiting": {
                //司机在到达前的 waiting 秒内从原地开往上车点
                long arriveAt = order.get("arriveAt").getAsLong();
                double f = 1 - (arriveAt - now) / (double) stage("waiting");
                return between(order.get("driverFromLat").getAsDouble(), order.get("driverFromLng").getAsDouble(),
                        flat, flng, f);
            }
            case "arrived":
                return new double[]{flat, flng};
            case "processing":
                return between(flat, flng, tlat, tlng,
                        (now - order.get("stageAt").getAsLong()) / (double) stage("processing"));
            case "pending_pay":
            case "completed":
                return new double[]{tlat, tlng};
            default:
                return null;
        }
    }

    private static double[] between(double lat1, double lng1, double lat2, double lng2, double f) {
        f = Math.max(0, Math.min(1, f));
        return new double[]{lat1 + (lat2 - lat1) * f, lng1 + (lng2 - lng1) * f};
    }

    /** The nearest driver of the provider and class in the city; only free ones unless any will do (bookings). */
    private JsonObject nearestDriver(String source, int requireLevel, int cityId, double lat, double lng, boolean freeOnly) {
        List<String> busy = new ArrayList<>();
        for (JsonElement e : store.getAsJsonArray("taxiOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.has("driverId") && ACTIVE.contains(order.get("state").getAsString())) {
                busy.add(order.get("driverId").getAsString());
            }
        }
        JsonObject best = null;
        for (JsonElement e : store.getAsJsonArray("taxiDrivers")) {
            JsonObject driver = e.getAsJsonObject();
            if (!driver.get("source").getAsString().equals(source) || driver.get("requireLevel").getAsInt() != requireLevel
                    || driver.get("cityid").getAsInt() != cityId || (freeOnly && busy.contains(driver.get("driverId").getAsString()))) {
                continue;
            }
            if (best == null || distance(lat, lng, driver) < distance(lat, lng, best)) {
                best = driver;
            }
        }
        return best;
    }

    /**
     * The fare of a ride of the given length: {start price, mileage fee, time fee, total, total after the provider's
     * discount}, the time at the town driving speed.
     */
    private double[] fare(JsonObject level, JsonObject provider, double metres) {
        double km = metres / 1000;
        double minutes = metres / metresPerMinute();
        double factor = provider.get("priceFactor").getAsDouble();
        double start = level.get("startPrice").getAsDouble() * factor;
        double mileage = Math.max(0, km - level.get("startKm").getAsDouble()) * level.get("perKm").getAsDouble() * factor;
        double time = minutes * level.get("perMinute").getAsDouble() * factor;
        double total = round1(start + mileage + time);
        return new double[]{round1(start), round1(mileage), round1(time), total,
                round1(total * provider.get("discount").getAsDouble())};
    }

    private JsonArray prices(JsonObject order) {
        JsonArray prices = new JsonArray();
        JsonObject level = level(order.get("requireLevel").getAsString());
        JsonObject provider = provider(order.get("source").getAsString());
        if (level == null || provider == null) {
            return prices;
        }
        double[] fare = fare(level, provider, distance(order.get("flat").getAsDouble(), order.get("flng").getAsDouble(),
                order.get("tlat").getAsDouble(), order.get("tlng").getAsDouble()));
        String[] names = {"起步价", "里程费", "时长费"};
        for (int i = 0; i < names.length; i++) {
            JsonObject price = new JsonObject();
            price.addProperty("name", names[i]);
            price.addProperty("amount", String.valueOf(fare[i]));
            prices.add(price);
        }
        if (fare[3] > fare[4]) {
            JsonObject price = new JsonObject();
            price.addProperty("name", "优惠");
            price.addProperty("amount", String.valueOf(round1(fare[4] - fare[3])));
            prices.add(price);
        }
        return prices;
    }

    private static String stateName(String state) {
        switch (state) {
            case "pending":
                return "等待应答";
            case "waiting":
                return "司机正在赶来";
            case "arrived":
                return "司机已到达";
            case "processing":
                return "行程中";
            case "pending_pay":
                return "待支付";
            case "completed":
                return "已完成";
            case "cancelled":
                return "已取消";
            case "timeout":
                return "已超时";
            default:
                return "无效";
        }
    }

    /* ------------------------------------------------------------------------------------------------------
     * Look-ups in the store
     * ---------------------------------------------------------------------------------------------------- */

    private List<JsonObject> orders(int personId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : store.getAsJsonArray("taxiOrders")) {
            if (e.getAsJsonObject().get("personId").getAsInt() == personId) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    private JsonObject order(int personId, String orderNo) {
        for (JsonObject order : orders(personId)) {
            if (order.get("orderNo").getAsString().equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    private JsonObject driver(String driverId) {
        return find("taxiDrivers", "driverId", driverId);
    }

    private JsonObject provider(String source) {
        return find("taxiProviders", "source", source);
    }

    private JsonObject level(String requireLevel) {
        return find("taxiCarLevels", "requireLevel", requireLevel);
    }

    private JsonObject find(String list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : store.getAsJsonArray(list)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get(key).getAsString().equals(value.trim())) {
                return item;
            }
        }
        return null;
    }

    /** The city by the id the app sends, or else the served city at the point. */
    private JsonObject city(String cityId, double lat, double lng) {
        JsonObject city = find("taxiCities", "cityid", cityId);
        return city != null ? city : servedCity(lat, lng);
    }

    private JsonObject nearestCity(double lat, double lng) {
        JsonObject best = null;
        for (JsonElement e : store.getAsJsonArray("taxiCities")) {
            JsonObject city = e.getAsJsonObject();
            if (best == null || distance(lat, lng, city) < distance(lat, lng, best)) {
                best = city;
            }
        }
        return best;
    }

    private JsonObject servedCity(double lat, double lng) {
        JsonObject city = nearestCity(lat, lng);
        return distance(lat, lng, city) <= setting("cityRadius") ? city : null;
    }

    /** The city's places, nearest first. */
    private List<JsonObject> placesByDistance(String cityName, double lat, double lng) {
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement e : store.getAsJsonArray("taxiPlaces")) {
            if (cityKey(e.getAsJsonObject().get("city").getAsString()).equals(cityKey(cityName))) {
                places.add(e.getAsJsonObject());
            }
        }
        Collections.sort(places, (a, b) -> Double.compare(distance(lat, lng, a), distance(lat, lng, b)));
        return places;
    }

    /** A place as the web service gives it; collected: the account keeps it among its favourites. */
    private JsonObject placeJson(JsonObject place, Double lat, Double lng, int personId) {
        JsonObject item = new JsonObject();
        item.addProperty("id", place.get("id").getAsString());
        item.addProperty("title", place.get("title").getAsString());
        item.addProperty("address", place.get("address").getAsString());
        item.add("location", location(place.get("lat").getAsDouble(), place.get("lng").getAsDouble()));
        if (lat != null && lng != null) {
            item.addProperty("_distance", Math.round(distance(lat, lng, place)));
        }
        boolean collected = false;
        for (JsonElement e : store.getAsJsonArray("taxiAddresses")) {
            JsonObject address = e.getAsJsonObject();
            if (address.get("personId").getAsInt() == personId && address.get("addressType").getAsInt() == 0
                    && address.get("addressId").getAsString().equals(place.get("id").getAsString())) {
                collected = true;
            }
        }
        item.addProperty("collected", collected);
        return item;
    }

    private static JsonObject location(double lat, double lng) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        return location;
    }

    /** "上海市" and "上海" name the same city. */
    private static String cityKey(String name) {
        String key = name == null ? "" : name.trim();
        return key.endsWith("市") ? key.substring(0, key.length() - 1) : key;
    }

    private int setting(String name) {
        return store.getAsJsonObject("taxiSettings").get(name).getAsInt();
    }

    private long stage(String state) {
        return store.getAsJsonObject("taxiTimeline").get(state).getAsLong() * 1000;
    }

    private double metresPerMinute() {
        return setting("speedKmh") * 1000 / 60.0;
    }

    private static int personId(StandInServer.Call call) {
        return call.account == null ? -1 : call.account.getAsJsonObject("person").get("personId").getAsInt();
    }

    /* ------------------------------------------------------------------------------------------------------
     * Small helpers
     * ---------------------------------------------------------------------------------------------------- */

    private static double distance(double lat, double lng, JsonObject at) {
        return distance(lat, lng, at.get("lat").getAsDouble(), at.get("lng").getAsDouble());
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1);
        double b = Math.toRadians(lat2);
        double dLat = b - a;
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a) * Math.cos(b) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    private static Double number(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            double d = Double.parseDouble(value.trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int integer(String value, int otherwise) {
        Double d = number(value);
        return d == null ? otherwise : d.intValue();
    }

    private static String string(JsonObject order, String key) {
        return order.has(key) ? order.get(key).getAsString() : "";
    }

    private static String textOr(String value, String otherwise) {
        return value == null ? otherwise : value;
    }

    private static String format(long millis) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(millis));
    }

    /** "yyyy-MM-dd H:mm[:ss]" as the app sends it (the hour may have one digit). */
    private static Long parseTime(String value) {
        String[] patterns = {TIME, "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(value.trim()).getTime();
            } catch (ParseException e) {
                //try the next form
            }
        }
        return null;
    }
}
