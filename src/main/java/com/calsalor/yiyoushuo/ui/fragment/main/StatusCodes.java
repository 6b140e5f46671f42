/*
 * Integer load states for a list page: none, loading, success and empty.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

public interface StatusCodes {

    int STATUS_NONE = -1;
    int STATUS_LOADING = 0;
    int STATUS_SUCCESS = 1;
    int STATUS_EMPTY = 2;
}
