/*
 * Stand-in server: the paths of cart, study, exams and live tasks; see StandInServer.
 * Courses come from the catalogue "courses" (home.json, see HomeRoutes); a course with "live" is a live course.
 * Store keys of this part (study.json):
 *  - requiredCourses: the required courses given to each person ({trainingPersonCourseId, personId, courseId, isBuy,
 *    personCourseId once bought}); the cart lists the unbought ones (AccountRoutes counts them too);
 *  - studyPurchases: {personId: [{personCourseId, courseId, trainingPersonCourseId?, buyTime}]}, the courses bought
 *    here (the cart) besides the ones HomeRoutes records under "purchases"; together they are a person's courses;
 *  - studyStates: {personCourseId: {studyState, examState, deleted, ...}}: waiting_study -> study_loading ->
 *    waiting_exam -> end_pass (examState "fail" after a failed paper, "pass" after a passed one); a live course goes
 *    from its purchase straight to study_loading, and to end_pass when its study is completed;
 *  - studyMaterials: {courseId: {videoFiles, attachmentFiles, isFastForward, isDoubleSpeed, multipleState,
 *    passStandard}}, what a course is studied with; studyFiles: the videos and attachments by id;
 *  - studyQuestions: {category (firstType): [question]}, the exam paper of the courses of a category; passStandard is
 *    the number of right answers needed;
 *  - studyVideoTimes: {personCourseId: {videoId: {timeLength, maxTimeLength, nowTimeLength}}} in seconds, written by
 *    synVideoTime; a video counts as watched when its furthest point is within FINISH_MARGIN_S of its end;
 *  - studyExamRecords: the papers handed in, marked here; studyAnswerFiles: the Q&A documents.
 * Payments go through MallRoutes.pay (trade password, the 匠励 balance, a COURSE_BUY statement line).
 */
package server;

import static server.StandInServer.isTrue;
import static server.StandInServer.loggedIn;
import static server.StandInServer.now;
import static server.StandInServer.object;
import static server.StandInServer.personId;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;

final class StudyRoutes {

    static final String WAITING_STUDY = "waiting_study";
    static final String STUDY_LOADING = "study_loading";
    static final String WAITING_EXAM = "waiting_exam";
    static final String END_PASS = "end_pass";
    private static final String EXAM_FAIL = "fail";
    private static final String EXAM_PASS = "pass";
    /** A video counts as watched to the end when its furthest point is at most this many seconds before the end. */
    private static final long FINISH_MARGIN_S = 5;
    /** personCourseIds of courses bought here start above this (HomeRoutes numbers its purchases from 10001). */
    private static final int FIRST_PURCHASE_ID = 70000;

    static void register(StandInServer server) {
        // cart
        server.route("/elearnning/person/queryRequiredCourse", call -> loggedIn(call, () -> requiredCourses(server, call)));
        server.route("/elearnning/person/buyCourse/buyRequiredCourseBatchPayment",
                call -> loggedIn(call, () -> buyBatch(server, call)));
        server.route("/elearnning/person/buyCourse/buyRequiredCoursePayment",
                call -> loggedIn(call, () -> buyOne(server, call)));
        // study tasks
        server.route("/elearnning/person/queryPersonStudyLoading", call -> loggedIn(call, () -> studyList(server, call,
                pc -> !pc.live && !END_PASS.equals(pc.studyState()))));
        server.route("/elearnning/person/queryPersonStudyEnd", call -> loggedIn(call, () -> studyList(server, call,
                pc -> !pc.live && END_PASS.equals(pc.studyState()))));
        server.route("/elearnning/person/queryPersonWaitingStudy", call -> loggedIn(call, () -> studyList(server, call,
                pc -> !pc.live && WAITING_STUDY.equals(pc.studyState()))));
        server.route("/elearnning/person/queryPersonCourseDetail", call -> loggedIn(call, () -> courseDetail(server, call)));
        server.route("/elearnning/person/personStartStudy", call -> loggedIn(call, () -> startStudy(server, call)));
        server.route("/elearnning/person/accomplishStudy", call -> loggedIn(call, () -> accomplish(server, call)));
        server.route("/elearnning/person/selectVideoTime", call -> loggedIn(call, () -> videoTime(server, call)));
        server.route("/elearnning/person/synVideoTime", call -> loggedIn(call, () -> syncVideoTime(server, call)));
        server.route("/elearnning/base/queryFilesListInfo", call -> loggedIn(call, () -> filesInfo(server, call)));
        // exams
        server.route("/elearnning/person/startExam", call -> loggedIn(call, () -> startExam(server, call)));
        server.route("/elearnning/person/submitExamPapers", call -> loggedIn(call, () -> submitPaper(server, call)));
        server.route("/elearnning/person/exam/record", call -> loggedIn(call, () -> examRecord(server, call)));
        server.route("/elearnning/person/waitingExamCourseDetail", call -> loggedIn(call, () -> examList(server, call,
                pc -> WAITING_EXAM.equals(pc.studyState()) && !EXAM_FAIL.equals(pc.stateOf("examState")))));
        server.route("/elearnning/person/examFailCourseDetail", call -> loggedIn(call, () -> examList(server, call,
                pc -> WAITING_EXAM.equals(pc.studyState()) && EXAM_FAIL.equals(pc.stateOf("examState")))));
        server.route("/elearnning/person/examSuccCourseDetail", call -> loggedIn(call, () -> examList(server, call,
                pc -> END_PASS.equals(pc.studyState()) && !pc.deleted())));
        server.route("/elearnning/person/updateDeleteState", call -> loggedIn(call, () -> deletePassed(server, call)));
        server.route("/elearnning/person/queryAnswerFile",
                call -> loggedIn(call, () -> StandInServer.ok(server.store().getAsJsonArray("studyAnswerFiles").deepCopy())));
        // live tasks
        server.route("/elearnning/person/live/queryPersonStudyLoading", call -> loggedIn(call, () -> liveList(server, call,
                STUDY_LOADING)));
        server.route("/elearnning/person/live/queryPersonStudyEnd", call -> loggedIn(call, () -> liveList(server, call,
                END_PASS)));
    }

    // ---------------------------------------------------------------- cart

    /** GET {courseName, pageIndex, pageSize} -> data.list[]: the person's required courses not bought yet. */
    private static JsonObject requiredCourses(StandInServer server, StandInServer.Call call) {
        String name = call.param("courseName") == null ? "" : call.param("courseName").trim();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject required : unboughtRequired(server, call.account)) {
            JsonObject course = course(server, str(required, "courseId"));
            if (!str(course, "courseName").contains(name)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", course.get("courseId"));
            item.add("trainingPersonCourseId", required.get("trainingPersonCourseId"));
            item.add("courseName", course.get("courseName"));
            item.add("firstName", course.get("firstName"));
            item.add("price", course.get("price"));
            item.add("coursImg", course.get("courseImgUrl"));
            items.add(item);
        }
        return StandInServer.ok(page(items, call));
    }

    /** JSON {tradePassword, batchCourseDetailDtos: [trainingPersonCourseId]}: pays the sum and moves them to study. */
    private static JsonObject buyBatch(StandInServer server, StandInServer.Call call) {
        if (call.json == null || !call.json.isJsonObject()) {
            return StandInServer.fail("9999", "参数错误");
        }
        JsonObject body = call.json.getAsJsonObject();
        List<String> ids = new ArrayList<>();
        if (body.has("batchCourseDetailDtos") && body.get("batchCourseDetailDtos").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("batchCourseDetailDtos")) {
                ids.add(e.getAsString());
            }
        }
        JsonObject answer = buy(server, call.account, ids, str(body, "tradePassword"), newOrderNo(call.account));
        if (answer.has("data") && answer.get("data").isJsonObject()) {
            answer.addProperty("desc", "购买成功");
        }
        return answer;
    }

    /** POST {trainingPersonCourseId, tradePassword, outOrderNo} -> data.personCourseId. */
    private static JsonObject buyOne(StandInServer server, StandInServer.Call call) {
        String orderNo = call.param("outOrderNo");
        if (orderNo == null || orderNo.trim().isEmpty()) {
            return StandInServer.fail("9999", "订单号不能为空");
        }
        JsonObject answer = buy(server, call.account, Arrays.asList(String.valueOf(call.param("trainingPersonCourseId"))),
                call.param("tradePassword"), orderNo);
        if (answer.has("data") && answer.get("data").isJsonObject()) {
            JsonObject data = answer.getAsJsonObject("data");
            data.add("personCourseId", data.getAsJsonArray("personCourseIds").get(0));
            answer.addProperty("desc", "购买成功");
        }
        return answer;
    }

    /**
     * Buys the given required courses of the account in one payment: each must be its own and not bought; the trade
     * password and balance are checked by MallRoutes.pay. Each bought course becomes a course to study.
     */
    private static JsonObject buy(StandInServer server, JsonObject account, List<String> trainingIds, String tradePassword,
                                  String orderNo) {
        if (trainingIds.isEmpty()) {
            return StandInServer.fail("9999", "请选择要购买的课程");
        }
        List<JsonObject> toBuy = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (String id : trainingIds) {
            JsonObject required = null;
            for (JsonObject r : unboughtRequired(server, account)) {
                if (str(r, "trainingPersonCourseId").equals(id)) {
                    required = r;
                }
            }
            if (required == null) {
                return StandInServer.fail("9999", "课程不存在或已购买");
            }
            if (!toBuy.contains(required)) {
                toBuy.add(required);
                total = total.add(course(server, str(required, "courseId")).get("price").getAsBigDecimal());
            }
        }
        JsonObject failed = MallRoutes.pay(server, account, tradePassword, MallRoutes.NORMAL, total, "COURSE_BUY", orderNo);
        if (failed != null) {
            return failed;
        }
        JsonArray personCourseIds = new JsonArray();
        for (JsonObject required : toBuy) {
            int personCourseId = nextPersonCourseId(server);
            JsonObject purchase = new JsonObject();
            purchase.addProperty("personCourseId", personCourseId);
            purchase.add("courseId", required.get("courseId"));
            purchase.add("trainingPersonCourseId", required.get("trainingPersonCourseId"));
            purchase.addProperty("outOrderNo", orderNo);
            purchase.addProperty("buyTime", now());
            personObject(server, "studyPurchases", account).add(purchase);
            required.addProperty("isBuy", 1);
            required.addProperty("personCourseId", personCourseId);
            state(server, personCourseId + "", WAITING_STUDY).addProperty("studyState", WAITING_STUDY);
            personCourseIds.add(personCourseId);
        }
        JsonObject data = new JsonObject();
        data.add("personCourseIds", personCourseIds);
        data.addProperty("outOrderNo", orderNo);
        data.addProperty("amount", total);
        return StandInServer.ok(data);
    }

    /** The account's required courses still to buy (not bought in the cart nor in the home part), in their order. */
    private static List<JsonObject> unboughtRequired(StandInServer server, JsonObject account) {
        List<String> bought = new ArrayList<>();
        for (PersonCourse pc : personCourses(server, account)) {
            bought.add(pc.courseId());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(server, "requiredCourses")) {
            JsonObject required = e.getAsJsonObject();
            if (personId(account).equals(str(required, "personId")) && !isTrue(required.get("isBuy"))
                    && course(server, str(required, "courseId")) != null && !bought.contains(str(required, "courseId"))) {
                found.add(required);
            }
        }
        found.sort(Comparator.comparingLong(r -> r.get("trainingPersonCourseId").getAsLong()));
        return found;
    }

    private static synchronized int nextPersonCourseId(StandInServer server) {
        int max = FIRST_PURCHASE_ID;
        JsonObject all = object(server, "studyPurchases");
        for (String person : all.keySet()) {
            for (JsonElement e : all.getAsJsonArray(person)) {
                max = Math.max(max, e.getAsJsonObject().get("personCourseId").getAsInt());
            }
        }
        return max + 1;
    }

    private static String newOrderNo(JsonObject account) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + ThreadLocalRandom.current().nextInt(100000, 1000000) + personId(account);
    }

    // ---------------------------------------------------------------- study tasks

    /** GET {pageIndex, pageSize} -> data.list[], data.total: the person's (non-live) courses that pass the filter. */
    private static JsonObject studyList(StandInServer server, StandInServer.Call call, Predicate<PersonCourse> which) {
        List<JsonObject> items = new ArrayList<>();
        for (PersonCourse pc : personCourses(server, call.account)) {
            if (which.test(pc)) {
                JsonObject item = new JsonObject();
                item.addProperty("personCourseId", pc.id);
                item.add("courseId", pc.course.get("courseId"));
                item.add("courseName", pc.course.get("courseName"));
                item.add("courseType", pc.course.get("firstName"));
                item.add("fileUrl", pc.course.get("courseImgUrl"));
                item.addProperty("passStandard", passStandard(server, pc));
                item.add("price", pc.course.get("price"));
                item.add("classHours", pc.course.get("classHours"));
                item.addProperty("studyState", pc.studyState());
                item.addProperty("isBuy", 1);
                items.add(item);
            }
        }
        return StandInServer.ok(page(items, call));
    }

    /** GET {personCourseId} -> data[0]: the course as studied by this person, with its videos and attachments. */
    private static JsonObject courseDetail(StandInServer server, StandInServer.Call call) {
        PersonCourse pc = personCourse(server, call.account, call.param("personCourseId"));
        if (pc == null) {
            return StandInServer.fail("9999", "课程不存在");
        }
        if (pc.live) {
            return StandInServer.fail("9999", "直播课程请在直播课程中学习");
        }
        JsonObject material = material(server, pc);
        JsonObject item = new JsonObject();
        item.addProperty("personCourseId", pc.id);
        item.add("courseId", pc.course.get("courseId"));
        item.addProperty("nextPersonCourseId", nextToStudy(server, call.account, pc));
        item.add("courseName", pc.course.get("courseName"));
        item.add("courseType", pc.course.get("firstName"));
        item.add("courseImgUrl", pc.course.get("courseImgUrl"));
        item.addProperty("isFastForward", str(material, "isFastForward"));
        item.addProperty("isDoubleSpeed", str(material, "isDoubleSpeed"));
        item.addProperty("multipleState", str(material, "multipleState"));
        item.addProperty("price", str(pc.course, "price"));
        item.addProperty("classHours", str(pc.course, "classHours"));
        item.addProperty("studyState", pc.studyState());
        item.addProperty("passStandard", passStandard(server, pc));
        item.addProperty("introduction", str(pc.course, "introduction"));
        List<String> attachments = ids(str(material, "attachmentFiles"));
        item.addProperty("attachmentCount", String.valueOf(attachments.size()));
        item.addProperty("attachmentFiles", str(material, "attachmentFiles"));
        item.addProperty("videoFiles", str(material, "videoFiles"));
        JsonArray videoList = new JsonArray();
        String videoUrl = "";
        List<String> videos = ids(str(material, "videoFiles"));
        JsonObject video = videos.isEmpty() ? null : file(server, videos.get(0));
        if (video != null) {
            videoUrl = str(video, "fileUrl");
            if (video.has("videoList")) {
                for (JsonElement e : video.getAsJsonArray("videoList")) {
                    videoList.add(e.getAsJsonObject().deepCopy());
                }
            }
        }
        item.addProperty("videoUrl", videoUrl);
        item.add("videoList", videoList);
        JsonArray data = new JsonArray();
        data.add(item);
        return StandInServer.ok(data);
    }

    /** The next course to study after this one (in the study list's order), "" when there is none. */
    private static String nextToStudy(StandInServer server, JsonObject account, PersonCourse current) {
        List<PersonCourse> open = new ArrayList<>();
        int at = -1;
        for (PersonCourse pc : personCourses(server, account)) {
            if (pc.id == current.id) {
                at = open.size();
            } else if (!pc.live && (WAITING_STUDY.equals(pc.studyState()) || STUDY_LOADING.equals(pc.studyState()))) {
                open.add(pc);
            }
        }
        if (open.isEmpty()) {
            return "";
        }
        return String.valueOf(open.get(at >= 0 && at < open.size() ? at : 0).id);
    }

    /** POST {personCourseId}: starts studying a course waiting to be studied. */
    private static JsonObject startStudy(StandInServer server, StandInServer.Call call) {
        PersonCourse pc = personCourse(server, call.account, call.param("personCourseId"));
        if (pc == null) {
            return StandInServer.fail("9999", "课程不存在");
        }
        if (STUDY_LOADING.equals(pc.studyState())) {
            return StandInServer.ok(new JsonObject());
        }
        if (!WAITING_STUDY.equals(pc.studyState())) {
            return StandInServer.fail("9999", "该课程已学习完成");
        }
        pc.state.addProperty("studyState", STUDY_LOADING);
        pc.state.addProperty("startTime", now());
        return StandInServer.ok(new JsonObject());
    }

    /**
     * POST {personCourseId}: finishes studying. A course needs each of its videos watched to the end (then it waits
     * for its exam); otherwise the answer's data lists each unfinished video with its percentage. A live course is
     * finished at once.
     */
    private static JsonObject accomplish(StandInServer server, StandInServer.Call call) {
        PersonCourse pc = personCourse(server, call.account, call.param("personCourseId"));
        if (pc == null) {
            return StandInServer.fail("9999", "课程不存在");
        }
        if (!STUDY_LOADING.equals(pc.studyState())) {
            return StandInServer.fail("9999", WAITING_STUDY.equals(pc.studyState()) ? "请先开始学习" : "该课程已完成学习");
        }
        if (pc.live) {
            pc.state.addProperty("studyState", END_PASS);
            pc.state.addProperty("endTime", now());
            return withDesc(StandInServer.ok(new JsonObject()), "已完成学习");
        }
        JsonArray unfinished = new JsonArray();
        for (String videoId : ids(str(material(server, pc), "videoFiles"))) {
            int percentage = percentage(videoRecord(server, pc, videoId, false));
            if (percentage < 100) {
                JsonObject video = file(server, videoId);
                JsonObject line = new JsonObject();
                line.addProperty("fileName", video == null ? videoId : str(video, "fileName"));
                line.addProperty("percentage", String.valueOf(percentage));
                unfinished.add(line);
            }
        }
        if (unfinished.size() > 0) {
            JsonObject answer = StandInServer.fail("9999", "学习进度未完成");
            answer.add("data", unfinished);
            return answer;
        }
        pc.state.addProperty("studyState", WAITING_EXAM);
        pc.state.addProperty("endTime", now());
        return withDesc(StandInServer.ok(new JsonObject()), "已完成学习，请参加考试");
    }

    /** How far (0..100) a video record has been watched; 100 once within FINISH_MARGIN_S of the end. */
    private static int percentage(JsonObject record) {
        if (record == null) {
            return 0;
        }
        long length = record.get("timeLength").getAsLong();
        long watched = Math.max(record.get("maxTimeLength").getAsLong(), record.get("nowTimeLength").getAsLong());
        if (length <= 0) {
            return 0;
        }
        if (watched >= length - FINISH_MARGIN_S) {
            return 100;
        }
        return (int) Math.min(99, watched * 100 / length);
    }

    /** GET {personTrainCourseId, videoId} -> data {maxTimeLength, nowTimeLength, timeLength} in seconds. */
    private static JsonObject videoTime(StandInServer server, StandInServer.Call call) {
        PersonCourse pc = personCourse(server, call.account, call.param("personTrainCourseId"));
        if (pc == null) {
            return StandInServer.fail("9999", "课程不存在");
        }
        JsonObject record = videoRecord(server, pc, String.valueOf(call.param("videoId")), false);
        JsonObject data = new JsonObject();
        data.addProperty("maxTimeLength", record == null ? 0 : record.get("maxTimeLength").getAsLong());
        data.addProperty("nowTimeLength", record == null ? 0 : record.get("nowTimeLength").getAsLong());
        data.addProperty("timeLength", record == null ? 0 : record.get("timeLength").getAsLong());
        return StandInServer.ok(data);
    }

    /**
     * POST {personCourseId, videoId, timeLength, maxTimeLength, nowTimeLength} (seconds): stores where the person is
     * in a video of a course being studied and the furthest point reached. The video's length is the first one
     * reported; positions are kept within it.
     */
    private static JsonObject syncVideoTime(StandInServer server, StandInServer.Call call) {
        PersonCourse pc = personCourse(server, call.account, call.param("personCourseId"));
        if (pc == null || pc.live) {
            return StandInServer.fail("9999", "课程不存在");
        }
        String videoId = String.valueOf(call.param("videoId"));
        if (!ids(str(material(server, pc), "videoFiles")).contains(videoId)) {
            return StandInServer.fail("9999", "视频不存在");
        }
        if (!STUDY_LOADING.equals(pc.studyState())) {
            return withDesc(StandInServer.ok(new JsonObject()), "课程不在学习中，进度不记录");
        }
        JsonObject record = videoRecord(server, pc, videoId, true);
        long length = record.get("timeLength").getAsLong();
        if (length <= 0) {
            length = Math.max(0, longParam(call, "timeLength"));
            record.addProperty("timeLength", length);
        }
        long now = Math.max(0, longParam(call, "nowTimeLength"));
        long max = Math.max(0, longParam(call, "maxTimeLength"));
        if (length > 0) {
            now = Math.min(now, length);
            max = Math.min(max, length);
        }
        record.addProperty("nowTimeLength", now);
        record.addProperty("maxTimeLength", Math.max(record.get("maxTimeLength").getAsLong(), Math.max(max, now)));
        record.addProperty("updateTime", now());
        JsonObject data = record.deepCopy();
        return StandInServer.ok(data);
    }

    /** The person's watch record of a video of a course (made empty when asked to). */
    private static JsonObject videoRecord(StandInServer server, PersonCourse pc, String videoId, boolean make) {
        JsonObject all = object(server, "studyVideoTimes");
        String key = String.valueOf(pc.id);
        if (!all.has(key)) {
            if (!make) {
                return null;
            }
            all.add(key, new JsonObject());
        }
        JsonObject videos = all.getAsJsonObject(key);
        if (!videos.has(videoId) && make) {
            JsonObject record = new JsonObject();
            record.addProperty("timeLength", 0);
            record.addProperty("maxTimeLength", 0);
            record.addProperty("nowTimeLength", 0);
            videos.add(videoId, record);
        }
        return videos.has(videoId) ? videos.getAsJsonObject(videoId) : null;
    }

    /** GET {files: "id,id"} -> data[]: those files (videos or attachments) in the order asked. */
    private static JsonObject filesInfo(StandInServer server, StandInServer.Call call) {
        JsonArray data = new JsonArray();
        for (String id : ids(call.param("files"))) {
            JsonObject file = file(server, id);
            if (file != null) {
                JsonObject item = new JsonObject();
                item.add("id", file.get("id"));
                item.add("fileName", file.get("fileName"));
                item.add("fileUrl", file.get("fileUrl"));
                item.add("fileType", file.get("fileType"));
                data.add(item);
            }
        }
        return StandInServer.ok(data);
    }

    // ---------------------------------------------------------------- exams

    /** GET {personCourseId} -> data[]: the exam paper of a course waiting for its exam (answers included). */
    private static JsonObject startExam(StandInServer server, StandInServer.Call call) {
        PersonCourse pc = personCourse(server, call.account, call.param("personCourseId"));
        if (pc == null || pc.live) {
            return StandInServer.fail("9999", "课程不存在");
        }
        if (!WAITING_EXAM.equals(pc.studyState())) {
            return StandInServer.fail("9999", END_PASS.equals(pc.studyState()) ? "该课程考试已通过" : "请先完成学习");
        }
        JsonArray paper = questions(server, pc);
        if (paper.size() == 0) {
            return StandInServer.fail("9999", "该课程暂无考试题目");
        }
        return StandInServer.ok(paper.deepCopy());
    }

    /**
     * JSON {personCourseId, startTime, endTime, questionAnswers: [{id, personAnswers}]} -> data {rightCount,
     * errorCount, noAnaswerCount, isPass}: marks the paper against the course's questions and keeps it; enough right
     * answers (passStandard) finish the course, otherwise it goes to the failed exams.
     */
    private static JsonObject submitPaper(StandInServer server, StandInServer.Call call) {
        if (call.json == null || !call.json.isJsonObject()) {
            return StandInServer.fail("9999", "参数错误");
        }
        JsonObject body = call.json.getAsJsonObject();
        PersonCourse pc = personCourse(server, call.account, str(body, "personCourseId"));
        if (pc == null || pc.live) {
            return StandInServer.fail("9999", "课程不存在");
        }
        if (!WAITING_EXAM.equals(pc.studyState())) {
            return StandInServer.fail("9999", "当前课程不能考试");
        }
        JsonArray given = body.has("questionAnswers") && body.get("questionAnswers").isJsonArray()
                ? body.getAsJsonArray("questionAnswers") : new JsonArray();
        int right = 0, wrong = 0, none = 0;
        JsonArray marked = new JsonArray();
        for (JsonElement e : questions(server, pc)) {
            JsonObject question = e.getAsJsonObject();
            String answer = "";
            for (JsonElement g : given) {
                if (str(g.getAsJsonObject(), "id").equals(str(question, "id"))) {
                    answer = normalize(str(g.getAsJsonObject(), "personAnswers"));
                }
            }
            boolean isRight = !answer.isEmpty() && answer.equals(normalize(str(question, "rightAnswers")));
            if (answer.isEmpty()) {
                none++;
            } else if (isRight) {
                right++;
            } else {
                wrong++;
            }
            JsonObject line = new JsonObject();
            line.add("id", question.get("id"));
            line.addProperty("personAnswers", answer);
            line.addProperty("isRight", isRight ? 1 : 0);
            marked.add(line);
        }
        boolean pass = right >= passStandard(server, pc);
        JsonObject record = new JsonObject();
        record.addProperty("personCourseId", pc.id);
        record.addProperty("startTime", str(body, "startTime"));
        record.addProperty("endTime", str(body, "endTime").isEmpty() ? now() : str(body, "endTime"));
        record.addProperty("rightCount", right);
        record.addProperty("errorCount", wrong);
        record.addProperty("noAnaswerCount", none);
        record.addProperty("isPass", pass);
        record.add("answers", marked);
        array(server, "studyExamRecords").add(record);
        pc.state.addProperty("examState", pass ? EXAM_PASS : EXAM_FAIL);
        if (pass) {
            pc.state.addProperty("studyState", END_PASS);
            pc.state.addProperty("passTime", now());
        }
        JsonObject data = new JsonObject();
        data.addProperty("rightCount", right);
        data.addProperty("errorCount", wrong);
        data.addProperty("noAnaswerCount", none);
        data.addProperty("isPass", pass);
        data.addProperty("passStandard", passStandard(server, pc));
        return withDesc(StandInServer.ok(data), pass ? "考试通过" : "考试未通过");
    }

    /** GET {trainingCoursePersonId} -> data.examPager[]: the last paper handed in for the course, marked. */
    private static JsonObject examRecord(StandInServer server, StandInServer.Call call) {
        PersonCourse pc = personCourse(server, call.account, call.param("trainingCoursePersonId"));
        if (pc == null) {
            return StandInServer.fail("9999", "课程不存在");
        }
        JsonObject last = null;
        for (JsonElement e : array(server, "studyExamRecords")) {
            if (str(e.getAsJsonObject(), "personCourseId").equals(String.valueOf(pc.id))) {
                last = e.getAsJsonObject();
            }
        }
        JsonArray pager = new JsonArray();
        JsonObject data = new JsonObject();
        if (last != null) {
            JsonArray questions = questions(server, pc);
            for (JsonElement a : last.getAsJsonArray("answers")) {
                JsonObject answer = a.getAsJsonObject();
                for (JsonElement q : questions) {
                    JsonObject question = q.getAsJsonObject();
                    if (str(question, "id").equals(str(answer, "id"))) {
                        JsonObject item = new JsonObject();
                        item.add("id", question.get("id"));
                        item.add("questionNum", question.get("questionNum"));
                        item.add("isRight", answer.get("isRight"));
                        item.add("questionDesc", question.get("questionDesc"));
                        item.add("questionType", question.get("questionType"));
                        item.add("personAnswers", answer.get("personAnswers"));
                        item.add("rightAnswers", question.get("rightAnswers"));
                        item.add("answersAnalytical", question.get("answersAnalytical"));
                        for (String option : new String[]{"a", "b", "c", "d", "e", "f"}) {
                            item.addProperty(option, str(question, option));
                        }
                        pager.add(item);
                    }
                }
            }
            data.add("rightCount", last.get("rightCount"));
            data.add("errorCount", last.get("errorCount"));
            data.add("noAnaswerCount", last.get("noAnaswerCount"));
            data.add("startTime", last.get("startTime"));
            data.add("endTime", last.get("endTime"));
        }
        data.add("examPager", pager);
        return StandInServer.ok(data);
    }

    /** GET {pageIndex, pageSize} -> data.list[], data.total: the person's exam tasks that pass the filter. */
    private static JsonObject examList(StandInServer server, StandInServer.Call call, Predicate<PersonCourse> which) {
        List<JsonObject> items = new ArrayList<>();
        for (PersonCourse pc : personCourses(server, call.account)) {
            if (!pc.live && which.test(pc)) {
                JsonObject item = new JsonObject();
                item.addProperty("personCourseId", pc.id);
                item.add("courseId", pc.course.get("courseId"));
                item.add("courseName", pc.course.get("courseName"));
                item.add("firstname", pc.course.get("firstName"));
                item.add("coursImg", pc.course.get("courseImgUrl"));
                item.addProperty("passStandard", passStandard(server, pc));
                item.add("price", pc.course.get("price"));
                item.add("classHours", pc.course.get("classHours"));
                items.add(item);
            }
        }
        return StandInServer.ok(page(items, call));
    }

    /** JSON ["personCourseId", ...]: removes passed courses from the passed list. */
    private static JsonObject deletePassed(StandInServer server, StandInServer.Call call) {
        if (call.json == null || !call.json.isJsonArray()) {
            return StandInServer.fail("9999", "请选择要删除的课程");
        }
        List<PersonCourse> toDelete = new ArrayList<>();
        for (JsonElement e : call.json.getAsJsonArray()) {
            PersonCourse pc = personCourse(server, call.account, e.getAsString());
            if (pc == null || pc.live || !END_PASS.equals(pc.studyState()) || pc.deleted()) {
                return StandInServer.fail("9999", "课程不存在或不能删除");
            }
            toDelete.add(pc);
        }
        if (toDelete.isEmpty()) {
            return StandInServer.fail("9999", "请选择要删除的课程");
        }
        for (PersonCourse pc : toDelete) {
            pc.state.addProperty("deleted", true);
        }
        return withDesc(StandInServer.ok(new JsonObject()), "删除成功");
    }

    /** The questions of a course: the paper of its category. */
    private static JsonArray questions(StandInServer server, PersonCourse pc) {
        JsonObject banks = object(server, "studyQuestions");
        String category = str(pc.course, "firstType");
        return banks.has(category) ? banks.getAsJsonArray(category) : new JsonArray();
    }

    /** Answer letters in one form: upper case, no blanks, in order, comma separated ("c, a" -> "A,C"). */
    private static String normalize(String answer) {
        List<String> letters = new ArrayList<>();
        for (String part : answer.toUpperCase(Locale.ROOT).split("[,，\\s]+")) {
            if (!part.isEmpty() && !letters.contains(part)) {
                letters.add(part);
            }
        }
        letters.sort(null);
        return String.join(",", letters);
    }

    // ---------------------------------------------------------------- live tasks

    /** GET {pageIndex, pageSize} -> data.list[], data.total: the person's live courses in the given study state. */
    private static JsonObject liveList(StandInServer server, StandInServer.Call call, String studyState) {
        List<JsonObject> items = new ArrayList<>();
        for (PersonCourse pc : personCourses(server, call.account)) {
            if (pc.live && studyState.equals(pc.studyState())) {
                JsonObject live = pc.course.getAsJsonObject("live");
                JsonObject item = new JsonObject();
                item.addProperty("personCourseId", pc.id);
                item.addProperty("courseId", str(pc.course, "courseId"));
                item.add("courseType", pc.course.get("firstName"));
                item.add("courseName", pc.course.get("courseName"));
                item.add("imageFileUrl", pc.course.get("courseImgUrl"));
                item.addProperty("passStandard", live.has("passStandard") ? live.get("passStandard").getAsInt() : 0);
                item.addProperty("channelState", str(live, "channelState"));
                item.add("startTime", live.get("startTime"));
                item.add("coursePrice", pc.course.get("price"));
                items.add(item);
            }
        }
        return StandInServer.ok(page(items, call));
    }

    // ---------------------------------------------------------------- a person's courses

    /** One course a person bought (here or in the home part), with the study state this part keeps for it. */
    private static final class PersonCourse {
        final int id;
        final JsonObject course;
        final JsonObject state;
        final String buyTime;
        final boolean live;

        PersonCourse(int id, JsonObject course, JsonObject state, String buyTime) {
            this.id = id;
            this.course = course;
            this.state = state;
            this.buyTime = buyTime;
            this.live = course.has("live");
        }

        String courseId() {
            return str(course, "courseId");
        }

        String studyState() {
            return str(state, "studyState");
        }

        /** A member of the study state as text. */
        String stateOf(String name) {
            return str(state, name);
        }

        boolean deleted() {
            return isTrue(state.get("deleted"));
        }
    }

    /** The account's courses: bought in the cart (studyPurchases) or in the home part (purchases), newest first. */
    private static List<PersonCourse> personCourses(StandInServer server, JsonObject account) {
        List<PersonCourse> found = new ArrayList<>();
        for (String key : new String[]{"studyPurchases", "purchases"}) {
            for (JsonElement e : personObject(server, key, account)) {
                JsonObject purchase = e.getAsJsonObject();
                JsonObject course = course(server, str(purchase, "courseId"));
                if (course != null && purchase.has("personCourseId")) {
                    found.add(new PersonCourse(purchase.get("personCourseId").getAsInt(), course,
                            state(server, str(purchase, "personCourseId"),
                                    course.has("live") ? STUDY_LOADING : WAITING_STUDY), str(purchase, "buyTime")));
                }
            }
        }
        found.sort(Comparator.comparing((PersonCourse pc) -> pc.buyTime).thenComparingInt(pc -> pc.id).reversed());
        return found;
    }

    private static PersonCourse personCourse(StandInServer server, JsonObject account, String personCourseId) {
        for (PersonCourse pc : personCourses(server, account)) {
            if (String.valueOf(pc.id).equals(personCourseId)) {
                return pc;
            }
        }
        return null;
    }

    /**
     * The study state of a person's course, first the given one until it changes: waiting to be studied, or for a
     * live course, which is studied from its purchase on, studying.
     */
    private static JsonObject state(StandInServer server, String personCourseId, String first) {
        JsonObject states = object(server, "studyStates");
        if (!states.has(personCourseId)) {
            JsonObject state = new JsonObject();
            state.addProperty("studyState", first);
            states.add(personCourseId, state);
        }
        return states.getAsJsonObject(personCourseId);
    }

    private static JsonObject material(StandInServer server, PersonCourse pc) {
        JsonObject materials = object(server, "studyMaterials");
        JsonElement m = materials.get(pc.courseId());
        return m == null ? new JsonObject() : m.getAsJsonObject();
    }

    /** Right answers needed to pass: the course's own number, never more than its paper has. */
    private static int passStandard(StandInServer server, PersonCourse pc) {
        JsonObject material = material(server, pc);
        int size = questions(server, pc).size();
        int standard = material.has("passStandard") ? material.get("passStandard").getAsInt() : size;
        return Math.min(standard, size);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject course(StandInServer server, String courseId) {
        for (JsonElement e : array(server, "courses")) {
            if (str(e.getAsJsonObject(), "courseId").equals(courseId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject file(StandInServer server, String id) {
        for (JsonElement e : array(server, "studyFiles")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** "a, b,c" -> [a, b, c]; null or blank -> []. */
    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (String id : list.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /** {list, total, pageIndex, pageSize}: the page pageIndex (from 0) of pageSize items; all items without them. */
    private static JsonObject page(List<JsonObject> items, StandInServer.Call call) {
        int size = (int) Math.max(0, longParam(call, "pageSize", items.size()));
        int index = (int) Math.max(0, longParam(call, "pageIndex", 0));
        JsonArray list = new JsonArray();
        for (long i = (long) index * size; i < Math.min(items.size(), (long) (index + 1) * size); i++) {
            list.add(items.get((int) i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", items.size());
        data.addProperty("pageIndex", index);
        data.addProperty("pageSize", size);
        return data;
    }

    private static long longParam(StandInServer.Call call, String name) {
        return longParam(call, name, 0);
    }

    private static long longParam(StandInServer.Call call, String name, long otherwise) {
        try {
            return (long) Double.parseDouble(call.param(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static JsonObject withDesc(JsonObject answer, String desc) {
        answer.addProperty("desc", desc);
        return answer;
    }

    /** The account's own list under a top-level {personId: [...]} key, made when missing. */
    private static JsonArray personObject(StandInServer server, String key, JsonObject account) {
        JsonObject all = object(server, key);
        String id = personId(account);
        if (!all.has(id)) {
            all.add(id, new JsonArray());
        }
        return all.getAsJsonArray(id);
    }

    private static JsonArray array(StandInServer server, String key) {
        if (!server.store().has(key) || !server.store().get(key).isJsonArray()) {
            server.store().add(key, new JsonArray());
        }
        return server.store().getAsJsonArray(key);
    }
}
