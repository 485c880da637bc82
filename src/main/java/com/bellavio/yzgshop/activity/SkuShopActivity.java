package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import butterknife.ButterKnife;

/**
 * The home screen after sign-in, with the unread-message badge.
 */
public class SkuShopActivity extends SkuBaseActivity {
    TextView tvMessageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_shop);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_sku_shop_title)).setText(R.string.sku_home_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUnreadCount();
    }

    private void loadUnreadCount() {
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getUnReadAnnouncements();
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                if (SkuResultHandler.handleResult(result, SkuShopActivity.this)) {
                    int count = (Integer) result.getResultData();
                    tvMessageNum.setText(getString(R.string.sku_message_count, count));
                    tvMessageNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                }
                return null;
            }
        }).execute();
    }
}
