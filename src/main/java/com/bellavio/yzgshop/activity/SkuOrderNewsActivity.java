/*
 * Lists message categories with their unread counts, fetched once in onCreate. Tapping a category
 * opens SkuMessageInfoActivity for it with request code READ_MESSAGES. When that screen answers
 * with the same code, the matching category's count is lowered locally by the reported readNum,
 * without fetching again. categories is the adapter's backing list, so each change to it is
 * followed by notifyDataSetChanged.
 */
package com.bellavio.yzgshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.OrderNewsAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuMessageCenter;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The message categories with their unread counts; a category opens its messages, and the count
 * drops by the messages read there.
 */
public class SkuOrderNewsActivity extends SkuBaseActivity {
    /**
     * Used as both the request code and the expected result code. Only a result carrying exactly
     * this value adjusts the counts.
     */
    public static final int READ_MESSAGES = 1001;

    LinearLayout llNoMessage;

    /**
     * Shared with OrderNewsAdapter and changed in place, never reassigned, so the adapter always
     * sees the current entries.
     */
    private final List<SkuMessageCenter> categories = new ArrayList<>();
    private OrderNewsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_order_news);
        ButterKnife.bind(this);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.messages_title));
        adapter = new OrderNewsAdapter(this, categories);
        ListView list = (ListView) findViewById(R.id.lv_sku_order_news);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes categories directly, which matches the list the adapter was
                // given.
                startActivityForResult(new Intent(SkuOrderNewsActivity.this, SkuMessageInfoActivity.class)
                        .putExtra("category", categories.get(position).getCategory()), READ_MESSAGES);
            }
        });
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getUnreadMessages();
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                // Data is appended only when the result is accepted and carries a list. A rejected
                // or empty response leaves categories empty, so llNoMessage becomes visible.
                if (SkuResultHandler.handleResult(result, SkuOrderNewsActivity.this) && result.getResultData() != null) {
                    categories.addAll((List<SkuMessageCenter>) result.getResultData());
                }
                llNoMessage.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                return null;
            }
        }).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == READ_MESSAGES && resultCode == READ_MESSAGES) {
            // The category comes back as an int extra but is stored as a String; String.valueOf
            // makes them comparable, e.g. 3 becomes "3". A missing extra gives "0".
            String category = String.valueOf(data.getIntExtra("category", 0));
            for (SkuMessageCenter item : categories) {
                if (item.getCategory().equals(category)) {
                    // Example: unread "5" with readNum 7 gives -2, which is clamped to 0 and
                    // stored as "0". Unread "5" with readNum 2 stores "3".
                    int left = Integer.parseInt(item.getUnreadCount()) - data.getIntExtra("readNum", 0);
                    item.setUnreadCount(String.valueOf(Math.max(left, 0)));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
