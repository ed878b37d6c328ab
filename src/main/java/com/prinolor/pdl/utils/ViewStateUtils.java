/*
 * Holds one StateView injected over an activity's content, a view group or a view, and switches it
 * between loading, empty, retry and hidden. Every show method does nothing while no state view is
 * set, so an inject overload, with or setStateView must run first. The overloads that take
 * messages write into the tvEmpty, tvRetry and btnCustom views of the view StateView shows, and
 * the retry overloads also attach a click listener.
 */
package com.prinolor.pdl.utils;

import com.prinolor.pdl.R;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.github.nukc.stateview.StateView;

/**
 * 对viewstate显示处理
 *
 */
public final class ViewStateUtils {
    /**
     * Null until an inject overload, with or setStateView runs.
     */
    private StateView stateView;

    public final StateView getStateView() {
        return this.stateView;
    }

    /**
     * Injects over android.R.id.content, the container that holds the activity's content view, and
     * replaces any state view stored before.
     */
    public final void inject(Activity activity) {
        Window window = activity.getWindow();
        View contentView = window.getDecorView().findViewById(android.R.id.content);
        this.stateView = StateView.inject(contentView);
    }

    /**
     * Each show method reads the field into a local and does nothing when it is null.
     */
    public final void loading() {
        StateView stateView = this.stateView;
        if (stateView != null) {
            stateView.showLoading();
        }
    }

    public final void setStateView(StateView stateView) {
        this.stateView = stateView;
    }

    public final void showContent() {
        StateView stateView = this.stateView;
        if (stateView != null) {
            // Hiding the state view leaves the content visible.
            stateView.setVisibility(View.GONE);
        }
    }

    public final void showEmpty() {
        StateView stateView = this.stateView;
        if (stateView != null) {
            stateView.showEmpty();
        }
    }

    public final void showRetry() {
        StateView stateView = this.stateView;
        if (stateView != null) {
            stateView.showRetry();
        }
    }

    /**
     * Same effect as setStateView but returns this so calls can be chained.
     */
    public final ViewStateUtils with(StateView stateView) {
        this.stateView = stateView;
        return this;
    }

    public final void showEmpty(String emptyMsg) {
        StateView stateView = this.stateView;
        // The message is dropped silently when there is no state view, when the view showEmpty() returns
        // is null, or when the text view is absent.
        View emptyView = stateView == null ? null : stateView.showEmpty();
        if (emptyView != null) {
            TextView textView = (TextView) emptyView.findViewById(R.id.tvEmpty);
            if (textView != null) {
                textView.setText(emptyMsg);
            }
        }
    }

    /**
     * The listener is set even when retryMsg is null, and a null retryMsg leaves the retry text as
     * it was.
     */
    public final void showRetry(String retryMsg, StateView.OnRetryClickListener onRetryClickListener) {
        TextView textView;
        StateView stateView = this.stateView;
        View view = null;
        View retryView = stateView == null ? null : stateView.showRetry();
        StateView currentStateView = this.stateView;
        if (currentStateView != null) {
            currentStateView.setOnRetryClickListener(onRetryClickListener);
        }
        if (retryMsg != null && retryView != null) {
            view = retryView.findViewById(R.id.tvRetry);
        }
        if (view != null && (textView = (TextView) view) != null) {
            textView.setText(retryMsg);
        }
    }

    /**
     * Shows the empty view, sets its message like showEmpty(String), then shows btnCustom with the
     * given label and click listener.
     */
    public final void showEmpty(String emptyMsg, String customOperation, View.OnClickListener customClickListener) {
        TextView operationView;
        TextView messageView;
        StateView stateView = this.stateView;
        View view = null;
        View emptyView = stateView == null ? null : stateView.showEmpty();
        if (emptyView != null) {
            view = emptyView.findViewById(R.id.tvEmpty);
        }
        if (view != null && (messageView = (TextView) view) != null) {
            messageView.setText(emptyMsg);
        }
        // The other showEmpty overloads do not hide the operation view again,
        // so it stays visible once shown.
        if (!(emptyView == null || (operationView = (TextView) emptyView.findViewById(R.id.btnCustom)) == null)) {
            operationView.setVisibility(View.VISIBLE);
            operationView.setText(customOperation);
            operationView.setOnClickListener(customClickListener);
        }
    }

    /**
     * Same as inject(Activity) but over the given view group; where the state view is placed is up
     * to StateView.inject.
     */
    public final void inject(ViewGroup viewGroup) {
        this.stateView = StateView.inject(viewGroup);
    }

    public final void inject(View view) {
        this.stateView = StateView.inject(view);
    }

    /**
     * Unlike showRetry(String, ...), this sets the listener after showRetry() is called.
     */
    public final void showRetry(StateView.OnRetryClickListener onRetryClickListener) {
        StateView stateView = this.stateView;
        if (stateView != null) {
            stateView.showRetry();
        }
        StateView currentStateView = this.stateView;
        // Setting the listener on every call replaces any listener set by an earlier retry call.
        if (currentStateView != null) {
            currentStateView.setOnRetryClickListener(onRetryClickListener);
        }
    }
}
