/*
 * Runs Presenter.getParams against a local HTTP server and records each callback of the attached
 * Impl as a string in events, so each test can assert the exact order of callbacks. setUp starts
 * the server and sets OkGo.SERVER_PROPERTY to its URL before attaching the view, and tearDown
 * clears the property and stops the server. login sends a user name and password, then idles the
 * main looper until the matching complete event arrives or the wait runs out. The five tests cover
 * a successful answer, a refusal, an HTTP error, a server that cannot be reached and a detached
 * view.
 */
package com.obvonor.elearnning.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.obvonor.elearnning.impl.Impl;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/** Presenter through OkGo to the stand-in server and back to the view, as App sets OkGo up. */
@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    /**
     * Each test gets a new server, started in setUp.
     */
    private StandInServer server;
    private final Presenter presenter = new Presenter();
    /**
     * Callbacks are added in the order they arrive, and the tests read them by position, so each
     * view method writes its own prefix.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Each callback records its name and arguments; getContext returns the Robolectric application
     * so the presenter has a real Context.
     */
    private final Impl view = new Impl() {
        @Override
        public void onSuccess(int code, String result) {
            events.add("success " + code + " " + result);
        }

        @Override
        public void onComplete(int code) {
            events.add("complete " + code);
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void startLoading() {
            events.add("loading");
        }

        @Override
        public void closeLoading() {
            events.add("loaded");
        }

        @Override
        public void showToast(String msg) {
            events.add("toast " + msg);
        }

        @Override
        public void showErr(String msg) {
            events.add("err " + msg);
        }

        @Override
        public void showFailue(String msg) {
            events.add("failure " + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The property must be set before any request is made so that requests reach this server.
        System.setProperty(OkGo.SERVER_PROPERTY, server.url());
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        System.clearProperty(OkGo.SERVER_PROPERTY);
        server.stop();
    }

    private void login(int code, boolean showLoading, String url, String passWord) {
        // By default the wait is 10 seconds.
        login(code, showLoading, url, passWord, 10000);
    }

    private void login(int code, boolean showLoading, String url, String passWord, long wait) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", "13800000001");
        params.put("passWord", passWord);
        presenter.getParams(view.getContext(), code, showLoading, url, params);
        // The clock deadline ends the loop when complete never comes, as in the detached-view
        // test, which passes a 1500 ms wait.
        long end = System.currentTimeMillis() + wait;
        while (!events.contains("complete " + code) && System.currentTimeMillis() < end) {
            // Each idle runs the tasks posted to the main looper so far, which is where the
            // callbacks are delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answerGoesToOnSuccessThenOnComplete() throws Exception {
        login(200, true, "https://www.demo-school.example/elearnning/auth/getToken", "123456");

        // With showLoading true there are four events in order: loading, success with the raw
        // body, loaded and complete.
        assertEquals(4, events.size());
        assertEquals("loading", events.get(0));
        // The text after the "success 200 " prefix is parsed as JSON, and rcode 0000 marks
        // success.
        JSONObject answer = new JSONObject(events.get(1).substring("success 200 ".length()));
        assertEquals("0000", answer.getString("rcode"));
        assertEquals("张三", answer.getJSONObject("data").getJSONObject("person").getString("realName"));
        assertEquals("loaded", events.get(2));
        assertEquals("complete 200", events.get(3));
    }

    @Test
    public void refusalWithoutDataShowsItsMessageInsteadOfOnSuccess() {
        // With showLoading false there are no loading events, and a refusal goes to showFailue
        // with its message instead of onSuccess, followed by complete.
        login(201, false, "https://www.demo-school.example/elearnning/auth/getToken", "wrong");

        assertEquals(2, events.size());
        assertEquals("failure 账号或密码错误", events.get(0));
        assertEquals("complete 201", events.get(1));
    }

    @Test
    public void httpErrorShowsFailureAndCompletes() {
        // An unknown path gives a 404, reported through showFailue with the status in its text,
        // while loading is still opened and closed.
        login(202, true, "https://www.demo-school.example/elearnning/no/such/path", "123456");

        assertEquals("loading", events.get(0));
        assertTrue(events.get(1), events.get(1).startsWith("failure ") && events.get(1).contains("404"));
        assertEquals("loaded", events.get(2));
        assertEquals("complete 202", events.get(3));
    }

    @Test
    public void unreachableServerShowsErrorAndCompletes() {
        // Stopping the server before the call makes the connection fail, which is reported through
        // showErr instead of showFailue.
        server.stop();

        login(203, false, "https://www.demo-school.example/elearnning/auth/getToken", "123456");

        assertEquals(2, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("err "));
        assertEquals("complete 203", events.get(1));
    }

    @Test
    public void detachedViewHearsNothing() {
        // After detachView no callback reaches the view, so the shorter wait times out and events
        // stays empty.
        presenter.detachView();

        login(204, true, "https://www.demo-school.example/elearnning/auth/getToken", "123456", 1500);

        assertTrue(events.toString(), events.isEmpty());
    }
}
