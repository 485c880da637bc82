/*
 * Joins six build fields and turns them into a name-based UUID, so the same model and build always
 * give the same id.
 */
package com.gatewang.android.util;

import android.os.Build;

import java.util.UUID;

public class DeviceInfoUtil {
    /**
     * A stable id made from the device's build properties.
     */
    public static String getDeviceId() {
        String props = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(props.getBytes()).toString();
    }
}
