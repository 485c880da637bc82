/*
 * Click handler that opens SkuUndercarriageActivity for one goods item and waits for a result with
 * request code 0.
 */
package com.bellavio.yzgshop.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bellavio.yzgshop.activity.SkuUndercarriageActivity;
import com.bellavio.yzgshop.bean.SkuGoodsItem;

public class SkuUndercarriageClickListener implements View.OnClickListener{
    
    private Activity activity;
    private SkuGoodsItem goodsItem;

    public SkuUndercarriageClickListener(Activity activity, SkuGoodsItem goodsItem) {
        super();
        this.activity = activity;
        this.goodsItem = goodsItem;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SkuUndercarriageActivity.class);
        // The whole item goes into the intent; this putExtra overload compiles only because
        // SkuGoodsItem is Serializable or Parcelable.
        intent.putExtra("SkuGoodsItem", goodsItem);
        activity.startActivityForResult(intent, 0);
    }

}
