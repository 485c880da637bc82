/*
 * Walks a points recharge through three button steps that share state in fields. Find loads the
 * products for the typed account into a radio group. Order creates an order for the checked
 * product and starts a WeChat payment. Paid confirms the payment with payOrder. createOrder leaves
 * orderUid and orderAmount for checkPaid, so checkPaid relies on an earlier order. Every step goes
 * through run, which shows a loading dialog, runs the call as an ActionTask, and passes the data
 * of accepted results only to that step's success action.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.SkuAirIntegralGoods;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.util.WxPayUtils;
import com.bellavio.yzgshop.view.LoadingLayout;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Recharges points to a customer's account: the products of the chosen source for that account,
 * the order (createAirRechargeOrder), its WeChat payment (addPayment, WxPayUtils) and the check
 * that it is paid (payOrder).
 */
public class SkuAirRechargeActivity extends SkuBaseActivity {
    LinearLayout mMainLayout;
    LoadingLayout mLodingView;

    /**
     * Read from the launching intent; WHOLESALE selects the wholesale title and order type "3",
     * and anything else selects the official title and "1".
     */
    private String identityType;
    /**
     * Kept in the same order as the radio buttons, so a button's index in the group is its
     * product's index here.
     */
    private final List<Map<String, Object>> products = new ArrayList<>();
    /**
     * Set by createOrder and read by checkPaid.
     */
    private String orderUid;
    private String orderAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_air_recharge);
        ButterKnife.bind(this);
        mLodingView.setViewGone();
        identityType = getIntent().getStringExtra("identityType");
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(
                SkuSelectRechargeActivity.WHOLESALE.equals(identityType) ? R.string.recharge_wholesale : R.string.recharge_official));
        findViewById(R.id.btn_recharge_find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findProducts();
            }
        });
        findViewById(R.id.btn_recharge_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
        findViewById(R.id.btn_recharge_paid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPaid();
            }
        });
    }

    private String account() {
        return ((EditText) findViewById(R.id.et_recharge_account)).getText().toString().trim();
    }

    private void status(int text) {
        ((TextView) findViewById(R.id.tv_recharge_status)).setText(text);
    }

    private void findProducts() {
        final String account = account();
        // An empty account stops here before any request is made.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(R.string.recharge_account_empty);
            return;
        }
        run(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getAirRechargeProducts(account, identityType);
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                RadioGroup group = (RadioGroup) findViewById(R.id.rg_recharge_products);
                // The buttons and the product list are rebuilt together so their indexes keep
                // matching.
                group.removeAllViews();
                products.clear();
                products.addAll((List<Map<String, Object>>) value);
                for (Map<String, Object> product : products) {
                    // Each product map must carry a SkuAirIntegralGoods under pointSaleRules and a
                    // realPrice; the label is the rule title, two spaces, then the price.
                    SkuAirIntegralGoods rules = (SkuAirIntegralGoods) product.get("pointSaleRules");
                    RadioButton button = new RadioButton(SkuAirRechargeActivity.this);
                    button.setText(rules.getTitle() + "  " + product.get("realPrice"));
                    group.addView(button);
                }
                return null;
            }
        });
    }

    private void createOrder() {
        RadioGroup group = (RadioGroup) findViewById(R.id.rg_recharge_products);
        // Maps the checked button back to its position in the group; with none checked,
        // findViewById gives null and indexOfChild returns -1.
        int chosen = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
        if (chosen < 0) {
            ToastUtils.showToast(R.string.recharge_choose_product);
            return;
        }
        final Map<String, Object> product = products.get(chosen);
        final String account = account();
        // Set on the UI thread before the call, so the same price goes into the order now and into
        // payOrder later.
        orderAmount = (String) product.get("realPrice");
        run(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SalesOutletApi api = SalesOutletApi.getInstance();
                String storeUid = PreferenceUtil.getString(SkuAirRechargeActivity.this, PreferenceConst.PRE_NAME,
                        PreferenceConst.SKU_STORE_UID, "");
                // The store UID comes from preferences and is empty if it was never stored.
                ResultBean order = api.createAirRechargeOrder(SkuSelectRechargeActivity.WHOLESALE.equals(identityType) ? "3" : "1",
                        (String) product.get("productUID"), orderAmount, account, (String) product.get("catalogUID"), storeUid);
                // A failed order is returned as it is, so run's handler reports it and no payment
                // request is made.
                if (order == null || !"1000".equals(order.getResultCode())) {
                    return order;
                }
                @SuppressWarnings("unchecked")
                Map<String, String> ids = (Map<String, String>) order.getResultData();
                // orderUid is kept even if addPayment then fails; addPayment is given the order
                // code, not the UID.
                orderUid = ids.get("salesOrderUID");
                return api.addPayment(ids.get("salesOrderCode"), "");
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                // The unpaid status and the paid button appear before any payment app opens, so
                // the user can check payment later from this screen.
                status(R.string.recharge_unpaid);
                findViewById(R.id.btn_recharge_paid).setVisibility(View.VISIBLE);
                IWXAPI wechat = WXAPIFactory.createWXAPI(SkuAirRechargeActivity.this, null);
                // The request is sent only when WeChat pay is available; the addPayment map is
                // copied into a HashMap for buildPayReq.
                if (WxPayUtils.checkWxPayAvailable(wechat)) {
                    wechat.sendReq(WxPayUtils.buildPayReq(new HashMap<>((Map<String, String>) value)));
                }
                return null;
            }
        });
    }

    private void checkPaid() {
        run(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                // Confirms using the UID and amount left by the latest createOrder.
                return SalesOutletApi.getInstance().payOrder(orderUid, orderAmount);
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                status(R.string.pay_completed);
                findViewById(R.id.btn_recharge_paid).setVisibility(View.GONE);
                return null;
            }
        });
    }

    /** Runs the call, and the second action with its data when it succeeds. */
    private void run(IDataAction call, final IDataAction onSuccess) {
        // The dialog is dismissed first in the result action, whatever the result.
        DialogHelper.showLoading(this, R.string.loading, false);
        new ActionTask(call, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                DialogHelper.dismissLoading();
                ResultBean result = (ResultBean) value;
                // onSuccess gets resultData, not the ResultBean, so each step casts the data
                // directly.
                if (SkuResultHandler.handleResult(result, SkuAirRechargeActivity.this)) {
                    onSuccess.actionExecute(result.getResultData());
                }
                return null;
            }
        }).execute();
    }
}
