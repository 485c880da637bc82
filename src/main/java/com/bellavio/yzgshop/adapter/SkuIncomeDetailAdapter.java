/*
 * Renders transactions as rows with a type, an amount and a creation time from
 * sku_sales_income_detail_item. The type text comes from the operation description, or from the
 * operation type when the trimmed description is empty. In both cases each match of the
 * R.string.exchange text is replaced with the R.string.put_forward text. The time is cut down to
 * the part before its first 'T'.
 */
package com.bellavio.yzgshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.bean.SkuTransactionInfo;
import com.bellavio.yzgshop.util.StringUtils;

import java.util.List;

public class SkuIncomeDetailAdapter extends BaseAdapter {

	private Context context;
	private List<SkuTransactionInfo> transactions;

	public SkuIncomeDetailAdapter(Context context,
			List<SkuTransactionInfo> transactions) {
		super();
		this.context = context;
		this.transactions = transactions;
	}

	@Override
	public int getCount() {
		return null != transactions ? transactions.size() : 0;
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
		SkuTransactionInfo info = transactions.get(position);
		SkuIncomeHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sku_sales_income_detail_item, null);

			holder = new SkuIncomeHolder();

			holder.typeView = (TextView) convertView
					.findViewById(R.id.tv_sku_trade_detail_item_type);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.tv_sku_trade_detail_item_money);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_sku_trade_detail_item_create_time);

			convertView.setTag(holder);
		} else {
			holder = (SkuIncomeHolder) convertView.getTag();
		}
		// The description is trimmed before the emptiness check, so one made only of spaces falls
		// back to the operation type.
		String description = info.getOperationDescription().trim();
		if (!StringUtils.isEmptyOrNull(description)) {
			// replaceAll treats the exchange string as a regular expression, so any regex
			// metacharacters in that resource change what is matched.
			holder.typeView.setText(description.replaceAll(
					context.getResources().getString(R.string.exchange),
					context.getResources().getString(R.string.put_forward)));
		} else {
			holder.typeView
					.setText(info
							.getOperationType()
							.replaceAll(
									context.getResources().getString(
											R.string.exchange),
									context.getResources().getString(
											R.string.put_forward)));
		}
		holder.moneyView.setText(info.getAmount().trim());
		String createTime = info.getCreateTime();
		// For a value like "abcTdef" only "abc" is shown; values without a 'T', and empty ones,
		// are shown as they are.
		if (!TextUtils.isEmpty(createTime) && createTime.contains("T")) {
			createTime = createTime.split("T")[0];
		}
		holder.timeView.setText(createTime);
		return convertView;
	}

	static class SkuIncomeHolder {
		TextView typeView;// 交易类型
		TextView moneyView;// 交易金额
		TextView timeView;// 交易时间

	}
}
