/*
 * Lists the current store's orders for the chosen status tab, or its refund requests, and handles
 * each row's refuse and accept actions. Tab taps set mStatus and call loadOrders; onResume reloads
 * as well. Refusals and the delivery settings save both go through runAndReload, which shows a
 * loading dialog, runs the work, reports success and always reloads the list. The three settings
 * fields are filled from the form just before SkuOrderDataAction runs with this activity.
 */
package com.bellavio.yzgshop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.SkuOrderAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.SkuOrderItem;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The store's orders by status, and the refund list, with each row's actions; below them the
 * store's delivery settings, saved by SkuOrderDataAction.
 */
public class SkuOrderActivity extends SkuBaseActivity implements SkuOrderAdapter.OrderActionListener {
    /** The status filters of the tabs, in order; REFUNDS is the refund list. */
    static final String[] STATUSES = {"all", "2", "3", "4", "6", "refunds"};
    /**
     * Matched with equals against the selected status, so it must keep the same text as the last
     * entry of STATUSES.
     */
    static final String REFUNDS = "refunds";
    /**
     * The same order types go with both the order list and the refund list requests.
     */
    private static final ArrayList<Integer> ORDER_TYPES = new ArrayList<>(Arrays.asList(1, 11, 12));

    String mSupermarketInfo = "";
    String mDeliveryConfig = "";
    String mServiceConfig = "";
    /**
     * Starts on the first tab's filter, "all".
     */
    String mStatus = STATUSES[0];

    private final List<SkuOrderItem> orders = new ArrayList<>();
    private SkuOrderAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_order);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.sku_orders_title));
        adapter = new SkuOrderAdapter(this, orders);
        adapter.setListener(this);
        ListView list = (ListView) findViewById(R.id.lv_sku_order);
        emptyView = (TextView) findViewById(R.id.tv_sku_order_empty);
        // The empty view shows whenever the list is empty, including after a failed load.
        list.setEmptyView(emptyView);
        list.setAdapter(adapter);
        LinearLayout tabs = (LinearLayout) findViewById(R.id.ll_sku_order_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Tab i uses STATUSES[i], so the layout must have no more tabs than STATUSES has
            // entries, in the same order.
            final String status = STATUSES[i];
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStatus = status;
                    loadOrders();
                }
            });
        }
        findViewById(R.id.btn_sku_order_save_delivery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDeliverySettings();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadOrders();
    }

    private String outletUid() {
        return PreferenceUtil.getString(this, PreferenceConst.PRE_NAME, PreferenceConst.SKU_SALESOUTLET_UID, "");
    }

    void loadOrders() {
        // The status is read once here, so the request uses the tab that was current when it
        // started.
        final String status = mStatus;
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SalesOutletApi api = SalesOutletApi.getInstance();
                // The refund tab uses getRefundOrderList; every other tab passes its status to
                // getSalesOrderList.
                return REFUNDS.equals(status)
                        ? api.getRefundOrderList("", outletUid(), "1", "50", ORDER_TYPES)
                        : api.getSalesOrderList(outletUid(), "", api.getUid(), "1", "50", status, "", "", ORDER_TYPES);
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                // Clearing comes before the result check, so a failed load leaves an empty list
                // rather than the previous tab's orders.
                orders.clear();
                if (SkuResultHandler.handleResult(result, SkuOrderActivity.this)) {
                    orders.addAll((List<SkuOrderItem>) ((Map<String, Object>) result.getResultData()).get("list"));
                }
                adapter.notifyDataSetChanged();
                return null;
            }
        }).execute();
    }

    /**
     * A new order is refused with a reason (refuseOrder); a refund with the given text
     * (disagreeRefund).
     */
    @Override
    public void onRefuse(int position, final String orderUid, final String refuseFlag) {
        final EditText reasonView = new EditText(this);
        // The dialog text starts with refuseFlag and can be edited before confirming.
        reasonView.setText(refuseFlag);
        new AlertDialog.Builder(this).setTitle(R.string.sku_order_refuse_reason).setView(reasonView)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The empty-flag test is made on the flag given to onRefuse, not on the
                        // edited text. With flag "" and typed "out of stock", refuseOrder is
                        // called with "out of stock".
                        refuse(orderUid, refuseFlag.isEmpty(), reasonView.getText().toString());
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    private void refuse(final String orderUid, final boolean newOrder, final String reason) {
        runAndReload(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SalesOutletApi api = SalesOutletApi.getInstance();
                return newOrder ? api.refuseOrder(outletUid(), orderUid, reason)
                        : api.disagreeRefund(orderUid, api.getUid(), "", reason);
            }
        });
    }

    @Override
    public void onAccept(String orderUid) {
        // Accepting only reloads, so the list shows the order's new status.
        loadOrders();
    }

    private void saveDeliverySettings() {
        // These fields are set before SkuOrderDataAction is built, because it receives this
        // activity and the values must be current when it runs.
        mSupermarketInfo = ((EditText) findViewById(R.id.et_sku_order_min_amount)).getText().toString();
        mDeliveryConfig = ((EditText) findViewById(R.id.et_sku_order_open_time)).getText().toString();
        mServiceConfig = ((EditText) findViewById(R.id.et_sku_order_close_time)).getText().toString();
        runAndReload(new SkuOrderDataAction(this));
    }

    private void runAndReload(IDataAction work) {
        // The loading dialog is closed by the second action, which runs for success and failure
        // alike.
        DialogHelper.showLoading(this, R.string.loading, false);
        new ActionTask(work, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                DialogHelper.dismissLoading();
                if (SkuResultHandler.handleResult((ResultBean) value, SkuOrderActivity.this)) {
                    ToastUtils.showToast(R.string.update_success);
                }
                // The list reloads even after a failure, so it always matches the server
                // afterwards.
                loadOrders();
                return null;
            }
        }).execute();
    }
}
