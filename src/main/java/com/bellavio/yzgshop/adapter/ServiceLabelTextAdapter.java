/*
 * Lists every category tag as a read-only text label from item_service_label2, with no row limit
 * and no delete action, showing each tag's name through a recycled holder.
 */
package com.bellavio.yzgshop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.bean.BusinessCategoryTagsBean;
import com.bellavio.yzgshop.util.StringUtils;

import java.util.List;

public class ServiceLabelTextAdapter extends BaseAdapter {

	private Activity activity;
	private List<BusinessCategoryTagsBean> tags;

	public ServiceLabelTextAdapter(Activity activity,
			List<BusinessCategoryTagsBean> tags) {
		super();
		this.activity = activity;
		this.tags = tags;
	}

	@Override
	public int getCount() {
		return null != tags ? tags.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the tag at the position, or the boxed position itself when the list is null or
		// empty.
		return (null != tags && tags.size() > 0) ? tags.get(position)
				: position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BusinessCategoryTagsBean bean = tags.get(position);
		ServiceLabelTextHolder holder;
		// A new row is inflated only when no view is offered for reuse; otherwise the holder
		// stored in its tag gives the TextView without another lookup.
		if (null == convertView) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_service_label2, null);
			holder = new ServiceLabelTextHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.button);
			convertView.setTag(holder);
		} else {
			holder = (ServiceLabelTextHolder) convertView.getTag();
		}

		// Skipping empty or null names means a reused row keeps whatever text it last showed.
		if (!StringUtils.isEmptyOrNull(bean.getCategoryTagName())) {
			holder.textView.setText(bean.getCategoryTagName());
		}

		return convertView;
	}

	public static class ServiceLabelTextHolder {
		public TextView textView;
	}
}
