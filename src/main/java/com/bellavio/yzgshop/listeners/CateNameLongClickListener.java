/*
 * Each instance is bound to one category and one refresh listener. A long press opens a confirm
 * dialog titled with the category's name, and its confirm button runs delete. delete sends the
 * category's uid to the API; on success it shows a toast and asks the listener to refresh the
 * list, and on failure it leaves everything as it was.
 */
package com.bellavio.yzgshop.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.CateManageAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuStoreGoodsCate;
import com.bellavio.yzgshop.tools.DialogUtils;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.ToastUtils;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

/**
 * A long press on a category's name asks to delete the category (deleteGoodsCategory); the list
 * refreshes after it.
 */
public class CateNameLongClickListener implements View.OnLongClickListener {
    private final SkuBaseActivity activity;
    private final SkuStoreGoodsCate cate;
    /**
     * May be null, in which case a successful delete refreshes nothing and the removed row stays
     * on screen until the list reloads elsewhere.
     */
    private final CateManageAdapter.OnCateChangedListener listener;

    public CateNameLongClickListener(SkuBaseActivity activity, SkuStoreGoodsCate cate,
                                     CateManageAdapter.OnCateChangedListener listener) {
        this.activity = activity;
        this.cate = cate;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        // The cancel button is given a null listener, so pressing it runs no code of this class.
        DialogUtils.showConfirmDialog(activity, cate.getCategoryName(), activity.getString(R.string.sku_delete_cate_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete();
                    }
                }, activity.getString(R.string.cancel), null).show();
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }

    private void delete() {
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                // The uid comes from the same cate object passed at construction, so the listener
                // always deletes the category it was built for.
                return SalesOutletApi.getInstance().deleteGoodsCategory(cate.getCategoryUID());
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                // When handleResult returns false, neither the toast nor the refresh happens.
                if (SkuResultHandler.handleResult((ResultBean) value, activity)) {
                    ToastUtils.showToast(R.string.delete_success);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                return null;
            }
        }).execute();
    }
}
