/* Stand-in for the SmartRefreshLayout library (not served by any registry): the layout's API as handed to listeners. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Operations of a pull-to-refresh / pull-to-load-more layout. Setters return the layout for chaining.
 */
public interface RefreshLayout {

    /** Turns pull-down refresh on or off. */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Whether the content is scrolled by the footer height after a successful load-more, so new items show. */
    RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled);

    /** Whether load-more may start while the content does not fill the layout (cannot scroll). */
    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends a running refresh as successful. */
    RefreshLayout finishRefresh();

    /** Ends a running refresh, showing whether it succeeded. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends a running load-more, showing whether it succeeded. */
    RefreshLayout finishLoadMore(boolean success);

    /** Marks that no more data exists: the footer says so and pulling up no longer loads. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
