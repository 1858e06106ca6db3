/*
 * Parses a person-detail JSON reply and copies each field present in the first data entry into
 * Preferences. Fields missing from the reply leave the stored values as they were.
 */
package com.obvonor.elearnning.uitls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理用户信息接口（/person/queryPersonDetail）返回的数据，存入 Preferences，页面再从 Preferences 读取显示。
 * 值为 JSON null 的字段存为字符串 "null"，页面把它显示为空。
 */
public class DealPersonBean {

    public static void dealPersonInfoJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // 失败（如登录失效）时没有 data，保留原来的信息；data 是只有本人一项的列表
            if (!"0000".equals(object.optString("rcode")) || object.optJSONArray("data") == null) {
                return;
            }
            // Only the first entry is read. An empty array throws JSONException here, before
            // anything is stored.
            JSONObject data = object.getJSONArray("data").getJSONObject(0);
            if (data.has("realName")) {
                Preferences.setUsername(data.optString("realName"));
            }
            if (data.has("moblie")) {
                Preferences.setMobile(data.optString("moblie"));
            }
            if (data.has("authentication")) {
                Preferences.setAuthentication(data.optString("authentication"));
            }
            if (data.has("idCard")) {
                Preferences.setIdCard(data.optString("idCard"));
            }
            if (data.has("createTime")) {
                Preferences.setCreateTime(data.optString("createTime"));
            }
            if (data.has("userName")) {
                Preferences.setAccountNumber(data.optString("userName"));
            }
            if (data.has("personId")) {
                Preferences.setPersonId(data.optString("personId"));
            }
            if (data.has("isTradePassword")) {
                Preferences.setIsTradePsw(data.optString("isTradePassword"));
            }
            if (data.has("isBankCard")) {
                // This is the only field stored as a boolean. optBoolean also accepts the strings
                // "true" and "false" and gives false for anything else.
                Preferences.setIsBankCard(data.optBoolean("isBankCard"));
            }
        } catch (JSONException e) {
            // Every call that can throw runs before the first setter, so a malformed reply is
            // logged and nothing is stored.
            e.printStackTrace();
        }
    }
}
