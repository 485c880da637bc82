/*
 * Lists integral goods for SkuTradeIntegralActivity. Each row shows a coloured tile with the
 * points and the amount given, the real price, an optional discount and a status button. Clicks on
 * the discount button and the status button go to DiscountClickListener and
 * GroundingClickListener, which are given the activity and the row's goods.
 */
package com.bellavio.yzgshop.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.SkuTradeIntegralActivity;
import com.bellavio.yzgshop.bean.SkuAirIntegralGoods;
import com.bellavio.yzgshop.listeners.DiscountClickListener;
import com.bellavio.yzgshop.listeners.GroundingClickListener;

import java.util.List;

public class TradeIntegralAdapter extends BaseAdapter {

	private SkuTradeIntegralActivity activity;

	private List<SkuAirIntegralGoods> goodsList;

	public TradeIntegralAdapter(SkuTradeIntegralActivity context,  List<SkuAirIntegralGoods> goodsList) {
		activity = context;
		this.goodsList = goodsList;
	}

	@Override
	public int getCount() {
		return goodsList != null ? goodsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId give no data, so callers must index goodsList directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		
		// Any position at or past the list size throws here.
		SkuAirIntegralGoods goods = goodsList.get(position);

		IntegralGoodsHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.sku_trade_integral_item, null);
			
			holder = new IntegralGoodsHolder();
			
			holder.imageButton = (Button) convertView.findViewById(R.id.btn_sku_trade_integral_item_img);
			holder.statusView = (TextView) convertView.findViewById(R.id.btn_sku_trade_integral_item_status);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_sku_trade_integral_item_price);
			holder.discountView = (TextView) convertView.findViewById(R.id.tv_sku_trade_integral_item_discount);
			holder.setDiscountView = (TextView) convertView.findViewById(R.id.btn_sku_trade_integral_item_set_discount);
			
			convertView.setTag(holder);
			
		} else {
			holder = (IntegralGoodsHolder) convertView.getTag();
		}
		
		// A discount is shown with a percent sign; without one the text is cleared.
		if (!TextUtils.isEmpty(goods.getDiscount())) {
			holder.discountView.setText(goods.getDiscount() + "%");
		} else {
			holder.discountView.setText("");
		}
		
		String pointAmount = goods.getPointAmount();
		String giveAmount = goods.getGiveAmount();
		
		// Tile colours repeat every three rows: position 0 is purple, 1 is orange, 2 is blue and 3
		// is purple again.
		if (position % 3 == 0) {
			holder.imageButton.setBackgroundResource(R.drawable.purple_bg_big);
		} else if (position % 3 == 1) {
			holder.imageButton.setBackgroundResource(R.drawable.orange_bg_big);
		} else if (position % 3 == 2) {
			holder.imageButton.setBackgroundResource(R.drawable.blue_bg_big);
		}
		
		// For example, a point amount "100" and a give amount "20" give "100积分" on one line and
		// "送20" on the next; a null value prints as "null".
		holder.imageButton.setText(pointAmount + "积分\n送" + giveAmount);
		
		String realPrice = goods.getRealPrice();
		holder.priceView.setText(realPrice);
		
		String productStatus = goods.getProductStatus();
		// Only a status of exactly "3" gets the sku_undercarriage label on a light blue
		// background; empty or any other status gets sku_grounding on grey.
		if (!TextUtils.isEmpty(productStatus) && productStatus.equals("3")) {
			holder.statusView.setText(R.string.sku_undercarriage);
			holder.statusView.setBackgroundResource(R.drawable.btn_bg_blue_light);
		} else {
			holder.statusView.setText(R.string.sku_grounding);
			holder.statusView.setBackgroundResource(R.drawable.btn_bg_gray);
		}
		
		holder.setDiscountView.setOnClickListener(new DiscountClickListener(activity, goods));
		// The status view itself is passed along with the product UID, so the listener has the
		// view of this row.
		holder.statusView.setOnClickListener(new GroundingClickListener(activity, holder.statusView, goods.getProductUID()));

		return convertView;
	}

	static class IntegralGoodsHolder {
		Button imageButton;
		TextView statusView;
		TextView priceView;
		TextView discountView;
		TextView setDiscountView;
	}
}
