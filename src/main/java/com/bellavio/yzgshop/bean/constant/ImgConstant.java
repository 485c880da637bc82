/*
 * A fixed lookup from bank code to drawable name, filled once by the static block when the class
 * loads.
 */
package com.bellavio.yzgshop.bean.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Bank logos: the bank's name to its drawable's name.
 */
public class ImgConstant {
    private static final Map<String, String> BANK_IMAGES = new HashMap<>();

    static {
        BANK_IMAGES.put("ICBC", "bank_icbc");
        BANK_IMAGES.put("CCB", "bank_ccb");
        BANK_IMAGES.put("ABC", "bank_abc");
        BANK_IMAGES.put("BOC", "bank_boc");
    }

    /**
     * Returns the shared HashMap itself, not a copy; get on a bank that is not listed returns
     * null.
     */
    public static Map<String, String> getBankImgMap() {
        return BANK_IMAGES;
    }
}
