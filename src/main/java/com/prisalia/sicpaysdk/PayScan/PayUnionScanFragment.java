/*
 * Supplies this variant's title and tip strings to the shared scan screen; the tip remains hidden
 * by the base default.
 */
package com.prisalia.sicpaysdk.PayScan;

import com.prisalia.R;

public class PayUnionScanFragment extends BasePayScanFragment {
    @Override
    protected String getTipText() {
        return getString(R.string.prisalia_msg_union_scan_tip);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.prisalia_title_union_scan);
    }
}
