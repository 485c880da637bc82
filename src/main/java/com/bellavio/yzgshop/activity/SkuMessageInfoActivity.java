/*
 * Shows the announcements of one category, given by the "category" extra. It fetches them in the
 * background and adds them to the list the adapter already holds, then refreshes it. An
 * empty-state view appears when nothing could be shown.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.MessageCenterAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuMessageInfo;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * The messages of one category; tapping one marks it read and opens the screen it names
 * (MessageCenterAdapter).
 */
public class SkuMessageInfoActivity extends SkuBaseActivity {
    TitleBarView mTitleBarView;
    LRecyclerView mRecyclerView;
    LinearLayout llNoMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_message_info);
        ButterKnife.bind(this);
        mTitleBarView.setTitle(this, getString(R.string.messages_title));
        // The adapter keeps this same list, so adding to it and calling notifyDataSetChanged is
        // enough to show new rows.
        final List<SkuMessageInfo> messages = new ArrayList<>();
        final MessageCenterAdapter adapter = new MessageCenterAdapter(this, messages);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // If the extra is absent, category is null and is passed on as is.
        final String category = getIntent().getStringExtra("category");
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getAnnouncements("1", "50", category);
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                if (SkuResultHandler.handleResult(result, SkuMessageInfoActivity.this)) {
                    // On success the data is a map whose "list" entry holds the messages. A
                    // missing list leaves the screen empty instead of failing.
                    List<SkuMessageInfo> list = (List<SkuMessageInfo>) ((Map<String, Object>) result.getResultData()).get("list");
                    if (list != null) {
                        messages.addAll(list);
                    }
                }
                // This runs after failures too, so a failed request shows the no-message view
                // rather than a blank list.
                llNoMessage.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                return null;
            }
        }).execute();
    }
}
