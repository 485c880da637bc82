/*
 * Checks a ResultBean from a request against fixed result codes and reacts in the UI of a
 * SkuBaseActivity. It returns true only for code "1000". Every other outcome returns false after
 * dismissing the DialogHelper dialog, showing a kick-out dialog or a toast, or putting the
 * activity's LoadingLayout into its error view. handleResult is the same check with no retry
 * action.
 */
package com.bellavio.yzgshop.util;

import android.text.TextUtils;
import android.view.View;

import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.view.LoadingLayout;

public class SkuResultHandler {


    /**
     * Called when the user taps the error view that is shown for result code "0".
     */
    public interface RetryClickListener {
        void onClick();
    }

    public static boolean handleResult(
            ResultBean res,
            SkuBaseActivity activity) {

        // Passing null means a code "0" error view does nothing when tapped.
        return handleResultWithRetry(res, activity, null);
    }

    public static boolean handleResultWithRetry(
            ResultBean res,
            SkuBaseActivity activity,
            final RetryClickListener retryListener) {

        // With no activity nothing can be shown, so the result is reported as not successful.
        if (null == activity)
            return false;

        // May be null; every use goes through hideLoading or the null check in the code "0"
        // branch.
        LoadingLayout ly = activity.getLoadingLayout();

        if (res != null) {

            // "1000" is the only success code; the loading view is hidden and the caller can go on
            // with the data.
            if (res.getResultCode().equals("1000")) {
                hideLoading(ly);
                return true;
            }

            // The four codes 3000 to 3003 all lead to the kick-out dialog from AppInfo.
            if (TextUtils.equals("3000", res.getResultCode())
                    || TextUtils.equals("3001", res.getResultCode())
                    || TextUtils.equals("3002", res.getResultCode())
                    || TextUtils.equals("3003", res.getResultCode())) {

                DialogHelper.dismiss();
                AppInfo.getInstance().showKickOutDialog(activity);
                hideLoading(ly);

            } else if (TextUtils.equals("3102", res.getResultCode())) {

                DialogHelper.dismiss();
                ToastUtils.showToast(activity.getString(R.string.sku_illegal_operation_no_authority));
                hideLoading(ly);

            } else if (TextUtils.equals("9001", res.getResultCode())) {

                // Prefers the text of the result data and falls back to the reason when there is
                // none or its text is empty.
                ToastUtils.showToast(res.getResultData() == null || TextUtils.isEmpty(res.getResultData().toString()) ? res.getReason() : res.getResultData().toString());
                hideLoading(ly);

            } else if (TextUtils.equals("0", res.getResultCode())) {

                // Code "0" leaves the loading layout showing its error state instead of hiding it,
                // so the user can tap to retry; without a layout, the reason is shown as a toast.
                DialogHelper.dismiss();

                if (ly != null) {
                    ly.setViewType(LoadingLayout.TYPE_ERROR, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // retryListener is null when this is reached through handleResult, so
                            // a tap then does nothing.
                            if (retryListener != null) {
                                retryListener.onClick();
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast(res.getReason());
                }

            } else {

                // 未处理的错误情况
                DialogHelper.dismiss();
                // For any other code a toast appears only when the reason has text.
                String msg = res.getReason();

                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
                hideLoading(ly);
            }

        } else {
            // A null result means no response could be read, so a generic loading failure message
            // is shown.
            DialogHelper.dismiss();
            ToastUtils.showToast(activity.getString(R.string.loding_failure));
            hideLoading(ly);
        }

        return false;
    }

    /**
     * Accepts null, because the activity may have no loading layout.
     */
    private static void hideLoading(LoadingLayout ly) {
        if (ly != null) {
            ly.setViewGone();
        }
    }
}
