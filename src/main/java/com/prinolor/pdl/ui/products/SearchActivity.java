/*
 * Runs product searches from a text field and shows the results in one reusable
 * MerchandiseFragment. Keywords passed in the bundle become the field's hint, and the search also
 * falls back to them when the field is submitted empty. Each editor action trims the input, picks
 * the query, and hands it to search. If no query results, it shows a toast instead. search puts
 * the fragment in the container only when it is not already on top, then forwards the query to it.
 */
package com.prinolor.pdl.ui.products;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.base.BaseActivity;

import app.merchandise.MerchandiseFragment;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import androidx.fragment.app.FragmentManager;
import com.blankj.utilcode.util.FragmentUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Route(path = "/activity/product/search")
public final class SearchActivity extends BaseActivity {
    /**
     * Set from the bundle and read only to decide whether to show a hint.
     */
    public String keywords;
    /**
     * Fallback query used when the field is submitted empty; null when the bundle has no keywords.
     */
    public String initialKeywords;
    /**
     * Created on the first search and reused for every later one.
     */
    public MerchandiseFragment searchFragment;

    public HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public int bindView() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        Bundle bundle = this.getBundle();
        // A missing bundle or key leaves both keyword fields null.
        String bundleKeywords = bundle != null ? bundle.getString("keywords") : null;
        this.initialKeywords = bundleKeywords;
        this.keywords = bundleKeywords;

        // The keywords go in as a hint, not as text. The field therefore starts empty, and a plain
        // submit takes the fallback branch.
        if (this.keywords != null) {
            EditText inputView = (EditText)this._$_findCachedViewById(R.id.inputView);
            Intrinsics.checkNotNullExpressionValue(inputView, "inputView");
            inputView.setHint(this.keywords);
        }

        ((EditText)this._$_findCachedViewById(R.id.inputView)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The field text, with surrounding whitespace trimmed.
                String query = StringsKt.trim(String.valueOf(view != null ? view.getText() : null)).toString();
                if (query.length() > 0) {
                    Intrinsics.checkNotNull(query);
                    SearchActivity.search(SearchActivity.this, query);
                } else {
                    // Empty input falls back to the keywords the screen was opened with
                    String fallback = SearchActivity.this.initialKeywords;
                    if (fallback != null) {
                        query = fallback;
                    }

                    // Example: input "  " trims to "". With no initial keywords the query stays
                    // empty and the toast is shown. With initial keywords "shoes" it searches
                    // "shoes".
                    if (query.length() == 0) {
                        ToastUtils.showShort("\u8bf7\u8f93\u5165\u641c\u7d22\u8bcd");
                    } else {
                        SearchActivity.search(SearchActivity.this, query);
                    }
                }

                // The keyboard is hidden in every case. Returning true marks the editor action as
                // handled.
                KeyboardUtils.hideSoftInput((EditText)SearchActivity.this._$_findCachedViewById(R.id.inputView));
                return true;
            }
        });
    }

    // Shows the search fragment unless it is already the current one, then runs the query in it
    public static final void search(SearchActivity activity, String query) {
        // Lazy creation keeps one fragment instance, so its state persists between searches.
        if (activity.searchFragment == null) {
            activity.searchFragment = new MerchandiseFragment();
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Replacing only when the fragment is not already on top avoids re-adding it on each
        // search after the first.
        if (!Intrinsics.areEqual(FragmentUtils.getTop(fragmentManager), activity.searchFragment)) {
            fragmentManager = activity.getSupportFragmentManager();
            MerchandiseFragment fragment = activity.searchFragment;
            Intrinsics.checkNotNull(fragment);
            FragmentUtils.replace(fragmentManager, fragment, R.id.fragmentContainer);
        }

        // The query is sent to the fragment whether or not it was just placed in the container.
        MerchandiseFragment currentFragment = activity.searchFragment;
        if (currentFragment != null) {
            currentFragment.search(query);
        }

    }
}
