// Stands in for r.x.t_2, a class into which the minifier merged static helpers of several
// libraries (utilcode, RxJava 2, kotlinx.coroutines); each method hands on to the one it was.
package r.x;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class t_2 {

    private t_2() {
    }

    /** SizeUtils.dp2px. */
    public static int D(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    /** UriUtils.uri2File. */
    public static File o1(Uri uri) {
        return UriUtils.uri2File(uri);
    }

    /** FragmentUtils.replace into the given container. */
    public static void J0(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        FragmentUtils.replace(fragmentManager, fragment, containerId);
    }

    /**
     * FragmentUtils' top-fragment search: the top fragment of the manager (only among those added
     * to the back stack when isInStack), else the parent the search started from.
     */
    public static Fragment c0(FragmentManager fragmentManager, Fragment parent, boolean isInStack) {
        Fragment top = isInStack ? FragmentUtils.getTopInStack(fragmentManager) : FragmentUtils.getTop(fragmentManager);
        return top != null ? top : parent;
    }

    /** ActivityUtils.finishAllActivities. */
    public static void H() {
        ActivityUtils.finishAllActivities();
    }

    /** ActivityUtils.startActivity. */
    public static boolean Z0(Intent intent) {
        return ActivityUtils.startActivity(intent);
    }

    /** IntentUtils.getCallIntent. */
    public static Intent J(String phoneNumber) {
        return IntentUtils.getCallIntent(phoneNumber);
    }

    /** BarUtils.setStatusBarColor. */
    public static View Q0(Activity activity, int color) {
        return BarUtils.setStatusBarColor(activity, color);
    }

    /** BarUtils.getStatusBarHeight. */
    public static int a0() {
        return BarUtils.getStatusBarHeight();
    }

    /** RxJava's Exceptions.throwIfFatal. */
    public static void f1(Throwable throwable) {
        Exceptions.throwIfFatal(throwable);
    }

    /** RxJavaPlugins.onError. */
    public static void E0(Throwable throwable) {
        RxJavaPlugins.onError(throwable);
    }

    /**
     * launch with Kotlin's default arguments: bit 1 of mask leaves the context at
     * EmptyCoroutineContext, bit 2 leaves start at CoroutineStart.DEFAULT.
     */
    public static Job u0(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                         Function2 block, int mask, Object marker) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }
}
