/*
 * Static helpers shared by the store-setting screens. run and save wrap an ActionTask so that the
 * result goes through SkuResultHandler.handleResult, and the caller's action receives only the
 * result data, and only on success; save adds a success toast. outlet reads the current outlet uid
 * from preferences, and payUrl and showPayQr build the pay address and its QR code from that uid.
 * pickTime and validRange supply and check "HH:mm" times.
 */
package com.bellavio.yzgshop.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.ToastUtils;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import java.util.Locale;

/**
 * What the store-settings screens share: the current outlet, loading and saving through the API
 * with the usual result handling, and picking a time of day into a text view.
 */
final class StoreSetting {
    private StoreSetting() {
    }

    /** The address a buyer's phone opens to pay the store (its standing pay QR). */
    static String payUrl(Context context) {
        String outlet = outlet(context);
        // The outlet uid appears twice: as the salesOutletUID parameter and as the last item of
        // gwpara.
        return "http://checkout.shopservice.example/#/?salesOutletUID=" + outlet + "&vs=1&gwpara=pure,gwsk,3,goods,1," + outlet;
    }

    /** The QR of the store's pay address, or nothing when it can't be made. */
    static void showPayQr(Context context, android.widget.ImageView view) {
        try {
            // 240 is passed to createQrCode as the size; if it throws a WriterException, the view
            // is left without an image.
            view.setImageBitmap(com.bellavio.yzgshop.util.QrCodeUtils.createQrCode(payUrl(context), 240));
        } catch (com.google.zxing.WriterException e) {
            view.setImageDrawable(null);
        }
    }

    static String outlet(Context context) {
        // Empty string when no outlet uid has been stored.
        return PreferenceUtil.getString(context, PreferenceConst.PRE_NAME, PreferenceConst.SKU_SALESOUTLET_UID, "");
    }

    /** Runs the call in the background, then, on success, the second action with its data. */
    static void run(final SkuBaseActivity activity, IDataAction call, final IDataAction onSuccess) {
        new ActionTask(call, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                // Failures are left to handleResult, so onSuccess never sees a failed result or
                // the ResultBean itself.
                if (SkuResultHandler.handleResult(result, activity)) {
                    onSuccess.actionExecute(result.getResultData());
                }
                return null;
            }
        }).execute();
    }

    /** Runs a save and says so when it worked. */
    static void save(final SkuBaseActivity activity, IDataAction call) {
        // The toast runs only through run's success path.
        run(activity, call, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                ToastUtils.showToast(R.string.update_success);
                return null;
            }
        });
    }

    static void pickTime(Context context, final TextView target) {
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                target.setText(String.format(Locale.US, "%02d:%02d", hour, minute));
            }
        }, 9, 0, true).show();
    }

    /** An end time ("HH:mm") before or at its start is refused with a toast. */
    static boolean validRange(String start, String end) {
        // Plain string comparison works only for zero-padded "HH:mm": "09:00" to "18:30" passes,
        // while "18:00" to "09:00" and equal times are refused, as is an unset, empty time.
        if (start.isEmpty() || end.isEmpty() || end.compareTo(start) <= 0) {
            ToastUtils.showToast(R.string.store_time_range_wrong);
            return false;
        }
        return true;
    }
}
