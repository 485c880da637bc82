/*
 * Shows the store's standing pay QR code on a titled screen; StoreSetting.showPayQr fills the
 * image view.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.view.TitleBarView;

import butterknife.ButterKnife;

/**
 * The store's standing pay QR code.
 */
public class SkuResidentQrActivity extends SkuBaseActivity {
    ImageView mIvQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_resident_qr);
        ButterKnife.bind(this);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.resident_qr_title));
        // The image view must already be bound by ButterKnife when it is handed to showPayQr.
        StoreSetting.showPayQr(this, mIvQrCode);
    }
}
