/*
 * Receives the bargain activity loaded for the product page and stores it on
 * CankProductDetailActivity, where the product load and the SKU confirm handler later read it. It
 * also writes the first activity item's price above the invite label on the btnCankGo button.
 * Errors and completion are ignored.
 */
package app.caldatra.detail;

import android.widget.Button;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Item;
import com.prinolor.pdl.ui.cank.CankProductDetailActivity;

import app.net.observer.Observer;

import java.util.List;

/**
 * 活动详情获取回调
 *
 * 功能:
 * 1. 保存获取到的 ActivityInfo (砍价活动信息)。
 * 2. 更新 "邀看客降价" 按钮的价格文字。
 */
public final class ActivityInfoCallback implements Observer {
    public final CankProductDetailActivity activity;

    public ActivityInfoCallback(CankProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        ActivityInfo info = (ActivityInfo) obj;

        // 1. 保存数据
        activity.activityInfo = info;

        // 2. 更新 UI 按钮
        Button btnCankGo = (Button) activity._$_findCachedViewById(R.id.btnCankGo);
        // The button text has two lines, the price and then the label. For example, a first item
        // priced 9.9 gives ¥9.9 on the first line, and a null list, an empty list or a null first
        // item gives ¥0.
        StringBuilder sb = new StringBuilder();
        sb.append((char) 165); // '¥'

        // 获取活动组(Group) -> 获取活动项(Items) -> 取第一个(get(0)) -> 获取价格(Price)
        List<Item> items = info.getGroup().getItems();
        Double price = null;
        if (items != null && !items.isEmpty()) {
            Item firstItem = items.get(0);
            if (firstItem != null) {
                price = firstItem.getPrice();
            }
        }
        // A missing price shows 0, as the home page's bargain card does.
        sb.append(price != null ? price.toString() : "0");
        sb.append("\n邀看客降价");

        btnCankGo.setText(sb.toString());
    }

    @Override public void onError(Throwable e) {}
    @Override public void onComplete() {}
}
