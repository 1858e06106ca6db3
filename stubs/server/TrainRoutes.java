/*
 * Stand-in server: the paths of train tickets; see StandInServer.
 * The timetable comes from train.json: stations (railwayStations, grouped by city: a query for 北京 or 北京南 finds
 * the trains of every Beijing station), trains with their stops and distances (railwayTrains, every train runs
 * daily), seat classes per train letter with capacity and fare per km (railwaySeatClasses, railwayBerthRates) and the
 * sale rules (railwaySaleRules: online sale hours, presale days, how long a seat hold takes, minutes to pay).
 * Fares are distance times rate, rounded to 0.5 yuan; children pay half. Seats left are a day's allotment per train,
 * date and class less the seats taken by orders (railwaySold).
 * Orders (railwayOrders, per personId) run N 占座中 -> S 占座成功 (seats taken) or B 占座失败/购票失败 -> F 出票成功 when
 * paid from the 匠励 balance with the trade password (MallRoutes.pay), or C 已取消 (cancelled, or unpaid in time).
 * A ticket (passenger) of a paid order may be refunded (O, fee by time before departure, money back to the balance)
 * or changed once: the change is a new order for that passenger holding the new seat (orderNoBefore), the old
 * ticket waits in U; confirming (paying the difference, or getting it back) makes the old ticket G, cancelling
 * gives it back. The order's state follows its tickets. States are brought up to date whenever an order is read.
 * The app's passengers and contacts are kept per account (railwayTravelers); 12306 accounts (railway12306Accounts)
 * are checked by user name and password, their passengers' masked ID numbers must be completed before use.
 */
package server;

import static server.StandInServer.personId;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Answers the app's railway paths from the shared in-memory JSON store rather than from a
 * ticketing system: seat counts come from a hash of train, day and class, seat and e-ticket
 * numbers from Randoms seeded with the order number, and whether seats are held depends only on
 * the local checks in holdRefused and seatsLeft.
 */
final class TrainRoutes {

    private static final String PATH = "/elearnning/person/railway/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final String BUS_TYPE = "TRAIN_TICKET";
    /** ID types the app's passengers use: 二代身份证, 护照, 台胞证, 港澳通行证. */
    private static final List<String> ID_TYPES = java.util.Arrays.asList("sfz", "hz", "tbz", "gatxz");

    private final StandInServer server;
    private final JsonObject store;
    private long seq;

    private TrainRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StandInServer server) {
        TrainRoutes train = new TrainRoutes(server);
        train.seedOrders();
        server.route(PATH + "reserveTime", train::reserveTime);
        server.route(PATH + "presaleTime", train::presaleTime);
        server.route(PATH + "stations", train::stations);
        server.route(PATH + "shifts/", train::shifts);
        server.route(PATH + "stopStations/", train::stopStations);
        server.route(PATH + "order", train::makeOrder);
        server.route(PATH + "order/orderDetail", train::orderDetail);
        server.route(PATH + "order/orderPay", train::orderPay);
        server.route(PATH + "order/cancel", train::cancel);
        server.route(PATH + "order/orderList", train::orderList);
        server.route(PATH + "order/refund", train::refund);
        server.route(PATH + "order/changeTicketVerification", train::changeVerification);
        server.route(PATH + "order/applyChangeTicket", train::applyChange);
        server.route(PATH + "order/cancelChangeTicket", train::cancelChange);
        server.route(PATH + "passenger/login", train::login12306);
        server.route(PATH + "passenger/queryTraveler", train::query12306Travelers);
        server.route(PATH + "passenger/updateSpecialPassenger", train::complete12306Passenger);
        server.route(PATH + "passenger/appQueryTraveler", train::travelers);
        server.route(PATH + "passenger/appAddTraveler", train::addTraveler);
        server.route(PATH + "passenger/appUpdateTraveler", train::updateTraveler);
        server.route(PATH + "passenger/appDelTraveler", train::deleteTraveler);
    }

    /* ------------------------------------------------------------------------------------------------------
     * Sale times, stations, trains
     * ---------------------------------------------------------------------------------------------------- */

    /** GET -> data.onlineSale.data {onlineStartTime, onlineEndTime} (HH:mm). */
    private JsonObject reserveTime(StandInServer.Call call) {
        JsonObject rules = rules();
        JsonObject times = new JsonObject();
        times.addProperty("onlineStartTime", rules.get("onlineStartTime").getAsString());
        times.addProperty("onlineEndTime", rules.get("onlineEndTime").getAsString());
        JsonObject onlineSale = new JsonObject();
        onlineSale.add("data", times);
        JsonObject data = new JsonObject();
        data.add("onlineSale", onlineSale);
        return StandInServer.ok(data);
    }

    /** GET -> data.preSale.data {preSaleDate (days), preSaleStartDate (today), preSaleEndDate}. */
    private JsonObject presaleTime(StandInServer.Call call) {
        JsonObject d = new JsonObject();
        d.addProperty("preSaleDate", presaleDays());
        d.addProperty("preSaleStartDate", LocalDate.now().format(DAY));
        d.addProperty("preSaleEndDate", lastSaleDay().format(DAY));
        JsonObject preSale = new JsonObject();
        preSale.add("data", d);
        JsonObject data = new JsonObject();
        data.add("preSale", preSale);
        return StandInServer.ok(data);
    }

    /** GET -> data[] {cityId, stationName, match}. */
    private JsonObject stations(StandInServer.Call call) {
        JsonArray data = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("railwayStations")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("cityId", s.get("cityId").getAsInt());
            o.addProperty("stationName", str(s, "stationName"));
            o.addProperty("match", str(s, "match"));
            data.add(o);
        }
        return StandInServer.ok(data);
    }

    /**
     * GET shifts/{from}/{to}/{date}[?trainNo]: the trains from a station (or any station of its city) to another on
     * the date, departing later than now -> data {queryKey, trainDate, trains[], froms[], tos[]}.
     */
    private JsonObject shifts(StandInServer.Call call) {
        String[] parts = pathParts(call.path, "shifts/");
        if (parts.length < 3) {
            return StandInServer.fail("0001", "请选择出发地、目的地和日期");
        }
        Set<String> from = resolve(parts[0]);
        Set<String> to = resolve(parts[1]);
        if (from.isEmpty() || to.isEmpty()) {
            return StandInServer.fail("0002", "没有找到车站：" + (from.isEmpty() ? parts[0] : parts[1]));
        }
        LocalDate date = parseDay(parts[2]);
        if (date == null || date.isBefore(LocalDate.now()) || date.isAfter(lastSaleDay())) {
            return StandInServer.fail("0003", "出发日期不在预售期内（" + LocalDate.now().format(DAY) + "至"
                    + lastSaleDay().format(DAY) + "）");
        }
        String trainNo = call.param("trainNo");
        JsonArray trains = new JsonArray();
        Set<String> froms = new LinkedHashSet<>();
        Set<String> tos = new LinkedHashSet<>();
        int serial = 0;
        for (Train train : trains()) {
            if (trainNo != null && !trainNo.isEmpty() && !trainNo.equals(train.no)) {
                continue;
            }
            int i = train.indexOf(from, 0);
            int j = i < 0 ? -1 : train.indexOf(to, i + 1);
            if (j < 0) {
                continue;
            }
            LocalDate origin = date.minusDays(train.stops.get(i).dep / 1440);
            LocalDateTime departure = train.at(origin, train.stops.get(i).dep);
            if (departure.isBefore(LocalDateTime.now())) {
                continue;
            }
            trains.add(trainJson(train, i, j, origin, departure, ++serial));
            froms.add(train.stops.get(i).station);
            tos.add(train.stops.get(j).station);
        }
        String queryKey = "QK" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        JsonObject query = new JsonObject();
        query.addProperty("date", date.format(DAY));
        query.addProperty("createTime", LocalDateTime.now().format(TIME));
        object("railwayQueries").add(queryKey, query);

        JsonObject data = new JsonObject();
        data.addProperty("queryKey", queryKey);
        data.addProperty("fromStation", parts[0]);
        data.addProperty("toStation", parts[1]);
        data.addProperty("fromStationCode", code(from.iterator().next()));
        data.addProperty("toStationCode", code(to.iterator().next()));
        data.addProperty("trainDate", date.format(DAY));
        data.addProperty("canNotBookEndTime", "");
        data.addProperty("FromInterval", 0);
        data.addProperty("ToInterval", 0);
        data.addProperty("pageIndex", 0);
        data.addProperty("pageSize", trains.size());
        data.addProperty("totalCount", trains.size());
        data.addProperty("totalSize", trains.size());
        data.add("trains", trains);
        data.add("froms", places(froms));
        data.add("tos", places(tos));
        return StandInServer.ok(data);
    }

    private JsonObject trainJson(Train train, int i, int j, LocalDate origin, LocalDateTime departure, int serial) {
        Stop a = train.stops.get(i);
        Stop b = train.stops.get(j);
        int km = b.km - a.km;
        boolean onSale = departure.isAfter(LocalDateTime.now().plusMinutes(30));
        JsonObject t = new JsonObject();
        t.addProperty("trainNo", train.no);
        t.addProperty("trainClass", train.letter);
        t.addProperty("fromStation", a.station);
        t.addProperty("toStation", b.station);
        t.addProperty("fromStationCode", code(a.station));
        t.addProperty("toStationCode", code(b.station));
        t.addProperty("fromTime", hm(a.dep));
        t.addProperty("toTime", hm(b.arr));
        t.addProperty("runTimeSpan", String.valueOf(b.arr - a.dep));
        t.addProperty("miles", km);
        t.addProperty("fromPassType", i == 0 ? 0 : 1);
        t.addProperty("toPassType", j == train.stops.size() - 1 ? 0 : 1);
        t.addProperty("pullInByIdCard", 1);
        t.addProperty("bookState", onSale ? 1 : 0);
        t.addProperty("saleFlag", onSale ? "1" : "0");
        t.addProperty("saleDateTime", "");
        t.addProperty("note", onSale ? "" : "开车前30分钟停止网上售票");
        t.addProperty("serialNumber", serial);
        JsonObject tickets = new JsonObject();
        double min = Double.MAX_VALUE;
        int minSeats = 0;
        String minName = "";
        for (JsonElement e : seatClasses(train)) {
            JsonObject seat = e.getAsJsonObject();
            String key = str(seat, "key");
            double[] prices = prices(seat, km);
            int left = onSale ? seatsLeft(train, origin, seat) : 0;
            JsonObject s = new JsonObject();
            s.addProperty("price", prices[0]);
            s.addProperty("upPrice", prices[1]);
            s.addProperty("midPrice", prices[2]);
            s.addProperty("downPrice", prices[3]);
            s.addProperty("seatName", str(seat, "seatName"));
            s.addProperty("seatState", left > 0 ? 1 : 0);
            s.addProperty("seats", String.valueOf(left));
            tickets.add(key, s);
            // 最低价优先取有票的座席
            boolean better = minName.isEmpty() || (left > 0 && minSeats == 0)
                    || ((left > 0) == (minSeats > 0) && prices[0] < min);
            if (better) {
                min = prices[0];
                minSeats = left;
                minName = str(seat, "seatName");
            }
        }
        t.add("tickets", tickets);
        t.addProperty("minTicketPrice", min);
        t.addProperty("minSeats", minSeats);
        t.addProperty("minSeatName", minName);
        return t;
    }

    /** GET stopStations/{trainNo}/{from}/{to}/{date} -> data.stations[] {station, arrivalTime, departureTime, stayTimeSpan}. */
    private JsonObject stopStations(StandInServer.Call call) {
        String[] parts = pathParts(call.path, "stopStations/");
        Train train = parts.length == 0 ? null : train(parts[0]);
        if (train == null) {
            return StandInServer.fail("0004", "没有找到车次" + (parts.length == 0 ? "" : parts[0]));
        }
        JsonArray stations = new JsonArray();
        for (int i = 0; i < train.stops.size(); i++) {
            Stop s = train.stops.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("station", s.station);
            o.addProperty("arrivalTime", s.arr < 0 ? "----" : hm(s.arr));
            o.addProperty("departureTime", s.dep < 0 ? "----" : hm(s.dep));
            o.addProperty("stayTimeSpan", s.arr < 0 || s.dep < 0 ? "----" : (s.dep - s.arr) + "分钟");
            stations.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("trainNo", train.no);
        data.add("stations", stations);
        return StandInServer.ok(data);
    }

    /* ------------------------------------------------------------------------------------------------------
     * Orders
     * ---------------------------------------------------------------------------------------------------- */

    /**
     * POST json {userName?, password?, fromStation, toStation, trainNo, queryKey, chooseSeats, acceptNoSeat,
     * contactInfo {cellphone, person}, passengers[] {passengerName, passengerType, idType, ticketPrice, idCard,
     * seatClass}} -> data {orderNoCustomer, outOrderNo}. The order starts 占座中; the seats are held (or the order
     * fails with the reason in orderRemark) holdSeconds later. Prices are the timetable's, not the app's.
     */
    private JsonObject makeOrder(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        if (call.json == null || !call.json.isJsonObject()) {
            return StandInServer.fail("0001", "订单信息不完整");
        }
        JsonObject body = call.json.getAsJsonObject();
        JsonObject order = newOrder(personId(call.account), str(body, "trainNo"), str(body, "fromStation"),
                str(body, "toStation"), str(body, "queryKey"));
        order.addProperty("acceptNoSeat", "1".equals(str(body, "acceptNoSeat")) ? "1" : "0");
        order.addProperty("chooseSeats", str(body, "chooseSeats"));
        order.addProperty("userName12306", str(body, "userName"));
        order.addProperty("password12306", str(body, "password"));
        JsonObject contact = new JsonObject();
        JsonObject info = body.has("contactInfo") && body.get("contactInfo").isJsonObject()
                ? body.getAsJsonObject("contactInfo") : new JsonObject();
        contact.addProperty("person", str(info, "person"));
        contact.addProperty("cellphone", str(info, "cellphone"));
        order.add("contactInfo", contact);
        String seatClass = "";
        JsonArray passengers = new JsonArray();
        if (body.has("passengers") && body.get("passengers").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("passengers")) {
                JsonObject p = e.getAsJsonObject();
                seatClass = str(p, "seatClass");
                passengers.add(newPassenger(str(p, "passengerName"), str(p, "passengerType"), str(p, "idType"),
                        str(p, "idCard")));
            }
        }
        order.add("passengers", passengers);
        setSeatClass(order, seatClass);
        orders().add(order);
        JsonObject data = new JsonObject();
        data.addProperty("orderNoCustomer", str(order, "orderNoCustomer"));
        data.addProperty("outOrderNo", str(order, "outOrderNo"));
        return StandInServer.ok(data);
    }

    /** GET {orderNo} (either number) -> data: the order as the detail and pay screens read it. */
    private JsonObject orderDetail(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject order = findOrder(call.account, call.param("orderNo"));
        if (order == null) {
            return StandInServer.fail("0005", "订单不存在");
        }
        return StandInServer.ok(detail(order));
    }

    /**
     * POST form {orderNo, amount, tradePassword}: pays an order whose seats are held (amount must be its price) from
     * the 匠励 balance; a change order pays (or gets back) the difference to the old ticket and completes the change.
     */
    private JsonObject orderPay(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject order = findOrder(call.account, call.param("orderNo"));
        if (order == null) {
            return StandInServer.fail("0005", "订单不存在");
        }
        if (!"S".equals(str(order, "orderStateCode"))) {
            return StandInServer.fail("0006", "订单当前为“" + str(order, "orderState") + "”，不能支付");
        }
        BigDecimal price = new BigDecimal(str(order, "orderPrice"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("amount").trim());
        } catch (RuntimeException e) {
            amount = null;
        }
        if (amount == null || amount.compareTo(price) != 0) {
            return StandInServer.fail("0007", "支付金额与订单金额不一致，请刷新订单");
        }
        String no = str(order, "outOrderNo");
        String password = call.param("tradePassword");
        if (!str(order, "orderNoBefore").isEmpty()) {
            JsonObject old = findOrder(call.account, str(order, "orderNoBefore"));
            JsonObject oldTicket = old == null ? null : passenger(old, str(order, "passengerIdBefore"));
            if (oldTicket == null) {
                return StandInServer.fail("0008", "原车票不存在，不能改签");
            }
            BigDecimal diff = price.subtract(new BigDecimal(str(oldTicket, "ticketPrice")));
            if (diff.signum() > 0) {
                JsonObject failed = MallRoutes.pay(server, call.account, password, MallRoutes.NORMAL, diff, BUS_TYPE, no);
                if (failed != null) {
                    return failed;
                }
            } else {
                JsonObject failed = checkTradePassword(call.account, password);
                if (failed != null) {
                    return failed;
                }
                if (diff.signum() < 0) {
                    MallRoutes.credit(server, call.account, MallRoutes.NORMAL, diff.negate(), BUS_TYPE, no);
                }
            }
            // 原车票改签完成，座位让出
            setTicket(oldTicket, "G", "已改签");
            release(old, 1);
            updateState(old);
        } else {
            JsonObject failed = MallRoutes.pay(server, call.account, password, MallRoutes.NORMAL, price, BUS_TYPE, no);
            if (failed != null) {
                return failed;
            }
        }
        issue(order);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", no);
        data.addProperty("orderState", str(order, "orderState"));
        return StandInServer.ok(data);
    }

    /** PUT ?orderNo: cancels an unpaid order (seats given back; a change order gives the old ticket back). */
    private JsonObject cancel(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject order = findOrder(call.account, call.param("orderNo"));
        if (order == null) {
            return StandInServer.fail("0005", "订单不存在");
        }
        String code = str(order, "orderStateCode");
        if (!"N".equals(code) && !"S".equals(code)) {
            return StandInServer.fail("0006", "订单当前为“" + str(order, "orderState") + "”，不能取消");
        }
        cancelOrder(order, "订单已取消");
        return okDesc("订单已取消");
    }

    /**
     * GET {orderState: 1 待出行 (not yet departed, not closed) / 0 已使用 (the rest), pageIndex from 0, pageSize}
     * -> data.list[] newest first.
     */
    private JsonObject orderList(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        boolean waiting = "1".equals(call.param("orderState"));
        int pageIndex = Math.max(0, integer(call.param("pageIndex"), 0));
        int pageSize = Math.max(1, integer(call.param("pageSize"), 10));
        List<JsonObject> mine = new ArrayList<>();
        String personId = personId(call.account);
        for (JsonElement e : orders()) {
            JsonObject order = e.getAsJsonObject();
            if (!personId.equals(str(order, "personId"))) {
                continue;
            }
            advance(order);
            String code = str(order, "orderStateCode");
            LocalDateTime departure = parseTime(str(order, "departureTime"));
            boolean open = "NSFU".contains(code) && departure != null && departure.isAfter(LocalDateTime.now());
            if (open == waiting) {
                mine.add(order);
            }
        }
        mine.sort(Comparator.comparing((JsonObject o) -> str(o, "bookTime")).reversed());
        JsonArray list = new JsonArray();
        for (int i = pageIndex * pageSize; i < mine.size() && i < (pageIndex + 1) * pageSize; i++) {
            JsonObject order = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("outOrderNo", str(order, "outOrderNo"));
            o.addProperty("startStation", str(order, "fromStation"));
            o.addProperty("recevieStation", str(order, "toStation"));
            o.addProperty("trainNo", str(order, "trainNo"));
            o.addProperty("startTime", str(order, "departureTime"));
            o.addProperty("recevieTime", str(order, "arrivalTime"));
            o.addProperty("contactName", str(order.getAsJsonObject("contactInfo"), "person"));
            o.addProperty("totalPayCash", str(order, "orderPrice"));
            o.addProperty("stateName", stateName(order));
            o.addProperty("isChangesTickets", changed(order) ? "Y" : "N");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageIndex", pageIndex);
        data.addProperty("pageSize", pageSize);
        data.addProperty("totalCount", mine.size());
        data.add("list", list);
        return StandInServer.ok(data);
    }

    /**
     * PUT ?orderNo&passengerId: refunds an issued ticket before departure. Fee: none 8 days or more before departure,
     * 5% from 48 hours, 10% from 24 hours, 20% within 24 hours (at least 2 yuan, to 0.5 yuan).
     */
    private JsonObject refund(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject order = findOrder(call.account, call.param("orderNo"));
        JsonObject ticket = order == null ? null : passenger(order, call.param("passengerId"));
        if (ticket == null) {
            return StandInServer.fail("0005", "车票不存在");
        }
        if (!"F".equals(str(ticket, "ticketStateCode"))) {
            return StandInServer.fail("0009", "车票当前为“" + str(ticket, "ticketState") + "”，不能退票");
        }
        LocalDateTime departure = parseTime(str(order, "departureTime"));
        if (departure == null || !departure.isAfter(LocalDateTime.now())) {
            return StandInServer.fail("0010", "列车已开车，请到车站窗口办理退票");
        }
        BigDecimal price = new BigDecimal(str(ticket, "ticketPrice"));
        long hours = Duration.between(LocalDateTime.now(), departure).toHours();
        BigDecimal rate = hours >= 8 * 24 ? BigDecimal.ZERO : hours >= 48 ? new BigDecimal("0.05")
                : hours >= 24 ? new BigDecimal("0.10") : new BigDecimal("0.20");
        BigDecimal fee = BigDecimal.ZERO;
        if (rate.signum() > 0) {
            fee = half(price.multiply(rate)).max(new BigDecimal("2")).min(price);
        }
        BigDecimal back = price.subtract(fee);
        if (back.signum() > 0) {
            MallRoutes.credit(server, call.account, MallRoutes.NORMAL, back, BUS_TYPE, str(order, "outOrderNo"));
        }
        setTicket(ticket, "O", "已退票");
        ticket.addProperty("refundFee", fee.setScale(1, RoundingMode.HALF_UP).toPlainString());
        release(order, 1);
        updateState(order);
        return okDesc("退票成功，¥" + back.setScale(1, RoundingMode.HALF_UP).toPlainString() + "已退回账户"
                + (fee.signum() > 0 ? "（手续费¥" + fee.setScale(1, RoundingMode.HALF_UP).toPlainString() + "）" : ""));
    }

    /** GET {orderNo, passengerId}: whether the ticket may be changed (issued, not changed before, not departed). */
    private JsonObject changeVerification(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject order = findOrder(call.account, call.param("orderNo"));
        JsonObject ticket = order == null ? null : passenger(order, call.param("passengerId"));
        String reason = changeRefused(order, ticket);
        return reason == null ? okDesc("可以改签") : StandInServer.fail("0011", reason);
    }

    /**
     * GET {orderNoBefore, fromStation, toStation, trainNo, queryKey, seatClass, passengerId}: starts changing the
     * ticket to the new train: a new order for the passenger holds the seat -> data {outOrderNo, orderNoCustomer}.
     */
    private JsonObject applyChange(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject old = findOrder(call.account, call.param("orderNoBefore"));
        JsonObject ticket = old == null ? null : passenger(old, call.param("passengerId"));
        String reason = changeRefused(old, ticket);
        if (reason != null) {
            return StandInServer.fail("0011", reason);
        }
        Train train = train(call.param("trainNo"));
        if (train == null || seatClass(train, call.param("seatClass")) == null) {
            return StandInServer.fail("0012", "请选择要改签的车次和座席");
        }
        if (!resolve(call.param("fromStation")).contains(str(old, "fromStation"))
                || !resolve(call.param("toStation")).contains(str(old, "toStation"))) {
            return StandInServer.fail("0012", "改签只能变更车次、日期和座席，出发地和到达地须与原车票相同");
        }
        JsonObject order = newOrder(personId(call.account), train.no, call.param("fromStation"),
                call.param("toStation"), call.param("queryKey"));
        order.addProperty("acceptNoSeat", "0");
        order.addProperty("chooseSeats", "");
        order.add("contactInfo", old.getAsJsonObject("contactInfo").deepCopy());
        JsonArray passengers = new JsonArray();
        JsonObject p = newPassenger(str(ticket, "passengerName"), str(ticket, "passengerType"), str(ticket, "idType"),
                str(ticket, "idCard"));
        p.addProperty("orderNoBefore", str(old, "outOrderNo"));
        passengers.add(p);
        order.add("passengers", passengers);
        order.addProperty("orderNoBefore", str(old, "outOrderNo"));
        order.addProperty("passengerIdBefore", str(ticket, "passengerId"));
        setSeatClass(order, call.param("seatClass"));
        orders().add(order);
        // 原车票改签中
        setTicket(ticket, "U", "改签中");
        ticket.addProperty("orderNoAfter", str(order, "outOrderNo"));
        updateState(old);
        JsonObject data = new JsonObject();
        data.addProperty("outOrderNo", str(order, "outOrderNo"));
        data.addProperty("orderNoCustomer", str(order, "orderNoCustomer"));
        return StandInServer.ok(data);
    }

    /** GET ?orderNoAfter: cancels a change not yet confirmed; the old ticket is valid again. */
    private JsonObject cancelChange(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject order = findOrder(call.account, call.param("orderNoAfter"));
        if (order == null || str(order, "orderNoBefore").isEmpty()) {
            return StandInServer.fail("0005", "改签订单不存在");
        }
        String code = str(order, "orderStateCode");
        if (!"N".equals(code) && !"S".equals(code)) {
            return StandInServer.fail("0006", "改签订单当前为“" + str(order, "orderState") + "”，不能取消");
        }
        cancelOrder(order, "已取消改签");
        return okDesc("已取消改签，原车票继续有效");
    }

    /* ------------------------------------------------------------------------------------------------------
     * Passengers: the app's own list and the 12306 account's
     * ---------------------------------------------------------------------------------------------------- */

    /** GET -> data[] {id, passengerName, passengerPhone, idCardNo, idType}. */
    private JsonObject travelers(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : travelersOf(call.account)) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", t.get("id").getAsInt());
            o.addProperty("passengerName", str(t, "passengerName"));
            o.addProperty("passengerPhone", str(t, "passengerPhone"));
            o.addProperty("idCardNo", str(t, "idCardNo"));
            o.addProperty("idType", str(t, "idType"));
            data.add(o);
        }
        return StandInServer.ok(data);
    }

    /** POST json {name, idType, isSelf, idNo, phone[, sex]}: adds a passenger or contact. */
    private JsonObject addTraveler(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject body = call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject() : new JsonObject();
        String name = str(body, "name").trim();
        String idType = str(body, "idType").isEmpty() ? "sfz" : str(body, "idType");
        String idNo = str(body, "idNo").trim().toUpperCase();
        String phone = str(body, "phone").trim();
        String error = checkTraveler(name, idType, idNo, phone);
        if (error != null) {
            return StandInServer.fail("0013", error);
        }
        JsonArray list = travelersOf(call.account);
        for (JsonElement e : list) {
            JsonObject t = e.getAsJsonObject();
            if (!idNo.isEmpty() && idNo.equals(str(t, "idCardNo"))) {
                return StandInServer.fail("0014", "证件号码已在常用乘客中（" + str(t, "passengerName") + "）");
            }
            if (idNo.isEmpty() && name.equals(str(t, "passengerName")) && phone.equals(str(t, "passengerPhone"))) {
                return StandInServer.fail("0014", "联系人" + name + "已存在");
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", nextTravelerId());
        t.addProperty("passengerName", name);
        t.addProperty("passengerPhone", phone);
        t.addProperty("idCardNo", idNo);
        t.addProperty("idType", idType);
        t.addProperty("isSelf", "1".equals(str(body, "isSelf")) ? "1" : "0");
        t.addProperty("sex", str(body, "sex"));
        list.add(t);
        JsonObject answer = StandInServer.ok(t);
        answer.addProperty("desc", "添加成功");
        return answer;
    }

    /** POST json {id, name, idType, idNo, phone}: changes a passenger (fields left out keep their value). */
    private JsonObject updateTraveler(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject body = call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject() : new JsonObject();
        JsonObject t = traveler(call.account, str(body, "id"));
        if (t == null) {
            return StandInServer.fail("0005", "乘客不存在");
        }
        String name = body.has("name") ? str(body, "name").trim() : str(t, "passengerName");
        String idType = body.has("idType") && !str(body, "idType").isEmpty() ? str(body, "idType") : str(t, "idType");
        String idNo = body.has("idNo") ? str(body, "idNo").trim().toUpperCase() : str(t, "idCardNo");
        String phone = body.has("phone") ? str(body, "phone").trim() : str(t, "passengerPhone");
        String error = checkTraveler(name, idType, idNo, phone);
        if (error != null) {
            return StandInServer.fail("0013", error);
        }
        for (JsonElement e : travelersOf(call.account)) {
            JsonObject other = e.getAsJsonObject();
            if (other != t && !idNo.isEmpty() && idNo.equals(str(other, "idCardNo"))) {
                return StandInServer.fail("0014", "证件号码已在常用乘客中（" + str(other, "passengerName") + "）");
            }
        }
        t.addProperty("passengerName", name);
        t.addProperty("idType", idType);
        t.addProperty("idCardNo", idNo);
        t.addProperty("passengerPhone", phone);
        return okDesc("修改成功");
    }

    /** POST form {id}: removes a passenger. */
    private JsonObject deleteTraveler(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonArray list = travelersOf(call.account);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
                list.remove(i);
                return okDesc("删除成功");
            }
        }
        return StandInServer.fail("0005", "乘客不存在");
    }

    /** POST form {userName, password} -> data {userName, mobileNo}. */
    private JsonObject login12306(StandInServer.Call call) {
        JsonObject account = account12306(call.param("userName"), call.param("password"));
        if (account == null) {
            return StandInServer.fail("0015", "12306账号或密码错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("userName", str(account, "userName"));
        data.addProperty("mobileNo", str(account, "mobileNo"));
        JsonObject answer = StandInServer.ok(data);
        answer.addProperty("desc", "登录成功");
        return answer;
    }

    /** POST form {userName, password} -> data.memberLinkers[] (ID numbers not yet completed stay masked). */
    private JsonObject query12306Travelers(StandInServer.Call call) {
        JsonObject account = account12306(call.param("userName"), call.param("password"));
        if (account == null) {
            return StandInServer.fail("0015", "12306账号或密码错误");
        }
        JsonArray linkers = new JsonArray();
        for (JsonElement e : account.getAsJsonArray("memberLinkers")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("passengerName", str(l, "passengerName"));
            o.addProperty("certType", str(l, "certType"));
            o.addProperty("certNo", shownCertNo(l));
            o.addProperty("passengerType", str(l, "passengerType"));
            o.addProperty("checkStatus", str(l, "checkStatus"));
            o.addProperty("canBuyNow", str(l, "canBuyNow"));
            linkers.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("userName", str(account, "userName"));
        data.add("memberLinkers", linkers);
        return StandInServer.ok(data);
    }

    /** POST ?userName&passengerName&certNo&certType&passengerType: completes a masked ID number (must match 12306's). */
    private JsonObject complete12306Passenger(StandInServer.Call call) {
        JsonObject account = null;
        for (JsonElement e : store.getAsJsonArray("railway12306Accounts")) {
            if (str(e.getAsJsonObject(), "userName").equals(call.param("userName"))) {
                account = e.getAsJsonObject();
            }
        }
        if (account == null) {
            return StandInServer.fail("0015", "请先登录12306账号");
        }
        for (JsonElement e : account.getAsJsonArray("memberLinkers")) {
            JsonObject l = e.getAsJsonObject();
            if (!str(l, "passengerName").equals(call.param("passengerName"))
                    || (call.param("certType") != null && !str(l, "certType").equals(call.param("certType")))) {
                continue;
            }
            String certNo = call.param("certNo") == null ? "" : call.param("certNo").trim().toUpperCase();
            if (!certNo.equals(str(l, "certNo"))) {
                return StandInServer.fail("0016", "证件号码与12306登记的信息不一致");
            }
            l.addProperty("masked", false);
            return okDesc("乘客信息已补全");
        }
        return StandInServer.fail("0005", "12306账号中没有该乘客");
    }

    /* ------------------------------------------------------------------------------------------------------
     * Order work
     * ---------------------------------------------------------------------------------------------------- */

    private JsonObject newOrder(String personId, String trainNo, String from, String to, String queryKey) {
        LocalDateTime now = LocalDateTime.now();
        long n = ++seq;
        JsonObject order = new JsonObject();
        order.addProperty("personId", personId);
        order.addProperty("orderNoCustomer", "HC" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%03d", n % 1000));
        order.addProperty("outOrderNo", "T" + now.format(DateTimeFormatter.ofPattern("yyMMdd"))
                + String.format("%06d", (now.toLocalTime().toSecondOfDay() * 7L + n * 131) % 1000000));
        order.addProperty("trainNo", trainNo);
        order.addProperty("fromStation", from);
        order.addProperty("toStation", to);
        order.addProperty("queryKey", queryKey);
        order.addProperty("bookTime", now.format(TIME));
        order.addProperty("createdAt", System.currentTimeMillis());
        order.addProperty("ticketNo", "");
        order.addProperty("orderRemark", "");
        setOrderState(order, "N", "占座中");
        // 行程：由车次、车站和查询日期得出
        Train train = train(trainNo);
        JsonObject query = queryKey == null ? null : object("railwayQueries").getAsJsonObject(queryKey);
        int i = train == null ? -1 : train.indexOf(java.util.Collections.singleton(from), 0);
        int j = i < 0 ? -1 : train.indexOf(java.util.Collections.singleton(to), i + 1);
        if (j >= 0 && query != null) {
            LocalDate date = LocalDate.parse(str(query, "date"), DAY);
            LocalDate origin = date.minusDays(train.stops.get(i).dep / 1440);
            order.addProperty("originDate", origin.format(DAY));
            order.addProperty("departureTime", train.at(origin, train.stops.get(i).dep).format(TIME));
            order.addProperty("arrivalTime", train.at(origin, train.stops.get(j).arr).format(TIME));
            order.addProperty("km", train.stops.get(j).km - train.stops.get(i).km);
        } else {
            order.addProperty("departureTime", "");
            order.addProperty("arrivalTime", "");
            order.addProperty("km", 0);
        }
        return order;
    }

    private JsonObject newPassenger(String name, String type, String idType, String idCard) {
        JsonObject p = new JsonObject();
        p.addProperty("passengerId", "P" + System.currentTimeMillis() % 100000000 + String.format("%03d", ++seq % 1000));
        p.addProperty("passengerName", name);
        p.addProperty("passengerType", "2".equals(type) ? "2" : "1");
        p.addProperty("idType", idType);
        p.addProperty("idCard", idCard.trim().toUpperCase());
        p.addProperty("coachNo", "");
        p.addProperty("seatNo", "");
        setTicket(p, "N", "占座中");
        return p;
    }

    /** Sets the order's seat class and prices each ticket (children half price) and the order. */
    private void setSeatClass(JsonObject order, String key) {
        Train train = train(str(order, "trainNo"));
        JsonObject seat = train == null ? null : seatClass(train, key);
        order.addProperty("seatClass", key == null ? "" : key);
        order.addProperty("seatName", seat == null ? "" : str(seat, "seatName"));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            BigDecimal price = seat == null ? BigDecimal.ZERO
                    : BigDecimal.valueOf(prices(seat, order.get("km").getAsInt())[0]);
            if ("2".equals(str(p, "passengerType"))) {
                price = half(price.divide(new BigDecimal("2")));
            }
            p.addProperty("seatClass", key == null ? "" : key);
            p.addProperty("seatName", seat == null ? "" : str(seat, "seatName"));
            p.addProperty("ticketPrice", price.setScale(1, RoundingMode.HALF_UP).toPlainString());
            total = total.add(price);
        }
        order.addProperty("orderPrice", total.setScale(1, RoundingMode.HALF_UP).toPlainString());
    }

    /** Brings an order up to date: holds its seats once holdSeconds have passed, cancels it when unpaid too long. */
    private void advance(JsonObject order) {
        String code = str(order, "orderStateCode");
        long age = System.currentTimeMillis() - order.get("createdAt").getAsLong();
        if ("N".equals(code) && age >= rules().get("holdSeconds").getAsLong() * 1000) {
            hold(order);
        } else if ("S".equals(code) && System.currentTimeMillis() > order.get("payUntil").getAsLong()) {
            cancelOrder(order, "超时未支付，订单已取消");
        }
    }

    private void hold(JsonObject order) {
        String refused = holdRefused(order);
        if (refused != null) {
            fail(order, "购票失败", refused);
            return;
        }
        Train train = train(str(order, "trainNo"));
        LocalDate origin = LocalDate.parse(str(order, "originDate"), DAY);
        int count = order.getAsJsonArray("passengers").size();
        JsonObject seat = seatClass(train, str(order, "seatClass"));
        if (seatsLeft(train, origin, seat) < count) {
            JsonObject noseat = seatClass(train, "noseat");
            if ("1".equals(str(order, "acceptNoSeat")) && noseat != null && seat != noseat
                    && seatsLeft(train, origin, noseat) >= count) {
                // 所选座席售完，按无座出票
                setSeatClass(order, "noseat");
                seat = noseat;
            } else {
                fail(order, "占座失败", str(seat, "seatName") + "余票不足");
                return;
            }
        }
        String key = soldKey(train.no, origin, str(seat, "key"));
        JsonObject sold = object("railwaySold");
        sold.addProperty(key, (sold.has(key) ? sold.get(key).getAsInt() : 0) + count);
        assignSeats(order, seat);
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            setTicket(e.getAsJsonObject(), "N", "待支付");
        }
        order.addProperty("payUntil", System.currentTimeMillis() + rules().get("payMinutes").getAsLong() * 60000);
        order.addProperty("orderRemark", "请在" + rules().get("payMinutes").getAsInt() + "分钟内完成支付");
        setOrderState(order, "S", "占座成功");
    }

    /** Why the seats can't be held, or null: the checks a railway booking makes. */
    private String holdRefused(JsonObject order) {
        Train train = train(str(order, "trainNo"));
        if (train == null || str(order, "originDate").isEmpty()) {
            return object("railwayQueries").has(str(order, "queryKey")) ? "车次或车站有误" : "查询已失效，请重新查询车次";
        }
        if (seatClass(train, str(order, "seatClass")) == null) {
            return "请选择座席";
        }
        LocalDateTime departure = parseTime(str(order, "departureTime"));
        if (!departure.isAfter(LocalDateTime.now().plusMinutes(30))) {
            return "开车前30分钟停止网上售票";
        }
        JsonArray passengers = order.getAsJsonArray("passengers");
        if (passengers.size() == 0 || passengers.size() > 5) {
            return "每个订单可购1至5张车票";
        }
        JsonObject contact = order.getAsJsonObject("contactInfo");
        if (str(contact, "person").isEmpty() || str(contact, "cellphone").isEmpty()) {
            return "请填写联系人";
        }
        JsonObject account12306 = null;
        if (!str(order, "userName12306").isEmpty()) {
            account12306 = account12306(str(order, "userName12306"), str(order, "password12306"));
            if (account12306 == null) {
                return "12306账号或密码错误";
            }
        }
        boolean adult = false;
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : passengers) {
            JsonObject p = e.getAsJsonObject();
            String name = str(p, "passengerName");
            if (name.isEmpty() || str(p, "idCard").isEmpty() || str(p, "idCard").contains("*")) {
                return "乘客" + name + "的证件信息不完整";
            }
            if ("1".equals(str(p, "passengerType"))) {
                adult = true;
                if (!ids.add(str(p, "idCard"))) {
                    return "乘客" + name + "重复";
                }
            }
            if (account12306 != null && !isLinker(account12306, name, str(p, "idCard"))) {
                return "乘客" + name + "不是12306账号中可购票的常用联系人";
            }
            if (holdsTicket(order, p)) {
                return "乘客" + name + "已购买" + str(order, "trainNo") + "次当日车票，行程冲突";
            }
        }
        return adult ? null : "儿童票须与成人票一同购买";
    }

    /** Whether another order already holds a ticket of this passenger (adult) on the same train and day. */
    private boolean holdsTicket(JsonObject order, JsonObject passenger) {
        if (!"1".equals(str(passenger, "passengerType"))) {
            return false;
        }
        for (JsonElement e : orders()) {
            JsonObject other = e.getAsJsonObject();
            // 改签时原车票不算冲突
            if (other == order || str(other, "outOrderNo").equals(str(order, "orderNoBefore"))
                    || !str(other, "trainNo").equals(str(order, "trainNo"))
                    || !str(other, "originDate").equals(str(order, "originDate"))) {
                continue;
            }
            for (JsonElement t : other.getAsJsonArray("passengers")) {
                JsonObject p = t.getAsJsonObject();
                if ("1".equals(str(p, "passengerType")) && str(p, "idCard").equals(str(passenger, "idCard"))
                        && "NFU".contains(str(p, "ticketStateCode")) && "SFU".contains(str(other, "orderStateCode"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void fail(JsonObject order, String state, String remark) {
        order.addProperty("orderRemark", remark);
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            setTicket(e.getAsJsonObject(), "B", state);
        }
        setOrderState(order, "B", state);
        restoreOldTicket(order);
    }

    private void cancelOrder(JsonObject order, String remark) {
        if ("S".equals(str(order, "orderStateCode"))) {
            release(order, order.getAsJsonArray("passengers").size());
        }
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            setTicket(e.getAsJsonObject(), "C", "已取消");
        }
        order.addProperty("orderRemark", remark);
        setOrderState(order, "C", "已取消");
        restoreOldTicket(order);
    }

    /** A change order that ends unconfirmed gives the old ticket back. */
    private void restoreOldTicket(JsonObject order) {
        if (str(order, "orderNoBefore").isEmpty()) {
            return;
        }
        for (JsonElement e : orders()) {
            JsonObject old = e.getAsJsonObject();
            if (str(old, "outOrderNo").equals(str(order, "orderNoBefore"))) {
                JsonObject ticket = passenger(old, str(order, "passengerIdBefore"));
                if (ticket != null && "U".equals(str(ticket, "ticketStateCode"))) {
                    setTicket(ticket, "F", "已出票");
                    ticket.remove("orderNoAfter");
                    updateState(old);
                }
            }
        }
    }

    /** Paid: the tickets are issued under one e-ticket number. */
    private void issue(JsonObject order) {
        // Seeding with the order number's hash makes the nine-digit e-ticket number (100000000 to
        // 999999999) come out the same for the same order; the number is made here, not issued by
        // a railway.
        Random random = new Random(str(order, "outOrderNo").hashCode());
        order.addProperty("ticketNo", "E" + (100000000 + random.nextInt(900000000)));
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            setTicket(e.getAsJsonObject(), "F", "已出票");
        }
        order.addProperty("orderRemark", "");
        order.addProperty("payTime", LocalDateTime.now().format(TIME));
        setOrderState(order, "F", "出票成功");
    }

    /** The order's state from its tickets once it is issued: U while a change waits, F while a ticket is valid. */
    private void updateState(JsonObject order) {
        boolean pending = false, valid = false, changed = false, refunded = false;
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            String code = str(e.getAsJsonObject(), "ticketStateCode");
            pending |= "U".equals(code);
            valid |= "F".equals(code);
            changed |= "G".equals(code);
            refunded |= "O".equals(code);
        }
        if (pending) {
            setOrderState(order, "U", "待确认改签");
        } else if (valid) {
            setOrderState(order, "F", "出票成功");
        } else if (changed) {
            setOrderState(order, "T", refunded ? "已退废" : "已改签");
        } else if (refunded) {
            setOrderState(order, "O", "已退票");
        }
    }

    /** Gives back count seats of the order's class (refund, cancel, change). */
    private void release(JsonObject order, int count) {
        if (str(order, "originDate").isEmpty()) {
            return;
        }
        String key = soldKey(str(order, "trainNo"), LocalDate.parse(str(order, "originDate"), DAY),
                str(order, "seatClass"));
        JsonObject sold = object("railwaySold");
        if (sold.has(key)) {
            sold.addProperty(key, Math.max(0, sold.get(key).getAsInt() - count));
        }
    }

    /** Coach and seat of each ticket: seats chosen online ("1A2C") where given, otherwise side by side. */
    private void assignSeats(JsonObject order, JsonObject seat) {
        // Seeding with the order number's hash makes an order's coach, row and seats come out the
        // same each time, instead of coming from a real coach's seat map. The row is 1 to 14, and
        // a chosen seat such as "2C" moves that row by its digit less one.
        Random random = new Random(str(order, "outOrderNo").hashCode());
        String key = str(seat, "key");
        String chosen = str(order, "chooseSeats");
        int row = 1 + random.nextInt(14);
        String coach;
        switch (key) {
            case "businessseat":
                coach = "01";
                break;
            case "firstseat":
                coach = String.format("%02d", 2 + random.nextInt(2));
                break;
            case "softsleeperdown":
                coach = String.format("%02d", 2 + random.nextInt(2));
                break;
            case "hardsleepermid":
                coach = String.format("%02d", 10 + random.nextInt(6));
                break;
            default:
                coach = String.format("%02d", 4 + random.nextInt(10));
        }
        String letters = "ABCDF";
        int n = 0;
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            String seatNo;
            if ("noseat".equals(key)) {
                seatNo = "无座";
            } else if ("hardsleepermid".equals(key)) {
                seatNo = String.format("%02d号中铺", row + n);
            } else if ("softsleeperdown".equals(key)) {
                seatNo = String.format("%02d号下铺", row + n);
            } else if ("hardseat".equals(key)) {
                seatNo = String.format("%03d号", row * 5 + n);
            } else if (chosen.length() >= 2 * (n + 1)) {
                seatNo = String.format("%02d%s号", row + chosen.charAt(2 * n) - '1', chosen.charAt(2 * n + 1));
            } else {
                seatNo = String.format("%02d%s号", row + n / letters.length(), letters.charAt(n % letters.length()));
            }
            p.addProperty("coachNo", coach);
            p.addProperty("seatNo", seatNo);
            n++;
        }
    }

    /** Why a ticket can't be changed, or null. */
    private String changeRefused(JsonObject order, JsonObject ticket) {
        if (ticket == null) {
            return "车票不存在";
        }
        if (!"F".equals(str(ticket, "ticketStateCode"))) {
            return "车票当前为“" + str(ticket, "ticketState") + "”，不能改签";
        }
        if (!str(ticket, "orderNoBefore").isEmpty()) {
            return "该车票已改签过，不能再次改签";
        }
        LocalDateTime departure = parseTime(str(order, "departureTime"));
        if (departure == null || !departure.isAfter(LocalDateTime.now())) {
            return "列车已开车，不能改签";
        }
        return null;
    }

    /** The order as the app reads it (internal fields left out). */
    private JsonObject detail(JsonObject order) {
        advance(order);
        JsonObject d = new JsonObject();
        for (String key : new String[]{"orderNoCustomer", "outOrderNo", "orderState", "orderStateCode", "orderRemark",
                "fromStation", "toStation", "trainNo", "ticketNo", "bookTime", "orderPrice", "departureTime",
                "arrivalTime", "seatName"}) {
            d.addProperty(key, str(order, key));
        }
        String departure = str(order, "departureTime");
        d.addProperty("trainDate", departure.length() >= 10 ? departure.substring(0, 10) : "");
        d.add("contactInfo", order.get("contactInfo").deepCopy());
        JsonArray passengers = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            passengers.add(e.deepCopy());
        }
        d.add("passengers", passengers);
        return d;
    }

    private String stateName(JsonObject order) {
        switch (str(order, "orderStateCode")) {
            case "N":
                return "占座中，请稍候";
            case "S":
                return "待支付，" + str(order, "orderRemark");
            case "F":
                LocalDateTime departure = parseTime(str(order, "departureTime"));
                return departure != null && departure.isBefore(LocalDateTime.now()) ? "已出行，感谢您的乘坐" : "出票成功，请按时乘车";
            case "U":
                return "待确认改签，请在改签订单中确认";
            default:
                String remark = str(order, "orderRemark");
                return str(order, "orderState") + (remark.isEmpty() ? "" : "，" + remark);
        }
    }

    private boolean changed(JsonObject order) {
        if (!str(order, "orderNoBefore").isEmpty()) {
            return true;
        }
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            if (e.getAsJsonObject().has("orderNoAfter")) {
                return true;
            }
        }
        return false;
    }

    private JsonObject findOrder(JsonObject account, String orderNo) {
        if (orderNo == null) {
            return null;
        }
        orderNo = orderNo.trim();
        String personId = personId(account);
        for (JsonElement e : orders()) {
            JsonObject order = e.getAsJsonObject();
            if (personId.equals(str(order, "personId"))
                    && (orderNo.equals(str(order, "outOrderNo")) || orderNo.equals(str(order, "orderNoCustomer")))) {
                advance(order);
                return order;
            }
        }
        return null;
    }

    private static JsonObject passenger(JsonObject order, String passengerId) {
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            if (str(e.getAsJsonObject(), "passengerId").equals(passengerId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void setOrderState(JsonObject order, String code, String state) {
        order.addProperty("orderStateCode", code);
        order.addProperty("orderState", state);
    }

    private static void setTicket(JsonObject passenger, String code, String state) {
        passenger.addProperty("ticketStateCode", code);
        passenger.addProperty("ticketState", state);
    }

    private JsonObject checkTradePassword(JsonObject account, String password) {
        if (!"1".equals(str(account.getAsJsonObject("user"), "isTradePassword"))) {
            return StandInServer.fail("3022", "请先设置交易密码");
        }
        if (password == null || !password.equals(str(account, "tradePassword"))) {
            return StandInServer.fail("3028", "交易密码错误");
        }
        return null;
    }

    /**
     * The orders of railwaySeedOrders, made at start with their departure daysFromNow days from today: paid (F),
     * cancelled (C) or refunded (O), as if booked three days before departure.
     */
    private void seedOrders() {
        if (!store.has("railwaySeedOrders")) {
            return;
        }
        for (JsonElement e : store.getAsJsonArray("railwaySeedOrders")) {
            JsonObject s = e.getAsJsonObject();
            Train train = train(str(s, "trainNo"));
            LocalDate date = LocalDate.now().plusDays(s.get("daysFromNow").getAsInt());
            String queryKey = "QKSEED" + (++seq);
            JsonObject query = new JsonObject();
            query.addProperty("date", date.format(DAY));
            object("railwayQueries").add(queryKey, query);
            JsonObject order = newOrder(str(s, "personId"), train.no, str(s, "fromStation"), str(s, "toStation"),
                    queryKey);
            // 开车前三天预订，还没到开车前三天的算昨天订的
            LocalDateTime booked = parseTime(str(order, "departureTime")).minusDays(3);
            if (booked.isAfter(LocalDateTime.now())) {
                booked = LocalDateTime.now().minusDays(1);
            }
            booked = booked.withHour(20).withMinute(15).withSecond(0).plusMinutes(seq % 40);
            order.addProperty("bookTime", booked.format(TIME));
            order.addProperty("acceptNoSeat", "0");
            order.addProperty("chooseSeats", "");
            order.addProperty("userName12306", "");
            order.addProperty("password12306", "");
            order.add("contactInfo", s.getAsJsonObject("contactInfo").deepCopy());
            JsonArray passengers = new JsonArray();
            for (JsonElement p : s.getAsJsonArray("passengers")) {
                JsonObject sp = p.getAsJsonObject();
                passengers.add(newPassenger(str(sp, "passengerName"), str(sp, "passengerType"), "1", str(sp, "idCard")));
            }
            order.add("passengers", passengers);
            setSeatClass(order, str(s, "seatClass"));
            JsonObject seat = seatClass(train, str(s, "seatClass"));
            assignSeats(order, seat);
            String state = str(s, "state");
            if ("C".equals(state)) {
                for (JsonElement p : passengers) {
                    setTicket(p.getAsJsonObject(), "C", "已取消");
                }
                order.addProperty("orderRemark", "订单已取消");
                setOrderState(order, "C", "已取消");
            } else {
                issue(order);
                order.addProperty("payTime", booked.plusMinutes(2).format(TIME));
                if ("O".equals(state)) {
                    for (JsonElement p : passengers) {
                        setTicket(p.getAsJsonObject(), "O", "已退票");
                        p.getAsJsonObject().addProperty("refundFee", "0.0");
                    }
                    updateState(order);
                } else if (!date.isBefore(LocalDate.now())) {
                    String key = soldKey(train.no, LocalDate.parse(str(order, "originDate"), DAY), str(seat, "key"));
                    JsonObject sold = object("railwaySold");
                    sold.addProperty(key, (sold.has(key) ? sold.get(key).getAsInt() : 0) + passengers.size());
                }
            }
            orders().add(order);
        }
    }

    /* ------------------------------------------------------------------------------------------------------
     * Timetable
     * ---------------------------------------------------------------------------------------------------- */

    /** A stop: arrival and departure in minutes from midnight of the day the train leaves its first station (-1: none). */
    private static final class Stop {
        String station;
        int arr = -1;
        int dep = -1;
        int km;
    }

    private static final class Train {
        String no;
        String letter;
        List<Stop> stops = new ArrayList<>();

        /** The first stop from start on whose station is one of stations, or -1. */
        int indexOf(Set<String> stations, int start) {
            for (int i = start; i < stops.size(); i++) {
                if (stations.contains(stops.get(i).station)) {
                    return i;
                }
            }
            return -1;
        }

        LocalDateTime at(LocalDate origin, int minutes) {
            return origin.atStartOfDay().plusMinutes(minutes);
        }
    }

    private List<Train> trains() {
        List<Train> trains = new ArrayList<>();
        for (JsonElement e : store.getAsJsonArray("railwayTrains")) {
            JsonObject t = e.getAsJsonObject();
            Train train = new Train();
            train.no = str(t, "trainNo");
            train.letter = train.no.substring(0, 1);
            int last = -1;
            for (JsonElement s : t.getAsJsonArray("stops")) {
                JsonObject o = s.getAsJsonObject();
                Stop stop = new Stop();
                stop.station = str(o, "station");
                stop.km = o.get("km").getAsInt();
                // 时刻早于上一时刻即为次日
                if (!str(o, "arrivalTime").isEmpty()) {
                    stop.arr = later(minutes(str(o, "arrivalTime")), last);
                    last = stop.arr;
                }
                if (!str(o, "departureTime").isEmpty()) {
                    stop.dep = later(minutes(str(o, "departureTime")), last);
                    last = stop.dep;
                }
                train.stops.add(stop);
            }
            trains.add(train);
        }
        return trains;
    }

    private Train train(String trainNo) {
        for (Train train : trains()) {
            if (train.no.equals(trainNo)) {
                return train;
            }
        }
        return null;
    }

    private static int later(int time, int last) {
        int t = time;
        while (t < last) {
            t += 1440;
        }
        return t;
    }

    private static int minutes(String hm) {
        String[] p = hm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }

    private static String hm(int minutes) {
        return String.format("%02d:%02d", minutes % 1440 / 60, minutes % 60);
    }

    private JsonArray seatClasses(Train train) {
        JsonObject classes = store.getAsJsonObject("railwaySeatClasses");
        return classes.has(train.letter) ? classes.getAsJsonArray(train.letter) : new JsonArray();
    }

    private JsonObject seatClass(Train train, String key) {
        for (JsonElement e : seatClasses(train)) {
            if (str(e.getAsJsonObject(), "key").equals(key)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {price, upPrice, midPrice, downPrice} of a seat class over km: a sleeper's price is that of its berth. */
    private double[] prices(JsonObject seat, int km) {
        String key = str(seat, "key");
        JsonObject berths = store.getAsJsonObject("railwayBerthRates");
        if (berths.has(key)) {
            JsonObject b = berths.getAsJsonObject(key);
            double up = fare(b, "upRate", km);
            double mid = fare(b, "midRate", km);
            double down = fare(b, "downRate", km);
            return new double[]{mid > 0 ? mid : down, up, mid, down};
        }
        return new double[]{half(BigDecimal.valueOf(seat.get("ratePerKm").getAsDouble() * km)).doubleValue(), 0, 0, 0};
    }

    private static double fare(JsonObject rates, String key, int km) {
        return rates.has(key) ? half(BigDecimal.valueOf(rates.get(key).getAsDouble() * km)).doubleValue() : 0;
    }

    /** To the nearest 0.5 yuan. */
    private static BigDecimal half(BigDecimal amount) {
        return amount.multiply(new BigDecimal("2")).setScale(0, RoundingMode.HALF_UP).divide(new BigDecimal("2"))
                .setScale(1, RoundingMode.HALF_UP);
    }

    /**
     * Seats left: the day's allotment of the class on the train (a share of its capacity that differs from train
     * to train and day to day; a few classes are sold out) less the seats taken by orders.
     */
    private int seatsLeft(Train train, LocalDate origin, JsonObject seat) {
        String key = str(seat, "key");
        // The allotment is a fixed function of train, day and class, unlike a railway's live
        // inventory. The share is the hash modulo 100, and a share under 6 makes the class sold
        // out. Otherwise the allotment is capacity times share percent, at least one seat:
        // capacity 90 and share 40 give 36. Seats recorded in railwaySold are then taken off.
        int share = Math.abs((train.no + "|" + origin + "|" + key).hashCode()) % 100;
        int allotment = share < 6 ? 0 : Math.max(1, seat.get("capacity").getAsInt() * share / 100);
        JsonObject sold = object("railwaySold");
        String soldKey = soldKey(train.no, origin, key);
        return Math.max(0, allotment - (sold.has(soldKey) ? sold.get(soldKey).getAsInt() : 0));
    }

    private static String soldKey(String trainNo, LocalDate origin, String seatClass) {
        return trainNo + "|" + origin.format(DAY) + "|" + seatClass;
    }

    /** The stations a name stands for: a station and the others of its city, or a city's ("深圳", "深圳市"). */
    private Set<String> resolve(String name) {
        String n = name == null ? "" : name.trim();
        Set<String> result = new LinkedHashSet<>();
        String city = null;
        for (JsonElement e : store.getAsJsonArray("railwayStations")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "stationName").equals(n) || str(s, "cityName").equals(n) || (str(s, "cityName") + "市").equals(n)) {
                city = str(s, "cityName");
                break;
            }
        }
        for (JsonElement e : store.getAsJsonArray("railwayStations")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "cityName").equals(city)) {
                result.add(str(s, "stationName"));
            }
        }
        return result;
    }

    private String code(String station) {
        for (JsonElement e : store.getAsJsonArray("railwayStations")) {
            if (str(e.getAsJsonObject(), "stationName").equals(station)) {
                return str(e.getAsJsonObject(), "stationCode");
            }
        }
        return "";
    }

    private JsonArray places(Set<String> stations) {
        JsonArray array = new JsonArray();
        for (String station : stations) {
            JsonObject o = new JsonObject();
            o.addProperty("station", station);
            for (JsonElement e : store.getAsJsonArray("railwayStations")) {
                if (str(e.getAsJsonObject(), "stationName").equals(station)) {
                    o.addProperty("location", str(e.getAsJsonObject(), "cityName"));
                }
            }
            array.add(o);
        }
        return array;
    }

    private JsonObject rules() {
        return store.getAsJsonObject("railwaySaleRules");
    }

    private int presaleDays() {
        return rules().get("preSaleDays").getAsInt();
    }

    private LocalDate lastSaleDay() {
        return LocalDate.now().plusDays(presaleDays() - 1);
    }

    /* ------------------------------------------------------------------------------------------------------
     * Passenger helpers
     * ---------------------------------------------------------------------------------------------------- */

    private JsonArray travelersOf(JsonObject account) {
        JsonObject all = object("railwayTravelers");
        String id = personId(account);
        if (!all.has(id)) {
            all.add(id, new JsonArray());
        }
        return all.getAsJsonArray(id);
    }

    private JsonObject traveler(JsonObject account, String id) {
        for (JsonElement e : travelersOf(account)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private int nextTravelerId() {
        int max = 0;
        for (java.util.Map.Entry<String, JsonElement> list : object("railwayTravelers").entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
            }
        }
        return max + 1;
    }

    /** Why the passenger's details are refused, or null (a 身份证 number must be a valid 18-digit one). */
    private static String checkTraveler(String name, String idType, String idNo, String phone) {
        if (name.isEmpty()) {
            return "请填写姓名";
        }
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
            return "手机号格式不正确";
        }
        if (!ID_TYPES.contains(idType)) {
            return "证件类型不正确";
        }
        if (!idNo.isEmpty()) {
            if ("sfz".equals(idType) ? !validIdCard(idNo) : !idNo.matches("[A-Z0-9]{5,20}")) {
                return "证件号码不正确";
            }
        }
        return null;
    }

    /** 18-digit resident ID: birth date and check digit. */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        try {
            LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private JsonObject account12306(String userName, String password) {
        if (userName == null || password == null) {
            return null;
        }
        for (JsonElement e : store.getAsJsonArray("railway12306Accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "userName").equals(userName.trim()) && str(a, "password").equals(password.trim())) {
                return a;
            }
        }
        return null;
    }

    /** A linker's ID number as 12306 shows it: masked (first and last four) until the user has completed it. */
    private static String shownCertNo(JsonObject linker) {
        String no = str(linker, "certNo");
        if (!linker.get("masked").getAsBoolean() || no.length() <= 8) {
            return no;
        }
        return no.substring(0, 4) + "**********".substring(0, Math.min(10, no.length() - 8)) + no.substring(no.length() - 4);
    }

    private static boolean isLinker(JsonObject account, String name, String idCard) {
        for (JsonElement e : account.getAsJsonArray("memberLinkers")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "passengerName").equals(name) && str(l, "certNo").equals(idCard)
                    && !l.get("masked").getAsBoolean() && "Y".equals(str(l, "canBuyNow"))) {
                return true;
            }
        }
        return false;
    }

    /* ------------------------------------------------------------------------------------------------------
     * Small helpers
     * ---------------------------------------------------------------------------------------------------- */

    private JsonArray orders() {
        if (!store.has("railwayOrders")) {
            store.add("railwayOrders", new JsonArray());
        }
        return store.getAsJsonArray("railwayOrders");
    }

    private JsonObject object(String key) {
        if (!store.has(key)) {
            store.add(key, new JsonObject());
        }
        return store.getAsJsonObject(key);
    }

    private static JsonObject okDesc(String desc) {
        JsonObject answer = StandInServer.ok(new JsonObject());
        answer.addProperty("desc", desc);
        return answer;
    }

    /** The path's parts after marker, URL-decoded by the server, trimmed (the app may leave a space in a date). */
    private static String[] pathParts(String path, String marker) {
        String rest = path.substring(path.indexOf(marker) + marker.length());
        String[] parts = rest.split("/");
        List<String> list = new ArrayList<>();
        for (String p : parts) {
            if (!p.trim().isEmpty()) {
                list.add(p.trim());
            }
        }
        return list.toArray(new String[0]);
    }

    private static LocalDate parseDay(String s) {
        try {
            String[] p = s.trim().split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LocalDateTime parseTime(String s) {
        try {
            return LocalDateTime.parse(s, TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int integer(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
