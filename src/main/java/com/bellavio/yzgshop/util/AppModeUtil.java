/*
 * Derives the mode from the SKU_IS_WAITER preference. Only the exact string "true" means partner
 * mode; anything else, including a missing or cleared value, means the merchant version. isAppMode
 * is the same test as isPartnerMode.
 */
package com.bellavio.yzgshop.util;

import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.common.AppInfo;

/**
 * The app's mode, from what sign-in stores: a clerk signed in for a merchant (partner mode, the
 * clerk's app) or the merchant (the merchant version).
 */
public class AppModeUtil {
    public static boolean isPartnerMode() {
        return "true".equals(PreferenceUtil.getString(AppInfo.getInstance(), PreferenceConst.PRE_NAME,
                PreferenceConst.SKU_IS_WAITER, ""));
    }

    public static boolean isMerchantVersion() {
        return !isPartnerMode();
    }

    public static boolean isAppMode() {
        return isPartnerMode();
    }
}
