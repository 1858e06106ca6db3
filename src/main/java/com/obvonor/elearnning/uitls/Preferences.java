/*
 * Keeps app and user settings as key-value pairs in one private SharedPreferences file, through
 * static methods. init must run with the Application before any other call, because every accessor
 * uses prefs and it stays null until then. Each setter passes its value to put, which picks the
 * typed editor method from the value's runtime class and commits synchronously. Each getter reads
 * its key directly and returns a fixed default when the key is absent, mostly an empty string. The
 * history list is stored as a JSON string and parsed with Gson only when it is read.
 */
package com.obvonor.elearnning.uitls;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Preferences {

    /**
     * Single shared handle, assigned once by init; calling any getter or setter before init throws
     * NullPointerException.
     */
    private static SharedPreferences prefs;
    /**
     * 用户类型
     * */
    public static final String USERTYPE = "userType";
    public static final String HEAD_img_URL = "head_img_url";
    public static final String PERSON_STATE = "personState";
    /**
     * 历史记录（JSON 字符串列表）
     * */
    private static final String HISTORY_LIST = "history_list";
    /**
     * 广告列表
     */
    private static final String AD_LIST = "ad_list";
    /**
     * App 是否首次打开
     * */
    private static final String IS_FIRST = "isFirst";

    private static final String IS_isAgreePrivacy = "isAgreePrivacy";

    private static final String TOKEN = "token";
    private static final String USERNAME = "userName";
    /**
     * 是否需要更新
     */
    private static final String IS_UPDATE = "isUpdate";

    /**
     * 是否同意协议
     */
    private static final String is_Agree = "is_agree";
    private static final String MOBILE = "mobile";
    private static final String AUTHENTICATION = "authentication";
    private static final String IS_TRADE_PSW = "isTradePassword";
    private static final String CREATE_TIME = "createTime";
    private static final String BALANCE = "balance";
    private static final String ID_CARD = "idCard";
    private static final String ACCOUNT_NUMBER = "accountNumber";
    private static final String PERSON_ID = "personId";
    private static final String IS_BANK_CARD = "isBankCard";
    private static final String creditMailsUrl = "creditMailsUrl";
    /**
     * 车票结束时间
     */
    private static final String TRAIN_END_TIME = "TRAIN_END_TIME";
    /**
     * 绑定的 12306的账号名字
     */
    private static final String USER_12306_ACCOUNT_NAME = "UESR_12306_ACCOUNT_NAME";
    /**
     * 绑定的 12306的账号密码
     */
    private static final String USER_12306_ACCOUNT_PSW = "UESR_12306_ACCOUNT_PSW";


    public static void init(Application app) {
        // The file name ties stored values to this name: renaming it leaves earlier values behind
        // in the old file, and MODE_PRIVATE keeps the file to this app.
        prefs = app.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
    }

    /**
     * The branch is chosen by comparing the value's exact class, so a type not listed here, such
     * as Double, writes nothing while commit still runs; a null value throws NullPointerException
     * at getClass.
     */
    private static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();

        if (value.getClass() == Boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        }

        if (value.getClass() == String.class) {
            editor.putString(key, (String) value);
        }

        if (value.getClass() == Integer.class) {
            editor.putInt(key, (Integer) value);
        }

        if (value.getClass() == Float.class) {
            editor.putFloat(key, (Float) value);
        }

        if (value.getClass() == Long.class) {
            editor.putLong(key, (Long) value);
        }

        if (value.getClass() == Boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        }
        // commit writes to disk before returning, so a getter called right after always sees the
        // new value.
        editor.commit();
    }

    /**
     * Removes every key in the file at once, including the token and the first-launch flag, so
     * getIsFirst reads true again afterwards.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public static void setToken(String s) {
        put(TOKEN, s);
    }

    public static String getToken() {
        // An empty string, not null, means no token has been saved.
        return prefs.getString(TOKEN, "");
    }

    public static void setUsername(String s) {
        put(USERNAME, s);
    }

    public static String getUsername() {
        return prefs.getString(USERNAME, "");
    }

    public static void setMobile(String s) {
        put(MOBILE, s);
    }

    public static String getMobile() {
        return prefs.getString(MOBILE, "");
    }

    public static void setAuthentication(String s) {
        put(AUTHENTICATION, s);
    }

    public static String getAuthentication() {
        return prefs.getString(AUTHENTICATION, "");
    }


    public static void setBalance(String s) {
        put(BALANCE, s);
    }

    public static String getBalance() {
        return prefs.getString(BALANCE, "");
    }

    public static void setIdCard(String s) {
        put(ID_CARD, s);
    }

    public static String getIdCard() {
        return prefs.getString(ID_CARD, "");
    }

    public static void setPersonId(String s) {
        put(PERSON_ID, s);
    }

    public static String getPersonId() {
        return prefs.getString(PERSON_ID, "");
    }

    public static void setIsFirst(boolean isFirst) {
        put(IS_FIRST, isFirst);
    }

    public static boolean getIsFirst() {
        // Defaults to true, so a fresh install counts as a first launch until setIsFirst(false) is
        // stored.
        return prefs.getBoolean(IS_FIRST, true);
    }

    public static void setCreateTime(String s) {
        put(CREATE_TIME, s);
    }

    public static String getCreateTime() {
        return prefs.getString(CREATE_TIME, "");
    }

    public static void setIsBankCard(boolean s) {
        put(IS_BANK_CARD, s);
    }

    public static boolean IsBankCard() {
        // Reads false until setIsBankCard(true) has been stored.
        return prefs.getBoolean(IS_BANK_CARD, false);
    }
    public static void setIsTradePsw(String s) {
        put(IS_TRADE_PSW, s);
    }

    public static String getIsTradePsw() {
        return prefs.getString(IS_TRADE_PSW, "");
    }

    public static void setAccountNumber(String s) {
        put(ACCOUNT_NUMBER, s);
    }

    public static String getAccountNumber() {
        return prefs.getString(ACCOUNT_NUMBER, "");
    }

    public static void setCreditMailsUrl(String s) {
        put(creditMailsUrl, s);
    }


    public static String getCreditMailsUrl() {
        return prefs.getString(creditMailsUrl, "");
    }


    public static void setTrainEndTime(String s) {
        put(TRAIN_END_TIME, s);
    }


    public static String getTrainEndTime() {
        return prefs.getString(TRAIN_END_TIME, "");
    }


    public static void set12306AccountName(String s) {
        put(USER_12306_ACCOUNT_NAME, s);
    }


    public static String get12306AccountName() {
        return prefs.getString(USER_12306_ACCOUNT_NAME, "");
    }


    public static void set12306AccountPsw(String s) {
        put(USER_12306_ACCOUNT_PSW, s);
    }


    public static String get12306AccountPsw() {
        return prefs.getString(USER_12306_ACCOUNT_PSW, "");
    }

    public static void setIS_isAgreePrivacy(boolean isAgreePrivacy) {
        put(IS_isAgreePrivacy, isAgreePrivacy);
    }

    public static boolean getIS_isAgreePrivacy() {
        // False until consent is stored, so a new install always reads as not yet agreed.
        return prefs.getBoolean(IS_isAgreePrivacy, false);
    }


    /**
     * Expects an already serialized JSON array of strings; getHistoryList does the parsing, not
     * this method.
     */
    public static void setHistoryList(String historyList) {
        put(HISTORY_LIST, historyList);
    }

    public static List<String> getHistoryList() {
        Gson gson = new Gson();
        String string = prefs.getString(HISTORY_LIST, "");
        List<String> lists;
        // Gson writes a null list as the text "null", so that value is treated like a missing key.
        // Example: a stored ["a","b"] becomes a two-element list.
        if (!TextUtils.isEmpty(string) && !string.equals("null")) {
            lists = gson.fromJson(string, new TypeToken<List<String>>() {
            }.getType());
        } else {
            // A missing or empty value yields a new empty list, so callers never get null here.
            lists = new ArrayList<>();
        }
        return lists;
    }


    public static void setAdList(String adList) {
        put(AD_LIST, adList);
    }

    public static String getAdList() {
        // Returned as the raw stored string, with no parsing; an empty string means nothing is
        // stored.
        return prefs.getString(AD_LIST, "");
    }

    public static void setIsUpdate(boolean isUpdate) {
        put(IS_UPDATE, isUpdate);
    }

    public static boolean IsUpdate() {
        // Defaults to true when nothing is stored, unlike the agreement flags.
        return prefs.getBoolean(IS_UPDATE, true);
    }

    public static void setIsAgree(boolean isAgree) {
        put(is_Agree, isAgree);
    }

    public static boolean isAgree() {
        // This uses the key "is_agree", which is a different key from the privacy flag read by
        // getIS_isAgreePrivacy.
        return prefs.getBoolean(is_Agree, false);
    }

}
