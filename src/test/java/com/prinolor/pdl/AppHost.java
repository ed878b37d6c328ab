package com.prinolor.pdl;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config.LoginCache;
import backend.ShopServer;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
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

    /** Intents the app handed to other apps (browser, dialer, share sheet, WeChat), in order; none is run. */
    public final List<Intent> handedOver = new ArrayList<>();

    /**
     * The backend stand-in, started once for the run with WeChat's sign-in stand-in; the app reads
     * their addresses from the settings pdl.backend and pdl.wechat. Network calls run on the calling
     * thread, so each answer is on the main looper when the call returns.
     */
    public static synchronized ShopServer backend() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
                System.setProperty("pdl.wechat", "http://127.0.0.1:" + wechat.WeChatServer.start(0).port());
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
     * device, and Robolectric starts no providers), and SPUtils each file it opened: its
     * preferences, toasts and activity list follow this test's application.
     */
    private static void pointUtilsAtThisApp() {
        com.blankj.utilcode.util.Utils.init(app());
        try {
            java.lang.reflect.Field instances = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            instances.setAccessible(true);
            ((java.util.Map<?, ?>) instances.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /** A fresh process: no session, no cached position or deal, the terms accepted before. */
    public static void freshProcess() {
        backend().reset();
        com.prinolor.pdl.ui.base.BaseActivity.Companion.setMLocation(null);
        PlaceGeocoder.reset();
        LoginCache.loginResult = null;
        com.prinolor.pdl.ui.talneria.TalneRiaActivity.activityInfo = null;
        SPUtils.getInstance().put("firstLaunch", false, true);
    }

    /** Starts the app with the terms accepted on an earlier launch, and waits for the main screen. */
    public static AppHost startOnMain() {
        SPUtils.getInstance().put("firstLaunch", false, true);
        AppHost host = start();
        host.advance(1000);
        if (!(host.top() instanceof com.prinolor.pdl.ui.main.MainActivity)) {
            throw new AssertionError("the main screen is not shown: " + host.top());
        }
        return host;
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
                if (activity.getComponent() == null || !app().getPackageName().equals(activity.getComponent().getPackageName())) {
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

    /** The app's own ApiService, pointed at the backend stand-in. */
    public static ApiService api() {
        return RxHttpClient.getInstance().getApiService();
    }

    /** The answer of one call to the backend (network calls run on the calling thread here). */
    public static <T> T call(Observable<T> request) {
        List<Object> answer = new ArrayList<>();
        request.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(T t) {
                answer.add(t);
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError("the server refused", e);
            }

            @Override
            public void onComplete() {
            }
        });
        @SuppressWarnings("unchecked") T result = answer.isEmpty() ? null : (T) answer.get(0);
        return result;
    }

    /** A session from the server, kept as the app keeps it after a sign-in. */
    public static LoginResult signIn(Observable<LoginResult> login) {
        LoginResult result = call(login);
        LoginCache.loginResult = result;
        SPUtils.getInstance("sp_login_info").put("key_login_info", JSON.toJSONString(result), true);
        return result;
    }

    public static LoginResult signIn(String phone, String password) {
        return signIn(api().loginByPassword(phone, password));
    }

    /** Settles until the condition holds: some answers land from background threads. */
    public void settleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        settle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app never got there");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            settle();
        }
    }

    public static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The phone's location manager finds itself at this point. */
    public void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        settle();
    }

    /** The shown view with this text, searched depth first. */
    public static TextView textView(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a person sees under the view: shown, non-empty text views, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** The texts of every view with this id under root, in order (a flipper's hidden pages too). */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }

    /** The view of this id in the dialog fragment the screen shows, or null when none does. */
    public static View dialogView(FragmentActivity activity, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    /** Picks province, city and district, one after the other, in the region picker shown. */
    public void pickRegion(String... names) {
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (String name : names) {
            ListView list = findList(picker.getWindow().getDecorView());
            int position = -1;
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(list.getItemAtPosition(i))) {
                    position = i;
                }
            }
            if (position < 0) {
                throw new AssertionError("the picker offers no " + name);
            }
            list.performItemClick(null, position, position);
            settle();
        }
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the row that holds it when the row takes the tap, then lets the app run. */
    public void tap(View root, String text) {
        View view = textView(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Taps the view of this id on the top screen, then lets the app run. */
    public void tap(int id) {
        top().findViewById(id).performClick();
        settle();
    }

    public void type(int id, String text) {
        ((EditText) top().findViewById(id)).setText(text);
    }

    public String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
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

    /** A copy of the value as the server would send it with this change to its JSON. */
    public static <T> T edited(Object value, java.lang.reflect.Type type, java.util.function.Consumer<com.google.gson.JsonObject> change) {
        com.google.gson.JsonObject json = new com.google.gson.Gson().toJsonTree(value).getAsJsonObject();
        change.accept(json);
        return new com.google.gson.Gson().fromJson(json, type);
    }

    /** The ranges ("start+count") that the list's adapter reports as inserted from now on. */
    public static List<String> inserted(androidx.recyclerview.widget.RecyclerView list) {
        List<String> ranges = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                ranges.add(start + "+" + count);
            }
        });
        return ranges;
    }
}
