/*
 * Removes one delivery person from the store. When the row's control is tapped, an ActionTask
 * takes two actions: the first calls deleteClerk with that person's user code and returns the
 * reply. The second casts the value it receives to ResultBean and lets SkuResultHandler judge it
 * against the activity. Only when that check passes does it toast and call the activity's load, so
 * the list is read again without the removed row.
 */
package com.bellavio.yzgshop.listeners;

import android.content.Context;
import android.view.View;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.SkuDeliveryManActivity;
import com.bellavio.yzgshop.bean.SkuDeliveryMan;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.ToastUtils;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

/**
 * Unbinds a member of the delivery staff from the store (deleteClerk); the list reloads after.
 */
public class DeliveryManUnbindListener implements View.OnClickListener {
    private final Context context;
    private final SkuDeliveryMan deliveryMan;

    public DeliveryManUnbindListener(Context context, SkuDeliveryMan deliveryMan) {
        this.context = context;
        this.deliveryMan = deliveryMan;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the listener was built with a SkuDeliveryManActivity as its context.
        // Any other Context throws ClassCastException on the tap, before any request is made.
        final SkuDeliveryManActivity activity = (SkuDeliveryManActivity) context;
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().deleteClerk(deliveryMan.getUserCode());
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                if (SkuResultHandler.handleResult((ResultBean) value, activity)) {
                    ToastUtils.showToast(R.string.delete_success);
                    activity.load();
                }
                return null;
            }
        }).execute();
    }
}
