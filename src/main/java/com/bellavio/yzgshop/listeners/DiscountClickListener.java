/*
 * Lets a merchant change one product's discount from an item view. A click opens a dialog
 * prefilled with the goods' current discount, and the OK button checks the entered percentage. A
 * valid value is sent to SalesOutletApi through an ActionTask, whose result action receives the
 * reply. On a success reply the goods object takes the dialog's text as its new discount and the
 * activity is asked to refresh; other result codes lead to a kick-out dialog or a toast.
 */
package com.bellavio.yzgshop.listeners;

import android.text.TextUtils;
import android.view.View;

import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.SkuTradeIntegralActivity;
import com.bellavio.yzgshop.bean.SkuAirIntegralGoods;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.dialog.SetDiscountDialog;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.LogUtil;

/**
 * [Summary] 商品折扣设置事件监听器
 */

public class DiscountClickListener implements View.OnClickListener {
    /**
     * Kept so that both the OK handler and the submit result handler can read the entered
     * discount; a new dialog replaces it each time the dialog is shown.
     */
    SetDiscountDialog discountDialog;
    private SkuTradeIntegralActivity activity;
    private SkuAirIntegralGoods goods;

    public DiscountClickListener(SkuTradeIntegralActivity activity, SkuAirIntegralGoods goods) {
        this.activity = activity;
        this.goods = goods;
    }

    /**
     * [Summary] 显示折扣对话框
     */
    public void showDiscountDialog(final String oldDiscount, final String productUID) {
        // The dialog starts with the current discount passed in by onClick.
        discountDialog = new SetDiscountDialog(activity, oldDiscount);
        discountDialog.setRightButton(activity.getString(R.string.ok), new View.OnClickListener() {

            @Override
            public void onClick(View valueview) {
                String discount = discountDialog.getDiscount();
                if (!TextUtils.isEmpty(discount)) {
                    // The text is parsed as an integer: "150" and "0" are refused with the range
                    // toast, while "85" closes the dialog and is submitted.
                    if ((Integer.valueOf(discount) > 100) || (Integer.valueOf(discount) == 0)) {
                        ToastUtils.showToast(R.string.sku_please_input_discount_percent_0_to_100);
                    } else {
                        discountDialog.dismiss();
                        submitDiscount(discount, productUID);
                    }
                } else {
                    ToastUtils.showToast(R.string.sku_please_input_discount_percent);
                }
            }
        });
        discountDialog.show();
    }

    /**
     * [Summary] 提交价格折扣
     */
    protected void submitDiscount(final String discount, final String productUID) {
        // The result action below dismisses this loading dialog on each of its branches.
        DialogHelper.showLoading(activity, R.string.loading, true);
        IDataAction action = new IDataAction() {

            @Override
            public Object actionExecute(Object object) {
                // The reply is returned so that the result action receives it as its argument.
                ResultBean result = SalesOutletApi.getInstance().setSellingDiscount(discount, productUID);
                return result;
            }
        };
        IDataAction resultAction = new IDataAction() {

            @Override
            public Object actionExecute(Object object) {
                ResultBean result = (ResultBean) object;
                if (result != null) {
                    // Only the literal text "true" in the result data counts as a successful
                    // change; any other non-null value shows the failure toast.
                    if (result.getResultCode().equals("1000")) {// Request
                        // successful
                        String resultData = (String) result.getResultData();
                        if (resultData != null) {
                            if (resultData.equals("true")) {
                                ToastUtils.showToast(activity.getString(R.string.set_success));
                                if (discountDialog != null) {
                                    // The new discount is read back from the dialog's text field,
                                    // not from the submitted argument. The goods object is changed
                                    // and the activity refreshed only when that text is non-empty.
                                    String discount = discountDialog.getEditText().getText().toString();
                                    if (!TextUtils.isEmpty(discount)) {
                                        goods.setDiscount(discount);
                                        activity.refreshData();
                                    }
                                }
                            } else {
                                ToastUtils.showToast(activity.getString(R.string.set_fail));
                            }
                        }
                        discountDialog.dismiss();
                    } else if (TextUtils.equals("3000", result.getResultCode())
                            || TextUtils.equals("3001", result.getResultCode())
                            || TextUtils.equals("3002", result.getResultCode())
                            || TextUtils.equals("3003", result.getResultCode())) {
                        // Codes 3000 to 3003 show the kick-out dialog instead of a toast.
                        AppInfo.getInstance().showKickOutDialog(activity);
                    }
                    else if (TextUtils.equals("0", result.getResultCode())) {
                        ToastUtils.showToast(result.getReason());
                    }
                    else {
                        // Other codes show the server's reason, or a generic failure text when the
                        // reason is empty.
                        if(!TextUtils.isEmpty(result.getReason())){
                            ToastUtils.showToast(result.getReason()); 
                        }else
                        ToastUtils.showToast(activity.getString(R.string.loding_failure));
                    }
                } else {
                    ToastUtils.showToast(activity.getString(R.string.loding_failure));
                }
                DialogHelper.dismissLoading();
                return null;
            }
        };
        new ActionTask(action, resultAction).execute();
    }

    @Override
    public void onClick(View view) {
        LogUtil.d("", "");
        if (goods != null) {
            // Nothing happens when the listener was built without a goods object.
            showDiscountDialog(goods.getDiscount(), goods.getProductUID());
        }
    }

}
