/*
 * Adds or edits one goods category through a name field and a sort field. The flag extra "true"
 * selects edit mode, which fills both fields from the intent and changes the title. save trims the
 * input, refuses an empty name, and then creates or updates the category in an ActionTask, closing
 * the screen once handleResult accepts the answer.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

/**
 * Adds a goods category (saveGoodsCategory), or with flag "true" edits the one given by name,
 * cateUID and sort (updateGoodsCategory).
 */
public class SkuStoreClassifyAddActivity extends SkuBaseActivity {
    private EditText nameView;
    private EditText sortView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_store_classify_add);
        final boolean edit = "true".equals(getIntent().getStringExtra("flag"));
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this,
                getString(edit ? R.string.cate_edit_title : R.string.cate_add_title));
        nameView = (EditText) findViewById(R.id.et_cate_name);
        sortView = (EditText) findViewById(R.id.et_cate_sort);
        if (edit) {
            nameView.setText(getIntent().getStringExtra("name"));
            sortView.setText(getIntent().getStringExtra("sort"));
        }
        findViewById(R.id.btn_cate_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode passes the intent's cateUID and add mode passes null. That null is
                // what makes save create rather than update, so an edit intent without cateUID
                // also creates a category.
                save(edit ? getIntent().getStringExtra("cateUID") : null);
            }
        });
    }

    private void save(final String cateUID) {
        // Both fields are trimmed, so a name of only spaces counts as empty; the sort text is sent
        // as entered, even when it is empty.
        final String name = nameView.getText().toString().trim();
        final String sort = sortView.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.showToast(R.string.sku_please_input_cate_name);
            return;
        }
        DialogHelper.showLoading(this, R.string.loading, false);
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return cateUID == null ? SalesOutletApi.getInstance().saveGoodsCategory(name, sort)
                        : SalesOutletApi.getInstance().updateGoodsCategory(name, cateUID, sort);
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                // The dialog closes before the result is checked. Only an accepted result shows
                // the success toast and finishes, so on failure the user stays on the screen with
                // the input unchanged.
                DialogHelper.dismissLoading();
                if (SkuResultHandler.handleResult((ResultBean) value, SkuStoreClassifyAddActivity.this)) {
                    ToastUtils.showToast(R.string.update_success);
                    finish();
                }
                return null;
            }
        }).execute();
    }
}
