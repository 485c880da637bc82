/*
 * Starts delivery of a sales order when its button is clicked. onClick refuses orders with status
 * 1, 3, 4 or 6 and shows a matching toast. For any other status it takes the order's sales order
 * UID as the shipping code and, if the code is usable, calls sendOrderAlt through an ActionTask. A
 * 1000 reply marks the order as sent and opens SkuOrderShippingActivity with the code and that
 * flag; other replies show the kick-out dialog or a toast. A finish callback registered with the
 * activity cancels the pending task.
 */
package com.bellavio.yzgshop.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.SkuOrderShippingActivity;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuOrderItem;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.LogUtil;

/**
 * [Summary] 订单发货点击事件监听器
 *
 */

public class OrderShippingClickListener implements View.OnClickListener {

    private SkuBaseActivity activity;
    private ActionTask shippingAction;
    /**
     * Filled by the request action and read by its result action.
     */
    private ResultBean queryResult;
    private SkuOrderItem orderItem;
    /**
     * Set from the order's sales order UID in onClick, then reused by the request and by the
     * intent extras.
     */
    private String shippingCode;
    /**
     * Set to true just before openShippingActivity on a 1000 reply, so that path always passes
     * true; failure branches set it to false.
     */
    private boolean orderSent;
    /**
     * Registered in the constructor so that a running shipping request is cancelled when the
     * activity finishes.
     */
    private SkuBaseActivity.ActivityFinishCallback activityFinishCallback = new SkuBaseActivity.ActivityFinishCallback() {

        @Override
        public void onFinish() {
            if (shippingAction != null) {
                shippingAction.cancel();
            }
        }
    };

    public OrderShippingClickListener(SkuBaseActivity activity, SkuOrderItem orderItem) {
        this.activity = activity;
        this.orderItem = orderItem;
        activity.addFinishCallback(activityFinishCallback);
    }

    /**
     * [Summary] 点击订单发货按钮事件
     *
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        if (orderItem == null) { // 未获取订单
            Toast.makeText(activity, R.string.sku_data_error, Toast.LENGTH_SHORT).show();
        } else {
            // The status must parse as an integer. Statuses 1, 3, 4 and 6 only show why shipping
            // is refused; every other value goes on to the request.
            switch (Integer.valueOf(orderItem.getStatus())) {
                case 1:// 新订单
                    Toast.makeText(activity, R.string.sku_order_status_new_tips, Toast.LENGTH_SHORT).show();
                    break;
                case 3:// 配送中
                    Toast.makeText(activity, R.string.sku_order_satatus_send_tips, Toast.LENGTH_SHORT).show();
                    break;
                case 4:// 已完成
                    Toast.makeText(activity, R.string.sku_order_status_complete_tips, Toast.LENGTH_SHORT).show();
                    break;
                case 6:// 已取消
                    Toast.makeText(activity, R.string.sku_order_status_cancel_tips, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    shippingCode = orderItem.getSalesOrderUID();
                    LogUtil.d("", " shipping code=" + shippingCode);
                    if (!isInvalidCode(shippingCode)) {
                        requestShipping();
                    } else {
                        Toast.makeText(activity, R.string.sku_order_number_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * [Summary] 校验发货码是否无效
     *
     * @param code 发货码
     * @return boolean
     */
    public boolean isInvalidCode(String code) {
        // The literal text "null" counts as invalid, as do null and empty: "null" gives true, "A1"
        // gives false.
        return TextUtils.isEmpty(code) || code.equals("null");
    }

    /**
     * [Summary] 请求订单发货
     */
    private void requestShipping() {
        DialogHelper.showLoading(activity, R.string.loading, true);
        IDataAction shippingDataTask = new IDataAction() {

            @Override
            public Object actionExecute(Object object) {
                // The reply is kept in queryResult, which the result action reads instead of its
                // argument.
                queryResult = SalesOutletApi.getInstance().sendOrderAlt(shippingCode);
                return null;
            }
        };
        IDataAction shippingResultAction = new IDataAction() {

            @Override
            public Object actionExecute(Object queryResultBean) {
                if (queryResult != null) {
                    // On 1000 the server's reason is shown only when it is non-empty, and then the
                    // shipping page opens.
                    if (queryResult.getResultCode().equals("1000")) {// Request
                        // successful
                        String string = queryResult.getReason();
                        if (!StringUtils.isEmptyOrNull(string)) {
                            ToastUtils.showToast(string);
                        }
                        orderSent = true;
                        openShippingActivity();
                    } else if (TextUtils.equals("3000", queryResult.getResultCode())
                            || TextUtils.equals("3001", queryResult.getResultCode())
                            || TextUtils.equals("3002", queryResult.getResultCode())
                            || TextUtils.equals("3003", queryResult.getResultCode())) {
                        AppInfo.getInstance().showKickOutDialog(activity);
                    }
                    else if (TextUtils.equals("0", queryResult.getResultCode())) {
                        ToastUtils.showToast(queryResult.getReason());
                    }
                    else {
                        orderSent = false;
                        // A non-null reason is shown as a plain toast; otherwise the generic
                        // failure text is used.
                        if (queryResult.getReason() != null) {
                            Toast.makeText(activity, queryResult.getReason().toString(), Toast.LENGTH_SHORT).show();
                        } else {
                            ToastUtils.showToast(activity.getString(R.string.loding_failure));
                        }
                    }
                } else {
                    orderSent = false;
                    ToastUtils.showToast(activity.getString(R.string.loding_failure));
                }
                // Reached on each branch, so the loading dialog closes after both success and
                // failure.
                DialogHelper.dismissLoading();
                return null;
            }
        };
        // Stored in a field so that the finish callback can cancel it.
        shippingAction = new ActionTask(shippingDataTask, shippingResultAction);
        shippingAction.execute();
    }

    /**
     * [Summary] 打开订单发货页面
     */
    protected void openShippingActivity() {
        Intent intent = new Intent(activity, SkuOrderShippingActivity.class);
        // The page receives the shipping code under "code" and the success flag under
        // "order_send_flag", and is started with request code 0.
        intent.putExtra("code", shippingCode);
        intent.putExtra("order_send_flag", orderSent);// 订单发货是否成功标志
        activity.startActivityForResult(intent, 0);
    }

}
