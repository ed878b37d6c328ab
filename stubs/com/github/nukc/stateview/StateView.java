package com.github.nukc.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prinolor.pdl.R;

import java.util.Objects;

/**
 * Stand-in for StateView (com.github.nukc.stateview), which no registry serves: a view laid over the
 * content that shows a loading, an empty or a retry view, under StateView's own member names.
 */
public class StateView extends FrameLayout {
    private View loadingView;
    private View emptyView;
    private View retryView;
    private OnRetryClickListener onRetryClickListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden until a state is asked for, so the content shows.
        setVisibility(View.GONE);
    }

    /** Puts a new StateView over the given view: inside it when it is a ViewGroup, else beside it. */
    public static StateView inject(View view) {
        Objects.requireNonNull(view, "view");
        if (view instanceof ViewGroup) {
            return inject((ViewGroup) view);
        }
        return inject((ViewGroup) view.getParent());
    }

    /** Adds a new StateView to the parent, filling it, on top of its other children. */
    public static StateView inject(ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    /** Shows the loading view. */
    public View showLoading() {
        if (this.loadingView == null) {
            this.loadingView = inflateState(R.layout.stateview_loading);
        }
        showOnly(this.loadingView);
        return this.loadingView;
    }

    /** Shows the empty view (holding R.id.tvEmpty and R.id.btnCustom) and returns it. */
    public View showEmpty() {
        if (this.emptyView == null) {
            this.emptyView = inflateState(R.layout.stateview_empty);
        }
        showOnly(this.emptyView);
        return this.emptyView;
    }

    /** Shows the retry view (holding R.id.tvRetry) and returns it; a click on it calls the retry listener. */
    public View showRetry() {
        if (this.retryView == null) {
            this.retryView = inflateState(R.layout.stateview_retry);
            this.retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StateView.this.onRetryClickListener != null) {
                        StateView.this.onRetryClickListener.onRetryClick();
                    }
                }
            });
        }
        showOnly(this.retryView);
        return this.retryView;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.onRetryClickListener = listener;
    }

    private View inflateState(int layout) {
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(view);
        return view;
    }

    private void showOnly(View shown) {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
        setVisibility(View.VISIBLE);
    }

    /** Told of a click on the retry view. */
    public interface OnRetryClickListener {
        void onRetryClick();
    }
}
