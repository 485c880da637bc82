/*
 * Gives the shared scan screen this variant's title and tip strings, and turns on both the
 * order-number row and the tip, which the base hides by default.
 */
package com.prisalia.sicpaysdk.PayScan;

import com.prisalia.R;

public class PayINWebScanFragment extends BasePayScanFragment {
    @Override
    protected boolean showOrderNo() {
        return true;
    }

    @Override
    protected boolean showTip() {
        return true;
    }

    @Override
    protected String getTipText() {
        return getString(R.string.prisalia_msg_inweb_scan_tip);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.prisalia_title_inweb_scan);
    }
}
