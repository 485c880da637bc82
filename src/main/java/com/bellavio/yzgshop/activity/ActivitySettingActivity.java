/*
 * Shows the store's running promotion. A background task first asks for the running promotions,
 * and only when that call returns result code "1000" does it fetch the full promotion by the
 * unique ID it carried. The second action receives whichever result the first one returned, so a
 * failed first call goes straight to the display step. When SkuResultHandler accepts the result,
 * the note and the start–end time are filled in; otherwise the note shows the no-activity text.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PromotionInfoBean;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

/**
 * The store's marketing activity running now (getRunningPromotions), with its full detail
 * (getPromotionInfo).
 */
public class ActivitySettingActivity extends SkuBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.activity_setting_title));
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                SalesOutletApi api = SalesOutletApi.getInstance();
                ResultBean running = api.getRunningPromotions("1");
                // A null or non-"1000" result is returned unchanged so the display step reports
                // it; the cast below is reached only after that code.
                if (running == null || !"1000".equals(running.getResultCode())) {
                    return running;
                }
                // The running result's data must be a PromotionInfoBean; its unique ID selects the
                // detail to load.
                return api.getPromotionInfo(((PromotionInfoBean) running.getResultData()).getUniqueID());
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                TextView note = (TextView) findViewById(R.id.tv_activity_note);
                // On rejection only the note changes, and the time view keeps its layout text.
                if (SkuResultHandler.handleResult(result, ActivitySettingActivity.this)) {
                    PromotionInfoBean promotion = (PromotionInfoBean) result.getResultData();
                    note.setText(promotion.getNote());
                    ((TextView) findViewById(R.id.tv_activity_time)).setText(
                            getString(R.string.activity_time, promotion.getStartTime(), promotion.getEndTime()));
                } else {
                    note.setText(R.string.activity_none);
                }
                return null;
            }
        }).execute();
    }
}
