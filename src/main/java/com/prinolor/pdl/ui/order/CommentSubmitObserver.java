package com.prinolor.pdl.ui.order;

import app.net.observer.Observer;
import com.blankj.utilcode.util.ToastUtils;

import java.util.concurrent.CountDownLatch;

/**
 * 上传评论完成回调
 */
public final class CommentSubmitObserver implements Observer {
    public final CountDownLatch latch;
    public final OrderCommentActivity activity;

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        activity.submitError = e;
        // 倒计时减1
        latch.countDown();

        // Errors count down too, so the last reply always ends loading, and it shows the error.
        if (latch.getCount() == 0L) {
            // 全部提交完毕，停止加载动画
            activity.stopLoading();
            activity.toastError(e);
        }
    }

    @Override
    public void onNext(Object result) {
        // 倒计时减1
        latch.countDown();
        // The page closes only when every reply is a success; if any reply failed, it stays open
        // and shows that error.
        if (latch.getCount() == 0L) {
            activity.stopLoading();
            if (activity.submitError != null) {
                activity.toastError(activity.submitError);
                return;
            }
            activity.finish();
            ToastUtils.showShort("您的评论已经提交");
        }
    }

    public CommentSubmitObserver(CountDownLatch latch, OrderCommentActivity activity) {

        this.latch = latch;
        this.activity = activity;
    }
}
