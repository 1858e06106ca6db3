package com.obvonor.elearnning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.elearnning.app.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The host's part of a phone: starts the stand-in server and the launcher activity from the manifest, runs the main
 * looper so that the app's own flow goes on, starts the activities the app asks for, keeps the app's preferences
 * between runs (target/start-data.json), prints the text of each screen and writes it to target/screen-N.png.
 * The user's part comes from -Dactions, steps separated by ";": "click:TEXT" taps the view showing TEXT (or with
 * id name TEXT), "type:ID=TEXT" types into the field with that id name, "wait:SECONDS" lets time pass.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Start.Phone.class)
public class Start {

    private static final String[] PREFS = {"my_pref", "okgo_cookie"};
    private static final File DATA = new File("target/start-data.json");

    /** The app as the manifest names it, with its data kept from the last run before it starts. */
    public static class Phone extends App {
        @Override
        public void onCreate() {
            try {
                restorePrefs(this);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int screens;
    private String lastScreen = "";
    private String lastToast;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        System.setProperty(OkGo.SERVER_PROPERTY, server.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch);
        run(3);
        String actions = System.getProperty("actions", "");
        for (String action : actions.split(";")) {
            if (action.isEmpty()) {
                continue;
            }
            System.out.println("> " + action);
            String kind = action.substring(0, action.indexOf(':'));
            String arg = action.substring(action.indexOf(':') + 1);
            if (kind.equals("click")) {
                View view = find(arg, false);
                if (view == null) {
                    System.out.println("  (nothing shows \"" + arg + "\")");
                } else {
                    view.performClick();
                }
            } else if (kind.equals("type")) {
                View view = find(arg.substring(0, arg.indexOf('=')), true);
                if (view instanceof EditText) {
                    ((EditText) view).setText(arg.substring(arg.indexOf('=') + 1));
                }
            }
            run(kind.equals("wait") ? Double.parseDouble(arg) : 3);
        }
        savePrefs();
        server.stop();
    }

    /** Lets the app run for the given seconds of its clock, following its activities, then shows the screen. */
    private void run(double seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                launch(next);
                show();
            }
            for (int j = stack.size() - 1; j >= 0; j--) {
                if (stack.get(j).get().isFinishing()) {
                    stack.remove(j).pause().stop().destroy();
                    if (j == stack.size() && j > 0) {
                        stack.get(j - 1).restart().resume();
                    }
                }
            }
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("  [toast] " + toast);
                lastToast = toast;
            }
        }
        show();
    }

    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            System.out.println("  (no activity for " + intent + ")");
        }
    }

    private View[] roots() {
        List<View> roots = new ArrayList<>();
        if (!stack.isEmpty()) {
            roots.add(stack.get(stack.size() - 1).get().getWindow().getDecorView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        return roots.toArray(new View[0]);
    }

    /** Prints the screen's text and writes its picture when it changed. */
    private void show() throws Exception {
        StringBuilder text = new StringBuilder();
        View[] roots = roots();
        for (View root : roots) {
            collect(root, text);
        }
        String name = stack.isEmpty() ? "(no activity)" : stack.get(stack.size() - 1).get().getClass().getSimpleName();
        String screen = name + "\n" + text;
        if (screen.equals(lastScreen)) {
            return;
        }
        lastScreen = screen;
        File png = new File("target/screen-" + (++screens) + ".png");
        System.out.println("== " + name + " (" + png + ")\n" + text);
        if (roots.length == 0 || roots[0].getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(roots[0].getWidth(), roots[0].getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            canvas.save();
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView tv = (TextView) view;
            CharSequence shown = tv.getTransformationMethod() == null ? tv.getText()
                    : tv.getTransformationMethod().getTransformation(tv.getText(), tv);
            text.append("  ").append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The shown view whose text (or, for fields, id name) is the given one; dialogs first. */
    private View find(String key, boolean byId) {
        View[] roots = roots();
        for (int i = roots.length - 1; i >= 0; i--) {
            View found = find(roots[i], key, byId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(View view, String key, boolean byId) {
        if (!view.isShown()) {
            return null;
        }
        String id = view.getId() != View.NO_ID && (view.getId() >>> 24) != 0
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (key.equals(id) || (!byId && view instanceof TextView && key.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key, byId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A phone keeps its apps' data between starts: the preferences come back from the last run. */
    private static void restorePrefs(Application app) throws Exception {
        if (!DATA.exists()) {
            return;
        }
        Map<String, Map<String, Object>> saved = new Gson().fromJson(new String(Files.readAllBytes(DATA.toPath()),
                StandardCharsets.UTF_8), new TypeToken<Map<String, Map<String, Object>>>() {
        }.getType());
        for (String name : PREFS) {
            SharedPreferences.Editor editor = app.getSharedPreferences(name, 0).edit();
            for (Map.Entry<String, Object> e : saved.getOrDefault(name, new HashMap<>()).entrySet()) {
                if (e.getValue() instanceof Boolean) {
                    editor.putBoolean(e.getKey(), (Boolean) e.getValue());
                } else {
                    editor.putString(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            editor.commit();
        }
    }

    private void savePrefs() throws Exception {
        Map<String, Map<String, ?>> saved = new HashMap<>();
        for (String name : PREFS) {
            saved.put(name, RuntimeEnvironment.getApplication().getSharedPreferences(name, 0).getAll());
        }
        Files.write(DATA.toPath(), new Gson().toJson(saved).getBytes(StandardCharsets.UTF_8));
    }
}
