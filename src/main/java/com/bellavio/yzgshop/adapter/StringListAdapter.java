/*
 * Shows a list of strings in the sku_select_pay_way_item row layout, one string per row.
 */
package com.bellavio.yzgshop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellavio.yzgshop.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

	private Activity activity;
	private List<String> items;

	public StringListAdapter(Activity activity, List<String> items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return null != items ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return no data, so callers must index the list themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = items.get(position);
		StringItemHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.sku_select_pay_way_item, null);
			holder = new StringItemHolder();
			holder.textView = (TextView) convertView
					.findViewById(R.id.tv_sku_select_pay_way_item_name);
			convertView.setTag(holder);
		} else {
			holder = (StringItemHolder) convertView.getTag();
		}
		holder.textView.setText(item);
		// The string is also stored as the TextView's tag, so code that has the TextView can read
		// the row's value back without the adapter.
		holder.textView.setTag(item);
		// A null entry hides its row with GONE; the VISIBLE branch is needed to restore a recycled
		// row that was hidden before.
		if (null != item) {
			convertView.setVisibility(View.VISIBLE);
		} else {
			convertView.setVisibility(View.GONE);
		}
		return convertView;
	}

	public static class StringItemHolder {
		public TextView textView;
	}
}
