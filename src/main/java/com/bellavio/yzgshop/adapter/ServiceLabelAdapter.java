/*
 * Shows up to five category tags as removable labels, each row inflated from item_service_label
 * with the tag's name and a delete icon. The adapter keeps the caller's list reference, so a
 * delete click removes the entry from that same list and then calls notifyDataSetChanged to
 * redraw. Before the removal, the registered OnTagDeleteListener receives the tag's UID and name.
 * The listener is read when each row is bound, so it should be set before the list is first shown.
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
import com.bellavio.yzgshop.bean.BusinessCategoryTagsBean;
import com.bellavio.yzgshop.util.StringUtils;

import java.util.List;

public class ServiceLabelAdapter extends BaseAdapter {

	private Activity activity;
	private List<BusinessCategoryTagsBean> tags;
	private OnTagDeleteListener listener;

	public ServiceLabelAdapter(Activity activity,
			List<BusinessCategoryTagsBean> tags) {
		super();
		this.activity = activity;
		this.tags = tags;
	}

	@Override
	public int getCount() {
		// Caps the row count at five: with seven tags only positions 0 to 4 appear, and deleting
		// one lets the sixth tag move into view.
		return null != tags ? (tags.size() > 5 ? 5 : tags.size()) : 0;
	}

	@Override
	public Object getItem(int position) {
		// With an empty or null list the boxed position is returned instead of a tag.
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
		ServiceLabelHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_service_label, null);
			holder = new ServiceLabelHolder();
			holder.closeView = (ImageView) convertView
					.findViewById(R.id.img_delete);
			holder.tagView = (TextView) convertView.findViewById(R.id.button);
			convertView.setTag(holder);
		} else {
			holder = (ServiceLabelHolder) convertView.getTag();
		}

		// An empty or null name leaves the TextView untouched, so a recycled row can keep the
		// previous tag's text.
		if (!StringUtils.isEmptyOrNull(bean.getCategoryTagName())) {
			holder.tagView.setText(bean.getCategoryTagName());
		}

		// A fresh listener is made on each bind so that the delete icon of a recycled row acts on
		// the position it now shows.
		holder.closeView.setOnClickListener(new TagDeleteClickListener(
				position, tags, holder, listener));

		return convertView;
	}

	public void setOnTagDeleteListener(OnTagDeleteListener listener) {
		this.listener = listener;
	}

	class TagDeleteClickListener implements View.OnClickListener {

		private int position;
		private List<BusinessCategoryTagsBean> tags;
		private ServiceLabelHolder holder;
		private OnTagDeleteListener listener;

		public TagDeleteClickListener(int position,
				List<BusinessCategoryTagsBean> tags, ServiceLabelHolder holder,
				OnTagDeleteListener listener) {
			super();
			this.position = position;
			this.tags = tags;
			this.holder = holder;
			this.listener = listener;
		}

		@Override
		public void onClick(View view) {
			listener.onTagDeleted(tags.get(position).getCategoryTagUID(), tags
					.get(position).getCategoryTagName());

			tags.remove(position);
			notifyDataSetChanged();
		}
	}

	public static class ServiceLabelHolder {
		public TextView tagView;
		public ImageView closeView;
	}

	public interface OnTagDeleteListener {
		public void onTagDeleted(String tagUid, String label);
	}
}
