/*
 * Lists a store's waiters with a row number, account code, optional name, phone number and a
 * delete button. Each bind gives the delete button a WaiterDeleteClickListener that receives the
 * activity, the backing list, that waiter and this adapter.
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
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuWaiterInfo;
import com.bellavio.yzgshop.listeners.WaiterDeleteClickListener;

import java.util.List;

public class WaiterAdapter extends BaseAdapter {

	private SkuBaseActivity activity;
	private List<SkuWaiterInfo> waiterList;

	public WaiterAdapter(SkuBaseActivity activity, List<SkuWaiterInfo> waiterList) {
		this.activity = activity;
		this.waiterList = waiterList;
	}

	@Override
	public int getCount() {
		return waiterList != null ? waiterList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId give no data, so callers work with waiterList directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final SkuWaiterInfo waiterinfo = waiterList.get(position);
		WaiterHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_sku_waiter_manage_item, null);
			
			holder = new WaiterHolder();
			
			holder.noView =(TextView) convertView.findViewById(R.id.tv_sku_waiter_manage_no);
			holder.gwNumberView =(TextView) convertView.findViewById(R.id.tv_sku_waiter_manage_gwnumber);
			holder.nameView =(TextView) convertView.findViewById(R.id.tv_sku_waiter_manage_name);
			holder.phoneView =(TextView) convertView.findViewById(R.id.tv_sku_waiter_manage_phone_number);
			holder.deleteButton =(Button) convertView.findViewById(R.id.btn_sku_waiter_manage_delete);
			
			convertView.setTag(holder);
		} else {
			holder = (WaiterHolder) convertView.getTag();
		}

		// A null entry leaves the row's views as they were, which for a recycled row is the
		// previous waiter's data.
		if (waiterinfo != null) {
			// The numbering starts at 1, so position 0 shows "1".
			holder.noView.setText(String.valueOf(position + 1));
			holder.gwNumberView.setText(waiterinfo.getUserCode());
			// The trimmed name is used only for the check; the label shows the untrimmed name.
			String name = waiterinfo.getUserName().trim();
			// The name line is hidden when the trimmed name is empty or is the literal text
			// "null".
			if ((!TextUtils.isEmpty(name) && name.equals("null")) 
					|| TextUtils.isEmpty(name)) {
				holder.nameView.setVisibility(View.GONE);
			} else {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(activity.getResources().getString(R.string.name) + waiterinfo.getUserName());
			}
			holder.phoneView.setText(waiterinfo.getMobile());

			// The listener gets the whole list and this adapter, together with the waiter on this
			// row.
			holder.deleteButton.setOnClickListener(new WaiterDeleteClickListener(activity, waiterList, waiterinfo, this));
		}

		return convertView;
	}

	class WaiterHolder {
		TextView noView;
		TextView gwNumberView;
		TextView nameView;
		TextView phoneView;
		Button deleteButton;
	}

}
