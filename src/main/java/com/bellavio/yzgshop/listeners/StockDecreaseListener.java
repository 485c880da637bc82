/*
 * Click handler for a minus button. It reads the count shown in a TextView and, if the count is
 * above zero, writes the count minus one back to the view and to the goods item's new stock.
 */
package com.bellavio.yzgshop.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bellavio.yzgshop.bean.SkuGoodsItem;

public class StockDecreaseListener implements View.OnClickListener {
    
    private Context context;
    // 显示库存的textview;
    private TextView stockView;
    private SkuGoodsItem goodsItem;
    
    public StockDecreaseListener(Context context, TextView stockView, SkuGoodsItem goodsItem) {
        super();
        this.context = context;
        this.stockView = stockView;
        this.goodsItem = goodsItem;
    }


    @Override
    public void onClick(View v) {
        // At 0 nothing changes, so this button never takes the stock below zero. Example: text "3"
        // gives a new stock of 2 and text "2".
        if(parseCount(stockView) > 0) {
            int newStock = decrement(parseCount(stockView));
            stockView.setText(decrement(parseCount(stockView))+"");
            goodsItem.setNewStock(newStock);
        }
    }

    private int parseCount(TextView productCountTv){
        if(productCountTv != null){
            // After trimming, the text must be a plain integer, or Integer.parseInt throws
            // NumberFormatException. A null view counts as 0, so the click does nothing.
            return (Integer.parseInt(productCountTv.getText().toString().trim()));
        }
        return 0;
    }
    
    private int decrement(int count){
        int t = --count;
        return t;
    }
    

}
