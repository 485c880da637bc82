/*
 * Loads an order by its code and then its goods, and fills the detail screen: code, status, paid
 * amount, contact and goods list. It also attaches the call, ship and print buttons to the loaded
 * order. load runs both requests in one background step and hands the UI step an Object[]{detail,
 * goods} pair; a rejected part offers a retry that re-runs load. orderCode is the hook a subclass
 * overrides to read the code from another extra. Any result from a started screen triggers a full
 * reload.
 */
package com.bellavio.yzgshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.SkuOrderAdapter;
import com.bellavio.yzgshop.adapter.SkuOrderDetailAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuDetailGoods;
import com.bellavio.yzgshop.bean.SkuOrderItem;
import com.bellavio.yzgshop.listeners.CallButtonListener;
import com.bellavio.yzgshop.listeners.OrderPrintClickListener;
import com.bellavio.yzgshop.listeners.OrderShippingClickListener;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.view.LoadingLayout;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import java.util.List;

import butterknife.ButterKnife;

/**
 * One order (by its code, SkuOrderCode) with its goods lines: call the buyer, ship, print.
 */
public class SkuOrderDetailActivity extends SkuBaseActivity {
    TextView btn_sku_order_detail_call;
    /**
     * Switched to TYPE_LOADING at the start of every load, including retries and reloads.
     */
    LoadingLayout mLodingView;

    /**
     * Null until the first successful show; every reload replaces it.
     */
    protected SkuOrderItem order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_order_detail);
        // load runs only after the layout is set and bound, because it touches mLodingView at
        // once.
        ButterKnife.bind(this);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.sku_order_detail_title));
        load();
    }

    /**
     * Overridable source of the order code, here the "SkuOrderCode" extra. Whatever it returns,
     * null included, is passed to the detail request unchanged.
     */
    protected String orderCode() {
        return getIntent().getStringExtra("SkuOrderCode");
    }

    void load() {
        final String code = orderCode();
        mLodingView.setViewType(LoadingLayout.TYPE_LOADING, null);
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                // The goods request runs only when the detail call returns "1000", because it
                // needs the order's SalesOrderUID. It is sent with the fixed arguments "1" and
                // "50".
                ResultBean detail = SalesOutletApi.getInstance().getOrderDetailByCode(code);
                if (detail != null && "1000".equals(detail.getResultCode())) {
                    SkuOrderItem item = (SkuOrderItem) detail.getResultData();
                    return new Object[]{detail, SalesOutletApi.getInstance().getOrderProducts(item.getSalesOrderUID(), "1", "50")};
                }
                // When the detail is missing or rejected, goods stays null. The && below checks
                // detail first, so goods is examined only when detail passes.
                return new Object[]{detail, null};
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean detail = (ResultBean) ((Object[]) value)[0];
                ResultBean goods = (ResultBean) ((Object[]) value)[1];
                // One retry listener serves both checks; either failure re-runs the whole load,
                // detail included.
                SkuResultHandler.RetryClickListener retry = new SkuResultHandler.RetryClickListener() {
                    @Override
                    public void onClick() {
                        load();
                    }
                };
                if (SkuResultHandler.handleResultWithRetry(detail, SkuOrderDetailActivity.this, retry)
                        && SkuResultHandler.handleResultWithRetry(goods, SkuOrderDetailActivity.this, retry)) {
                    show((SkuOrderItem) detail.getResultData(), (List<SkuDetailGoods>) goods.getResultData());
                }
                return null;
            }
        }).execute();
    }

    /**
     * Rebuilds every view from the given order on each reload. setOnClickListener replaces the
     * earlier listeners instead of stacking them.
     */
    protected void show(SkuOrderItem item, List<SkuDetailGoods> goods) {
        order = item;
        ((TextView) findViewById(R.id.tv_sku_order_detail_code)).setText(item.getCode());
        ((TextView) findViewById(R.id.tv_sku_order_detail_status)).setText(new SkuOrderAdapter(this, null).getStatusText(item.getStatus()));
        ((TextView) findViewById(R.id.tv_sku_order_detail_amount)).setText(getString(R.string.Paids) + item.getPayAmount());
        ((TextView) findViewById(R.id.tv_sku_order_detail_contact)).setText(item.getLogisticsContactName() + " "
                + item.getLogisticsContactMobieNo() + " " + item.getLogisticsContactAddress());
        ((ListView) findViewById(R.id.lv_sku_order_detail_goods)).setAdapter(new SkuOrderDetailAdapter(this, goods));
        btn_sku_order_detail_call.setOnClickListener(new CallButtonListener(this, item, true, item.getLogisticsContactMobieNo()));
        findViewById(R.id.btn_sku_order_detail_ship).setOnClickListener(new OrderShippingClickListener(this, item));
        findViewById(R.id.btn_sku_order_detail_print).setOnClickListener(new OrderPrintClickListener(this, item));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returning screen, whatever the request or result code, so the shown
        // order reflects what that screen changed.
        load();
    }
}
