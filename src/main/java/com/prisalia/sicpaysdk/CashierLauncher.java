/*
 * Opens the cashier home fragment in a hosted activity for a result, passing the order JSON as
 * text and an optional title.
 */
package com.prisalia.sicpaysdk;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prisalia.base.PrisaliaActivity;

import org.json.JSONObject;

public class CashierLauncher {
    public static void startCashier(@NonNull Activity activity,
                                    @NonNull JSONObject params, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DATA", params.toString());
        // The title bar is shown only for a non-empty title, so a null or empty value hides it.
        bundle.putBoolean("KEY_SHOW_TITLE", !TextUtils.isEmpty(value));
        bundle.putString("KEY_TITLE", value);
        activity.startActivityForResult(PrisaliaActivity.createIntent(activity, PrisaliaCashierHomeFragment.class).putExtras(bundle),
                65281);
    }
}
