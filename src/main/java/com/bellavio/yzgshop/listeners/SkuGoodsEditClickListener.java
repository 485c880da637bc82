/*
 * Click handler that opens SkuGoodsEditActivity for one goods item. It passes the item's id and
 * stock as extras and sets the edit flag to true, meaning edit mode rather than detail mode.
 */
package com.bellavio.yzgshop.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bellavio.yzgshop.activity.SkuGoodsEditActivity;
import com.bellavio.yzgshop.util.LogUtil;

public class SkuGoodsEditClickListener implements View.OnClickListener {

    private Activity activity;
    private String goodsId;
    private String stock;

    public SkuGoodsEditClickListener(Activity activity, String goodsId, String stock) {
        this.activity = activity;
        this.goodsId = goodsId;
        this.stock = stock;
    }

    @Override
    public void onClick(View v) {
        // 调用物品详情编辑页面
        LogUtil.log("gw", "KEY_GOODSID---" + goodsId);
        LogUtil.log("gw", "");
        Intent intent = new Intent(activity, SkuGoodsEditActivity.class);
        intent.putExtra("key_goodsid", goodsId);
        intent.putExtra("key_stock", stock);
        
        /**
         * 是编辑还是详情
         * 编辑- true  详情- false
         */
        intent.putExtra("key_is_goods_edit_type", true);
        // The result returns to the caller activity's onActivityResult with request code 0.
        activity.startActivityForResult(intent, 0);
    }

}
