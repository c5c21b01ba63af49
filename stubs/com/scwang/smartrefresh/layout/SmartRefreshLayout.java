// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the support library's
// SwipeRefreshLayout (pull down to refresh) behind the 1.x calls the app makes.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Pulling the content down calls the OnRefreshListener; finishRefresh hides the spinner. There is
 * no load-more footer, so setEnableLoadMore and finishLoadMore change nothing.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Qualified: the simple name would mean the inherited SwipeRefreshLayout.OnRefreshListener.
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : () -> listener.onRefresh(this));
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    /** Callable from any thread: the spinner is hidden on the view's thread. */
    @Override
    public RefreshLayout finishRefresh() {
        post(() -> setRefreshing(false));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return this;
    }
}
