/*
 * Stand-in for SmartRefreshLayout 1.x's refresh and load listener, called by the app as
 * com.scwang.smartrefresh.layout.c.e (SmartRefreshLayout 1.x is not served by any registry).
 */
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.l;

public interface e {

    /** The list reached its end: load the next page, then call h(), i() or t(false). */
    void a(l refreshLayout);

    /** The list was pulled down or auto-refreshed: reload it, then call g() or s(false). */
    void b(l refreshLayout);
}
