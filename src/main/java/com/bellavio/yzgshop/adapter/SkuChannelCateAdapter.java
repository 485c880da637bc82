/*
 * Lists channel categories by name, reusing the sku_select_pay_way_item row layout and its name
 * TextView through a view holder; getItem and getItemId give no data, so a selection must be read
 * from the list by position.
 */
package com.bellavio.yzgshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.bean.SkuChannelCate;

import java.util.List;

public class SkuChannelCateAdapter extends BaseAdapter {

	private Context context;
	private List<SkuChannelCate> cates;

	public SkuChannelCateAdapter(Context context, List<SkuChannelCate> cates) {
		super();
		this.context = context;
		this.cates = cates;
	}

	@Override
	public int getCount() {
		return null != cates ? cates.size() : 0;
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
		SkuChannelCate cate = cates.get(position);
		ChannelCateHolder holder;
		// Inflating with a null parent means the layout parameters on the row's root element in
		// the XML are not applied.
		if (null == convertView) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.sku_select_pay_way_item, null);
			holder = new ChannelCateHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_sku_select_pay_way_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ChannelCateHolder) convertView.getTag();
		}
		// A null entry in the list is skipped, leaving a recycled row with the previous category's
		// name.
		if (null != cate) {
			holder.nameView.setText(cate.getCategoryName());
		}
		return convertView;
	}

	public static class ChannelCateHolder {
		public TextView nameView;
	}
}
