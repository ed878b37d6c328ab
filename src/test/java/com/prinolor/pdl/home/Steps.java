package com.prinolor.pdl.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** What a user of the home and group-buy screens does, in the app's own views. */
final class Steps {
    private Steps() {
    }

    /** Pulls up the list on this page, and returns what its footer says then. */
    static String pullUp(View page) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout list = page.findViewById(R.id.refreshLayout);
        list.autoLoadMore();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View footer = (View) list.getRefreshFooter();
        return ((TextView) footer.findViewById(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title)).getText().toString();
    }

    /** Taps the main screen's tab at this place and returns the view of its page. */
    static View tab(AppHost host, int index, Class<? extends Fragment> page) {
        MainActivity main = host.top();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        host.settle();
        return page(main, page).requireView();
    }

    /** The added fragment of this class, searched through the child fragments too. */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        T found = find(activity.getSupportFragmentManager().getFragments(), type);
        assertNotNull("no " + type.getSimpleName() + " is shown", found);
        return found;
    }

    /** The n-th shown fragment of this class (0 the first), child fragments included. */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type, int n) {
        List<T> all = new ArrayList<>();
        all(activity.getSupportFragmentManager().getFragments(), type, all);
        assertTrue("fewer than " + (n + 1) + " " + type.getSimpleName(), all.size() > n);
        return all.get(n);
    }

    private static <T extends Fragment> void all(List<Fragment> fragments, Class<T> type, List<T> found) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                found.add(type.cast(fragment));
            }
            if (fragment.isAdded()) {
                all(fragment.getChildFragmentManager().getFragments(), type, found);
            }
        }
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static void tap(AppHost host, View view) {
        assertNotNull(view);
        assertTrue(view.performClick());
        host.settle();
    }

    /** Taps the first shown view under root whose text is this. */
    static void tap(AppHost host, View root, String text) {
        tap(host, withText(root, text));
    }

    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The deal held under this tag, put back as a copy whose group has no items; returns the copy. */
    static com.prinolor.pdl.beans.ActivityInfo withoutItems(String tag) {
        com.prinolor.pdl.beans.ActivityInfo deal = AppHost.edited(app.cache.TagCache.getOrCreate(tag).getValue(), com.prinolor.pdl.beans.ActivityInfo.class,
                json -> json.getAsJsonObject("group").add("items", new com.google.gson.JsonArray()));
        app.cache.TagCache.getOrCreate(tag).setValue(deal);
        return deal;
    }

}
