package com.prinolor.pdl.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.UserPresenter;

import app.config.LoginCache;
import app.groupbuy.ui.MineFragment;
import app.net.observer.Observer;
import s.a.d;

/** What the login and Mine tests do again and again, as a user would. */
final class Steps {
    private Steps() {
    }

    /** Starts the app with the terms accepted on an earlier launch, and waits for the main screen. */
    static AppHost start() {
        g.e.a.b.e.b("", 0).a.edit().putBoolean("firstLaunch", false).commit();
        AppHost host = AppHost.start();
        host.advance(1000);
        assertTrue(onMain(host));
        return host;
    }

    /** Whether the main screen is on top (named, so that these tests compile while it does not). */
    static boolean onMain(AppHost host) {
        return host.top() != null && host.top().getClass().getName().equals("com.prinolor.pdl.ui.main.MainActivity");
    }

    /** Taps the main screen's fifth tab and returns the Mine page. */
    static View mineTab(AppHost host) {
        FragmentActivity main = host.top();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        host.settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("the Mine tab shows no MineFragment");
    }

    /** The view that shows this text, searched depth first. */
    static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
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

    /** Taps the text, or the row that holds it when the row takes the tap, then lets the app run. */
    static void tap(AppHost host, View root, String text) {
        View view = textView(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
    }

    static void tap(AppHost host, int id) {
        Activity top = host.top();
        top.findViewById(id).performClick();
        host.settle();
    }

    static void type(AppHost host, int id, String text) {
        Activity top = host.top();
        ((EditText) top.findViewById(id)).setText(text);
    }

    static void agree(AppHost host) {
        Activity top = host.top();
        ((CheckBox) top.findViewById(R.id.checkBox)).setChecked(true);
    }

    /** The fragment the login screen shows now. */
    static Fragment loginPage(AppHost host) {
        FragmentActivity top = host.top();
        return top.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static String text(AppHost host, int id) {
        Activity top = host.top();
        return ((TextView) top.findViewById(id)).getText().toString();
    }

    /** The server's answer to one of the app's calls. */
    static <T> T call(d<T> call) {
        Object[] result = new Object[1];
        new UserPresenter().subscribe(call, new Observer<T>() {
            @Override
            public void onNext(T value) {
                result[0] = value;
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNotNull(result[0]);
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    /** A session from the server, kept as the app keeps it after a sign-in. */
    static LoginResult signIn(d<LoginResult> login) {
        LoginResult result = call(login);
        LoginCache.loginResult = result;
        g.e.a.b.e.a("sp_login_info").a.edit().putString("key_login_info", JSON.toJSONString(result)).commit();
        return result;
    }

    static LoginResult signIn(String phone, String password) {
        return signIn(RxHttpClient.getInstance().getApiService().loginByPassword(phone, password));
    }
}
