/*
 * Adds PageLoadable to the paged list base; -1 in the pending resource fields means unset.
 */
package com.prisalia.base;

import com.prisalia.customview.PageLoadable;

public abstract class BaseSwipeListFragment<T> extends BasePageFragment<T>
        implements PageLoadable {

    private String emptyHint = "";


    private int pendingImageRes = -1;
    private int pendingTextRes = -1;

    int pageCount = 0;

}
