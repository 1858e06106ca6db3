/*
 * Stand-in server: the paths of home, courses, news and live lists; see StandInServer.
 * Store keys of this part (home.json):
 *  - homeModules: the home page's modules (moduleType, layoutType, title, isValidate, validatePwd, height, imgFiles,
 *    jumpType, clickUrl; a course module lists its columns by id in columnIds, showCount limits the home page's share);
 *  - classifications: the catalogue tree, one list for all levels (id, parentId, level 1 = category, 2 = sub-category,
 *    3 = column with iconFileUrl, introduction and buyNum);
 *  - courses: every course (courseId, courseName, classificationId = its column, firstType = its category id,
 *    firstName, courseImgUrl, price in credits, classHours, courseType, introduction); a live course has
 *    live {channelId, startTime, channelState (dict LIVE_BROADCAST_STATE: 0 not started, 1 live, 2 ended), passStandard};
 *  - newsClassific, news: news categories and articles;
 *  - purchases: {personId: [purchase]}, written by buyOtherCoursePayment (see buy) and read by the study part;
 *  - moduleValidations: {personId: [appModuleId]}, the password-guarded modules an account has unlocked.
 * A purchase is paid through MallRoutes.pay from the account's wallet (creditBalance) with its trade password;
 * purchaseOf also sees the study part's "studyPurchases" (same shape: personId -> [{personCourseId, courseId}]).
 */
package server;

import static server.StandInServer.loggedIn;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

final class HomeRoutes {

    /** The keyWords that the search page's 按学分搜索 buttons send: they sort all courses by price. */
    private static final String LOW_TO_HIGH = "从低分到高分";
    private static final String HIGH_TO_LOW = "从高分到低分";
    /** How many columns a sub-category shows as hot. */
    private static final int HOT_COUNT = 3;
    private static final String LIVE_NOT_STARTED = "0";
    /** Where purchases are kept, per personId: this part's and the study part's (its cart checkout). */
    private static final String[] PURCHASE_KEYS = {"purchases", "studyPurchases"};

    static void register(StandInServer server) {
        server.route("/elearnning/person/appModuleInfo", call -> loggedIn(call, () -> modules(server)));
        server.route("/elearnning/person/queryFirstClassification", call -> loggedIn(call, () -> firstClassification(server)));
        server.route("/elearnning/person/confrimValid", call -> loggedIn(call, () -> confirmValid(server, call)));
        server.route("/elearnning/person/validModulePwd", call -> loggedIn(call, () -> validModulePwd(server, call)));
        server.route("/elearnning/person/querySecondClassification", call -> loggedIn(call, () -> secondClassification(server, call)));
        server.route("/elearnning/person/queryHotClassification", call -> loggedIn(call, () -> hotClassification(server, call)));
        server.route("/elearnning/person/queryMoreClassification", call -> loggedIn(call, () -> moreClassification(server, call)));
        server.route("/elearnning/person/queryClassificationInfo", call -> loggedIn(call, () -> classificationInfo(server, call)));
        server.route("/elearnning/person/queryThirdClassificationCourse", call -> loggedIn(call, () -> columnCourses(server, call)));
        server.route("/elearnning/person/queryManyAppModuleInfo", call -> loggedIn(call, () -> moduleColumns(server, call)));
        server.route("/elearnning/person/queryCourseContainerInfo", call -> loggedIn(call, () -> searchColumns(server, call)));
        server.route("/elearnning/person/queryCourseInfoByKeyWord", call -> loggedIn(call, () -> searchCourses(server, call)));
        server.route("/elearnning/person/selectCourseInfoIsBuy", call -> loggedIn(call, () -> courseIsBuy(server, call)));
        server.route("/elearnning/person/queryCourseInfoByFirstType", call -> loggedIn(call, () -> coursesOfType(server, call)));
        server.route("/elearnning/person/buyCourse/buyOtherCoursePayment", call -> loggedIn(call, () -> buy(server, call)));
        server.route("/elearnning/person/live/queryCourseListAndLiveBroadcastWatingStart", call -> loggedIn(call, () -> liveWaiting(server, call)));
        server.route("/elearnning/person/live/liveBroadcastDetail", call -> loggedIn(call, () -> liveDetail(server, call)));
        server.route("/elearnning/person/news/queryNewsClassific", call -> loggedIn(call, () -> StandInServer.ok(server.store().get("newsClassific"))));
        server.route("/elearnning/person/news/queryNewsByNewsClassific", call -> loggedIn(call, () -> newsList(server, call)));
        server.route("/elearnning/person/news/selectNewsById", call -> loggedIn(call, () -> newsDetail(server, call)));
    }

    // ---------------------------------------------------------------- home modules

    /** GET {} -> data[]: the modules, course modules with their columns as data[]. */
    private static JsonObject modules(StandInServer server) {
        JsonArray data = new JsonArray();
        for (JsonElement e : server.store().getAsJsonArray("homeModules")) {
            JsonObject module = e.getAsJsonObject().deepCopy();
            module.remove("validatePwd");
            JsonArray items = new JsonArray();
            if (module.has("data")) {
                items = module.getAsJsonArray("data");
            } else if (module.has("columnIds") && "course_container".equals(str(module, "moduleType"))) {
                int limit = module.has("showCount") ? module.get("showCount").getAsInt() : Integer.MAX_VALUE;
                for (JsonElement id : module.getAsJsonArray("columnIds")) {
                    if (items.size() == limit) {
                        break;
                    }
                    JsonObject column = classification(server, id.getAsString());
                    if (column != null) {
                        JsonObject item = new JsonObject();
                        item.addProperty("cfId", column.get("id").getAsString());
                        item.add("iconFileUrl", column.get("iconFileUrl"));
                        item.add("classificationName", column.get("classificationName"));
                        item.addProperty("courseCount", String.valueOf(courseCount(server, column)));
                        items.add(item);
                    }
                }
            }
            module.remove("columnIds");
            module.remove("showCount");
            module.add("data", items);
            data.add(module);
        }
        return StandInServer.ok(data);
    }

    /** GET {} -> data[]: the categories (level 1) in their order. */
    private static JsonObject firstClassification(StandInServer server) {
        JsonArray data = new JsonArray();
        for (JsonObject c : children(server, "0")) {
            JsonObject item = new JsonObject();
            item.add("classificationId", c.get("id"));
            item.add("classificationName", c.get("classificationName"));
            item.add("classificationCode", c.get("classificationCode"));
            item.add("icon", c.get("icon"));
            item.add("seq", c.get("seq"));
            item.add("colorNumber", c.get("colorNumber"));
            data.add(item);
        }
        return StandInServer.ok(data);
    }

    /** POST {moduleId} -> data.isValidate: "1" while the module's password is still to be given by this account. */
    private static JsonObject confirmValid(StandInServer server, StandInServer.Call call) {
        JsonObject module = module(server, call.param("moduleId"));
        if (module == null) {
            return StandInServer.fail("9999", "模块不存在");
        }
        boolean guarded = module.has("isValidate") && module.get("isValidate").getAsInt() == 1;
        boolean unlocked = contains(personList(server, "moduleValidations", call.account), str(module, "appModuleId"));
        JsonObject data = new JsonObject();
        data.addProperty("isValidate", guarded && !unlocked ? "1" : "0");
        return StandInServer.ok(data);
    }

    /** POST {moduleId, validatePwd}: checks the module's password; a right one unlocks the module for the account. */
    private static JsonObject validModulePwd(StandInServer server, StandInServer.Call call) {
        JsonObject module = module(server, call.param("moduleId"));
        if (module == null) {
            return StandInServer.fail("9999", "模块不存在");
        }
        String password = str(module, "validatePwd");
        if (password.isEmpty() || !password.equals(call.param("validatePwd"))) {
            return StandInServer.fail("9999", "验证密码错误");
        }
        JsonArray unlocked = personList(server, "moduleValidations", call.account);
        if (!contains(unlocked, str(module, "appModuleId"))) {
            unlocked.add(str(module, "appModuleId"));
        }
        return StandInServer.ok(new JsonObject());
    }

    /** GET {appModuleId, pageIndex, pageSize} -> data.list[]: all columns of a course or activity module. */
    private static JsonObject moduleColumns(StandInServer server, StandInServer.Call call) {
        JsonObject module = module(server, call.param("appModuleId"));
        List<JsonObject> items = new ArrayList<>();
        if (module != null && module.has("columnIds")) {
            for (JsonElement id : module.getAsJsonArray("columnIds")) {
                JsonObject column = classification(server, id.getAsString());
                if (column != null) {
                    JsonObject item = new JsonObject();
                    item.add("classficationId", column.get("id"));
                    item.add("iconFileUrl", column.get("iconFileUrl"));
                    item.add("classificationName", column.get("classificationName"));
                    item.addProperty("courseCount", courseCount(server, column));
                    items.add(item);
                }
            }
        }
        return StandInServer.ok(page(items, call));
    }

    // ---------------------------------------------------------------- catalogue

    /** GET {classificationId} -> data[]: the sub-categories of a category. */
    private static JsonObject secondClassification(StandInServer server, StandInServer.Call call) {
        JsonArray data = new JsonArray();
        for (JsonObject c : children(server, call.param("classificationId"))) {
            JsonObject item = new JsonObject();
            item.add("id", c.get("id"));
            item.add("classificationName", c.get("classificationName"));
            data.add(item);
        }
        return StandInServer.ok(data);
    }

    /** GET {classificationId} -> data[]: the most bought columns of a sub-category. */
    private static JsonObject hotClassification(StandInServer server, StandInServer.Call call) {
        List<JsonObject> columns = children(server, call.param("classificationId"));
        columns.sort(Comparator.comparingInt((JsonObject c) -> -buyCount(server, c)));
        JsonArray data = new JsonArray();
        for (JsonObject column : columns.subList(0, Math.min(HOT_COUNT, columns.size()))) {
            data.add(columnItem(server, column));
        }
        return StandInServer.ok(data);
    }

    /** GET {classificationId, keyWord, pageIndex?, pageSize?} -> data.list[]: the columns of a sub-category. */
    private static JsonObject moreClassification(StandInServer server, StandInServer.Call call) {
        String keyWord = call.param("keyWord") == null ? "" : call.param("keyWord").trim();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject column : children(server, call.param("classificationId"))) {
            if (str(column, "classificationName").contains(keyWord)) {
                items.add(columnItem(server, column));
            }
        }
        return StandInServer.ok(page(items, call));
    }

    /** GET {classificationId} -> data: a column's name, introduction, cover and course count. */
    private static JsonObject classificationInfo(StandInServer server, StandInServer.Call call) {
        JsonObject column = classification(server, call.param("classificationId"));
        if (column == null) {
            return StandInServer.fail("9999", "专栏不存在");
        }
        JsonObject data = new JsonObject();
        data.add("classificationId", column.get("id"));
        data.add("classificationName", column.get("classificationName"));
        data.add("introduction", column.get("introduction"));
        data.add("iconFileUrl", column.get("iconFileUrl"));
        data.addProperty("classificationCount", courseCount(server, column));
        return StandInServer.ok(data);
    }

    /** GET {classificationId, pageIndex, pageSize} -> data.list[]: the courses of a column. */
    private static JsonObject columnCourses(StandInServer server, StandInServer.Call call) {
        String columnId = call.param("classificationId");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject course : courses(server, c -> columnId != null && columnId.equals(str(c, "classificationId")))) {
            JsonObject item = courseItem(course);
            item.add("id", course.get("courseId"));
            items.add(item);
        }
        return StandInServer.ok(page(items, call));
    }

    /**
     * GET {keyWord, pageIndex, pageSize, classificationId} -> data.list[]: the columns whose name holds the keyword,
     * under the given category when one is given; the credit-sort keywords search courses only.
     */
    private static JsonObject searchColumns(StandInServer server, StandInServer.Call call) {
        String keyWord = call.param("keyWord") == null ? "" : call.param("keyWord").trim();
        String under = call.param("classificationId");
        List<JsonObject> items = new ArrayList<>();
        if (!LOW_TO_HIGH.equals(keyWord) && !HIGH_TO_LOW.equals(keyWord)) {
            for (JsonElement e : server.store().getAsJsonArray("classifications")) {
                JsonObject column = e.getAsJsonObject();
                if (column.get("level").getAsInt() == 3 && str(column, "classificationName").contains(keyWord)
                        && isUnder(server, column, under)) {
                    JsonObject item = new JsonObject();
                    item.add("firstId", column.get("id"));
                    item.add("icon", column.get("iconFileUrl"));
                    item.add("classificationName", column.get("classificationName"));
                    item.addProperty("classificationBuyNum", courseCount(server, column));
                    items.add(item);
                }
            }
        }
        return StandInServer.ok(page(items, call));
    }

    /**
     * GET {keyWord, pageIndex, pageSize, classificationId} -> data.list[]: the (non-live) courses whose name holds the
     * keyword, or all of them by price for 从低分到高分 / 从高分到低分; under the given category when one is given.
     */
    private static JsonObject searchCourses(StandInServer server, StandInServer.Call call) {
        String keyWord = call.param("keyWord") == null ? "" : call.param("keyWord").trim();
        String under = call.param("classificationId");
        boolean byCredits = LOW_TO_HIGH.equals(keyWord) || HIGH_TO_LOW.equals(keyWord);
        List<JsonObject> found = courses(server, c -> !c.has("live")
                && (byCredits || str(c, "courseName").contains(keyWord))
                && (under == null || under.isEmpty() || under.equals(str(c, "firstType"))));
        if (byCredits) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(c -> c.get("price").getAsDouble());
            found.sort(LOW_TO_HIGH.equals(keyWord) ? byPrice : byPrice.reversed());
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject course : found) {
            items.add(courseItem(course));
        }
        return StandInServer.ok(page(items, call));
    }

    /** GET {courseId} -> data[0]: the course, with isBuy/personCourseId telling whether this account bought it. */
    private static JsonObject courseIsBuy(StandInServer server, StandInServer.Call call) {
        JsonObject course = course(server, call.param("courseId"));
        if (course == null) {
            return StandInServer.fail("9999", "课程不存在");
        }
        JsonObject item = courseItem(course);
        item.add("introduction", course.get("introduction"));
        item.add("firstType", course.get("firstType"));
        item.add("courseType", course.get("courseType"));
        JsonObject purchase = purchaseOf(server, call.account, str(course, "courseId"));
        item.addProperty("isBuy", purchase == null ? 0 : 1);
        if (purchase != null) {
            item.add("personCourseId", purchase.get("personCourseId"));
        }
        JsonArray data = new JsonArray();
        data.add(item);
        return StandInServer.ok(data);
    }

    /** GET {firstTypeId} -> data[]: the (non-live) courses of a category, for the related list. */
    private static JsonObject coursesOfType(StandInServer server, StandInServer.Call call) {
        String type = call.param("firstTypeId");
        JsonArray data = new JsonArray();
        for (JsonObject course : courses(server, c -> type != null && type.equals(str(c, "firstType")) && !c.has("live"))) {
            data.add(courseItem(course));
        }
        return StandInServer.ok(data);
    }

    // ---------------------------------------------------------------- purchase

    /**
     * POST {tradePassword, outOrderNo, courseId} -> data.personCourseId: refuses a course the account already has,
     * pays the price from the account's wallet (MallRoutes.pay: trade password, creditBalance, statement line
     * COURSE_BUY) and records the purchase under purchases[personId].
     */
    private static JsonObject buy(StandInServer server, StandInServer.Call call) {
        JsonObject account = call.account;
        JsonObject course = course(server, call.param("courseId"));
        if (course == null) {
            return StandInServer.fail("9999", "课程不存在");
        }
        if (purchaseOf(server, account, str(course, "courseId")) != null) {
            return StandInServer.fail("9999", "该课程已购买，请至任务待学习页面查看");
        }
        String orderNo = call.param("outOrderNo");
        if (orderNo == null || orderNo.isEmpty()) {
            return StandInServer.fail("9999", "订单号不能为空");
        }
        JsonObject failed = MallRoutes.pay(server, account, call.param("tradePassword"), MallRoutes.CREDIT,
                course.get("price").getAsBigDecimal(), "COURSE_BUY", orderNo);
        if (failed != null) {
            return failed;
        }

        JsonObject purchase = new JsonObject();
        purchase.addProperty("personCourseId", nextPurchaseId(server));
        purchase.add("courseId", course.get("courseId"));
        purchase.add("courseName", course.get("courseName"));
        purchase.add("courseImgUrl", course.get("courseImgUrl"));
        purchase.add("price", course.get("price"));
        purchase.add("classHours", course.get("classHours"));
        purchase.add("firstType", course.get("firstType"));
        purchase.add("firstName", course.get("firstName"));
        purchase.add("courseType", course.get("courseType"));
        purchase.addProperty("live", course.has("live"));
        purchase.addProperty("outOrderNo", orderNo);
        purchase.addProperty("buyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        purchase.addProperty("studyState", "0");
        personList(server, "purchases", account).add(purchase);

        JsonObject data = new JsonObject();
        data.add("personCourseId", purchase.get("personCourseId"));
        return StandInServer.ok(data);
    }

    /** One more than the highest personCourseId of any account's purchases, so the ids stay unique. */
    private static int nextPurchaseId(StandInServer server) {
        int max = 10000;
        for (String key : PURCHASE_KEYS) {
            JsonObject all = server.store().has(key) ? server.store().getAsJsonObject(key) : new JsonObject();
            for (String person : all.keySet()) {
                for (JsonElement e : all.getAsJsonArray(person)) {
                    JsonObject purchase = e.getAsJsonObject();
                    if (purchase.has("personCourseId")) {
                        max = Math.max(max, purchase.get("personCourseId").getAsInt());
                    }
                }
            }
        }
        return max + 1;
    }

    /** The account's purchase of a course, made here or in the study part's cart; null when it has none. */
    private static JsonObject purchaseOf(StandInServer server, JsonObject account, String courseId) {
        String personId = account.getAsJsonObject("person").get("personId").getAsString();
        for (String key : PURCHASE_KEYS) {
            JsonObject all = server.store().has(key) ? server.store().getAsJsonObject(key) : new JsonObject();
            for (JsonElement e : all.has(personId) ? all.getAsJsonArray(personId) : new JsonArray()) {
                if (courseId.equals(str(e.getAsJsonObject(), "courseId"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- live courses

    /** GET {pageIndex, pageSize} -> data.list[]: the live courses not started yet, soonest first. */
    private static JsonObject liveWaiting(StandInServer server, StandInServer.Call call) {
        List<JsonObject> found = courses(server, c -> c.has("live")
                && LIVE_NOT_STARTED.equals(str(c.getAsJsonObject("live"), "channelState")));
        found.sort(Comparator.comparing(c -> str(c.getAsJsonObject("live"), "startTime")));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject course : found) {
            JsonObject item = courseItem(course);
            item.add("startTime", course.getAsJsonObject("live").get("startTime"));
            items.add(item);
        }
        return StandInServer.ok(page(items, call));
    }

    /** GET {courseId} -> data.eduCourse (the course) and data.liveBroadcast (its channel). */
    private static JsonObject liveDetail(StandInServer server, StandInServer.Call call) {
        JsonObject course = course(server, call.param("courseId"));
        if (course == null || !course.has("live")) {
            return StandInServer.fail("9999", "直播课程不存在");
        }
        JsonObject eduCourse = courseItem(course);
        eduCourse.add("introduction", course.get("introduction"));
        eduCourse.add("firstType", course.get("firstType"));
        JsonObject purchase = purchaseOf(server, call.account, str(course, "courseId"));
        eduCourse.addProperty("isBuy", purchase == null ? 0 : 1);
        JsonObject data = new JsonObject();
        data.add("eduCourse", eduCourse);
        data.add("liveBroadcast", course.getAsJsonObject("live"));
        return StandInServer.ok(data);
    }

    // ---------------------------------------------------------------- news

    /** GET {newsClassification} -> data.list[]: the articles of a category, newest first. */
    private static JsonObject newsList(StandInServer server, StandInServer.Call call) {
        String type = call.param("newsClassification");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.store().getAsJsonArray("news")) {
            if (type != null && type.equals(str(e.getAsJsonObject(), "newsClassification"))) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject n) -> str(n, "publishTime")).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject news : found) {
            JsonObject item = new JsonObject();
            item.add("id", news.get("id"));
            item.add("newsTitle", news.get("newsTitle"));
            item.add("newsIcon", news.get("newsIcon"));
            item.add("publishTime", news.get("publishTime"));
            items.add(item);
        }
        return StandInServer.ok(page(items, call));
    }

    /** GET {newsId} -> data: one article with its HTML content and share link. */
    private static JsonObject newsDetail(StandInServer server, StandInServer.Call call) {
        for (JsonElement e : server.store().getAsJsonArray("news")) {
            if (str(e.getAsJsonObject(), "id").equals(call.param("newsId"))) {
                return StandInServer.ok(e.getAsJsonObject().deepCopy());
            }
        }
        return StandInServer.fail("9999", "新闻不存在");
    }

    // ---------------------------------------------------------------- helpers

    /** {list, total, pageIndex, pageSize}: the page pageIndex (from 0) of pageSize items; all items without them. */
    private static JsonObject page(List<JsonObject> items, StandInServer.Call call) {
        int size = intParam(call, "pageSize", items.size());
        int index = intParam(call, "pageIndex", 0);
        JsonArray list = new JsonArray();
        if (size > 0) {
            for (int i = index * size; i < Math.min(items.size(), (index + 1) * size); i++) {
                list.add(items.get(i));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", items.size());
        data.addProperty("pageIndex", index);
        data.addProperty("pageSize", size);
        return data;
    }

    private static int intParam(StandInServer.Call call, String name, int otherwise) {
        try {
            return Math.max(0, Integer.parseInt(call.param(name).trim()));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The fields of a course that its lists show. */
    static JsonObject courseItem(JsonObject course) {
        JsonObject item = new JsonObject();
        item.add("courseId", course.get("courseId"));
        item.add("courseName", course.get("courseName"));
        item.add("courseImgUrl", course.get("courseImgUrl"));
        item.add("price", course.get("price"));
        item.add("classHours", course.get("classHours"));
        item.add("firstName", course.get("firstName"));
        return item;
    }

    /** A column as the sub-category lists show it. */
    private static JsonObject columnItem(StandInServer server, JsonObject column) {
        JsonObject item = new JsonObject();
        item.add("id", column.get("id"));
        item.add("iconFileUrl", column.get("iconFileUrl"));
        item.add("classificationName", column.get("classificationName"));
        item.addProperty("classificationCount", courseCount(server, column));
        return item;
    }

    private static int courseCount(StandInServer server, JsonObject column) {
        return courses(server, c -> str(column, "id").equals(str(c, "classificationId"))).size();
    }

    /** The column's seeded purchase count plus what accounts bought of its courses here. */
    private static int buyCount(StandInServer server, JsonObject column) {
        int count = column.has("buyNum") ? column.get("buyNum").getAsInt() : 0;
        for (String key : PURCHASE_KEYS) {
            JsonObject all = server.store().has(key) ? server.store().getAsJsonObject(key) : new JsonObject();
            for (String person : all.keySet()) {
                for (JsonElement e : all.getAsJsonArray(person)) {
                    JsonObject course = course(server, str(e.getAsJsonObject(), "courseId"));
                    if (course != null && str(column, "id").equals(str(course, "classificationId"))) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private static List<JsonObject> courses(StandInServer server, Predicate<JsonObject> which) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.store().getAsJsonArray("courses")) {
            if (which.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject course(StandInServer server, String courseId) {
        List<JsonObject> found = courses(server, c -> str(c, "courseId").equals(courseId));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject classification(StandInServer server, String id) {
        for (JsonElement e : server.store().getAsJsonArray("classifications")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The classifications whose parent is parentId, in their order. */
    private static List<JsonObject> children(StandInServer server, String parentId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.store().getAsJsonArray("classifications")) {
            if (str(e.getAsJsonObject(), "parentId").equals(parentId)) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingInt(c -> c.get("seq").getAsInt()));
        return found;
    }

    /** Whether a classification lies under ancestorId (itself included); an empty ancestorId takes all. */
    private static boolean isUnder(StandInServer server, JsonObject classification, String ancestorId) {
        if (ancestorId == null || ancestorId.isEmpty()) {
            return true;
        }
        for (JsonObject c = classification; c != null; c = classification(server, str(c, "parentId"))) {
            if (str(c, "id").equals(ancestorId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject module(StandInServer server, String appModuleId) {
        for (JsonElement e : server.store().getAsJsonArray("homeModules")) {
            if (str(e.getAsJsonObject(), "appModuleId").equals(appModuleId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account's own list under a top-level {personId: [...]} key, made when missing. */
    private static JsonArray personList(StandInServer server, String key, JsonObject account) {
        if (!server.store().has(key)) {
            server.store().add(key, new JsonObject());
        }
        JsonObject all = server.store().getAsJsonObject(key);
        String personId = account.getAsJsonObject("person").get("personId").getAsString();
        if (!all.has(personId)) {
            all.add(personId, new JsonArray());
        }
        return all.getAsJsonArray(personId);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
