/*
 * Drives a once-per-second payment countdown on an order detail screen. Each run computes a
 * deadline from the order's creation time plus the unpaid timeout. While that deadline is ahead,
 * it writes the remaining time into tvCountDownTime, then posts a new instance of itself to the
 * main handler one second later. The chain ends only when a run finds the activity destroyed.
 */
package app.order.ui;

import android.widget.TextView;

import app.config.GlobalConfig;
import com.blankj.utilcode.util.Utils;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.order.OrderDetailActivity;
import com.prinolor.pdl.utils.TimeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownRunnable implements Runnable {
    public final OrderDetailActivity activity;

    public CountdownRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This check is the only way the repost chain stops.
        if (activity.isDestroyed()) return;

        // Unpaid timeout from the order config in minutes, 20 minutes when not loaded
        long unpaidTimeMillis = GlobalConfig.orderConfig != null
                ? 60000L * GlobalConfig.orderConfig.getUnpaidOvertime()
                : 1200000L;
        OrderDetailActivity activity = this.activity;
        TimeUtils.Companion util = TimeUtils.Companion;
        String createTime = activity.createTime;
        // Throws if the activity has no creation time set.
        Intrinsics.checkNotNull(createTime);
        long createTimeMills = util.formatDateString(createTime);
        long nowMills = util.getNowMills();
        // Despite its name, this is the payment deadline in epoch milliseconds; creation at T with
        // the 20-minute default gives T + 1,200,000.
        long restTimeLong = createTimeMills + unpaidTimeMillis;

        // Once the deadline has passed, the text keeps its last value, but the repost below still
        // runs.
        if (restTimeLong > nowMills) {
            TextView tvCountDownTime = (TextView) this.activity._$_findCachedViewById(R.id.tvCountDownTime);
            // The lookup result is null-checked, so a missing view skips the text update without
            // stopping the chain.
            if (tvCountDownTime != null) {
                tvCountDownTime.setText(new StringBuilder("请在")
                        .append(util.getFriendTimeByNow(restTimeLong - nowMills))
                        .append("内完成支付")
                        .toString());
            }
        }

        // Posts a fresh instance bound to the same activity, one second after this run.
        com.blankj.utilcode.util.ThreadUtils.getMainHandler().postDelayed(new CountdownRunnable(this.activity), 1000L);
    }
}
