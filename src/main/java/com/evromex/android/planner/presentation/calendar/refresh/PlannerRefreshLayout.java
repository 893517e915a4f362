package com.evromex.android.planner.presentation.calendar.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The planner calendar's refresh layout around its day strip: a load of the days before them (refresh, its header
 * view) or after them (load more, its bottom view) runs until it is finished, its view shown meanwhile. The strip's
 * scroll listener starts them at the strip's ends.
 */
public class PlannerRefreshLayout extends FrameLayout {

    /** The loads the layout starts. */
    public interface RefreshListener {
        void onRefresh(PlannerRefreshLayout layout);

        void onLoadMore(PlannerRefreshLayout layout);
    }

    /** Which load runs; reversed while the days before are loaded (new days come in from the start). */
    public static class AnimProcessor {
        private boolean refreshingTop;
        private boolean refreshingBottom;

        public boolean isRefreshingTop() {
            return refreshingTop;
        }

        public boolean isRefreshingBottom() {
            return refreshingBottom;
        }

        public boolean isReversed() {
            return refreshingTop;
        }
    }

    private final AnimProcessor animProcessor = new AnimProcessor();
    private ViewWrapper headerView;
    private ViewWrapper bottomView;
    private RefreshListener refreshListener;

    public PlannerRefreshLayout(Context context) {
        this(context, null);
    }

    public PlannerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimProcessor getAnimProcessor() {
        return animProcessor;
    }

    public void setHeaderView(ViewWrapper view) {
        headerView = show(headerView, view, android.view.Gravity.START);
    }

    public void setBottomView(ViewWrapper view) {
        bottomView = show(bottomView, view, android.view.Gravity.END);
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /** Starts the load of the days before, unless a load runs. */
    public void startRefresh() {
        if (animProcessor.refreshingTop || animProcessor.refreshingBottom || refreshListener == null) return;
        animProcessor.refreshingTop = true;
        headerView.getView().setVisibility(VISIBLE);
        refreshListener.onRefresh(this);
    }

    /** Starts the load of the days after, unless a load runs. */
    public void startLoadMore() {
        if (animProcessor.refreshingTop || animProcessor.refreshingBottom || refreshListener == null) return;
        animProcessor.refreshingBottom = true;
        bottomView.getView().setVisibility(VISIBLE);
        refreshListener.onLoadMore(this);
    }

    public void finishRefreshing() {
        animProcessor.refreshingTop = false;
        if (headerView != null) headerView.getView().setVisibility(GONE);
    }

    public void finishLoadMore() {
        animProcessor.refreshingBottom = false;
        if (bottomView != null) bottomView.getView().setVisibility(GONE);
    }

    private ViewWrapper show(ViewWrapper old, ViewWrapper view, int gravity) {
        if (old != null) removeView(old.getView());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity);
        view.getView().setVisibility(GONE);
        addView(view.getView(), params);
        return view;
    }
}
