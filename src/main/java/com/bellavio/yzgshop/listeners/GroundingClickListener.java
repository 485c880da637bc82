/*
 * Toggles a points product between on and off the shelf from its list row. onClick decides the
 * direction from the status button's text, shows the shared loading dialog, and runs an
 * ActionTask. The first action calls the matching API; the second dismisses the dialog, has
 * SkuResultHandler check the ResultBean, and on success toasts the matching message and refreshes
 * the activity's data.
 */
package com.bellavio.yzgshop.listeners;

import android.view.View;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.SkuTradeIntegralActivity;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.ToastUtils;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

/**
 * Takes a points product off the shelf when its status button offers that (disableIntegralGoods),
 * else puts it on (enableIntegralGoods); the list reloads after.
 */
public class GroundingClickListener implements View.OnClickListener {
    private final SkuTradeIntegralActivity activity;
    private final TextView statusView;
    private final String productUID;

    public GroundingClickListener(SkuTradeIntegralActivity activity, TextView statusView, String productUID) {
        this.activity = activity;
        this.statusView = statusView;
        this.productUID = productUID;
    }

    @Override
    public void onClick(View v) {
        // The direction comes from the button's current text, not from stored state. Only an exact
        // match with the sku_undercarriage string takes the product off; any other text, including
        // an empty one, puts it on.
        final boolean takeOff = statusView.getText().toString().equals(activity.getString(R.string.sku_undercarriage));
        // Cancelable, so the user can close it while the request runs. The result action still
        // dismisses whatever dialog DialogHelper then holds.
        DialogHelper.showLoading(activity, R.string.loading, true);
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SalesOutletApi api = SalesOutletApi.getInstance();
                // takeOff is captured once at tap time, so the API call and the toast always agree
                // even if the button text changes meanwhile.
                return takeOff ? api.disableIntegralGoods(productUID) : api.enableIntegralGoods(productUID);
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                // Dismissed before the result is checked, so the dialog ends on failure as well as
                // on success.
                DialogHelper.dismissLoading();
                if (SkuResultHandler.handleResult((ResultBean) value, activity)) {
                    ToastUtils.showToast(takeOff ? R.string.sku_goods_undercarriage_success : R.string.sku_grounding_success);
                    activity.refreshData();
                }
                return null;
            }
        }).execute();
    }
}
