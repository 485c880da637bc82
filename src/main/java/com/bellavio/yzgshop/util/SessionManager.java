/*
 * Ends the signed-in session through one shared instance. clearSession overwrites every key
 * sign-in writes in PRE_NAME. Afterwards, for example, AppModeUtil reports the merchant version,
 * because SKU_IS_WAITER is no longer "true".
 */
package com.bellavio.yzgshop.util;

import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.common.AppInfo;

/**
 * The signed-in session, kept in the app's preference store.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    /**
     * The preference keys that sign-in writes.
     */
    static final String[] SESSION_KEYS = {PreferenceConst.SKU_TOKEN, "uid", PreferenceConst.SKU_TEMP_ID,
            "sku_gwnumber", PreferenceConst.SKU_ACCOUNT_UID, PreferenceConst.SKU_USERNAME,
            PreferenceConst.SKU_MOBILE, PreferenceConst.SKU_IS_WAITER, PreferenceConst.SKU_LOGIN_PARTNER_GWNUMBER,
            PreferenceConst.SKU_SHOP_CurrencySymbol};

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void clearSession() {
        for (String key : SESSION_KEYS) {
            // Keys are set to "" rather than removed, so readers get "" instead of the default
            // they pass.
            PreferenceUtil.putString(AppInfo.getInstance(), PreferenceConst.PRE_NAME, key, "");
        }
    }
}
