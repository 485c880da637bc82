/*
 * Loads a list page by page from a server URL and shows it through a ListView adapter, leaving
 * layout, parsing and row binding to subclasses. initView creates PageAdapter over dataList, calls
 * initViews, hides the root view and requests page 0. loadPage starts a task run with
 * PageCallback: its createRequest adds page and size parameters, and its onResult parses the
 * reply, merges it into dataList and refreshes the adapter. pageNum, pageSize and noMoreData are
 * shared between loadPage and the callback. insertDividers and mergeList place divider items
 * between JSONObject rows.
 */
package com.prisalia.base;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prisalia.R;
import com.prisalia.base.adapter.BaseListAdapter;
import com.prisalia.base.adapter.ListItemFactory;
import com.prisalia.base.adapter.ViewHolder;
import com.prisalia.http.HttpAsyncTask;
import com.prisalia.http.HttpResult;
import com.prisalia.http.HttpTask;
import com.prisalia.http.RequestBuilder;
import com.prisalia.http.impl.ApiTask;
import com.prisalia.http.impl.BatchHttpTask;
import com.prisalia.http.impl.JsonHttpResult;
import com.prisalia.http.impl.UrlRequestBuilder;
import com.prisalia.utils.SdkRunInfo;
import com.prisalia.utils.ToastDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 带分页功能的列表碎片。
 */
@SuppressWarnings("unused")
public abstract class BasePageFragment<T> extends BaseDoFragment {

    /**
     * Created in initView over dataList, so changes to dataList reach the list after
     * notifyDataSetChanged.
     */
    protected BasePageFragment<T>.PageAdapter adapter;

    /**
     * When false, no page or size parameters are sent and every successful reply is treated as the
     * last page.
     */
    protected boolean pagingEnabled = true;
    /**
     * One-based page number set by loadPage from a zero-based index; the request sends pageNum -
     * 1, so page 1 goes out as page=0.
     */
    protected int pageNum = 1;
    /**
     * Rows expected per page; a reply with fewer rows ends paging. A size value supplied through
     * getExtraParams replaces it.
     */
    protected int pageSize = 20;
    /**
     * Set once a short or empty page arrives; loadPage then only redraws until a request for page
     * 1 clears it.
     */
    protected boolean noMoreData;
    /**
     * While true, initView starts the first request; otherwise it only refreshes the adapter.
     */
    boolean firstLoad = true;
    protected List<T> dataList = new ArrayList<>();
    protected PageCallback loadCallback = new PageCallback();
    /**
     * Cancelled from the progress dialog's cancel listener.
     */
    protected HttpAsyncTask currentTask;

    /**
     * Index 0 makes loadPage set pageNum to 1, which resets noMoreData and makes the next result
     * replace dataList.
     */
    private void loadFirstPage() {
        loadPage(0);
    }

    // 插入分隔标识
    public static List<JSONObject> insertDividers(List<JSONObject> dataList) {
        // Surrounds the rows with divider items: a type-2 item at the top and bottom and a type-3
        // item between rows. For [A, B] the loop gives [2, A, 3, B, 3]; the trailing 3 is removed
        // and a 2 appended, giving [2, A, 3, B, 2]. A null or empty list is returned as it is.
        if (dataList != null && dataList.size() > 0) {
            List<JSONObject> newList = new ArrayList<>();

            // 最顶部是一个分隔标识
            newList.add(ListItemFactory.createItem(2));

            for (JSONObject item : dataList) {
                newList.add(item);
                // 每条数据下面都是一个分隔标识
                newList.add(ListItemFactory.createItem(3));
            }
            // 删除最后一个，因为末尾是不需要分隔的
            newList.remove(newList.size() - 1);
            // 最后一个是底部分隔
            newList.add(ListItemFactory.createItem(2));
            return newList;
        }
        return dataList;
    }
    /**
     * Adapter that hands view types, binding and row count back to the enclosing fragment, so
     * subclasses change rows by overriding fragment methods.
     */
    protected class PageAdapter extends BaseListAdapter<T> {
        @Override
        public int getViewTypeCount() {
            // getItemViewType must return values from 0 to this count minus one, so getItemType
            // overrides have to stay in that range.
            return BasePageFragment.this.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return BasePageFragment.this.getItemType(getItem(position));
        }

        public PageAdapter(Context context, List<T> data) {
            super(context, data);
        }

        @Override
        public int getItemType(T item) {
            // The adapter's own item type is the layout resource from getLayoutRes, while
            // getItemViewType uses the fragment's getItemType, which defaults to 0.
            return getLayoutRes(item);
        }

        @Override
        public void bindView(ViewHolder holder, T data) {
            bindItem(holder, data);
        }

        @Override
        public int getCount() {
            // Row count comes from getDataCount, so a subclass that overrides it changes how many
            // rows the ListView requests.
            return getDataCount();
        }
    }

    /**
     * Used both for ListView view types and by mergeList to decide where divider items go; the
     * default puts every item in type 0.
     */
    protected int getItemType(T item) {
        return 0;
    }

    /**
     * 获取数据集合中的数据数量
     */
    public int getDataCount() {
        return dataList.size();
    }

    protected int getViewTypeCount() {
        return ListItemFactory.getTypeCount();
    }

    /**
     * Extra request values; a map that already holds page or size keeps them instead of the paging
     * values PageCallback would add.
     */
    protected ContentValues getExtraParams() {
        return null;
    }

    protected void onLoaded() {

    }

    
    protected void onError(String code) {

    }

    protected void onEmptyChanged(boolean empty) {

    }

    /**
     * When a string resource named prisalia_server_resp_code_<code> exists, its text replaces the
     * server message. For example, code "1001" looks up prisalia_server_resp_code_1001. Otherwise
     * msg is returned unchanged.
     */
    protected String getErrorMessage(String code, String msg) {
        int idDef = getRespCodeResId(code);
        if (idDef > 0) {
            activity.getString(idDef);
            try {
                msg = activity.getString(idDef);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    /**
     * Returns 0 when no string resource matches, because getIdentifier reports a missing name as
     * 0, and also when the lookup throws; getErrorMessage treats 0 as no replacement.
     */
    int getRespCodeResId(String code) {
        int resId = 0;
        try {
            resId = activity.getResources().getIdentifier(
                    String.format("prisalia_server_resp_code_%s", code), "string",
                    activity.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    
    /**
     * Must assign rootView, which initView hides right after this call and onResult later shows.
     */
    protected abstract void initViews();

    
    @LayoutRes
    protected abstract int getLayoutRes(T item);

    
    /**
     * Returning null or an empty list is treated as the last page, not as an error.
     */
    protected abstract List<T> parseList(JSONObject json);

    /**
     * Called after every result, and also when loadPage is asked for a page past the end.
     */
    protected abstract void showData();

    
    protected abstract void bindItem(ViewHolder holder, T item);

    /**
     * Runs for an unsuccessful result: the code is mapped to a local message when one exists,
     * shown as a long toast, and then passed to onError.
     */
    protected void onRequestError(HttpResult result) {
        String msg = getErrorMessage(result.getCode(), result.getMessage());
        ToastDialogUtils.showLongToast(activity, msg);
        onError(result.getCode());
    }

    protected HttpResult createResponse() {
        return new JsonHttpResult();
    }

    /**
     * Targets getUrl; PageCallback.createRequest adds the request values to whatever builder this
     * returns.
     */
    protected RequestBuilder createRequest() {
        return new UrlRequestBuilder(getUrl());
    }

    protected abstract String getUrl();

    protected void initTopLayout(LinearLayout topLayout) {

    }

    /**
     * index is zero-based: loadPage(0) requests the first page and loadPage(2) sets pageNum to 3.
     */
    protected void loadPage(int index) {
        // When this check fails, no request is made: the prisalia_network_disabled message is
        // shown and the system Wi-Fi settings screen opens.
        if (!SdkRunInfo.isEnabled()) {

            ToastDialogUtils.showShortToast(activity,
                    getString(R.string.prisalia_network_disabled));
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));

            return;
        }

        pageNum = index + 1;
        // Only the first page resets noMoreData, so a reload starts paging again while a request
        // past the end sends nothing.
        if (pageNum == 1) {
            noMoreData = false;
        }
        // No request once the end is reached, but showData still runs so the subclass can redraw.
        if (noMoreData) {
            showData();
            return;
        }
        // executeTask runs currentTask with loadCallback, whose createRequest builds the request
        // and whose onResult handles the reply.
        currentTask = new BatchHttpTask() {
            @Override
            public void onMessage(String message) {
                BasePageFragment.this.showMessage(message);
            }

        };
        ApiTask.executeTask(currentTask, loadCallback);
    }

    @Override
    public final void initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The adapter is built before initViews so a subclass can attach it to its list there.
        adapter = new PageAdapter(activity, dataList);
        initViews();
        // The root stays invisible until the first result arrives in PageCallback.onResult.
        rootView.setVisibility(View.INVISIBLE);
        if (firstLoad) {
            loadFirstPage();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Handles both ends of a page request: it builds the request with the paging values and turns
     * the reply into rows. It reads and writes the fragment's pageNum, pageSize, noMoreData and
     * dataList.
     */
    private class PageCallback extends HttpTask {
        @Override
        public void onResult(HttpResult result) {
            if (!rootView.isShown()) {
                rootView.setVisibility(View.VISIBLE);
            }
            // dataList is cleared when the reply for page 1 arrives rather than when it is
            // requested, so old rows stay on screen during a reload; after a failed first page the
            // list is empty.
            if (pageNum == 1) {
                dataList.clear();
            }
            dismissProgress();
            JSONObject json = result.getJson();
            if (result.isSuccess()) {
                List<T> list = parseList(json);
                if (list != null && list.size() > 0) {
                    mergeList(dataList, list);
                }
                // With pageSize 20, a reply of 12 rows ends paging. A reply of exactly 20 rows
                // leaves it open, and only the next, shorter or empty, reply closes it.
                if (!pagingEnabled || null == list || list.size() <= 0 || list.size() < pageSize) {
                    noMoreData = true;
                }
            } else {
                onRequestError(result);
            }
            // Receives true when no rows remain after this result, including after a failed first
            // page.
            onEmptyChanged(dataList.size() > 0 ? false : true);

            // showData runs before the adapter is notified, on success and on failure alike.
            showData();
            adapter.notifyDataSetChanged();
        }

        /**
         * Appends a new page to the rows already held. When either list is empty, or the last old
         * row is not a JSONObject, the pages are joined as they are. Otherwise the join depends on
         * getItemType of the last old row, the row before it, and the first one or two new rows:
         * types 2, 3 and 4 are handled as one group and 1 and 5 as another. Divider items are then
         * removed or added at the seam. newList is changed in place by these removals.
         */
        private void mergeList(List<T> oldList, List<T> newList) {
            if (oldList != null && newList != null) {
                if (oldList.size() <= 0) {
                    oldList.addAll(newList);
                } else if (newList.size() > 0) {
                    int oCount = oldList.size();
                    T old = oldList.get(oCount - 1);
                    // Divider items come from ListItemFactory.createItem, so the unchecked (T)
                    // casts below hold only when T is JSONObject; other row types take the plain
                    // append.
                    if (!(old instanceof JSONObject)) {
                        oldList.addAll(newList);
                    } else {
                        // 得到旧数据最后一条的布局类型
                        int oLayout = getItemType(old);
                        // 得到新数据条数
                        int nCount = newList.size();
                        T first = newList.get(0);
                        // 得到新数据里第一条的布局类型
                        int nTypeFirst = getItemType(first);
                        // 如果旧数据多于1条
                        if (oCount > 1) {
                            T oOldPre = oldList.get(oCount - 2);// 得到旧数据最后一条的前一个数据
                            // 得到前一个数据的布局类型
                            int oLayoutPre = getItemType(oOldPre);
                            // The last old row is outside types 1 and 5; the next test separates
                            // the divider types 2, 3 and 4 from other types.
                            if (oLayout != 1 && oLayout != 5) {
                                if (oLayout != 3 && oLayout != 4 && oLayout != 2) {
                                    if (nTypeFirst != 1 && nTypeFirst != 5) {
                                        // Example: old [P, X] and new [Y, Z], all of type 0,
                                        // become [P, X, 3, Y, Z], with a type-3 divider between
                                        // the pages.
                                        if (nTypeFirst == 0) {
                                            oldList.add((T) ListItemFactory.createItem(3));
                                            oldList.addAll(newList);
                                        } else if (nCount > 1) {
                                            // 得到新数据第二项
                                            T nNext = newList.get(1);
                                            // 得到新数据第二项的布局类型
                                            int nTypeNext = getItemType(nNext);
                                            if (nTypeNext != 1 && nTypeNext != 5) {
                                                // A page shaped by insertDividers lands here: old
                                                // [P, X] and new [2, Y, 3, Z, 2] drop the leading 2
                                                // and become [P, X, 3, Y, 3, Z, 2].
                                                if (nTypeNext == 0) {
                                                    newList.remove(0);
                                                    oldList.add((T) ListItemFactory.createItem(3));
                                                    oldList.addAll(newList);
                                                } else {
                                                    oldList.add((T) ListItemFactory.createItem(2));
                                                    newList.remove(0);
                                                    newList.remove(0);
                                                    oldList.addAll(newList);
                                                }
                                            } else {
                                                newList.remove(0);
                                                oldList.add((T) ListItemFactory.createItem(2));
                                                oldList.addAll(newList);
                                            }
                                        } else {
                                            oldList.remove(old);
                                            oldList.add((T) ListItemFactory.createItem(2));
                                        }
                                    } else {
                                        oldList.add((T) ListItemFactory.createItem(2));
                                        oldList.addAll(newList);
                                    }
                                } else if (nTypeFirst != 1 && nTypeFirst != 5) {
                                    if (nTypeFirst == 0) {
                                        oldList.remove(old);
                                        // The replacement depends on the row before the removed
                                        // divider: after a type-0 row it is a type-3 divider,
                                        // otherwise a type-2 one.
                                        oldList.add((T) ListItemFactory.createItem(oLayoutPre != 0 ? 2 : 3));
                                        oldList.addAll(newList);
                                    } else if (nCount > 1) {
                                        // 得到新数据第二项
                                        T nNext = newList.get(1);
                                        // 得到新数据第二项的布局类型
                                        int nTypeNext = getItemType(nNext);
                                        if (nTypeNext != 1 && nTypeNext != 5) {
                                            // Two pages that were both shaped by insertDividers
                                            // join here. Old [..., X, 2] and new [2, Y, 3, Z, 2],
                                            // with X of type 0, lose both 2s at the seam and
                                            // become [..., X, 3, Y, 3, Z, 2].
                                            if (nTypeNext == 0) {
                                                oldList.remove(old);
                                                newList.remove(0);
                                                oldList.add((T) ListItemFactory.createItem(oLayoutPre != 0 ? 2 : 3));
                                                oldList.addAll(newList);
                                            } else {
                                                oldList.remove(old);
                                                oldList.add((T) ListItemFactory.createItem(2));
                                                newList.remove(0);
                                                newList.remove(0);
                                                oldList.addAll(newList);
                                            }
                                        } else {
                                            oldList.remove(old);
                                            newList.remove(0);
                                            oldList.add((T) ListItemFactory.createItem(2));
                                            oldList.addAll(newList);
                                        }
                                    } else {
                                        oldList.remove(old);
                                        oldList.add((T) ListItemFactory.createItem(2));
                                    }
                                } else {
                                    oldList.remove(old);
                                    oldList.add((T) ListItemFactory.createItem(2));
                                    oldList.addAll(newList);
                                }
                            } else if (nTypeFirst != 1 && nTypeFirst != 5) {
                                if (nTypeFirst != 3 && nTypeFirst != 4 && nTypeFirst != 2) {
                                    // A new page that starts with a row outside types 1 to 5 gets
                                    // a type-3 divider in front of it.
                                    oldList.add((T) ListItemFactory.createItem(3));
                                    oldList.addAll(newList);
                                } else if (nCount > 1) {
                                    // 得到新数据第二项
                                    T nNext = newList.get(1);
                                    // 得到新数据第二项的布局类型
                                    int nTypeNext = getItemType(nNext);
                                    if (nTypeNext != 1 && nTypeNext != 5) {
                                        newList.remove(0);
                                        oldList.add((T) ListItemFactory.createItem(3));
                                        oldList.addAll(newList);
                                    } else {
                                        newList.remove(0);
                                        oldList.add((T) ListItemFactory.createItem(2));
                                        oldList.addAll(newList);
                                    }
                                } else {
                                    oldList.add((T) ListItemFactory.createItem(2));
                                }
                            } else {
                                oldList.add((T) ListItemFactory.createItem(2));
                                oldList.addAll(newList);
                            }
                        } else {
                            // With a single old row, only a row outside types 1 to 5 is kept; a
                            // lone row of type 1 to 5 is replaced by the new page.
                            if (oLayout != 3 && oLayout != 4 && oLayout != 2
                                    && oLayout != 1 && oLayout != 5) {
                                if (nTypeFirst != 1 && nTypeFirst != 5) {
                                    if (nTypeFirst != 3 && nTypeFirst != 4 && nTypeFirst != 2) {
                                        oldList.add((T) ListItemFactory.createItem(3));
                                        oldList.addAll(newList);
                                    } else if (nCount > 1) {
                                        // 得到新数据第二项
                                        T nNext = newList.get(1);
                                        // 得到新数据第二项的布局类型
                                        int nTypeNext = getItemType(nNext);
                                        if (nTypeNext != 1 && nTypeNext != 5) {
                                            newList.remove(0);
                                            oldList.add((T) ListItemFactory.createItem(3));
                                            oldList.addAll(newList);
                                        } else {
                                            newList.remove(0);
                                            oldList.add((T) ListItemFactory.createItem(2));
                                            oldList.addAll(newList);
                                        }
                                    } else {
                                        oldList.add((T) ListItemFactory.createItem(2));
                                    }
                                } else {
                                    oldList.add((T) ListItemFactory.createItem(2));
                                    oldList.addAll(newList);
                                }
                            } else {
                                oldList.clear();
                                oldList.addAll(newList);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public HttpResult getResult() {
            // The reply object comes from createResponse, a JsonHttpResult unless a subclass
            // overrides it.
            return createResponse();
        }

        @Override
        public RequestBuilder createRequest() {
            // Cancelling the progress dialog cancels currentTask.
            showProgress(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    currentTask.cancel(true);
                }
            });
            RequestBuilder params = BasePageFragment.this.createRequest();
            ContentValues list = getExtraParams();
            // A null map from getExtraParams is replaced, so the paging values can still be added.
            if (list == null) {
                list = new ContentValues();
            }
            if (pagingEnabled) {
                if (!list.containsKey("page")) {
                    // page is sent zero-based: pageNum 1 goes out as page=0.
                    list.put("page", pageNum - 1);
                }
                if (!list.containsKey("size")) {
                    list.put("size", pageSize);
                } else {
                    // A size supplied by the caller becomes pageSize, so the end-of-data test in
                    // onResult compares against it; with size 10, a reply of 10 rows keeps paging
                    // open.
                    pageSize = list.getAsInteger("size");
                }
            }

            params.addParams(list);
            return params;
        }

        @Override
        public void dismissDialog() {
            dismissProgress();
        }

    }


}
