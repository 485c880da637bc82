/*
 * Lists the customers bound to the store, ten per page, appending each page's strings to
 * SkuBindVipAdapter. The page field holds the last page loaded, and each load asks for page + 1.
 * Refresh resets page to 0 and clears the items before loading page 1.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.SkuBindVipAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The customers bound to the store, a page at a time.
 */
public class SkuBindVipActivity extends SkuBaseActivity {
    static final int PAGE_SIZE = 10;

    TitleBarView mTitleView;
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    private SkuBindVipAdapter adapter;
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_bind_vip);
        ButterKnife.bind(this);
        mTitleView.setTitle(this, getString(R.string.bind_vip_title));
        adapter = new SkuBindVipAdapter(this, new ArrayList<String>());
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 0;
                adapter.clearItems();
                loadPage();
            }

            @Override
            public void onLoadMore() {
                loadPage();
            }
        });
        // Called after the listener is set, so the first load runs through the same loadPage path.
        mPullLoadMoreRecyclerView.loadMore();
    }

    private void loadPage() {
        final int next = page + 1;
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                // The API takes page and size as strings, for example "3" and "10" for the third
                // page.
                return SalesOutletApi.getInstance().getOwnedUserList(String.valueOf(next), String.valueOf(PAGE_SIZE));
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                // Only accepted results with non-null data are added and advance page; a failure
                // on page 3 leaves page at 2, so the next load asks for 3 again.
                if (SkuResultHandler.handleResult(result, SkuBindVipActivity.this) && result.getResultData() != null) {
                    adapter.addItems((List<String>) result.getResultData());
                    page = next;
                }
                // Runs on every outcome, so the loading indicator always ends even when nothing
                // was added.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                return null;
            }
        }).execute();
    }
}
