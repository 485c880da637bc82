/*
 * Walks the platform category tree one level at a time, starting with the children of parent "0".
 * Each tap loads the tapped category's children into the same list. A tapped category with no
 * children becomes the result, returned with its ID and name, and the screen closes. tapped
 * remembers the last tap so the async callback knows what to return. cates is the adapter's list,
 * cleared and refilled for each level.
 */
package com.bellavio.yzgshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.SkuChannelCateAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuChannelCate;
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
 * Picks a platform category: a tapped category shows its sub-categories; one without any is the
 * result (categoryID, categoryName).
 */
public class SkuOriginalCateActivity extends SkuBaseActivity {
    ListView mListView;
    TitleBarView mTitleView;

    private final List<SkuChannelCate> cates = new ArrayList<>();
    private SkuChannelCateAdapter adapter;
    /**
     * Null until the first tap, so an empty top level can never finish the screen.
     */
    private SkuChannelCate tapped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_original_cate);
        ButterKnife.bind(this);
        mTitleView.setTitle(this, getString(R.string.goods_channel_category));
        adapter = new SkuChannelCateAdapter(this, cates);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recorded before load so the callback can return this category if it turns out to
                // have no children.
                tapped = cates.get(position);
                load(tapped.getCategoryID());
            }
        });
        load("0");
    }

    private void load(final String parentId) {
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getChannelCategories(parentId);
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                if (!SkuResultHandler.handleResult(result, SkuOriginalCateActivity.this)) {
                    return null;
                }
                List<SkuChannelCate> children = (List<SkuChannelCate>) result.getResultData();
                // Example: the top level loads [A, B]; tapping A with children [A1] shows A1;
                // tapping A1, which has none, returns A1's ID and name. A rejected result returns
                // early and changes nothing.
                if ((children == null || children.isEmpty()) && tapped != null) {
                    setResult(RESULT_OK, new Intent().putExtra("categoryID", tapped.getCategoryID())
                            .putExtra("categoryName", tapped.getCategoryName()));
                    finish();
                } else if (children != null) {
                    cates.clear();
                    cates.addAll(children);
                    adapter.notifyDataSetChanged();
                }
                return null;
            }
        }).execute();
    }
}
