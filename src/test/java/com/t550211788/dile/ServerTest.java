package com.t550211788.dile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.deilsky.network.listener.RoResultListener;
import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.LoginModel;
import com.t550211788.dile.mvp.model.login.LoginApi;
import com.t550211788.dile.nqu.LaunchActivity;
import com.t550211788.dile.nqu.MainActivity;
import com.t550211788.dile.read.SharedPreUtils;
import com.zalratec.dile.fragments.GenderTypeFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import server.BookServer;

/** Runs the app under Robolectric against the book server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static BookServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BookServer.start(0);
        System.setProperty(App.BASE_URL_SETTING, server.baseUrl());
    }

    /** Each test starts as a new process would: signed out, with no listeners or stores of an earlier test. */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        for (Field field : new Field[]{EventBus.class.getDeclaredField("defaultInstance"), SharedPreUtils.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        App.isLogin = false;
        System.setProperty(App.BASE_URL_SETTING, server.baseUrl());
    }

    /** From here on the app finds no server at its address, as with no network. */
    public static void noServer() throws IOException {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty(App.BASE_URL_SETTING, "http://127.0.0.1:" + port + "/api/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** What an Api call answered: its reply or its error. */
    public static class Got<T> implements RoResultExListener<T>, RoResultListener<T> {
        public T value;
        public String error;

        @Override public void onSuccess(T response) { value = response; }
        @Override public void onLoading() { }
        @Override public void onError(String msg) { error = msg; }
        public boolean done() { return value != null || error != null; }
    }

    /** Every text shown in a view tree, in order. */
    public static List<String> texts(View view) {
        return texts(view, false);
    }

    /** The texts of a view tree; onScreen leaves out those outside the screen. */
    public static List<String> texts(View view, boolean onScreen) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE || onScreen && !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), onScreen));
            }
        }
        return texts;
    }

    /** Opens the app from its launcher as a user would, granting what it asks, and returns the main screen. */
    public static MainActivity start() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertTrue("the splash goes on to the main screen", next != null && next.getComponent().getClassName().equals(MainActivity.class.getName()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Signs the stored account in, as the start does for a returning user (MainActivity.autoLogin). */
    public static void storeAccount(String account, String password) {
        SharedPreUtils.getInstance().putString("uname", account);
        SharedPreUtils.getInstance().putString("pwd", password);
    }

    /** The first shown view with this text, under root. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view with this text as a finger does: a touch down and up at its centre, dispatched to
     * the root of the window that shows it, so that whatever lies on top there takes the touch. It
     * comes a second after the last step, as a user's does: the screen has settled and drawn its frame
     * (the host draws none of its own, and scrolls move on as the screen is drawn).
     */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text + " in " + texts(root), view != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = view.getRootView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ALPHA_8)));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        Rect shown = new Rect();
        assertTrue(text + " is not on the screen", view.getGlobalVisibleRect(shown) && shown.contains(x, y));
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, x, y, 0);
            window.dispatchTouchEvent(touch);
            touch.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Starts the app for the stored reader account (signed in again by the start) and waits for home.
     * The account has a session already, so that the screens' first requests carry one whatever the
     * order in which they and the start's own sign-in reach the server.
     */
    public static MainActivity signedIn() throws InterruptedException {
        SharedPreUtils.getInstance().putBoolean("isRead", false);
        storeAccount("13800000001", "reader01");
        Got<LoginModel> session = new Got<>();
        LoginApi.getInstance().login("13800000001", "reader01", session);
        waitFor(session::done);
        MainActivity main = start();
        boysHome(main);
        return main;
    }

    /** The boys' channel of the home tab, once it has loaded. */
    public static View boysHome(MainActivity main) throws InterruptedException {
        View[] boys = new View[1];
        waitFor(() -> {
            for (Fragment f : fragments(main.getSupportFragmentManager())) {
                if (f instanceof GenderTypeFragment && texts(f.getView()).contains("大明算学家")) {
                    boys[0] = f.getView();
                }
            }
            return boys[0] != null;
        });
        return boys[0];
    }

    /** Whether every image under the view shows a picture fetched from the server (the banner's and the covers). */
    public static boolean coversShown(View view) {
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() instanceof GlideBitmapDrawable;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (!coversShown(((ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Opens the screen that the last tap asked for. */
    public static <T extends Activity> T follow(Activity from, Class<T> kind) {
        Intent intent = opened(from);
        assertTrue("opened " + intent, intent != null && kind.getName().equals(intent.getComponent().getClassName()));
        T screen = Robolectric.buildActivity(kind, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The fragments of a manager and, within them, of their own managers. */
    public static List<Fragment> fragments(FragmentManager manager) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            all.add(fragment);
            all.addAll(fragments(fragment.getChildFragmentManager()));
        }
        return all;
    }

    /** The main screen's page of this kind (the tabs and the home channels). */
    public static <T extends Fragment> T page(MainActivity main, Class<T> kind) {
        for (Fragment fragment : fragments(main.getSupportFragmentManager())) {
            if (kind.isInstance(fragment)) {
                return kind.cast(fragment);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** What a screen shows. */
    public static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** Waits until a toast with this text has been shown. */
    public static void toastIs(String text) throws InterruptedException {
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast(text));
    }

    /** Taps the button with this text on the alert that shows it. */
    public static void alert(String button) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.AlertDialog && dialog.isShowing()) {
                for (int which : new int[]{android.content.DialogInterface.BUTTON_POSITIVE, android.content.DialogInterface.BUTTON_NEGATIVE}) {
                    android.widget.Button b = ((android.app.AlertDialog) dialog).getButton(which);
                    if (b != null && button.contentEquals(b.getText())) {
                        b.performClick();
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no alert with " + button);
    }

    /** The next screen that was opened (by any screen), past permission requests. */
    public static Intent opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads first), for up to 30 s of real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Asks the server again until its reply shows the change that a job's own request (still on its way) makes; returns the last reply. */
    public static <T> T askUntil(Consumer<Got<T>> ask, Predicate<T> shows) throws InterruptedException {
        for (int tries = 1; ; tries++) {
            Got<T> got = new Got<>();
            ask.accept(got);
            waitFor(got::done);
            if (got.value != null && shows.test(got.value) || tries == 100) {
                return got.value;
            }
            Thread.sleep(50);
        }
    }
}
