/*
 * Lists a store's goods categories by name, each row with an edit button that opens
 * SkuStoreClassifyAddActivity with the category's details, and a delete button that calls
 * deleteCategory on the server. A delete uses two IDataAction steps that run through an
 * ActionTask. The work step stores the server reply in the shared result field, and the result
 * step reads that field, shows a toast and, only on a confirmed success, removes the row from
 * cateList and refreshes the list.
 */
package com.bellavio.yzgshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.SkuStoreClassifyAddActivity;
import com.bellavio.yzgshop.bean.SkuStoreGoodsCate;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.ToastUtils;

import java.util.List;

public class CateClassifyAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The backing list is shared with the caller, so deleteCate's removal also changes the
	 * caller's list.
	 */
	List<SkuStoreGoodsCate> cateList;

	/**
	 * Written by the work step of deleteCate and read by its result step, so it always holds the
	 * reply of the most recent delete.
	 */
	private ResultBean result;
	/**
	 * A single field reused by every getView call; each click listener captures cate and position,
	 * not the holder.
	 */
	private CateViewHolder holder;

	public CateClassifyAdapter(Context activity, List<SkuStoreGoodsCate> cateList) {
		this.context = activity;
		this.cateList = cateList;
	}

	@Override
	public int getCount() {
		// A null or empty list both give a count of 0.
		return cateList != null && cateList.size() > 0 ? cateList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the category, so callers of getItem get an Integer
		// back.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Any position at or past the list size throws here, so cateList must not shrink without
		// notifyDataSetChanged.
		final SkuStoreGoodsCate cate = cateList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.sku_store_classify_item, null);
			holder = new CateViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (CateViewHolder) convertView.getTag();
		}
		// The child views are looked up again on every bind, including recycled rows whose holder
		// already has them.
		holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
		holder.editButton = (Button) convertView.findViewById(R.id.btn_edit);
		holder.deleteButton = (Button) convertView.findViewById(R.id.btn_delete);

		holder.nameView.setText(cate.getCategoryName());

		holder.deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position is the one captured at bind time, and deleteCate later removes the
				// list entry at that index.
				deleteCate(cate.getCategoryUID(), position);
			}
		});
		holder.editButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						SkuStoreClassifyAddActivity.class);
				intent.putExtra("name", cate.getCategoryName());
				intent.putExtra("cateUID", cate.getCategoryUID());
				intent.putExtra("sort", cate.getSort());
				// The "flag" extra is sent as the string "true", not as a boolean.
				intent.putExtra("flag", "true");
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Shows a cancellable loading dialog, then runs the delete in two steps; every branch of the
	 * result step dismisses the dialog again.
	 */
	protected void deleteCate(final String cateUID, final int position) {
		DialogHelper.showLoading(context, R.string.loading, true);
		IDataAction action = new IDataAction() {

			@Override
			public Object actionExecute(Object value) {
				result = SalesOutletApi.getInstance()
						.deleteGoodsCategory(cateUID);
				return null;
			}
		};
		IDataAction resultAction = new IDataAction() {

			@Override
			public Object actionExecute(Object value) {
				if (result != null) {
					// The row is removed only when the code is "1000" and the reply data is the
					// exact string "true"; code "1000" with any other data gives no toast and no
					// change.
					if (result.getResultCode().equals("1000")) {
						String str = (String) result.getResultData();
						if (!StringUtils.isEmptyOrNull(str)
								&& str.equals("true")) {
							ToastUtils.showToast(context
									.getString(R.string.delete_success));
							// Removes the entry from the shared list and redraws it, so the rows
							// below move up one position.
							SkuStoreGoodsCate removed = cateList.remove(position);
							notifyDataSetChanged();
							// Stores the removed category's name under the "classify" key in the
							// "GwSKConf" preferences.
							PreferenceUtil.putString(context,
									"GwSKConf", "classify", removed.getCategoryName());
						}
					} else if (TextUtils.equals("3000", result.getResultCode())
							|| TextUtils.equals("3001", result.getResultCode())
							|| TextUtils.equals("3002", result.getResultCode())
							|| TextUtils.equals("3003", result.getResultCode())) {
						// these codes get no message here
					} else if (TextUtils.equals("0", result.getResultCode())) {
						ToastUtils.showToast(result.getReason());
					} else if (result.getResultCode().equals("5011")) {
						ToastUtils.showToast(result.getReason());
					} else {
						// Any other code shows the server's reason, or the generic failure text
						// when the reason is null.
						if (result.getReason() != null) {
							ToastUtils.showToast(result.getReason());
						} else {
							ToastUtils.showToast(context
									.getString(R.string.loding_failure));
						}
					}
				} else {
					ToastUtils.showToast(context
							.getString(R.string.loding_failure));
				}
				DialogHelper.dismissLoading();
				return null;
			}
		};

		ActionTask task = new ActionTask(action,
				resultAction);
		task.execute();

	}

	public static class CateViewHolder {

		private TextView nameView;
		private Button editButton;
		private Button deleteButton;
	}
}
