/*
 * Stand-in server: the paths of the screens nothing opens; see StandInServer.
 * Store keys of this part (extra.json):
 *  - bankCards: {personId: {bankName, bankCardNo}}, the card a person withdraws to;
 *  - withdrawals: {personId: [{orderNo, amount, bankName, bankCardTail, state (dict WITHDRAW_STATE), createTime}]},
 *    oldest first; withDrawCash adds one (state "0" 审核中);
 *  - taskCustomers: the companies that publish tasks {customerId, userName (the company's name), mobile};
 *  - personalTasks: the tasks given to people {id, personId, customerId, title, titleDesc, taskType1 (dict taskType),
 *    workAddressDetail, amount, workUser, workDay, taskState (dict TASK_TASKING_STATE), createTime};
 *  - homeImages: the older home page's banners {file_url, title, skip_url, seq};
 *  - dict WITHDRAW_STATE, TASK_TASKING_STATE, taskType.
 * Read from the other parts: the catalogue "courses" (home.json), a person's courses ("purchases", "studyPurchases")
 * with their "studyStates", "studyVideoTimes" and "studyMaterials" (study.json), the wallet and statements of
 * MallRoutes ("wallets", "statements", same shapes as there).
 * A withdrawal takes the money from the wallet (creditBalance, the balance the cash-out screen shows) and writes a
 * CASH_OUT statement line. The screen sends no trade password, so a withdrawal needs one to be set on the account
 * (as every payment does), a bound bank card and enough balance.
 */
package server;

import static server.StandInServer.amount;
import static server.StandInServer.array;
import static server.StandInServer.isBlank;
import static server.StandInServer.isTrue;
import static server.StandInServer.loggedIn;
import static server.StandInServer.money;
import static server.StandInServer.now;
import static server.StandInServer.object;
import static server.StandInServer.personId;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ExtraRoutes {

    /** How many courses the older home page shows in its "recent" and "hot" grids; "more" pages through all. */
    private static final int HOME_COUNT = 4;
    private static final String WITHDRAW_CHECKING = "0";
    private static final String WAITING_STUDY = "waiting_study";

    static void register(StandInServer server) {
        // 提现
        server.route("/elearnning/person/withDrawCash", call -> loggedIn(call, () -> withdraw(server, call)));
        server.route("/elearnning/person/withDrawPersonList", call -> loggedIn(call, () -> withdrawals(server, call)));
        // 我的任务
        server.route("/elearnning/person/task/queryTaskPersonList", call -> loggedIn(call, () -> tasks(server, call)));
        server.route("/elearnning/person/task/queryDemandDetail", call -> loggedIn(call, () -> taskDetail(server, call)));
        // 旧版首页、搜索、课程详情
        server.route("/elearnning/person/queryHomeImages", call -> loggedIn(call, () -> homeImages(server)));
        server.route("/elearnning/person/recentCourse", call -> loggedIn(call, () ->
                StandInServer.ok(first(recentCourses(server, call), HOME_COUNT))));
        // the "more" lists answer one page as data[], the same list as the home grids
        server.route("/elearnning/person/recentMoreCourse", call -> loggedIn(call, () ->
                StandInServer.ok(pageOf(recentCourses(server, call), call))));
        server.route("/elearnning/person/hotCourse", call -> loggedIn(call, () ->
                StandInServer.ok(first(hotCourses(server), HOME_COUNT))));
        server.route("/elearnning/person/hotMoreCourse", call -> loggedIn(call, () ->
                StandInServer.ok(pageOf(hotCourses(server), call))));
        server.route("/elearnning/person/queryHomeCourseInfo", call -> loggedIn(call, () -> searchCourses(server, call)));
        server.route("/elearnning/person/queryAllCourseInfo", call -> loggedIn(call, () -> courseInfo(server, call)));
        // 学习中课程的视频
        server.route("/elearnning/person/validateBroadRole", call -> loggedIn(call, () -> validatePlay(server, call)));
    }

    // ---------------------------------------------------------------- 提现

    /**
     * POST {amount, orderNo}: withdraws amount from the wallet to the person's bank card. Needs a trade password set
     * on the account, a bound card, a new orderNo and enough balance; the withdrawal waits for review ("0").
     * -> data {orderNo, amount, balance (left in the wallet)}.
     */
    private static JsonObject withdraw(StandInServer server, StandInServer.Call call) {
        JsonObject account = call.account;
        String orderNo = call.param("orderNo");
        if (isBlank(orderNo)) {
            return StandInServer.fail("1101", "提现单号不能为空");
        }
        BigDecimal amount = amount(call.param("amount"));
        if (amount == null || amount.signum() <= 0) {
            return StandInServer.fail("1102", "提现金额不正确");
        }
        JsonObject user = account.getAsJsonObject("user");
        if (!"1".equals(str(user, "isTradePassword")) || str(account, "tradePassword").isEmpty()) {
            return StandInServer.fail("3022", "请先设置交易密码");
        }
        JsonElement card = object(server, "bankCards").get(personId(account));
        if (card == null || !card.isJsonObject() || str(card.getAsJsonObject(), "bankCardNo").isEmpty()) {
            return StandInServer.fail("1103", "请先绑定银行卡");
        }
        for (Map.Entry<String, JsonElement> person : object(server, "withdrawals").entrySet()) {
            for (JsonElement e : person.getValue().getAsJsonArray()) {
                if (orderNo.equals(str(e.getAsJsonObject(), "orderNo"))) {
                    return StandInServer.fail("1104", "该提现单已提交");
                }
            }
        }
        BigDecimal balance = MallRoutes.balanceOf(server, account, MallRoutes.CREDIT);
        if (balance.compareTo(amount) < 0) {
            return StandInServer.fail("1105", "余额不足");
        }
        BigDecimal left = balance.subtract(amount);
        // balanceOf has made the wallet when the person had none
        object(server, "wallets").getAsJsonObject(personId(account)).addProperty("creditBalance", left);
        JsonObject line = new JsonObject();
        line.addProperty("orderNo", orderNo);
        line.addProperty("tradeResult", "交易成功");
        line.addProperty("busType", "CASH_OUT");
        line.addProperty("inoutType", "-");
        line.addProperty("amount", money(amount));
        line.addProperty("accountType", MallRoutes.CREDIT);
        line.addProperty("createTime", now());
        personList(server, "statements", account).add(line);

        String cardNo = str(card.getAsJsonObject(), "bankCardNo");
        JsonObject record = new JsonObject();
        record.addProperty("orderNo", orderNo);
        record.addProperty("amount", money(amount));
        record.addProperty("bankName", str(card.getAsJsonObject(), "bankName"));
        record.addProperty("bankCardTail", cardNo.substring(Math.max(0, cardNo.length() - 4)));
        record.addProperty("state", WITHDRAW_CHECKING);
        record.addProperty("createTime", now());
        personList(server, "withdrawals", account).add(record);

        JsonObject data = new JsonObject();
        data.addProperty("orderNo", orderNo);
        data.addProperty("amount", money(amount));
        data.addProperty("balance", money(left));
        return StandInServer.ok(data);
    }

    /** GET {personId, pageIndex, pageSize} -> data.list[] (newest first), data.total: the person's withdrawals. */
    private static JsonObject withdrawals(StandInServer server, StandInServer.Call call) {
        if (!isSelf(call)) {
            return StandInServer.fail("1106", "无权查看他人的记录");
        }
        List<JsonObject> items = new ArrayList<>();
        JsonArray all = personList(server, "withdrawals", call.account);
        for (int i = all.size() - 1; i >= 0; i--) {
            items.add(all.get(i).getAsJsonObject());
        }
        return StandInServer.ok(page(items, call));
    }

    // ---------------------------------------------------------------- 我的任务

    /**
     * GET {pageIndex, pageSize, personId} -> data.list[] {id, title, amount, customerName, taskState}, data.total: the
     * tasks given to the person, newest first.
     */
    private static JsonObject tasks(StandInServer server, StandInServer.Call call) {
        if (!isSelf(call)) {
            return StandInServer.fail("1106", "无权查看他人的任务");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : array(server, "personalTasks")) {
            JsonObject task = e.getAsJsonObject();
            if (personId(call.account).equals(str(task, "personId"))) {
                mine.add(task);
            }
        }
        mine.sort(Comparator.comparing((JsonObject t) -> str(t, "createTime"))
                .thenComparing(t -> t.get("id").getAsInt()).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject task : mine) {
            JsonObject item = new JsonObject();
            item.add("id", task.get("id"));
            item.add("title", task.get("title"));
            item.addProperty("amount", money(task.get("amount").getAsBigDecimal()));
            item.addProperty("customerName", str(customer(server, str(task, "customerId")), "userName"));
            item.add("taskState", task.get("taskState"));
            items.add(item);
        }
        return StandInServer.ok(page(items, call));
    }

    /**
     * GET {taskId} -> data.task {id, taskType1, title, titleDesc, workAddressDetail, amount, workUser, workDay,
     * taskState, createTime}, data.customer {userName, mobile}: one of the person's tasks.
     */
    private static JsonObject taskDetail(StandInServer server, StandInServer.Call call) {
        for (JsonElement e : array(server, "personalTasks")) {
            JsonObject task = e.getAsJsonObject();
            if (str(task, "id").equals(call.param("taskId")) && personId(call.account).equals(str(task, "personId"))) {
                JsonObject t = task.deepCopy();
                t.remove("personId");
                t.remove("customerId");
                t.addProperty("amount", money(task.get("amount").getAsBigDecimal()));
                JsonObject c = customer(server, str(task, "customerId"));
                JsonObject customer = new JsonObject();
                customer.addProperty("userName", str(c, "userName"));
                customer.addProperty("mobile", str(c, "mobile"));
                JsonObject data = new JsonObject();
                data.add("task", t);
                data.add("customer", customer);
                return StandInServer.ok(data);
            }
        }
        return StandInServer.fail("1107", "任务不存在");
    }

    private static JsonObject customer(StandInServer server, String customerId) {
        for (JsonElement e : array(server, "taskCustomers")) {
            if (str(e.getAsJsonObject(), "customerId").equals(customerId)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- 旧版首页、搜索、课程详情

    /** GET {} -> data[] {file_url, title, skip_url}: the banners in their order. */
    private static JsonObject homeImages(StandInServer server) {
        List<JsonObject> images = new ArrayList<>();
        for (JsonElement e : array(server, "homeImages")) {
            images.add(e.getAsJsonObject());
        }
        images.sort(Comparator.comparingInt(i -> i.get("seq").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject image : images) {
            JsonObject item = new JsonObject();
            item.add("file_url", image.get("file_url"));
            item.add("title", image.get("title"));
            item.add("skip_url", image.get("skip_url"));
            data.add(item);
        }
        return StandInServer.ok(data);
    }

    /**
     * {firstTypeId (a category; all when blank)}: the person's (non-live) courses of the category, the most recently
     * studied first: by the latest of purchase, start and end of study and the last watched video.
     */
    private static List<JsonObject> recentCourses(StandInServer server, StandInServer.Call call) {
        String firstTypeId = call.param("firstTypeId");
        Map<String, String> lastTimes = new HashMap<>();
        for (String key : new String[]{"studyPurchases", "purchases"}) {
            for (JsonElement e : personList(server, key, call.account)) {
                JsonObject purchase = e.getAsJsonObject();
                JsonObject course = course(server, str(purchase, "courseId"));
                if (course == null || course.has("live")
                        || (!isBlank(firstTypeId) && !firstTypeId.trim().equals(str(course, "firstType")))) {
                    continue;
                }
                String last = lastStudied(server, purchase);
                String courseId = str(course, "courseId");
                if (!lastTimes.containsKey(courseId) || lastTimes.get(courseId).compareTo(last) < 0) {
                    lastTimes.put(courseId, last);
                }
            }
        }
        List<String> ids = new ArrayList<>(lastTimes.keySet());
        ids.sort(Comparator.comparing((String id) -> lastTimes.get(id))
                .thenComparing((String id) -> Integer.valueOf(id)).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (String id : ids) {
            items.add(HomeRoutes.courseItem(course(server, id)));
        }
        return items;
    }

    /** The latest time ("yyyy-MM-dd HH:mm:ss") a person's course was bought or studied. */
    private static String lastStudied(StandInServer server, JsonObject purchase) {
        String last = str(purchase, "buyTime");
        String personCourseId = str(purchase, "personCourseId");
        JsonElement state = object(server, "studyStates").get(personCourseId);
        if (state != null && state.isJsonObject()) {
            last = later(last, str(state.getAsJsonObject(), "startTime"));
            last = later(last, str(state.getAsJsonObject(), "endTime"));
        }
        JsonElement videos = object(server, "studyVideoTimes").get(personCourseId);
        if (videos != null && videos.isJsonObject()) {
            for (Map.Entry<String, JsonElement> v : videos.getAsJsonObject().entrySet()) {
                last = later(last, str(v.getValue().getAsJsonObject(), "updateTime"));
            }
        }
        return last;
    }

    private static String later(String a, String b) {
        return a.compareTo(b) >= 0 ? a : b;
    }

    /** All (non-live) courses, the most bought first (purchases of every person), then by id. */
    private static List<JsonObject> hotCourses(StandInServer server) {
        Map<String, Integer> bought = new HashMap<>();
        for (String key : new String[]{"studyPurchases", "purchases"}) {
            for (Map.Entry<String, JsonElement> person : object(server, key).entrySet()) {
                for (JsonElement e : person.getValue().getAsJsonArray()) {
                    bought.merge(str(e.getAsJsonObject(), "courseId"), 1, Integer::sum);
                }
            }
        }
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement e : array(server, "courses")) {
            if (!e.getAsJsonObject().has("live")) {
                courses.add(e.getAsJsonObject());
            }
        }
        courses.sort(Comparator.comparing((JsonObject c) -> -bought.getOrDefault(str(c, "courseId"), 0))
                .thenComparing(c -> c.get("courseId").getAsInt()));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject course : courses) {
            items.add(HomeRoutes.courseItem(course));
        }
        return items;
    }

    /**
     * GET {courseName, pageIndex, pageSize} -> data.list[] {courseId, courseName, firstName, price, courseImgUrl},
     * data.total: the (non-live) courses whose name holds courseName.
     */
    private static JsonObject searchCourses(StandInServer server, StandInServer.Call call) {
        String name = call.param("courseName") == null ? "" : call.param("courseName").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : array(server, "courses")) {
            JsonObject course = e.getAsJsonObject();
            if (!course.has("live") && str(course, "courseName").toLowerCase(Locale.ROOT).contains(name)) {
                items.add(HomeRoutes.courseItem(course));
            }
        }
        return StandInServer.ok(page(items, call));
    }

    /**
     * GET {courseId} -> data {courseId, courseName, firstName, courseImgUrl, price, classHours, introduction,
     * videoFiles, attachmentFiles (ids, comma separated), videoCount, attachmentCount}.
     */
    private static JsonObject courseInfo(StandInServer server, StandInServer.Call call) {
        JsonObject course = course(server, call.param("courseId"));
        if (course == null) {
            return StandInServer.fail("1108", "课程不存在");
        }
        JsonObject data = HomeRoutes.courseItem(course);
        data.addProperty("introduction", str(course, "introduction"));
        JsonElement m = object(server, "studyMaterials").get(str(course, "courseId"));
        JsonObject material = m != null && m.isJsonObject() ? m.getAsJsonObject() : new JsonObject();
        data.addProperty("videoFiles", str(material, "videoFiles"));
        data.addProperty("attachmentFiles", str(material, "attachmentFiles"));
        data.addProperty("videoCount", String.valueOf(count(str(material, "videoFiles"))));
        data.addProperty("attachmentCount", String.valueOf(count(str(material, "attachmentFiles"))));
        return StandInServer.ok(data);
    }

    private static int count(String ids) {
        int n = 0;
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- 学习中课程的视频

    /**
     * POST {personCourseId}: whether the person may play the videos of one of their courses: it must be theirs, not
     * live, not deleted, and its study started.
     */
    private static JsonObject validatePlay(StandInServer server, StandInServer.Call call) {
        String personCourseId = call.param("personCourseId");
        for (String key : new String[]{"studyPurchases", "purchases"}) {
            for (JsonElement e : personList(server, key, call.account)) {
                JsonObject purchase = e.getAsJsonObject();
                if (isBlank(personCourseId) || !personCourseId.trim().equals(str(purchase, "personCourseId"))) {
                    continue;
                }
                JsonObject course = course(server, str(purchase, "courseId"));
                if (course == null) {
                    break;
                }
                if (course.has("live")) {
                    return StandInServer.fail("1109", "直播课程请在直播课程中学习");
                }
                JsonElement s = object(server, "studyStates").get(personCourseId.trim());
                JsonObject state = s != null && s.isJsonObject() ? s.getAsJsonObject() : new JsonObject();
                if (isTrue(state.get("deleted"))) {
                    return StandInServer.fail("1110", "该课程已删除");
                }
                if (str(state, "studyState").isEmpty() || WAITING_STUDY.equals(str(state, "studyState"))) {
                    return StandInServer.fail("1111", "请先开始学习");
                }
                return StandInServer.ok(new JsonObject());
            }
        }
        return StandInServer.fail("1108", "课程不存在");
    }

    // ---------------------------------------------------------------- helpers

    /** A personId param, when sent, must be the logged-in person's. */
    private static boolean isSelf(StandInServer.Call call) {
        String asked = call.param("personId");
        return isBlank(asked) || asked.trim().equals(personId(call.account));
    }

    private static JsonObject course(StandInServer server, String courseId) {
        if (courseId == null) {
            return null;
        }
        for (JsonElement e : array(server, "courses")) {
            if (str(e.getAsJsonObject(), "courseId").equals(courseId.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray first(List<JsonObject> items, int count) {
        JsonArray data = new JsonArray();
        for (int i = 0; i < items.size() && i < count; i++) {
            data.add(items.get(i));
        }
        return data;
    }

    /** {list, total, pageIndex, pageSize}: the page (see pageOf) with the number of all items. */
    private static JsonObject page(List<JsonObject> items, StandInServer.Call call) {
        JsonObject data = new JsonObject();
        data.add("list", pageOf(items, call));
        data.addProperty("total", items.size());
        data.addProperty("pageIndex", Math.max(0, intParam(call, "pageIndex", 0)));
        data.addProperty("pageSize", Math.max(1, intParam(call, "pageSize", 10)));
        return data;
    }

    /** The items of page pageIndex (from 0) of pageSize (10 when not sent). */
    private static JsonArray pageOf(List<JsonObject> items, StandInServer.Call call) {
        int index = Math.max(0, intParam(call, "pageIndex", 0));
        int size = Math.max(1, intParam(call, "pageSize", 10));
        JsonArray list = new JsonArray();
        for (long i = (long) index * size; i < Math.min(items.size(), (long) (index + 1) * size); i++) {
            list.add(items.get((int) i));
        }
        return list;
    }

    private static int intParam(StandInServer.Call call, String name, int otherwise) {
        try {
            return call.param(name) == null ? otherwise : Integer.parseInt(call.param(name).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The account's own list under a top-level {personId: [...]} key, made when missing. */
    private static JsonArray personList(StandInServer server, String key, JsonObject account) {
        JsonObject all = object(server, key);
        String id = personId(account);
        if (!all.has(id) || !all.get(id).isJsonArray()) {
            all.add(id, new JsonArray());
        }
        return all.getAsJsonArray(id);
    }
}
