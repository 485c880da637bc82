/*
 * Lists the store's points goods returned by getIntegralGoodsList. Each server row is a map whose
 * "pointSaleRules" entry is the goods object itself. The product uid, discount, real price and
 * status are copied onto that object from the row's other keys before it is listed. refreshData
 * can be called again at any time and replaces the list in place.
 */
package com.bellavio.yzgshop.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.adapter.TradeIntegralAdapter;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuAirIntegralGoods;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.view.TitleBarView;
import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The store's points goods: their price, selling discount and shelf status, each set from its row.
 */
public class SkuTradeIntegralActivity extends SkuBaseActivity {
    /**
     * Shared with TradeIntegralAdapter; only cleared and refilled, never replaced.
     */
    private final List<SkuAirIntegralGoods> goods = new ArrayList<>();
    private TradeIntegralAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_trade_integral);
        ((TitleBarView) findViewById(R.id.sku_titlebar)).setTitle(this, getString(R.string.points_goods_title));
        adapter = new TradeIntegralAdapter(this, goods);
        ((ListView) findViewById(R.id.lv_trade_integral)).setAdapter(adapter);
        refreshData();
    }

    /** Loads the points goods again from the server. */
    public void refreshData() {
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                return SalesOutletApi.getInstance().getIntegralGoodsList();
            }
        }, new IDataAction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object actionExecute(Object value) {
                ResultBean result = (ResultBean) value;
                // Cleared before the result is checked, so a failed refresh shows an empty list.
                goods.clear();
                if (SkuResultHandler.handleResult(result, SkuTradeIntegralActivity.this)) {
                    for (Map<String, Object> row : (List<Map<String, Object>>) result.getResultData()) {
                        // The "pointSaleRules" value is cast straight to SkuAirIntegralGoods, and
                        // the sibling keys fill in the fields it lacks.
                        SkuAirIntegralGoods item = (SkuAirIntegralGoods) row.get("pointSaleRules");
                        item.setProductUID((String) row.get("productUID"));
                        item.setDiscount((String) row.get("discount"));
                        item.setRealPrice((String) row.get("realPrice"));
                        item.setProductStatus((String) row.get("productStatus"));
                        goods.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
                return null;
            }
        }).execute();
    }
}
