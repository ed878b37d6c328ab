package com.prinolor.pdl.login;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.R;

import app.groupbuy.ui.MineFragment;

/** What the login and Mine tests do again and again, as a user would. */
final class Steps {
    private Steps() {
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

    static void agree(AppHost host) {
        Activity top = host.top();
        ((CheckBox) top.findViewById(R.id.checkBox)).setChecked(true);
    }

    /** The fragment the login screen shows now. */
    static Fragment loginPage(AppHost host) {
        FragmentActivity top = host.top();
        return top.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }
}
