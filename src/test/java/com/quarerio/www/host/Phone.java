/*
 * Drives the app's activities under Robolectric as the phone's system would, keeping its
 * navigation state in one stack of activity controllers and a parallel list of the requests that
 * started them. Every public action (launch, tap, type, swipe, back, wait) ends by stepping the
 * main looper in small slices of its clock. Each step also advances pending scrolls and calls
 * follow, which starts screens the top activity asked for, tears down finished ones, hands their
 * results back and grants permission prompts. Views are looked up across the shown window roots,
 * front first, by resource id name or trimmed text, and show renders them as lines.
 */
package com.quarerio.www.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.backend.BackendRunner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part for the app under Robolectric, its host here: starts screens the app asks for
 * (and hands results back), lets finished screens go, allows permission prompts, and taps, types,
 * goes back and shows what is on the screen.
 */
public class Phone {
    /**
     * Controllers in launch order; the last one is the top screen. Each entry lines up by index
     * with the request in requests, and push and finish add and remove both together to keep that
     * pairing.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The request that started the screen at the same index in stack; its requestCode decides
     * whether a result goes back when that screen finishes.
     */
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    /**
     * The permission request already granted, held by identity so the same pending request is not
     * answered again on every later step.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * Counter for screenshot file names, incremented before use so the first file is numbered 01.
     */
    private int shots;
    /**
     * How many toasts show has already reported, so each toast is printed once.
     */
    private int toasts;
    /**
     * Directory for screenshots taken by show; null means none are taken.
     */
    public File screenshots;

    static {
        // bindService reaches the app's own service (onBind), as on a phone
        System.setProperty("robolectric.bindRealServices", "true");
    }

    /**
     * Launches with an empty Intent, so the screen gets no extras.
     */
    public Activity launch(Class<? extends Activity> cls) {
        return launch(cls, new Intent());
    }

    /** Starts the screen with the extras a caller in the app hands it. */
    public Activity launch(Class<? extends Activity> cls, Intent extras) {
        // requestCode -1 marks a screen nobody waits on, so finish never delivers a result from
        // it. setClass is called on the caller's own Intent, which is changed in place.
        push(cls, new ShadowActivity.IntentForResult(extras.setClass(RuntimeEnvironment.getApplication(), cls), -1), null);
        settle();
        return top();
    }

    /**
     * Null when every screen has finished, for example after backing out of the first one.
     */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs what the main thread has, lets background work come back, and follows navigation. */
    public void settle() {
        // 30 steps of 50 ms move the app's clock 1.5 s, while each step also sleeps 25 ms of real
        // time so background threads can post replies.
        settle(50);
    }

    private void settle(long ms) {
        for (int i = 0; i < 30; i++) {
            // Each step idles the looper, then follows navigation, so a chain of screens opening
            // each other settles within one call.
            step(ms);
        }
    }

    /** Lets seconds pass on the app's clock (timers, countdowns). */
    public void waitSeconds(double seconds) {
        // Rounds up to whole tenths: 2.5 seconds makes 25 steps of 100 ms, and 0.05 makes one
        // step.
        for (int i = 0; i < seconds * 10; i++) {
            step(100);
        }
    }

    private void step(long ms) {
        try {
            // Half the slice in real time lets network or other background work finish and post to
            // the main looper before it is idled.
            Thread.sleep(ms / 2);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // idleFor runs every task due within the slice, including delayed posts that come due
        // inside it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        for (View w : windows()) {
            // Robolectric does not draw frames, so computeScroll is called by hand on every view
            // of each shown window.
            scroll(w);
        }
        follow();
    }

    /** Moves pending scrolls (a pager going to a page) on, as drawing a frame would. */
    private static void scroll(View v) {
        // Called on the parent before its children, walking the whole tree depth first.
        v.computeScroll();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                scroll(g.getChildAt(i));
            }
        }
    }

    /**
     * Order matters: a new screen is pushed first, so one that starts another and finishes itself
     * leaves the new screen on top. Finished screens are then dropped, and only after that is the
     * top screen asked about permissions.
     */
    private void follow() {
        Activity top = top();
        if (top == null) {
            return;
        }
        // Consumes the queued start, so each request is followed once; an intent with no component
        // (an implicit one) is left unstarted.
        ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        if (next != null && next.intent.getComponent() != null) {
            start(next);
        }
        // Walks from the top down, so removing index i never shifts an entry not yet checked.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing() || a.isDestroyed()) {
                finish(i);
            }
        }
        top = top();
        ShadowActivity.PermissionsRequest asked = top == null ? null : shadowOf(top).getLastRequestedPermission();
        // Every requested permission is granted to the application and reported back as
        // PERMISSION_GRANTED, so the screen always sees a yes.
        if (asked != null && asked != answered) {
            answered = asked;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] results = new int[asked.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        }
    }

    /**
     * Resolves the started class by the component's name; a class not on the test classpath is
     * printed and skipped, leaving the stack unchanged.
     */
    @SuppressWarnings("unchecked")
    private void start(ShadowActivity.IntentForResult request) {
        Intent intent = request.intent;
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("(no screen " + intent.getComponent().getClassName() + ")");
            return;
        }
        // With FLAG_ACTIVITY_CLEAR_TOP and an instance of the class already on the stack, the
        // nearest one from the top is reused: every screen above it is finished and torn down,
        // then it gets the intent through onNewIntent. Otherwise a new instance is pushed.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls) {
                    while (stack.size() > i + 1) {
                        stack.get(stack.size() - 1).get().finish();
                        finish(stack.size() - 1);
                    }
                    stack.get(i).newIntent(intent);
                    return;
                }
            }
        }
        push(cls, request, top());
    }

    /**
     * Stops the current top, adds the new screen's request at the matching index and builds the
     * screen through setup, which creates, starts, resumes and shows it.
     */
    private void push(Class<? extends Activity> cls, ShadowActivity.IntentForResult request, Activity from) {
        if (from != null) {
            // a stopped screen's window is hidden, as the phone does
            stack.get(stack.size() - 1).pause().stop().get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
        requests.add(request);
        stack.add(Robolectric.buildActivity(cls, request.intent).setup());
    }

    /**
     * Removes the controller and its request at the same index. Only when the removed screen was
     * on top does the screen below come back: it receives the result when requestCode is 0 or
     * more, then restarts, resumes and shows its window again.
     */
    private void finish(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        ShadowActivity.IntentForResult request = requests.remove(i);
        Activity gone = c.get();
        boolean wasTop = i == stack.size();
        // A screen found in follow may already be destroyed, and its lifecycle is not driven a
        // second time.
        if (!gone.isDestroyed()) {
            c.pause().stop().destroy();
        }
        if (wasTop && !stack.isEmpty()) {
            ShadowActivity shadow = shadowOf(gone);
            if (request.requestCode >= 0) {
                shadowOf(top()).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            // Undoes the INVISIBLE set in push, so the returning screen's views pass isShown again
            // for find and show.
            stack.get(stack.size() - 1).restart().resume().get().getWindow().getDecorView().setVisibility(View.VISIBLE);
        }
    }

    private static List<View> windows() {
        // WindowManagerGlobal keeps its root views in the private mViews list in the order they
        // were added, so the last shown root is the front window, such as a dialog over its
        // screen.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> shown = new ArrayList<>();
        for (View v : views) {
            if (v.isShown()) {
                shown.add(v);
            }
        }
        return shown;
    }

    private static int id(String what) {
        Application app = RuntimeEnvironment.getApplication();
        // Returns 0 when there is no id of that name, and 0 never matches in is.
        return app.getResources().getIdentifier(what, "id", app.getPackageName());
    }

    /** A view with that id or that text. */
    private static boolean is(View v, String what, int id) {
        // && binds tighter than ||: the view matches by a real id, or, for a TextView, by its text
        // trimmed and compared exactly.
        return id != 0 && v.getId() == id || v instanceof TextView && ((TextView) v).getText().toString().trim().equals(what);
    }

    /**
     * nth counts from 1 within one window only. Windows are tried from the front; one with fewer
     * than nth matches is passed over for the next one behind it, so a match in the front window
     * wins.
     */
    private View find(String what, int nth) {
        int id = id(what);
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            List<View> found = new ArrayList<>();
            collect(windows.get(w), what, id, found);
            if (found.size() >= nth) {
                return found.get(nth - 1);
            }
        }
        return null;
    }

    private static void collect(View v, String what, int id, List<View> found) {
        // A view that is hidden, or has no part on screen, is skipped together with its whole
        // subtree.
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (is(v, what, id)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), what, id, found);
            }
        }
    }

    /** Taps the nth shown view with that id name or that text. */
    public boolean tap(String what, int nth) {
        // A view laid out but scrolled out of sight is first scrolled into view, then looked up
        // again.
        View v = find(what, nth);
        if (v == null && reveal(what)) {
            v = find(what, nth);
        }
        // Climbs from the match to the nearest clickable ancestor, so tapping a label inside a row
        // clicks the row. A parent that is an AdapterView turns the tap into an item click at the
        // view's position instead.
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                // a tap on a list or grid item
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle();
                return true;
            }
            v = (View) v.getParent();
        }
        if (v == null) {
            System.out.println("(nothing to tap: " + what + ")");
            return false;
        }
        // Reached with the match itself, a clickable ancestor, or the topmost view when nothing on
        // the way up is clickable.
        v.performClick();
        settle();
        return true;
    }

    /** Scrolls a laid-out view with that id name or text that is out of sight into sight, as a swipe would. */
    private boolean reveal(String what) {
        int id = id(what);
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            // Unlike collect, this accepts any VISIBLE view even when it is off screen, which is
            // what lets it find rows or fields scrolled away.
            View v = laidOut(windows.get(w), what, id);
            if (v != null) {
                // immediate = true asks each scrolling parent to jump rather than animate; settle
                // then runs the layout that follows.
                v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
                settle();
                return true;
            }
        }
        return false;
    }

    private static View laidOut(View v, String what, int id) {
        // A view that is not VISIBLE hides its children too, so the search does not descend into
        // it.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (is(v, what, id)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = laidOut(g.getChildAt(i), what, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean tap(String what) {
        // Taps the first match.
        return tap(what, 1);
    }

    /** Drags a finger across the shown view with that id or text (or the front window): left, right, up or down. */
    public void swipe(String direction, String what) {
        List<View> windows = windows();
        // With no target, the front window's root is swiped.
        View v = what == null ? windows.get(windows.size() - 1) : find(what, 1);
        if (v == null) {
            System.out.println("(nothing to swipe: " + what + ")");
            return;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Starts from the view's centre in window coordinates, the same space the root view's
        // touch events use.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        float dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
        float dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        // The finger travels twice this length, centred on the view: a left swipe on a 300 px wide
        // view goes from x + 105 to x − 105.
        float len = 0.35f * (dx != 0 ? v.getWidth() : v.getHeight());
        View root = v.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x - dx * len, y - dy * len, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 20 ms apart each advance len/5, so the tenth reaches the far end; the up
            // follows at 220 ms.
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE,
                    x - dx * len + dx * len * i / 5, y - dy * len + dy * len * i / 5, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x + dx * len, y + dy * len, 0));
        settle();
    }

    /** Swipes the list up as a user does until it asks the backend for path again (a few swipes at most). */
    public void swipeToLoad(String path) {
        // Hits are compared to the count at the start, so the loop stops after the first swipe
        // that makes a new request, and tries at most 8 swipes.
        int before = BackendRunner.backend().hits(path);
        for (int i = 0; i < 8 && BackendRunner.backend().hits(path) == before; i++) {
            swipe("up", "refreshLayout");
        }
        settle();
    }

    /** From now on, the errors that would stop the app on a phone by reaching RxJava's last handler (one thrown in a reply's callback). */
    public static List<Throwable> crashes() {
        // Errors can arrive from background threads while the test reads the list, which a
        // copy-on-write list tolerates. The handler is global and stays set after the caller is
        // done.
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        return crashes;
    }

    /** The app's login as it keeps it: a token and its state ("" logs out). */
    public static void logIn(String token, int state) {
        // An empty token logs out; userInfo is cleared either way.
        MyApplicationLike.token = token;
        MyApplicationLike.isLogin = !token.isEmpty();
        MyApplicationLike.state = state;
        MyApplicationLike.userInfo = null;
    }

    public boolean type(String what, String text) {
        // Only the first match counts, and it must be an EditText.
        View v = find(what, 1);
        if (!(v instanceof EditText)) {
            System.out.println("(no field " + what + ")");
            return false;
        }
        // Focus comes first, as a user's tap would give it, before setText fires the field's text
        // watchers.
        v.requestFocus();
        ((EditText) v).setText(text);
        settle();
        return true;
    }

    public void back() {
        List<View> windows = windows();
        View front = windows.isEmpty() ? null : windows.get(windows.size() - 1);
        Activity top = top();
        // A window in front of the top screen (a dialog or popup) gets the BACK key as down and up
        // events; otherwise the screen's onBackPressed runs.
        if (front != null && top != null && front != top.getWindow().getDecorView()) {
            front.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            front.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else if (top != null) {
            top.onBackPressed();
        }
        // less of the app's clock than other steps: two backs in a row come within a second
        settle(30);
    }

    /** The text of view id in each data row of the list (view type 0; headers left out), each bound as the list binds it. */
    @SuppressWarnings("unchecked")
    public static List<String> rows(android.support.v7.widget.RecyclerView list, int id) {
        // Binds each row into a fresh holder, so rows the RecyclerView has not laid out are read
        // too, each with view type 0 and the same id looked up in it.
        android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> a = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            if (a.getItemViewType(i) == 0) {
                android.support.v7.widget.RecyclerView.ViewHolder h = a.createViewHolder(list, 0);
                a.bindViewHolder(h, i);
                // Throws if the bound row lacks a TextView with that id.
                out.add(((TextView) h.itemView.findViewById(id)).getText().toString());
            }
        }
        return out;
    }

    /** The shown screen as text: a line for each shown text, field and tappable view. */
    public String show() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("== ").append(top == null ? "(no screen)" : top.getClass().getSimpleName()).append('\n');
        // Only a toast newer than the last report is printed, once.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.append("  (toast) ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (View w : windows()) {
            // Every window apart from the top screen's own decor view starts with a separator
            // line, so a dialog's lines appear under their own heading.
            if (top == null || w != top.getWindow().getDecorView()) {
                out.append("-- window\n");
            }
            describe(w, out);
        }
        // A screenshot is taken only when a directory is set and a screen is open.
        if (screenshots != null && top != null) {
            out.append(screenshot(top)).append('\n');
        }
        return out.toString();
    }

    private static void describe(View v, StringBuilder out) {
        // Same filter as collect, so show lists just what tap and type can reach.
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Ids set in code have no resource name; idName then gives null and the line is shown
        // without one.
        String name = v.getId() > 0 ? idName(v) : null;
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            out.append("  [").append(name).append("] field: ").append(e.getText())
                    .append(e.getText().length() == 0 && e.getHint() != null ? "(" + e.getHint() + ")" : "").append('\n');
        } else if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.append("  ").append(name == null ? "" : "[" + name + "] ")
                    .append(((TextView) v).getText().toString().trim().replace('\n', ' ')).append('\n');
        } else if (name != null && (v.hasOnClickListeners() || v instanceof ImageView)) {
            out.append("  [").append(name).append("]").append(v.hasOnClickListeners() ? " tappable" : "").append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                describe(g.getChildAt(i), out);
            }
        }
    }

    /**
     * getResourceEntryName throws a RuntimeException for an id that is not in the app's resources.
     */
    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String screenshot(Activity top) {
        View root = top.getWindow().getDecorView();
        // Width and height are 0 before the first layout, and a 0-size bitmap cannot be created.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return "(no screenshot: nothing laid out)";
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Files are numbered in the order taken, e.g. 01-SomeActivity.png; mkdirs runs before the
        // stream opens.
        File file = new File(screenshots, String.format("%02d-%s.png", ++shots, top.getClass().getSimpleName()));
        screenshots.mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (java.io.IOException e) {
            return "(no screenshot: " + e + ")";
        }
        return "screenshot: " + file.getAbsolutePath();
    }
}
