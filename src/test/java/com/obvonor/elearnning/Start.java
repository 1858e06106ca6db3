package com.obvonor.elearnning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The host's part of a phone: starts the stand-in server (its data kept between runs in target/start-server.json) and
 * the launcher activity from the manifest, runs the main looper so that the app's own flow goes on, starts the
 * activities the app asks for, keeps the app's preferences between runs (target/start-data.json), prints the text of
 * each screen (every window, top-most first) and writes it to target/screen-N.png. It does the phone's side too: a
 * screen started for a result hands it back to the one that asked, permissions the app asks for are allowed, and
 * intents for other apps are sent off and come back with nothing picked. The user's part comes from -Dactions, steps
 * separated by ";": "click:TEXT" taps the view showing TEXT (or with id name TEXT; "TEXT#2" the second such),
 * "longclick:TEXT" presses it long, "type:ID=TEXT" types into the field with that id name, "swipe:up", "swipe:down",
 * "swipe:left" or "swipe:right" (or "swipe:ID=up") moves a finger that way over the first view that scrolls that way
 * (or the one with that id name), "wait:SECONDS" lets time pass, "back" presses the back key; no two come within a
 * phone user's half second, and the app goes on running between them. Only what shows on the screen can be found,
 * and while a dialog shows, only it and what lies over it take the user's taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Start.Phone.class)
public class Start {

    private static final String[] PREFS = {"my_pref", "okgo_cookie"};
    private static final File DATA = new File("target/start-data.json");
    private static final File SERVER_DATA = new File("target/start-server.json");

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

    /** An activity on the stack, with the one that started it and how (a request code of -1: not for a result). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Activity caller, Intent intent, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private int screens;
    private long lastAction;
    private String lastScreen = "";
    private String lastToast;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(SERVER_DATA);
        System.setProperty(OkGo.SERVER_PROPERTY, server.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch, -1);
        run(3, false);
        String actions = System.getProperty("actions", "");
        for (String action : actions.split(";")) {
            if (action.isEmpty()) {
                continue;
            }
            System.out.println("> " + action);
            // the app drops a tap within half a second of wall-clock time after the one before, as a double tap; the
            // app goes on meanwhile, with what is due on its clock, as the server's answers
            while (System.currentTimeMillis() < lastAction + 600) {
                shadowOf(Looper.getMainLooper()).idle();
                follow();
                Thread.sleep(10);
            }
            lastAction = System.currentTimeMillis();
            String kind = action.contains(":") ? action.substring(0, action.indexOf(':')) : action;
            String arg = action.substring(action.indexOf(':') + 1);
            if (kind.equals("click") || kind.equals("longclick")) {
                View view = find(arg, false);
                if (view == null) {
                    System.out.println("  (nothing shows \"" + arg + "\")");
                } else {
                    press(view, kind.equals("longclick"));
                }
            } else if (kind.equals("swipe")) {
                String way = arg.substring(arg.indexOf('=') + 1);
                View view = arg.contains("=") ? find(arg.substring(0, arg.indexOf('=')), true) : scroller(way);
                if (view == null) {
                    System.out.println("  (nothing scrolls at \"" + arg + "\")");
                } else {
                    swipe(view, way);
                }
            } else if (kind.equals("back")) {
                top().onBackPressed();
            } else if (kind.equals("type")) {
                View view = find(arg.substring(0, arg.indexOf('=')), true);
                if (view instanceof EditText) {
                    ((EditText) view).setText(arg.substring(arg.indexOf('=') + 1));
                }
            }
            run(kind.equals("wait") ? Double.parseDouble(arg) : 3, kind.equals("wait"));
        }
        savePrefs();
        server.stop();
    }

    /**
     * Lets the app run for the given seconds of its clock, following its activities, then shows the screen; in real
     * time too where asked, for the app's timers and the server's clock, else a tenth of it.
     */
    private void run(double seconds, boolean realTime) throws Exception {
        long start = System.currentTimeMillis();
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View root : roots()) {
                frame(root);
            }
            Thread.sleep(Math.max(0, start + (i + 1) * (realTime ? 100 : 10) - System.currentTimeMillis()));
            follow();
        }
        show();
    }

    /** Starts the activities the app asked for, ends those it finished and prints a new toast. */
    private void follow() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // each start is kept twice, as an intent and with its request code: take both
            launch(next, stack.isEmpty() ? -1 : shadowOf(top()).getNextStartedActivityForResult().requestCode);
            show();
        }
        for (int j = stack.size() - 1; j >= 0; j--) {
            if (stack.get(j).controller.get().isFinishing()) {
                finish(j);
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("  [toast] " + toast);
            lastToast = toast;
        }
    }

    /** What a phone's frame does for views that scroll by themselves, as a pager turning a page: they move on. */
    private static void frame(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                frame(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    /** Starts what the app asked for: its own activity, the phone's answer to a permission request, or another app. */
    private void launch(Intent intent, int requestCode) {
        Activity caller = stack.isEmpty() ? null : top();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            // the phone asks its user, who allows them all
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            System.out.println("  [permission allowed] " + Arrays.toString(names));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
            return;
        }
        Class<? extends Activity> type = ownActivity(intent);
        if (type == null) {
            // another app's: the user comes back from it with nothing picked
            System.out.println("  [sent to another app] " + intent);
            if (requestCode >= 0) {
                shadowOf(caller).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        if (caller != null) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        stack.add(new Screen(Robolectric.buildActivity(type, intent).setup(), caller, intent, requestCode));
    }

    private static Class<? extends Activity> ownActivity(Intent intent) {
        try {
            return intent.getComponent() == null ? null
                    : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Ends a finished activity; one started for a result hands it back to the one that asked, before it resumes. */
    private void finish(int j) {
        Screen done = stack.remove(j);
        Activity activity = done.controller.get();
        done.controller.pause().stop().destroy();
        boolean uncovered = j == stack.size() && j > 0;
        if (uncovered) {
            stack.get(j - 1).controller.restart();
        }
        if (done.requestCode >= 0 && stack.stream().anyMatch(s -> s.controller.get() == done.caller)) {
            shadowOf(done.caller).receiveResult(done.intent, shadowOf(activity).getResultCode(),
                    shadowOf(activity).getResultIntent());
        }
        if (uncovered) {
            stack.get(j - 1).controller.resume();
        }
    }

    /** The windows the top activity shows (its own, dialogs, popups), top-most first. */
    private View[] roots() {
        if (stack.isEmpty()) {
            return new View[0];
        }
        List<View> added = new ArrayList<>();
        Activity top = top();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && root.isShown() && (root == top.getWindow().getDecorView() || owner(root) == top)) {
                added.add(root);
            }
        }
        // stacked as the phone does, from the bottom: the activity's window, then dialogs in the order they came,
        // each popup right over the window it belongs to and the popups that came over that one before it
        List<View> stacked = new ArrayList<>();
        added.stream().filter(root -> !popup(root)).sorted(Comparator.comparingInt(root -> params(root).type))
                .forEach(stacked::add);
        for (View root : added) {
            if (popup(root)) {
                int at = 0;
                while (at < stacked.size() && stacked.get(at).getWindowToken() != params(root).token) {
                    at++;
                }
                do {
                    at++;
                } while (at < stacked.size() && popup(stacked.get(at)));
                stacked.add(Math.min(at, stacked.size()), root);
            }
        }
        Collections.reverse(stacked);
        return stacked.toArray(new View[0]);
    }

    private static WindowManager.LayoutParams params(View root) {
        return (WindowManager.LayoutParams) root.getLayoutParams();
    }

    private static boolean popup(View root) {
        return params(root).type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                && params(root).type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
    }

    private static Activity owner(View root) {
        Context context = root.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * A user's tap or long press at the middle of the view found: the nearest view around the one it lands on that
     * takes it, or the list row it lies in.
     */
    private static void press(View view, boolean longPress) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        for (View v = under(view, shown.centerX(), shown.centerY()); v != null;
                v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // as a touch would, the press goes to the first view that takes a press of either kind
            if (v.isClickable() || v.isLongClickable()) {
                if (longPress && v.isLongClickable()) {
                    v.performLongClick();
                } else if (!longPress && v.isClickable()) {
                    v.performClick();
                }
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                long id = list.getItemIdAtPosition(position);
                if (!longPress) {
                    list.performItemClick(v, position, id);
                } else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, v, position, id);
                }
                return;
            }
        }
    }

    /** The innermost view shown at that point of the window, within the given one; the top-most where they overlap. */
    private static View under(View view, int x, int y) {
        Rect shown = new Rect();
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.isShown() && child.getGlobalVisibleRect(shown) && shown.contains(x, y)) {
                return under(child, x, y);
            }
        }
        return view;
    }

    /**
     * A finger moved over the view the given way, from near one end of its shown part to near the other, held still
     * before it lifts so that nothing flings: the view scrolls by about its size (a pager turns a page), and a
     * refresh layout around it pulls where the content can't scroll on.
     */
    private static void swipe(View view, String way) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        boolean vertical = way.equals("up") || way.equals("down");
        boolean back = way.equals("down") || way.equals("right");
        int start = vertical ? shown.top : shown.left;
        int size = vertical ? shown.height() : shown.width();
        float from = back ? start + size / 10f : start + size * 9 / 10f;
        float to = back ? start + size * 9 / 10f : start + size / 10f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 12; i++) {
            float at = from + (to - from) * Math.min(i, 10) / 10;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + (i <= 10 ? i * 20 : 500), action,
                    vertical ? shown.centerX() : at, vertical ? at : shown.centerY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The first list, scroll view or pager that scrolls the given way, in the windows a tap reaches. */
    private View scroller(String way) {
        boolean vertical = way.equals("up") || way.equals("down");
        for (View root : reachable()) {
            for (View view : shown(root, new ArrayList<>())) {
                RecyclerView.LayoutManager layout = view instanceof RecyclerView
                        ? ((RecyclerView) view).getLayoutManager() : null;
                boolean list = view instanceof AbsListView || view instanceof ScrollView
                        || view instanceof NestedScrollView;
                boolean pager = view instanceof ViewPager || view instanceof HorizontalScrollView;
                if (layout != null ? vertical ? layout.canScrollVertically() : layout.canScrollHorizontally()
                        : vertical ? list : pager) {
                    return view;
                }
            }
        }
        return null;
    }

    /** Prints the screen's text and writes its picture when it changed. */
    private void show() throws Exception {
        StringBuilder text = new StringBuilder();
        View[] roots = roots();
        for (View root : roots) {
            if (text.length() > 0) {
                text.append("  ----\n");
            }
            collect(root, text);
        }
        String name = stack.isEmpty() ? "(no activity)" : top().getClass().getSimpleName();
        String screen = name + "\n" + text;
        if (screen.equals(lastScreen)) {
            return;
        }
        lastScreen = screen;
        File png = new File("target/screen-" + (++screens) + ".png");
        System.out.println("== " + name + " (" + png + ")\n" + text);
        View decor = roots.length == 0 ? null : top().getWindow().getDecorView();
        if (decor == null || decor.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect whole = new Rect(0, 0, decor.getWidth(), decor.getHeight());
        for (int i = roots.length - 1; i >= 0; i--) {
            // each window where its layout puts it on the screen
            WindowManager.LayoutParams params = params(roots[i]);
            Rect at = new Rect();
            Gravity.apply(params.gravity, roots[i].getWidth(), roots[i].getHeight(), whole, params.x, params.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            roots[i].draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Whether any of the view shows: it and its parents visible, and not scrolled or clipped away. */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The views of the tree that show on the screen, each before its children, added to the list given. */
    private static List<View> shown(View view, List<View> shown) {
        if (onScreen(view)) {
            shown.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), shown);
            }
        }
        return shown;
    }

    private void collect(View root, StringBuilder text) {
        for (View view : shown(root, new ArrayList<>())) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                TextView tv = (TextView) view;
                CharSequence shown = tv.getTransformationMethod() == null ? tv.getText()
                        : tv.getTransformationMethod().getTransformation(tv.getText(), tv);
                text.append("  ").append(shown).append('\n');
            }
        }
    }

    /** The windows a tap reaches: from the top-most down to the first that takes every tap, as a dialog does. */
    private List<View> reachable() {
        List<View> reachable = new ArrayList<>();
        for (View root : roots()) {
            reachable.add(root);
            if ((params(root).flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) {
                break;
            }
        }
        return reachable;
    }

    /**
     * The shown view whose text (or, for fields, id name) is the given one, in the windows a tap reaches; "KEY#N" is
     * the N-th of them, from the top-most window and down each window's views.
     */
    private View find(String key, boolean byId) {
        boolean numbered = key.matches(".+#\\d+");
        int nth = numbered ? Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)) : 1;
        String shown = numbered ? key.substring(0, key.lastIndexOf('#')) : key;
        List<View> found = new ArrayList<>();
        for (View root : reachable()) {
            find(root, shown, byId, found);
        }
        return found.size() < nth ? null : found.get(nth - 1);
    }

    private void find(View view, String key, boolean byId, List<View> found) {
        if (!onScreen(view)) {
            return;
        }
        String id = view.getId() != View.NO_ID && (view.getId() >>> 24) != 0
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (key.equals(id) || (!byId && view instanceof TextView && key.contentEquals(((TextView) view).getText()))) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), key, byId, found);
            }
        }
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
