package app.caldatra.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Attend;
import com.prinolor.pdl.beans.CankDetail;
import com.prinolor.pdl.beans.CankJoinBean;
import com.prinolor.pdl.service.InitService;
import com.prinolor.pdl.ui.cank.CankProductDetailActivity;
import com.prinolor.pdl.ui.cank.HelpCutActivity;

import app.net.observer.Observer;
import app.ui.dialog.CutPriceResultDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * 砍价成功回调
 *
 * 功能:
 * 1. 启动 InitService 同步用户信息。
 * 2. 弹出 CutPriceResultDialog 展示砍了多少钱和提成。
 */
public final class HelpCutJoinCallback implements Observer {
    public final HelpCutActivity activity;

    public HelpCutJoinCallback(HelpCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        CankJoinBean result = (CankJoinBean) obj;

        // 1. 启动 InitService
        Context context = activity;
        Intent intent = new Intent(context, InitService.class);
        // The action string selects which task InitService runs.
        intent.setAction("com.prinolor.pdl.ui.action.user_info");
        // From API 26 a service started this way must call startForeground soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent);
        else context.startService(intent);

        // 2. 获取 ProductId, CutAmount, Commission
        CankDetail cankDetail = activity.cankDetail;
        // Requires the detail to be loaded first by the detail callback. If it is still null, this
        // throws.
        Intrinsics.checkNotNull(cankDetail);
        ActivityInfo info = cankDetail.getLaunch().getActiveProduct();
        // As the other openers of the bargain product page do: the deal's activeId for the page,
        // the first item's goods as the product. A missing product or attend passes null into the
        // dialog instead of failing.
        Integer productId = null;
        if (info != null && info.getGroup().getItems() != null && !info.getGroup().getItems().isEmpty()) {
            CankProductDetailActivity.activityId = info.getGroup().getActiveId();
            productId = info.getGroup().getItems().get(0).getGoodsId();
        }

        Attend attend = result.getAttend();
        Double cutAmount = attend != null ? attend.getReductionAmount() : null;

        Double commission = attend != null ? attend.getCommissionPrice() : null;

        CutPriceResultDialog dialog =
            new CutPriceResultDialog(productId, cutAmount, commission);

        // 3. 显示弹窗
        dialog.show(activity.getSupportFragmentManager(), "dialog");
    }

    @Override public void onError(Throwable e) {
        // On failure only a toast is shown and no dialog appears.
        activity.toastError(e);
    }

    @Override public void onComplete() {}
}
