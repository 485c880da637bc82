/*
 * Shows the select-country layout and closes the screen when either side of the title bar is
 * tapped.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;

public class SkuSelectCountryActivity extends SkuBaseActivity implements View.OnClickListener{

    private LinearLayout leftTitleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_select_country);
        initView();
    }

    private void initView() {
        // The left layout is kept in a field while the right one only gets the listener, because
        // nothing else here uses it.
        leftTitleLayout = (LinearLayout)findViewById(R.id.ll_titlebar_left);
        leftTitleLayout.setOnClickListener(this);
        findViewById(R.id.ll_titlebar_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titlebar_left:
                finish();
                break;
            case R.id.ll_titlebar_right:
                // Same outcome as the left side: both branches call finish, and any other id
                // passes through the switch with no action.
                finish();
        }
    }
}
