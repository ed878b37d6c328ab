/*
 * Click handlers for the product detail screen's comments entry and its two customer-service
 * entries, chosen by a type code fixed in the constructor. Type 0 opens the comments screen for
 * the product shown, passing its id as a string under "id". Types 1 and 2 show a short toast.
 */
package com.prinolor.pdl.ui.products;

import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Shared instances, one per type. The comments click sends the id of the product its screen shows,
 * and both service clicks give the same message.
 */
public final class DetailPlaceholderClickListener implements View.OnClickListener {

    /**
     * Built once in the static block; each view shares one instance per type.
     */
    public final static DetailPlaceholderClickListener commentsClick;
    public final static DetailPlaceholderClickListener serviceIconClick;
    public final static DetailPlaceholderClickListener serviceTextClick;

    static {
        commentsClick = new DetailPlaceholderClickListener(0);
        serviceIconClick = new DetailPlaceholderClickListener(1);
        serviceTextClick = new DetailPlaceholderClickListener(2);
    }

    public final int type;

    public final void onClick(View view) {
        switch(this.type) {
            case 0:
                Bundle bundle = new Bundle();
                // The view's context is cast to DetailActivity, so this handler needs a view
                // inside that screen. A null productId becomes the string "null" through
                // String.valueOf.
                bundle.putString("id", String.valueOf(((DetailActivity) view.getContext()).productId));
                ActionUtil.Companion.dealAction(Action.Merchandise_Comments, bundle);
                break;
            case 1:
                ToastUtils.showShort("暂未开放");
                break;
            case 2:
                ToastUtils.showShort("暂未开放");
                break;
            default:
                throw null;
        }
    }

    public DetailPlaceholderClickListener(int type) {
        this.type = type;
    }
}
