/*
 * Carries the scanned text, and Serializable lets it go into an Intent or Bundle extra.
 */
package com.bellavio.yzgshop.bean;

import java.io.Serializable;

/**
 * A scanned goods barcode.
 */
public class SkuBarCodeInfo implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
