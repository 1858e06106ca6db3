/*
 * Stand-in server: the paths of points mall, recharges, records and profile; see StandInServer.
 * Money: every account has two balances, kept per personId under "wallets" (mall.json): "balance" is the
 * 匠励 points (accountType "normal": the mall tab, exchanges, recharges, partner payments, daily sign-in) and
 * "creditBalance" the wallet (accountType "credit": the 我的 tab; points exchanged go there). Every change of a
 * balance adds a line to "statements" (per personId), which the record screens list. Payments check the trade
 * password kept on the account ("tradePassword", with user.isTradePassword "1" once set), see pay(), which
 * other parts may call too. Settings change the account itself: login password (passWord, which the login
 * checks), trade password, bound mobile (person.moblie). Store keys of this part (mall.json): mallModules,
 * wallets, statements, personProfiles (authentication, idCard, createTime), videoProducts, videoBanners,
 * phonePackages, phoneOperators, phoneSegments, partnerSites, signInPoints, dict.TRADE_TYPE; orders made here
 * go to mallOrders.
 */
package server;

import static server.StandInServer.amount;
import static server.StandInServer.array;
import static server.StandInServer.findAccount;
import static server.StandInServer.isBlank;
import static server.StandInServer.money;
import static server.StandInServer.now;
import static server.StandInServer.object;
import static server.StandInServer.personId;
import static server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class MallRoutes {

    static final String NORMAL = "normal";
    static final String CREDIT = "credit";

    private static final AtomicLong ORDER_SEQ = new AtomicLong();

    static void register(StandInServer server) {
        // 匠励 tab
        server.route("/elearnning/mall/dict/queryMallModuleInfo", call -> mallModules(server));
        server.route("/elearnning/person/balance", call -> balance(server, call, NORMAL));
        server.route("/elearnning/person/creditBalance", call -> balance(server, call, CREDIT));
        server.route("/elearnning/person/personAccountStatement", call -> statements(server, call));
        server.route("/elearnning/person/air/h5Token", call -> airToken(server, call));
        server.route("/elearnning/person/meituan/loginUrl", call -> partnerUrl(server, call, "meituan",
                call.param("productType")));
        server.route("/elearnning/person/lvmama/loginUrl", call -> partnerUrl(server, call, "lvmama",
                call.param("bizType")));
        server.route("/elearnning/person/meituan/pay", call -> meituanPay(server, call));
        // 匠励兑换
        server.route("/elearnning/trade/util/eduScoreExchange", call -> exchangeOrder(server, call));
        server.route("/elearnning/trade/util/eduScoreExchangePay", call -> exchangePay(server, call));
        // 视频会员
        server.route("/elearnning/person/videoCharge/queryVideoDetail", call -> videoProducts(server, call));
        server.route("/elearnning/Appshop/videoCharge/Banner", call -> videoBanners(server, call));
        server.route("/elearnning/person/videoCharge/order", call -> videoOrder(server, call));
        // 话费充值
        server.route("/elearnning/trade/util/getPhoneHome", call -> phoneHome(server, call));
        server.route("/elearnning/trade/util/getPhonePackage", call -> phonePackages(server, call));
        server.route("/elearnning/trade/util/phoneChargesRecharge", call -> phoneRecharge(server, call));
        // 我的
        server.route("/elearnning/person/queryPersonDetail", call -> personDetail(server, call));
        server.route("/elearnning/person/signin", call -> signIn(server, call));
        // 安全设置、账号管理
        server.route("/elearnning/person/updatePassword", call -> updatePassword(call));
        server.route("/elearnning/trade/util/initTradePassword", call -> initTradePassword(call));
        server.route("/elearnning/trade/util/updateTradePassword", call -> updateTradePassword(call));
        server.route("/elearnning/trade/util/findPassword", call -> resetTradePassword(server, call));
        server.route("/elearnning/person/updateMobileNo", call -> updateMobile(server, call));
    }

    // ---------------------------------------------------------------- 匠励 tab

    /** GET {} -> data.data[]: the mall's modules {name, childList[] {name, nativeUrl}}. */
    private static JsonObject mallModules(StandInServer server) {
        JsonObject data = new JsonObject();
        data.add("data", array(server, "mallModules"));
        return StandInServer.ok(data);
    }

    /** GET {} -> data.balance: the logged-in person's 匠励 points ("normal") or wallet ("credit"), two decimals. */
    private static JsonObject balance(StandInServer server, StandInServer.Call call, String accountType) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject data = new JsonObject();
        data.addProperty("balance", money(balanceOf(server, call.account, accountType)));
        return StandInServer.ok(data);
    }

    /**
     * GET {pageIndex (from 0), pageSize, accountType (normal/credit; all when absent)} -> data.list[] {orderNo,
     * tradeResult, busType, inoutType, amount, createTime}, newest first, and data.total.
     */
    private static JsonObject statements(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        int pageIndex = intParam(call, "pageIndex", 0);
        int pageSize = intParam(call, "pageSize", 10);
        if (pageIndex < 0 || pageSize <= 0) {
            return StandInServer.fail("3001", "分页参数错误");
        }
        String accountType = call.param("accountType");
        JsonArray all = statementsOf(server, call.account);
        JsonArray matching = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject line = all.get(i).getAsJsonObject();
            if (accountType == null || accountType.isEmpty() || accountType.equals(str(line, "accountType"))) {
                matching.add(line);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = pageIndex * pageSize; i < matching.size() && i < (pageIndex + 1) * pageSize; i++) {
            page.add(matching.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", page);
        data.addProperty("total", matching.size());
        data.addProperty("pageIndex", pageIndex);
        data.addProperty("pageSize", pageSize);
        return StandInServer.ok(data);
    }

    /** GET {} -> data: "token=..." that the flight partner's page takes as its query; the token names the person. */
    private static JsonObject airToken(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tickets(server).add(token, ticket(call.account, "air", "flight"));
        return StandInServer.ok(new JsonPrimitive("token=" + token));
    }

    /**
     * GET {productType | bizType} -> data.url: the partner's login page for that product, with a one-time ticket
     * that names the person (kept under "partnerTickets"). The partners' addresses are in "partnerSites".
     */
    private static JsonObject partnerUrl(StandInServer server, StandInServer.Call call, String partner, String product) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject sites = object(server, "partnerSites").getAsJsonObject(partner);
        if (product == null || sites == null || !sites.has(product)) {
            return StandInServer.fail("3002", "暂不支持该业务");
        }
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets(server).add(ticket, ticket(call.account, partner, product));
        String base = sites.get(product).getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("url", base + (base.contains("?") ? "&" : "?") + "ticket=" + ticket);
        return StandInServer.ok(data);
    }

    /**
     * POST {outOrderNo, payPassword, amount, orderType, buyerOpenid, appid, productCategory, subject, sellerId,
     * tradeInfo, returnUrl, notifyUrl}: pays a partner (MeiTuan) order from the 匠励 points once.
     */
    private static JsonObject meituanPay(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        String outOrderNo = call.param("outOrderNo");
        if (isBlank(outOrderNo)) {
            return StandInServer.fail("3003", "订单号不能为空");
        }
        BigDecimal amount = amount(call.param("amount"));
        if (amount == null || amount.signum() <= 0) {
            return StandInServer.fail("3004", "支付金额不正确");
        }
        for (JsonElement e : orders(server)) {
            JsonObject o = e.getAsJsonObject();
            if ("MEITUAN_PAY".equals(str(o, "type")) && outOrderNo.equals(str(o, "outOrderNo"))) {
                return StandInServer.fail("3005", "该订单已支付");
            }
        }
        JsonObject failed = pay(server, call.account, call.param("payPassword"), NORMAL, amount, "MEITUAN_PAY",
                outOrderNo);
        if (failed != null) {
            return failed;
        }
        JsonObject order = order(call.account, "MEITUAN_PAY", outOrderNo, amount);
        for (String key : new String[]{"orderType", "appid", "productCategory", "subject", "sellerId", "tradeInfo",
                "returnUrl", "notifyUrl"}) {
            order.addProperty(key, call.param(key));
        }
        orders(server).add(order);
        JsonObject data = new JsonObject();
        data.addProperty("outOrderNo", outOrderNo);
        data.addProperty("returnUrl", call.param("returnUrl"));
        return StandInServer.ok(data);
    }

    // ---------------------------------------------------------------- 匠励兑换

    /**
     * POST {transferScore, outOrderNo, toCustomId (an account's userName)} -> data.orderNo: an exchange of 匠励
     * points into that account's wallet, waiting for the trade password.
     */
    private static JsonObject exchangeOrder(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        BigDecimal score = amount(call.param("transferScore"));
        if (score == null || score.signum() <= 0) {
            return StandInServer.fail("3006", "兑换金额不能为0");
        }
        if (score.compareTo(balanceOf(server, call.account, NORMAL)) > 0) {
            return StandInServer.fail("3007", "兑换金额大于可用匠励");
        }
        String to = call.param("toCustomId");
        if (isBlank(to) || findAccount(server, to) == null) {
            return StandInServer.fail("3008", "兑换账户不存在");
        }
        String orderNo = newOrderNo("EX");
        JsonObject order = order(call.account, "SCORE_EXCHANGE", call.param("outOrderNo"), score);
        order.addProperty("orderNo", orderNo);
        order.addProperty("toCustomId", to);
        order.addProperty("state", "WAIT_PAY");
        orders(server).add(order);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", orderNo);
        return StandInServer.ok(data);
    }

    /** POST {orderNo, tradePassword}: pays an exchange: points leave the person, the same amount reaches the wallet. */
    private static JsonObject exchangePay(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject order = null;
        for (JsonElement e : orders(server)) {
            JsonObject o = e.getAsJsonObject();
            if ("SCORE_EXCHANGE".equals(str(o, "type")) && str(o, "orderNo").equals(call.param("orderNo"))
                    && str(o, "personId").equals(personId(call.account))) {
                order = o;
            }
        }
        if (order == null) {
            return StandInServer.fail("3009", "订单不存在");
        }
        if (!"WAIT_PAY".equals(str(order, "state"))) {
            return StandInServer.fail("3005", "该订单已支付");
        }
        JsonObject to = findAccount(server, str(order, "toCustomId"));
        if (to == null) {
            return StandInServer.fail("3008", "兑换账户不存在");
        }
        BigDecimal score = new BigDecimal(str(order, "amount"));
        JsonObject failed = pay(server, call.account, call.param("tradePassword"), NORMAL, score, "SCORE_EXCHANGE",
                str(order, "orderNo"));
        if (failed != null) {
            return failed;
        }
        credit(server, to, CREDIT, score, "SCORE_EXCHANGE", str(order, "orderNo"));
        order.addProperty("state", "PAID");
        order.addProperty("payTime", now());
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", str(order, "orderNo"));
        data.addProperty("balance", money(balanceOf(server, call.account, NORMAL)));
        return StandInServer.ok(data);
    }

    // ---------------------------------------------------------------- 视频会员

    /**
     * GET {} -> data[] {id, itemName, icon, desc, itemTips, type[] {<duration>: [{chargeId, chargeName, chargeTime,
     * sellPrice}]}}: the video memberships on sale.
     */
    private static JsonObject videoProducts(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        return StandInServer.ok(array(server, "videoProducts"));
    }

    /** GET {} -> data[] {imageUrl}: the banner of the video recharge page. */
    private static JsonObject videoBanners(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        return StandInServer.ok(array(server, "videoBanners"));
    }

    /**
     * POST json {tradePassword, amount, chargeAccount, chargeId, welfareName}: buys the membership chargeId for
     * chargeAccount at its price, from the 匠励 points.
     */
    private static JsonObject videoOrder(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        if (call.json == null || !call.json.isJsonObject()) {
            return StandInServer.fail("3010", "参数错误");
        }
        JsonObject body = call.json.getAsJsonObject();
        String chargeAccount = str(body, "chargeAccount").trim();
        if (chargeAccount.isEmpty()) {
            return StandInServer.fail("3011", "请输入充值账号");
        }
        JsonObject product = null;
        JsonObject item = null;
        for (JsonElement p : array(server, "videoProducts")) {
            for (JsonElement type : p.getAsJsonObject().getAsJsonArray("type")) {
                for (Map.Entry<String, JsonElement> duration : type.getAsJsonObject().entrySet()) {
                    for (JsonElement d : duration.getValue().getAsJsonArray()) {
                        if (str(d.getAsJsonObject(), "chargeId").equals(str(body, "chargeId"))) {
                            product = p.getAsJsonObject();
                            item = d.getAsJsonObject();
                        }
                    }
                }
            }
        }
        if (item == null) {
            return StandInServer.fail("3012", "充值产品不存在");
        }
        BigDecimal price = new BigDecimal(item.get("sellPrice").getAsString());
        BigDecimal amount = amount(str(body, "amount"));
        if (amount == null || amount.compareTo(price) != 0) {
            return StandInServer.fail("3013", "充值金额与产品价格不符");
        }
        String orderNo = newOrderNo("VC");
        JsonObject failed = pay(server, call.account, str(body, "tradePassword"), NORMAL, price, "VIDEO_RECHARGE",
                orderNo);
        if (failed != null) {
            return failed;
        }
        JsonObject order = order(call.account, "VIDEO_RECHARGE", orderNo, price);
        order.addProperty("orderNo", orderNo);
        order.addProperty("itemName", str(product, "itemName"));
        order.addProperty("chargeId", str(item, "chargeId"));
        order.addProperty("chargeName", str(item, "chargeName"));
        order.addProperty("chargeAccount", chargeAccount);
        order.addProperty("welfareName", str(body, "welfareName"));
        orders(server).add(order);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", orderNo);
        return StandInServer.ok(data);
    }

    // ---------------------------------------------------------------- 话费充值

    /** POST {phone} -> data {re, region, phoneHome}: whether phone is a mobile number, its area and its operator. */
    private static JsonObject phoneHome(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        String phone = call.param("phone");
        JsonObject data = new JsonObject();
        String operator = operatorOf(server, phone);
        data.addProperty("re", operator != null);
        if (operator != null) {
            JsonElement region = object(server, "phoneSegments").get(phone.substring(0, 7));
            data.addProperty("region", region == null ? "未知地区" : region.getAsString());
            data.addProperty("phoneHome", operator);
        }
        return StandInServer.ok(data);
    }

    /** POST {} -> data[] {telecomOperators, originalsPrice}: the top-up amounts on sale. */
    private static JsonObject phonePackages(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        return StandInServer.ok(array(server, "phonePackages"));
    }

    /** POST {phoneNo, money, tradePassword, outOrderNo}: tops up phoneNo by one of the amounts, from the points. */
    private static JsonObject phoneRecharge(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        String phone = call.param("phoneNo");
        String operator = operatorOf(server, phone);
        if (operator == null) {
            return StandInServer.fail("3014", "请输入正确的手机号");
        }
        BigDecimal money = amount(call.param("money"));
        boolean onSale = false;
        for (JsonElement e : array(server, "phonePackages")) {
            onSale |= money != null && money.compareTo(e.getAsJsonObject().get("originalsPrice").getAsBigDecimal()) == 0;
        }
        if (!onSale) {
            return StandInServer.fail("3015", "请选择充值金额");
        }
        String outOrderNo = call.param("outOrderNo");
        JsonObject failed = pay(server, call.account, call.param("tradePassword"), NORMAL, money, "PHONE_RECHARGE",
                isBlank(outOrderNo) ? newOrderNo("PH") : outOrderNo);
        if (failed != null) {
            return failed;
        }
        JsonObject order = order(call.account, "PHONE_RECHARGE", outOrderNo, money);
        order.addProperty("phoneNo", phone);
        order.addProperty("operator", operator);
        orders(server).add(order);
        JsonObject data = new JsonObject();
        data.addProperty("balance", money(balanceOf(server, call.account, NORMAL)));
        return StandInServer.ok(data);
    }

    // ---------------------------------------------------------------- 我的

    /**
     * GET {userName (the account number, or the bound mobile)} -> data {personId, realName, moblie, userName,
     * isTradePassword, authentication ("S" = 已认证), idCard, createTime}: the logged-in person's details.
     */
    private static JsonObject personDetail(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject person = call.account.getAsJsonObject("person");
        JsonObject user = call.account.getAsJsonObject("user");
        String asked = call.param("userName");
        if (!isBlank(asked) && !asked.equals(str(user, "userName")) && !asked.equals(str(person, "moblie"))) {
            return StandInServer.fail("3016", "用户不存在");
        }
        JsonObject profile = profileOf(server, call.account);
        JsonObject data = new JsonObject();
        data.add("personId", person.get("personId"));
        data.add("realName", person.get("realName"));
        data.add("moblie", person.get("moblie"));
        data.add("userName", user.get("userName"));
        data.add("isTradePassword", user.get("isTradePassword"));
        for (Map.Entry<String, JsonElement> e : profile.entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        // the bank card withdrawals go to (extra.json's "bankCards"); the screens read data[0]
        JsonElement card = server.store().has("bankCards")
                ? server.store().getAsJsonObject("bankCards").get(person.get("personId").getAsString()) : null;
        if (card != null) {
            for (Map.Entry<String, JsonElement> e : card.getAsJsonObject().entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
        data.addProperty("isBankCard", card != null);
        JsonArray list = new JsonArray();
        list.add(data);
        return StandInServer.ok(list);
    }

    /** GET {} -> desc: signs the person in for today, once a day, for signInPoints 匠励 points. */
    private static JsonObject signIn(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject wallet = walletOf(server, call.account);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.equals(str(wallet, "lastSignIn"))) {
            return StandInServer.fail("3017", "今天已经签到过了，明天再来吧");
        }
        BigDecimal points = server.store().get("signInPoints").getAsBigDecimal();
        credit(server, call.account, NORMAL, points, "SIGN_IN", newOrderNo("SI"));
        wallet.addProperty("lastSignIn", today);
        JsonObject answer = StandInServer.ok(new JsonPrimitive(money(balanceOf(server, call.account, NORMAL))));
        answer.addProperty("desc", "签到成功，获得" + points.stripTrailingZeros().toPlainString() + "匠励");
        return answer;
    }

    // ---------------------------------------------------------------- 安全设置、账号管理

    /** POST {oldPassword, newPassword}: changes the login password (6 to 20 characters). */
    private static JsonObject updatePassword(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        String oldPassword = call.param("oldPassword");
        String newPassword = call.param("newPassword");
        if (isBlank(oldPassword) || !oldPassword.equals(str(call.account, "passWord"))) {
            return StandInServer.fail("3018", "原密码错误");
        }
        if (newPassword == null || newPassword.length() < 6 || newPassword.length() > 20) {
            return StandInServer.fail("3019", "密码长度应为6-20位");
        }
        if (newPassword.equals(oldPassword)) {
            return StandInServer.fail("3020", "新密码不能与原密码相同");
        }
        call.account.addProperty("passWord", newPassword);
        return StandInServer.ok(new JsonPrimitive(true));
    }

    /** POST {tradePassword}: sets the first trade password (six digits). */
    private static JsonObject initTradePassword(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        if (hasTradePassword(call.account)) {
            return StandInServer.fail("3021", "已设置交易密码，请使用修改交易密码");
        }
        return setTradePassword(call.account, call.param("tradePassword"));
    }

    /** POST {oldTradePassword, newTradePassword}: changes the trade password when the old one is right. */
    private static JsonObject updateTradePassword(StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        if (!hasTradePassword(call.account)) {
            return StandInServer.fail("3022", "请先设置交易密码");
        }
        if (!str(call.account, "tradePassword").equals(call.param("oldTradePassword"))) {
            return StandInServer.fail("3023", "原交易密码错误");
        }
        return setTradePassword(call.account, call.param("newTradePassword"));
    }

    /** POST {mobileNo (the bound one), authCode, uuid, newTradePassword}: sets the trade password after an SMS check. */
    private static JsonObject resetTradePassword(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        String mobile = call.param("mobileNo");
        if (isBlank(mobile) || !mobile.equals(str(call.account.getAsJsonObject("person"), "moblie"))) {
            return StandInServer.fail("3024", "手机号与账号绑定的手机号不一致");
        }
        String pwd = call.param("newTradePassword");
        if (pwd == null || !pwd.matches("\\d{6}")) {
            return StandInServer.fail("3025", "交易密码应为6位数字");
        }
        String error = AccountRoutes.checkCode(server, mobile, call.param("authCode"), call.param("uuid"), true);
        if (error != null) {
            return StandInServer.fail("1002", error);
        }
        return setTradePassword(call.account, pwd);
    }

    /**
     * POST {mobileNo, oldAuthCode, oldUuid, newMobileNo, authCode, uuid} -> data: a new token. Binds the account to
     * newMobileNo once the codes sent to the old and to the new number both hold; the account number stays.
     */
    private static JsonObject updateMobile(StandInServer server, StandInServer.Call call) {
        if (call.account == null) {
            return StandInServer.expired();
        }
        JsonObject person = call.account.getAsJsonObject("person");
        String mobile = call.param("mobileNo");
        String newMobile = call.param("newMobileNo");
        if (isBlank(mobile) || !mobile.equals(str(person, "moblie"))) {
            return StandInServer.fail("3024", "手机号与账号绑定的手机号不一致");
        }
        if (newMobile == null || !newMobile.matches("1\\d{10}")) {
            return StandInServer.fail("1001", "请输入正确的手机号");
        }
        if (newMobile.equals(mobile)) {
            return StandInServer.fail("3026", "新手机号与原手机号相同");
        }
        for (JsonElement e : array(server, "accounts")) {
            JsonObject other = e.getAsJsonObject();
            if (other != call.account && (newMobile.equals(str(other.getAsJsonObject("person"), "moblie"))
                    || newMobile.equals(str(other.getAsJsonObject("user"), "userName")))) {
                return StandInServer.fail("3027", "该手机号已绑定其他账号");
            }
        }
        String error = AccountRoutes.checkCode(server, mobile, call.param("oldAuthCode"), call.param("oldUuid"), false);
        if (error != null) {
            return StandInServer.fail("1002", "原手机号" + error);
        }
        error = AccountRoutes.checkCode(server, newMobile, call.param("authCode"), call.param("uuid"), false);
        if (error != null) {
            return StandInServer.fail("1002", error);
        }
        AccountRoutes.checkCode(server, mobile, call.param("oldAuthCode"), call.param("oldUuid"), true);
        AccountRoutes.checkCode(server, newMobile, call.param("authCode"), call.param("uuid"), true);
        person.addProperty("moblie", newMobile);
        return StandInServer.ok(new JsonPrimitive(server.openSession(call.account)));
    }

    // ---------------------------------------------------------------- money (other parts may call pay/credit)

    /**
     * Takes amount from the account's balance of accountType ("normal" points or "credit" wallet) after checking
     * its trade password, and writes the statement line (busType, orderNo). Returns null when paid, otherwise
     * the failure answer for the app.
     */
    static JsonObject pay(StandInServer server, JsonObject account, String tradePassword, String accountType,
                          BigDecimal amount, String busType, String orderNo) {
        if (!hasTradePassword(account)) {
            return StandInServer.fail("3022", "请先设置交易密码");
        }
        if (tradePassword == null || !tradePassword.equals(str(account, "tradePassword"))) {
            return StandInServer.fail("3028", "交易密码错误");
        }
        if (amount == null || amount.signum() <= 0) {
            return StandInServer.fail("3004", "支付金额不正确");
        }
        BigDecimal balance = balanceOf(server, account, accountType);
        if (balance.compareTo(amount) < 0) {
            return StandInServer.fail("3029", CREDIT.equals(accountType) ? "余额不足" : "可用匠励不足");
        }
        walletOf(server, account).addProperty(key(accountType), balance.subtract(amount));
        statement(server, account, accountType, "-", amount, busType, orderNo);
        return null;
    }

    /** Adds amount to the account's balance of accountType and writes the statement line. */
    static void credit(StandInServer server, JsonObject account, String accountType, BigDecimal amount,
                       String busType, String orderNo) {
        BigDecimal balance = balanceOf(server, account, accountType);
        walletOf(server, account).addProperty(key(accountType), balance.add(amount));
        statement(server, account, accountType, "+", amount, busType, orderNo);
    }

    static BigDecimal balanceOf(StandInServer server, JsonObject account, String accountType) {
        JsonElement e = walletOf(server, account).get(key(accountType));
        return e == null ? BigDecimal.ZERO : e.getAsBigDecimal();
    }

    private static String key(String accountType) {
        return CREDIT.equals(accountType) ? "creditBalance" : "balance";
    }

    /** The person's wallet under "wallets" (an empty one is made for a new account). */
    private static JsonObject walletOf(StandInServer server, JsonObject account) {
        JsonObject wallets = object(server, "wallets");
        String id = personId(account);
        if (!wallets.has(id)) {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("balance", BigDecimal.ZERO);
            wallet.addProperty("creditBalance", BigDecimal.ZERO);
            wallets.add(id, wallet);
        }
        return wallets.getAsJsonObject(id);
    }

    private static JsonArray statementsOf(StandInServer server, JsonObject account) {
        JsonObject statements = object(server, "statements");
        String id = personId(account);
        if (!statements.has(id)) {
            statements.add(id, new JsonArray());
        }
        return statements.getAsJsonArray(id);
    }

    private static void statement(StandInServer server, JsonObject account, String accountType, String inout,
                                  BigDecimal amount, String busType, String orderNo) {
        JsonObject line = new JsonObject();
        line.addProperty("orderNo", orderNo);
        line.addProperty("tradeResult", "交易成功");
        line.addProperty("busType", busType);
        line.addProperty("inoutType", inout);
        line.addProperty("amount", money(amount));
        line.addProperty("accountType", accountType);
        line.addProperty("createTime", now());
        statementsOf(server, account).add(line);
    }

    private static boolean hasTradePassword(JsonObject account) {
        return "1".equals(str(account.getAsJsonObject("user"), "isTradePassword"))
                && !str(account, "tradePassword").isEmpty();
    }

    private static JsonObject setTradePassword(JsonObject account, String pwd) {
        if (pwd == null || !pwd.matches("\\d{6}")) {
            return StandInServer.fail("3025", "交易密码应为6位数字");
        }
        account.addProperty("tradePassword", pwd);
        account.getAsJsonObject("user").addProperty("isTradePassword", "1");
        return StandInServer.ok(new JsonPrimitive(true));
    }

    // ---------------------------------------------------------------- helpers

    /** The person's profile under "personProfiles"; a new account gets one dated now, not yet verified. */
    private static JsonObject profileOf(StandInServer server, JsonObject account) {
        JsonObject profiles = object(server, "personProfiles");
        String id = personId(account);
        if (!profiles.has(id)) {
            JsonObject profile = new JsonObject();
            profile.addProperty("authentication", "N");
            profile.add("idCard", com.google.gson.JsonNull.INSTANCE);
            profile.addProperty("createTime", now());
            profiles.add(id, profile);
        }
        return profiles.getAsJsonObject(id);
    }

    /** The operator of an 11-digit mobile number by its first three digits ("phoneOperators"), or null. */
    private static String operatorOf(StandInServer server, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return null;
        }
        for (Map.Entry<String, JsonElement> op : object(server, "phoneOperators").entrySet()) {
            for (JsonElement prefix : op.getValue().getAsJsonArray()) {
                if (phone.startsWith(prefix.getAsString())) {
                    return op.getKey();
                }
            }
        }
        return null;
    }

    private static JsonObject ticket(JsonObject account, String partner, String product) {
        JsonObject t = new JsonObject();
        t.addProperty("personId", personId(account));
        t.addProperty("partner", partner);
        t.addProperty("product", product);
        t.addProperty("createTime", now());
        return t;
    }

    private static JsonObject tickets(StandInServer server) {
        return object(server, "partnerTickets");
    }

    private static JsonArray orders(StandInServer server) {
        JsonObject store = server.store();
        if (!store.has("mallOrders")) {
            store.add("mallOrders", new JsonArray());
        }
        return store.getAsJsonArray("mallOrders");
    }

    private static JsonObject order(JsonObject account, String type, String outOrderNo, BigDecimal amount) {
        JsonObject order = new JsonObject();
        order.addProperty("type", type);
        order.addProperty("personId", personId(account));
        order.addProperty("outOrderNo", outOrderNo);
        order.addProperty("amount", money(amount));
        order.addProperty("createTime", now());
        return order;
    }

    private static String newOrderNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", ORDER_SEQ.incrementAndGet() % 10000);
    }

    private static int intParam(StandInServer.Call call, String name, int otherwise) {
        try {
            return call.param(name) == null ? otherwise : Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
