/*
 * Click handler for a plus button. It raises the count shown in a TextView by one and, separately,
 * raises the goods item's new stock by one, with both capped at 999999.
 */
package com.bellavio.yzgshop.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.bean.SkuGoodsItem;
import com.bellavio.yzgshop.util.ToastUtils;

public class StockIncreaseListener implements View.OnClickListener {

    private Context context;
    // 显示库存的textview;
    private TextView stockView;
    private SkuGoodsItem goodsItem;

    public StockIncreaseListener(Context context, TextView stockView, SkuGoodsItem goodsItem) {
        super();
        this.context = context;
        this.stockView = stockView;
        this.goodsItem = goodsItem;
    }

    @Override
    public void onClick(View v) {
        if (parseCount(stockView) >= 0) {
            stockView.setText((increment(parseCount(stockView)) + ""));
            // The item's stock is incremented from its own stored value rather than from the view
            // text, so the two stay equal only if they were equal before the click.
            goodsItem.setNewStock(increment(goodsItem.getNewStock()));
        }
    }

    private int parseCount(TextView productCountTv) {
        if (productCountTv != null) {
            // After trimming, the text must be a plain integer, or Integer.parseInt throws
            // NumberFormatException. A null view counts as 0.
            return (Integer.parseInt(productCountTv.getText().toString().trim()));
        }
        return 0;
    }

    private int increment(int count) {
        // At or above 999999 the count is returned unchanged and a toast is shown instead.
        // Example: 999998 becomes 999999, and a further click leaves it at 999999.
        if (count >= 999999) {
            ToastUtils.showToast(R.string.sku_grounding_data_cannot_over_999999);
        } else {
            count = ++count;
        }
        return count;
    }

}
