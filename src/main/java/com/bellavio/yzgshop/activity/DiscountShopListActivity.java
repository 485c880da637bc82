/*
 * Pages through the stores in the discount scheme into DiscountShopAdapter, ten per request. The
 * page field holds the last page that loaded. Each request asks for page + 1, and page is advanced
 * only in the second action, after the adapter has the new rows. Refresh resets page to 0 and
 * clears the adapter before loading page 1. StoreSetting.run performs the call, and its second
 * action receives the list itself, not a ResultBean.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.DiscountShopAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuStoreNewBean;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.common.IDataAction;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

import butterknife.ButterKnife;

/**
 * The partner stores in the discount scheme with their discounts, a page at a time.
 */
public class DiscountShopListActivity extends SkuBaseActivity {
    static final int PAGE_SIZE = 10;

    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    private DiscountShopAdapter adapter;
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_shop_list);
        ButterKnife.bind(this);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.discount_shops_title));
        adapter = new DiscountShopAdapter(this);
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 0;
                adapter.clearData();
                loadPage();
            }

            @Override
            public void onLoadMore() {
                loadPage();
            }
        });
        // Called after the listener is set, so the first load goes through the same loadPage path
        // as later ones.
        mPullLoadMoreRecyclerView.loadMore();
    }

    private void loadPage() {
        // Example: after two loaded pages, page is 2, so this asks for page 3; page itself changes
        // only when that load's data is added.
        final int next = page + 1;
        StoreSetting.run(this, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getParticipateSalesOutlets(next, PAGE_SIZE);
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                adapter.addData((List<SkuStoreNewBean.ListBean>) value);
                page = next;
                // Ends the refresh or load-more indicator once the new rows are in the adapter.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                return null;
            }
        });
    }
}
