/*
 * Lists categories for editing inside a SkuBaseActivity. A long press on a name goes to
 * CateNameLongClickListener, and tapping the edit area opens an UpdateEditDialog that is filled
 * with the current name. On confirm, updateCate closes the dialog, shows a loading dialog and runs
 * an ActionTask whose work step calls updateGoodsCategory. Its result step reads the returned
 * ResultBean and, on success, asks the OnCateChangedListener to refresh instead of changing the
 * list itself. The adapter registers with the activity so that a cancel from the activity stops
 * the task that is running at that time.
 */
package com.bellavio.yzgshop.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gatewang.android.action.ActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuStoreGoodsCate;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.dialog.UpdateEditDialog;
import com.bellavio.yzgshop.listeners.CateNameLongClickListener;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.util.ToastUtils;

import java.util.List;

public class CateManageAdapter extends BaseAdapter {

	private SkuBaseActivity activity;
	private List<SkuStoreGoodsCate> cateList;
	/**
	 * Public and read at each bind, so rows bound before setListener was called keep whatever
	 * value it had then.
	 */
	public OnCateChangedListener listener;

	/**
	 * Kept as a field so that updateCate can dismiss the dialog that showEditDialog opened.
	 */
	private UpdateEditDialog editDialog;
	private ActionTask actionTask;
	/**
	 * Cancels only the task held in actionTask, which is the latest one started by updateCate.
	 */
	SkuBaseActivity.TaskCancelListener activityListener = new SkuBaseActivity.TaskCancelListener() {

		@Override
		public void cancelTask() {
			if (actionTask != null) {
				actionTask.cancel();
			}
		}
	};

	public CateManageAdapter(SkuBaseActivity activity,
			List<SkuStoreGoodsCate> cateList) {
		super();
		this.activity = activity;
		this.cateList = cateList;
		// Registering here means the activity can cancel this adapter's task without knowing about
		// it.
		activity.registerTaskCancelListener(activityListener);
	}

	@Override
	public int getCount() {
		return cateList != null ? cateList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or a position past the end instead of throwing.
		return cateList != null && position < cateList.size() ? cateList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SkuStoreGoodsCate cate = cateList.get(position);

		EditCateViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.sku_store_cate_manage_item, null);
			viewHolder = new EditCateViewHolder();

			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_sku_store_cate_manage_item_name);
			viewHolder.editView = (RelativeLayout) convertView
					.findViewById(R.id.rl_sku_store_cate_manage_edit);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EditCateViewHolder) convertView.getTag();
		}

		// The name is shown trimmed, and the edit dialog is seeded with the same trimmed text.
		viewHolder.nameView.setText(cate.getCategoryName().trim());
		// Each bind creates a new long-click listener for the row's category.
		viewHolder.nameView.setOnLongClickListener(new CateNameLongClickListener(activity,cate, listener));
		viewHolder.editView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showEditDialog(cate);
			}
		});

		return convertView;
	}

	private void showEditDialog(final SkuStoreGoodsCate cate) {
		editDialog = new UpdateEditDialog(activity, R.style.AlertDialog);
		editDialog.setEditText(cate.getCategoryName().trim());
		editDialog.setConfirmButton(activity.getString(R.string.sku_edit), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read when confirm is pressed, so it is whatever the user has typed by then.
				String newName = editDialog.getEditText();
				// A blank or whitespace-only name is refused with a toast, and the dialog stays
				// open.
				if (newName != null && !TextUtils.isEmpty(newName.trim())) {
					// The check uses the trimmed text, but the name is sent as typed; the sort
					// value is passed through unchanged.
					updateCate(cate.getCategoryUID(),
							newName, cate.getSort());
				} else {
					ToastUtils.showToast(R.string.sku_please_input_cate_name);
				}
			}
		});
		editDialog.show();
	}

	protected void updateCate(final String cateUID, final String cateName, final String sort) {
		// Closes the dialog before the loading dialog appears; a second confirm would have already
		// been blocked.
		if (editDialog != null) {
			editDialog.dismiss();
		}
		DialogHelper.showLoading(activity, R.string.loading, true);
		IDataAction action = new IDataAction() {

			@Override
			public Object actionExecute(Object value) {
				// The returned value is the argument of the result step, which casts it back to
				// ResultBean.
				return SalesOutletApi.getInstance().updateGoodsCategory(
						cateName, cateUID, sort);
			}
		};

		IDataAction resultAction = new IDataAction() {

			@Override
			public Object actionExecute(Object obj) {
				ResultBean resultBean = (ResultBean) obj;
			if (resultBean != null) {
				// On "1000" the success toast needs the data to be "true", but onRefresh runs for
				// any "1000" reply.
				if (resultBean.getResultCode().equals("1000")) {
					String result = (String) resultBean.getResultData();
					if (!StringUtils.isEmptyOrNull(result)
							&& result.equals("true")) {
						ToastUtils.showToast(activity
								.getString(R.string.update_success));
					}
					if (listener != null) {
						listener.onRefresh();
					}
				} else if (TextUtils.equals("3000", resultBean.getResultCode())
						|| TextUtils.equals("3001", resultBean.getResultCode())
						|| TextUtils.equals("3002", resultBean.getResultCode())
						|| TextUtils.equals("3003", resultBean.getResultCode())) {
					// Codes "3000" to "3003" open the kick-out dialog on the activity.
					AppInfo.getInstance().showKickOutDialog(activity);
				} else if (TextUtils.equals("0", resultBean.getResultCode())) {
					ToastUtils.showToast(resultBean.getReason());
				} else {
					// Unlike in CateClassifyAdapter, an empty reason also falls back to the
					// generic failure text.
					if (!TextUtils.isEmpty(resultBean.getReason())) {
						ToastUtils.showToast(resultBean.getReason());
					} else {
						ToastUtils.showToast(activity.getString(R.string.loding_failure));
					}
				}
			} else {
				ToastUtils.showToast(activity
						.getString(R.string.loding_failure));
			}
			DialogHelper.dismissLoading();
				return null;
			}
		};

		// Overwrites the previous task reference, so the cancel listener only reaches the newest
		// task.
		actionTask = new ActionTask(action, resultAction);
		actionTask.execute();
	}

	public  interface OnCateChangedListener {
		void onRefresh();
	}
	
	public void setListener(OnCateChangedListener listener) {
		this.listener = listener;
	}

	static class EditCateViewHolder {
		public TextView nameView;
		public RelativeLayout editView;
	}

}
