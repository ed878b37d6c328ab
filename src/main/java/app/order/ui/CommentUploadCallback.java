/*
 * Receives the result of one image upload on the comment page. A successful upload appends its
 * path to the activity's imagePaths list for this index and counts down this latch. When this
 * latch reaches zero and no latch in the activity's uploadLatches has a count above zero,
 * submitComments is called. Errors count down as well, stop the loader and show the error, but
 * they never call submitComments.
 */
package app.order.ui;

import com.prinolor.pdl.ui.order.OrderCommentActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.net.observer.Observer;

public final class CommentUploadCallback implements Observer {
    public final CountDownLatch latch;

    public final int index;

    public final OrderCommentActivity activity;

    public CommentUploadCallback(CountDownLatch latch, int index, OrderCommentActivity activity) {
        this.latch = latch;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
        // Counted down, so a failed upload still brings the latch toward zero, but it adds no
        // path; the page stays open and shows the error, as a failed submit does.
        latch.countDown();
        activity.stopLoading();
        activity.toastError(th);
    }

    @Override
    public void onNext(Object obj) {
        String imagePath = (String) obj;
        // Counted down before the path is added, but both happen before the zero check below, so
        // the last path is already in its list when submitComments can run.
        latch.countDown();
        ArrayList arrayList = (ArrayList) activity.imagePaths.get(Integer.valueOf(index));
        // With no list for this index the path is dropped, yet the latch has still been counted
        // down.
        if (arrayList != null) {
            arrayList.add(imagePath);
        }
        if (latch.getCount() == 0) {
            OrderCommentActivity orderCommentActivity = activity;
            List<CountDownLatch> list = orderCommentActivity.uploadLatches;
            Iterable iterable = list;
            boolean allDone = true;
            // An empty collection skips the loop and leaves allDone true. Otherwise the first
            // latch with a positive count stops the scan, e.g. counts 0 and 2 make allDone false
            // at the second latch.
            if (!(iterable instanceof Collection) || !list.isEmpty()) {
                Iterator it = iterable.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (((CountDownLatch) it.next()).getCount() > 0) {
                        allDone = false;
                        break;
                    }
                }
            }
            if (allDone) {
                orderCommentActivity.submitComments();
            }
        }
    }
}
