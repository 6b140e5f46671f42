/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface, called by the app as
 * com.scwang.smartrefresh.layout.a.l (SmartRefreshLayout 1.x is not served by any registry): the
 * calls that end a refresh or a load.
 */
package com.scwang.smartrefresh.layout.a;

public interface l {

    /** Ends the running refresh. */
    l g();

    /** Ends the running refresh, successfully or not. */
    l s(boolean success);

    /** Ends the running load. */
    l h();

    /** Ends the running load, successfully or not. */
    l t(boolean success);

    /** Ends the running load and marks that no more data follows. */
    l i();

    /** Marks whether more data follows; while none does, no load starts. */
    l r(boolean noMoreData);
}
