/*
 * Builds grid cells from a list of maps, each cell made from sku_shop_item with an icon, a caption
 * and a divider. Each map must hold an Integer drawable resource under "ItemImage" and a
 * CharSequence under "ItemText", or the casts fail. Every cell gets a SkuMenuClickListener bound
 * to its position.
 */
package com.bellavio.yzgshop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.listeners.SkuMenuClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopGridAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, Object>> data;

	public ShopGridAdapter(Activity activity,
			ArrayList<HashMap<String, Object>> data) {
		super();
		this.activity = activity;
		this.data = data;
	}

	@Override
	public int getCount() {
		return (null != data) ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HashMap<String, Object> map = data.get(position);
		ShopItemHolder holder;
		if (null == convertView) {
			holder = new ShopItemHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.sku_shop_item, null);
			holder.iconBackgroundView = (ImageView) convertView
					.findViewById(R.id.iv_sku_shop_item_icon_bg);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_sku_shop_item_icon);
			holder.textView = (TextView) convertView
					.findViewById(R.id.tv_sku_sku_shop_item_text);
			holder.dividerView = (View) convertView.findViewById(R.id.view);
			convertView.setTag(holder);
		} else {
			holder = (ShopItemHolder) convertView.getTag();
		}
		// Positions 0, 1 and 2 show the divider and all later cells hide it; both branches are set
		// because a reused view may carry either state.
		if (position > 2) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		// The icon is set as a background resource, and a missing "ItemImage" key throws a
		// NullPointerException when the null is unboxed to int.
		holder.iconView.setBackgroundResource((Integer) map.get("ItemImage"));
		holder.textView.setText((CharSequence) map.get("ItemText"));
		convertView.setOnClickListener(new SkuMenuClickListener(activity,
				position));
		return convertView;
	}

	class ShopItemHolder {
		ImageView iconBackgroundView;
		ImageView iconView;
		TextView textView;
		View dividerView;
	}
}
