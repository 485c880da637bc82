/*
 * Shows one quick-pay order on its detail screen. onCreate either shows an order passed in the
 * intent right away or, when none is given, fetches it by code in an ActionTask and shows it in
 * the second action once SkuResultHandler accepts the result. show fills every field from one
 * SkuOrderItem. It uses amount to put the currency before money values and statusName to choose
 * the status text from the status and close-type codes.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuOrderItem;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.view.LoadingLayout;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import butterknife.ButterKnife;

/**
 * A quick-pay order: amount, status, times and refund reason. Opened with the order itself
 * (SkuOrderItem) or with its code (SkuOrderCode), which is then fetched.
 */
public class SkuQuickBuyDetailActivity extends SkuBaseActivity {
    TitleBarView title_bar;
    TextView tv_sku_order_detail_GoodsPrice;
    TextView tv_sku_order_detail_status_name;
    TextView sku_order_detail_skuOrderNumber;
    TextView tvTotalPrice;
    TextView tv_sku_order_refund_time;
    ImageView img_sku_order_detail_image;
    TextView tv_sku_order_detail_create_time;
    TextView sku_order_price;
    TextView sku_order_refound_reasons;
    TextView tv_sku_order_detail_total_price;
    TextView tvPayTime;
    LoadingLayout mLodingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_quick_buy_detail);
        ButterKnife.bind(this);
        title_bar.setTitle(this, getString(R.string.quick_buy_detail_title));
        // An order passed as SkuOrderItem takes precedence, and the SkuOrderCode extra is read
        // only when it is absent; the loading view is hidden only on this direct path.
        SkuOrderItem item = (SkuOrderItem) getIntent().getSerializableExtra("SkuOrderItem");
        if (item != null) {
            mLodingView.setViewGone();
            show(item);
        } else {
            load(getIntent().getStringExtra("SkuOrderCode"));
        }
    }

    /**
     * The first action asks SalesOutletApi for the order by code. The second treats what it gets
     * as a ResultBean and shows the order only when handleResult accepts it, so after a rejected
     * result the fields stay as the layout left them.
     */
    private void load(final String code) {
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getOrderDetailByCode(code);
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                if (SkuResultHandler.handleResult(result, SkuQuickBuyDetailActivity.this)) {
                    show((SkuOrderItem) result.getResultData());
                }
                return null;
            }
        }).execute();
    }

    private void show(SkuOrderItem item) {
        String currency = getString(R.string.currency);
        sku_order_detail_skuOrderNumber.setText(item.getCode());
        tv_sku_order_detail_status_name.setText(statusName(item));
        tv_sku_order_detail_create_time.setText(StringUtils.toDisplayDateTime(item.getCreateTime()));
        tvPayTime.setText(StringUtils.toDisplayDateTime(item.getPaymentTime()));
        // Goods price and total price both show the total amount; the discount row shows
        // quickDiscount and the paid row shows payAmount.
        tv_sku_order_detail_GoodsPrice.setText(amount(currency, item.getTotalAmount()));
        tv_sku_order_detail_total_price.setText(amount(currency, item.getTotalAmount()));
        sku_order_price.setText(amount(currency, item.getQuickDiscount()));
        tvTotalPrice.setText(amount(currency, item.getPayAmount()));
        tv_sku_order_refund_time.setText(StringUtils.toDisplayDateTime(item.getRefundTime()));
        sku_order_refound_reasons.setText(item.getRefundReason());
        // The picture is always the fixed quick-pay icon, whatever the order holds.
        img_sku_order_detail_image.setImageResource(R.drawable.icon_kuaijie);
    }

    /** The amount with the currency; empty where the item lacks it. */
    private static String amount(String currency, String value) {
        return StringUtils.isEmptyOrNull(value) ? "" : currency + value;
    }

    private int statusName(SkuOrderItem item) {
        // Status "6" is split by close type: "5" gives the refunded text, "6" the completion text
        // and any other value the cancelled text.
        if ("6".equals(item.getStatus())) {
            return "5".equals(item.getSalesOrderCloseType()) ? R.string.sku_order_status_refunded
                    : "6".equals(item.getSalesOrderCloseType()) ? R.string.sku_transaction_completion
                    : R.string.sku_order_status_cancel;
        }
        // Outside status "6", only "1" gives the waiting-for-payment text; every other status,
        // null included, gives the paid text.
        return "1".equals(item.getStatus()) ? R.string.pay_wait : R.string.pay_completed;
    }
}
