/*
 * Handles the logistics response for the order logistics fragment. The result is first published
 * on the shared TagCache under "/orders/logistics". Then, when the process has a non-empty trace
 * list, the first trace's remark and accept time fill the fragment's status and update-time views.
 * Errors and completion do nothing.
 */
package app.order.ui;

import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Logistics;
import com.prinolor.pdl.beans.Trace;
import com.prinolor.pdl.utils.TimeUtils;

import java.util.Collection;

import app.net.observer.Observer;
import app.cache.TagCache;

public final class LogisticsCallback implements Observer {
    public final OrderLogisticsFragment fragment;

    public LogisticsCallback(OrderLogisticsFragment orderLogisticsFragment) {
        this.fragment = orderLogisticsFragment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onNext(Object obj) {
        Logistics logistics = (Logistics) obj;
        // Published before any null checks, so a logistics with no process or no traces still
        // reaches the cache.
        TagCache.INSTANCE.getOrCreate("/orders/logistics").publish(logistics);
        com.prinolor.pdl.beans.Process process = logistics.getProcess();
        boolean noTraces = true;
        if (process != null) {
            Collection<Trace> traces = process.getTraces();
            if (traces != null) {
                if (!traces.isEmpty()) {
                    TextView textView = (TextView) fragment._$_findCachedViewById(R.id.tvLogisticStatus);
                    Collection<Trace> traces2 = logistics.getProcess().getTraces();
                    if (traces2 != null && !traces2.isEmpty()) {
                        noTraces = false;
                    }
                    // Reads the trace list again. It shows the remark of the trace at position 0,
                    // unless that second read is null or empty, in which case the fixed
                    // placeholder text is shown.
                    textView.setText(noTraces ? "暂无物流信息" : ((Trace) logistics.getProcess().getTraces().get(0)).getRemark());
                    TextView textView2 = (TextView) fragment._$_findCachedViewById(R.id.tvLogisticUpdateTime);
                    TimeUtils.Companion companion = TimeUtils.Companion;
                    // The accept time of the same position-0 trace goes through formatDateString
                    // and then formatTimeMills before it is displayed.
                    textView2.setText(companion.formatTimeMills(companion.formatDateString(((Trace) logistics.getProcess().getTraces().get(0)).getAcceptTime())));
                }
            }
        }
    }
}
