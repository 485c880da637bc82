/*
 * Holds only the activity and the number. Each click either shows a toast for a missing number or
 * hands the number to the dialer.
 */
package com.bellavio.yzgshop.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuOrderItem;
import com.bellavio.yzgshop.util.ToastUtils;

/**
 * Dials the order's buyer with the system dialer.
 */
public class CallButtonListener implements View.OnClickListener {
    private final SkuBaseActivity activity;
    private final String phone;

    /**
     * The order and the flag are the callers' context; the number is what is dialled.
     */
    public CallButtonListener(SkuBaseActivity activity, SkuOrderItem item, boolean fromDetail, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both null and "" as missing, so an empty tel: URI is never
        // sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(R.string.sku_no_phone);
            return;
        }
        // ACTION_DIAL only fills the number into the dialer and waits for the user, so this needs
        // no call permission.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
