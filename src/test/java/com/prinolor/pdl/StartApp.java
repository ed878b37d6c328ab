package com.prinolor.pdl;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): the backend stand-in and WeChat's sign-in stand-in run in this process
 * (AppHost.backend sets pdl.backend and pdl.wechat), the app starts from its launcher as a user
 * starts it, and what each screen shows is printed. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppHost.backend();
        AppHost host = AppHost.start();
        print(host.top());
        View agree = host.top().findViewById(R.id.btnAgree);
        if (agree == null) {
            agree = AppHost.dialogView((FragmentActivity) host.top(), R.id.btnAgree);
        }
        if (agree != null) {
            agree.performClick();
            host.settle();
        }
        host.advance(1000);
        print(host.top());
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        texts.addAll(AppHost.texts(activity.getWindow().getDecorView()));
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && fragment.getView() != null) {
                    texts.addAll(AppHost.texts(fragment.getView()));
                }
            }
        }
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

}
