/*
 * Shows the activity_sku_goods_add layout and makes a tap on the title bar's left area close the
 * screen; onCreate sets the content view before initView looks up that area.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.view.View;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;

public class SkuStockModifyActivity extends SkuBaseActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_goods_add);
        initView();
    }

    private void initView() {
        // findViewById would return null here if setContentView had not run first, and this call
        // would then throw a NullPointerException.
        findViewById(R.id.ll_titlebar_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.ll_titlebar_left:
                finish();
                break;
        }
    }
}
