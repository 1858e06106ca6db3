/*
 * Stand-in server: the paths of start and account; see StandInServer.
 * SMS codes: sendAuthCode makes a six-digit code per phone, keeps it in the store under "authCodes"
 * ({mobile: {code, uuid, expireAt}}) and prints "SMS to <phone>: <code>" to stdout in place of an SMS gateway;
 * register, activation and password reset check it (checkCode, which other parts may call too).
 * Store keys of this part (data.json): accounts (passWord, tradePassword, person, user), employees (the
 * company roster that activation matches), adverts (start-up ads), appVersions (released versions),
 * startImages; "requiredCourses" is read for the cart count (see totalWaitingCourse).
 */
package server;

import static server.StandInServer.array;
import static server.StandInServer.findAccount;
import static server.StandInServer.isBlank;
import static server.StandInServer.isTrue;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.UUID;

final class AccountRoutes {

    /** How long an SMS code stays valid. */
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer server) {
        server.route("/elearnning/authcode/sendAuthCode", call -> sendAuthCode(server, call));
        server.route("/elearnning/authcode/checkAuthCode", call -> checkAuthCode(server, call));
        server.route("/elearnning/person/register/account", call -> registerAccount(server, call));
        server.route("/elearnning/person/register/activatedUser", call -> activate(server, call));
        server.route("/elearnning/person/register/findPassword", call -> findPassword(server, call));
        server.route("/elearnning/person/updatePerson", call -> updatePerson(call));
        server.route("/elearnning/person/advertImage/getAdvertImageInfo", call -> adverts(server));
        server.route("/elearnning/person/app/getAndroidNewVersion", call -> newVersion(server, call));
        server.route("/elearnning/person/buyCourse/totalWaitingCourse", call -> totalWaitingCourse(server, call));
        server.route("/elearnning/person/appStartImgInfo", call -> startImage(server, call));
    }

    // ---------------------------------------------------------------- SMS codes

    /** GET {mobileNo} -> data: the uuid that goes back with the code. */
    private static JsonObject sendAuthCode(StandInServer server, StandInServer.Call call) {
        String mobile = call.param("mobileNo");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return StandInServer.fail("1001", "请输入正确的手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String uuid = UUID.randomUUID().toString().replace("-", "");
        JsonObject entry = new JsonObject();
        entry.addProperty("code", code);
        entry.addProperty("uuid", uuid);
        entry.addProperty("expireAt", System.currentTimeMillis() + CODE_LIFETIME_MS);
        codes(server).add(mobile, entry);
        System.out.println("SMS to " + mobile + ": " + code);
        return StandInServer.ok(new JsonPrimitive(uuid));
    }

    /** GET {mobileNo, authCode, uuid}: checks a code without using it up (the next step sends it again). */
    private static JsonObject checkAuthCode(StandInServer server, StandInServer.Call call) {
        String error = checkCode(server, call.param("mobileNo"), call.param("authCode"), call.param("uuid"), false);
        return error == null ? StandInServer.ok(new JsonPrimitive(true)) : StandInServer.fail("1002", error);
    }

    /**
     * Checks the code last sent to mobile (and its uuid, when the app sends one); consume uses it up.
     * Returns null when it holds, otherwise the message for the user.
     */
    static String checkCode(StandInServer server, String mobile, String code, String uuid, boolean consume) {
        JsonObject codes = codes(server);
        if (mobile == null || code == null || code.isEmpty()) {
            return "请输入验证码";
        }
        JsonElement e = codes.get(mobile);
        if (e == null) {
            return "请先获取验证码";
        }
        JsonObject entry = e.getAsJsonObject();
        if (entry.get("expireAt").getAsLong() < System.currentTimeMillis()) {
            codes.remove(mobile);
            return "验证码已过期，请重新获取";
        }
        if (!entry.get("code").getAsString().equals(code)
                || (uuid != null && !uuid.isEmpty() && !entry.get("uuid").getAsString().equals(uuid))) {
            return "验证码错误";
        }
        if (consume) {
            codes.remove(mobile);
        }
        return null;
    }

    private static JsonObject codes(StandInServer server) {
        JsonObject store = server.store();
        if (!store.has("authCodes")) {
            store.add("authCodes", new JsonObject());
        }
        return store.getAsJsonObject("authCodes");
    }

    // ---------------------------------------------------------------- accounts

    /** POST {mobileNo, authCode, uuid, password, realName}: a new account that logs in with mobileNo + password. */
    private static JsonObject registerAccount(StandInServer server, StandInServer.Call call) {
        String mobile = call.param("mobileNo");
        String password = call.param("password");
        String realName = call.param("realName");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return StandInServer.fail("1001", "请输入正确的手机号");
        }
        if (isBlank(password) || isBlank(realName)) {
            return StandInServer.fail("1003", "请填写完整的注册信息");
        }
        if (findAccount(server, mobile) != null) {
            return StandInServer.fail("1004", "该手机号已注册，请直接登录");
        }
        String error = checkCode(server, mobile, call.param("authCode"), call.param("uuid"), true);
        if (error != null) {
            return StandInServer.fail("1002", error);
        }
        // 注册页要求勾选用户协议与隐私政策，所以注册即同意
        JsonObject account = newAccount(server, mobile, password, realName, 1);
        return StandInServer.ok(summary(account));
    }

    /**
     * POST {workNo, realName, fullName, mobile, authCode, uuid, password}: activates an employee of the roster
     * ("employees") whose work number, name, company and phone all match, as an account that logs in with the
     * phone and the password.
     */
    private static JsonObject activate(StandInServer server, StandInServer.Call call) {
        String workNo = call.param("workNo");
        String realName = call.param("realName");
        String company = call.param("fullName");
        String mobile = call.param("mobile");
        String password = call.param("password");
        if (isBlank(workNo) || isBlank(realName) || isBlank(company) || isBlank(mobile) || isBlank(password)) {
            return StandInServer.fail("1003", "请填写完整的激活信息");
        }
        JsonObject employee = null;
        for (JsonElement e : array(server, "employees")) {
            JsonObject o = e.getAsJsonObject();
            if (workNo.equals(str(o, "workNo")) && realName.equals(str(o, "realName"))
                    && company.equals(str(o, "fullName")) && mobile.equals(str(o, "mobile"))) {
                employee = o;
                break;
            }
        }
        if (employee == null) {
            return StandInServer.fail("1005", "员工信息不匹配，请核对工号、姓名、公司全称和手机号");
        }
        if (employee.has("activated") && employee.get("activated").getAsBoolean()) {
            return StandInServer.fail("1006", "该员工账号已激活，请直接登录");
        }
        if (findAccount(server, mobile) != null) {
            return StandInServer.fail("1004", "该手机号已注册，请直接登录");
        }
        String error = checkCode(server, mobile, call.param("authCode"), call.param("uuid"), true);
        if (error != null) {
            return StandInServer.fail("1002", error);
        }
        // 激活页没有协议勾选，首次登录时再请用户同意隐私政策
        JsonObject account = newAccount(server, mobile, password, realName, 0);
        JsonObject person = account.getAsJsonObject("person");
        person.addProperty("workNo", workNo);
        person.addProperty("companyName", company);
        employee.addProperty("activated", true);
        employee.add("personId", person.get("personId"));
        return StandInServer.ok(summary(account));
    }

    /** POST {userName, mobileNo, authCode, uuid, newPassword}: sets a new login password after an SMS check. */
    private static JsonObject findPassword(StandInServer server, StandInServer.Call call) {
        String userName = call.param("userName");
        String mobile = call.param("mobileNo");
        String newPassword = call.param("newPassword");
        if (isBlank(userName) || isBlank(mobile) || isBlank(newPassword)) {
            return StandInServer.fail("1003", "请填写完整的信息");
        }
        JsonObject account = findAccount(server, userName);
        if (account == null) {
            return StandInServer.fail("1007", "账号不存在");
        }
        if (!mobile.equals(str(account.getAsJsonObject("person"), "moblie"))) {
            return StandInServer.fail("1008", "手机号与账号绑定的手机号不一致");
        }
        String error = checkCode(server, mobile, call.param("authCode"), call.param("uuid"), true);
        if (error != null) {
            return StandInServer.fail("1002", error);
        }
        account.addProperty("passWord", newPassword);
        return StandInServer.ok(summary(account));
    }

    /** POST {personId, <person field>=...}: changes the logged-in person's own fields (isAgreePrivacy at login). */
    private static JsonObject updatePerson(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject person = call.account.getAsJsonObject("person");
        String personId = call.param("personId");
        if (personId != null && !personId.equals(person.get("personId").getAsString())) {
            return StandInServer.fail("1009", "无权修改他人信息");
        }
        for (java.util.Map.Entry<String, String> p : call.params.entrySet()) {
            String key = p.getKey();
            if (key.equals("personId") || !person.has(key)) {
                continue;
            }
            JsonElement old = person.get(key);
            if (old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
                try {
                    person.addProperty(key, Long.parseLong(p.getValue()));
                } catch (NumberFormatException e) {
                    return StandInServer.fail("1003", "参数格式错误：" + key);
                }
            } else {
                person.addProperty(key, p.getValue());
            }
        }
        return StandInServer.ok(person);
    }

    private static JsonObject newAccount(StandInServer server, String mobile, String password, String realName,
                                         int isAgreePrivacy) {
        long personId = 1000;
        for (JsonElement e : array(server, "accounts")) {
            personId = Math.max(personId, e.getAsJsonObject().getAsJsonObject("person").get("personId").getAsLong());
        }
        JsonObject person = new JsonObject();
        person.addProperty("personId", personId + 1);
        person.addProperty("moblie", mobile);
        person.addProperty("realName", realName);
        person.addProperty("isAgreePrivacy", isAgreePrivacy);
        JsonObject user = new JsonObject();
        user.addProperty("userName", mobile);
        user.addProperty("isTradePassword", "0");
        JsonObject account = new JsonObject();
        account.addProperty("passWord", password);
        account.add("person", person);
        account.add("user", user);
        array(server, "accounts").add(account);
        return account;
    }

    /** What register/activate/reset answer: who the account is, never its passwords. */
    private static JsonObject summary(JsonObject account) {
        JsonObject data = new JsonObject();
        data.add("personId", account.getAsJsonObject("person").get("personId"));
        data.add("userName", account.getAsJsonObject("user").get("userName"));
        return data;
    }

    // ---------------------------------------------------------------- start-up, ads, updates

    /** GET {} -> data[]: the ads in force ({imageUrl, stopTime}), in their order; the app shows them at the next start. */
    private static JsonObject adverts(StandInServer server) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array(server, "adverts")) {
            JsonObject ad = e.getAsJsonObject();
            if (!"0".equals(str(ad, "state"))) {
                list.add(ad);
            }
        }
        return StandInServer.ok(list);
    }

    /**
     * GET {versionIntCode} (versionCode from the About page) -> data: the newest released version when it is newer
     * than the app's, forced when any version after the app's is forced; no data when the app is up to date.
     */
    private static JsonObject newVersion(StandInServer server, StandInServer.Call call) {
        String sent = call.param("versionIntCode") != null ? call.param("versionIntCode") : call.param("versionCode");
        int current;
        try {
            current = Integer.parseInt(sent);
        } catch (NumberFormatException e) {
            return StandInServer.fail("1003", "版本号格式错误");
        }
        JsonObject newest = null;
        boolean forced = false;
        for (JsonElement e : array(server, "appVersions")) {
            JsonObject v = e.getAsJsonObject();
            int code = v.get("versionIntCode").getAsInt();
            if (code <= current) {
                continue;
            }
            forced |= "1".equals(str(v, "isCoerceUpdate"));
            if (newest == null || code > newest.get("versionIntCode").getAsInt()) {
                newest = v;
            }
        }
        if (newest == null) {
            return StandInServer.fail("0000", "已是最新版本");
        }
        JsonObject data = newest.deepCopy();
        data.addProperty("isCoerceUpdate", forced ? "1" : "0");
        return StandInServer.ok(data);
    }

    /**
     * GET {} -> data.waitingBuyCourseCount: the logged-in person's required courses not yet bought, counted over
     * "requiredCourses" ({personId, isBuy}) in the store.
     */
    private static JsonObject totalWaitingCourse(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        String personId = call.account.getAsJsonObject("person").get("personId").getAsString();
        int count = 0;
        for (JsonElement e : array(server, "requiredCourses")) {
            JsonObject course = e.getAsJsonObject();
            if (personId.equals(str(course, "personId")) && !isTrue(course.get("isBuy"))) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("waitingBuyCourseCount", count);
        return StandInServer.ok(data);
    }

    /** GET {imgPx, imgType} -> data.file[]: the start image for that screen size (the one for "default" otherwise). */
    private static JsonObject startImage(StandInServer server, StandInServer.Call call) {
        JsonArray files = new JsonArray();
        JsonObject fallback = null;
        for (JsonElement e : array(server, "startImages")) {
            JsonObject img = e.getAsJsonObject();
            String type = call.param("imgType");
            if (type != null && !type.equals(str(img, "imgType"))) {
                continue;
            }
            if (str(img, "imgPx").equals(call.param("imgPx"))) {
                files.add(img);
            } else if ("default".equals(str(img, "imgPx"))) {
                fallback = img;
            }
        }
        if (files.size() == 0 && fallback != null) {
            files.add(fallback);
        }
        JsonObject data = new JsonObject();
        data.add("file", files);
        return StandInServer.ok(data);
    }

    // ---------------------------------------------------------------- helpers
}
