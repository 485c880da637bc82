/*
 * Keeps at most one ProgressDialog in a static field. showLoading first dismisses any earlier
 * dialog, then builds and shows the new one. dismissLoading, dismiss and hideLoading all end it
 * and clear the field, so any of them may be called again, or when nothing is showing.
 */
package com.bellavio.yzgshop.tools;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog for the whole app: a new showLoading replaces the one showing.
 */
public class DialogHelper {
    private static ProgressDialog loading;

    public static void showLoading(Context context, int messageId, boolean cancelable) {
        showLoading(context, context.getString(messageId), cancelable);
    }

    public static void showLoading(Context context, String message, boolean cancelable) {
        dismissLoading();
        loading = new ProgressDialog(context);
        loading.setMessage(message);
        loading.setCancelable(cancelable);
        loading.show();
    }

    public static void dismissLoading() {
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            // Cleared even when the dialog was already hidden, for example cancelled by the user,
            // so later dismiss calls do nothing.
            loading = null;
        }
    }

    public static void dismiss() {
        dismissLoading();
    }

    public static void hideLoading() {
        dismissLoading();
    }
}
