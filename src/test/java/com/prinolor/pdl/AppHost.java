package com.prinolor.pdl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.ShopServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The host's part under Robolectric: the app's started services and activities are created as the
 * system would create them (launch modes and finish included), and the backend stand-in runs in
 * this process.
 */
public final class AppHost {
    private static ShopServer server;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Intents the app handed to other apps (browser, dialer, share sheet), in order; none is run. */
    public final List<Intent> handedOver = new ArrayList<>();

    /**
     * The backend stand-in, started once for the run; the app reads its address from the setting
     * pdl.backend. Network calls run on the calling thread, so each answer is on the main looper
     * when the call returns.
     */
    public static synchronized ShopServer backend() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("pdl.backend", "http://127.0.0.1:" + server.port());
        }
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        pointUtilsAtThisApp();
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app from its launcher activity and lets everything it starts run. */
    public static AppHost start() {
        pointUtilsAtThisApp();
        pointRouterAtThisApp();
        AppHost host = new AppHost();
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        host.startActivity(launcher);
        host.settle();
        return host;
    }

    /**
     * utilcode keeps the application it was first given (its provider gives it each one on a
     * device, and Robolectric starts no providers): its preferences, toasts and activity list
     * follow this test's application.
     */
    private static void pointUtilsAtThisApp() {
        com.blankj.utilcode.util.Utils.init(app());
    }

    /**
     * ARouter starts activities from the application it was first initialised with, and it is
     * initialised once a process: each test's new application takes that place.
     */
    private static void pointRouterAtThisApp() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the clock run on by the given time, then settles. */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /**
     * Runs what is due on the main looper, creates every service and activity the app started,
     * and destroys the finished activities, until nothing is left to do.
     */
    public void settle() {
        ShadowApplication application = shadowOf(app());
        for (int round = 0; round < 200; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent service = application.getNextStartedService();
            if (service != null) {
                runService(service);
                continue;
            }
            Intent activity = application.getNextStartedActivity();
            if (activity != null) {
                if (activity.getComponent() == null) {
                    handedOver.add(activity);
                } else {
                    startActivity(activity);
                }
                continue;
            }
            if (!removeFinished()) {
                return;
            }
        }
        throw new IllegalStateException("the app does not settle");
    }

    /** The activity on top, as the user sees it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T top() {
        return stack.isEmpty() ? null : (T) stack.get(stack.size() - 1).get();
    }

    /** The text of the last toast shown, or null when none was. */
    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null ? text : textIn(toast.getView());
    }

    private static String textIn(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = textIn(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The user goes to the app it handed over to (Alipay, WeChat) and comes back to this one. */
    public void awayAndBack() {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        top.pause().stop();
        top.restart().resume();
        settle();
    }

    /** Back, as the system's back button gives it. */
    public void back() {
        top().onBackPressed();
        settle();
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent().destroy();
            } else {
                Robolectric.buildService((Class<? extends android.app.Service>) type, intent).create().startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent) {
        String name = intent.getComponent().getClassName();
        int launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            launchMode = app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            // not in the manifest: a plain activity
        }
        if (launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> existing = stack.get(i);
                if (existing.get().getClass().getName().equals(name)
                        && (launchMode != ActivityInfo.LAUNCH_SINGLE_TOP || i == stack.size() - 1)) {
                    boolean onTop = i == stack.size() - 1;
                    while (stack.size() - 1 > i) {
                        close(stack.size() - 1);
                    }
                    existing.newIntent(intent);
                    if (!onTop) {
                        existing.restart().resume();
                    }
                    return;
                }
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys the activity at this place; only the top one is resumed and must stop first. */
    private void close(int place) {
        ActivityController<? extends Activity> controller = stack.remove(place);
        if (place == stack.size()) {
            controller.pause().stop();
        }
        controller.destroy();
    }

    private boolean removeFinished() {
        boolean removed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                close(i);
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
                removed = true;
            }
        }
        return removed;
    }
}
