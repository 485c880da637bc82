/*
 * Shows a transaction list in which some entries are month headers and the rest are transaction
 * rows, in the order of the given list. getItemViewType calls isMonthView on each entry to pick
 * TYPE_MONTH or TYPE_ITEM, and onCreateViewHolder inflates the layout that matches.
 * onBindViewHolder calls isMonthView again to decide which holder to cast to, so both decisions
 * stay in step for each entry. Header rows show the create time as it is; transaction rows show
 * the description, the amount and a reformatted time.
 */
package com.bellavio.yzgshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.bean.SkuTransactionInfo;
import com.bellavio.yzgshop.util.StringUtils;

import java.util.List;

public class SkuOnSaleIntegralAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SkuTransactionInfo> transactions;
    /**
     * These view type codes are returned by getItemViewType and compared in onCreateViewHolder;
     * any code other than TYPE_ITEM gets the month layout.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_MONTH = 1;

    public SkuOnSaleIntegralAdapter(Context context, List<SkuTransactionInfo> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            // Inflated with no parent, so layout attributes on the row's root are not applied at
            // inflate time.
            View view = LayoutInflater.from(context).inflate(R.layout.list_sku_on_sale_integral_detail_item, null, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            viewHolder = holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.list_sku_month_item, null, false);
            MitemViewHolder holder = new MitemViewHolder(view);
            viewHolder = holder;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkuTransactionInfo data = transactions.get(position);
        if (data != null) {
            // getItemViewType used the same test for this position, so the cast below matches the
            // holder that was created for it.
            if (data.isMonthView()) {
                MitemViewHolder itemViewHolder = (MitemViewHolder) holder;
                // The month text is the entry's create time unchanged, without the
                // toDisplayDateTime formatting used for transaction rows.
                itemViewHolder.tvMonth.setText(data.getCreateTime());
            } else {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.tvName.setText(data.getOperationDescription());
                itemViewHolder.tvMoney.setText(data.getAmount());
                itemViewHolder.tvTime.setText(StringUtils.toDisplayDateTime(data.getCreateTime()));
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The entry at the position decides the type: an entry whose isMonthView returns true
        // gives TYPE_MONTH, which is 1, and any other entry gives 0.
        SkuTransactionInfo data = transactions.get(position);
        if (data.isMonthView()) {
            return TYPE_MONTH;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (transactions != null)
            return transactions.size();
        return 0;
    }

    /**
     * Empties the list given to the constructor, not a copy, and redraws every row.
     */
    public void clearItems() {
        transactions.clear();
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sku_on_sale_integral_detail_name)
        TextView tvName;
        @BindView(R.id.tv_sku_on_sale_integral_detail_time)
        TextView tvTime;
        @BindView(R.id.tv_sku_on_sale_integral_detail_money)
        TextView tvMoney;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for month header rows; apart from the month text, it also turns off clicking on the
     * row.
     */
    class MitemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sku_month)
        TextView tvMonth;

        public MitemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Header rows are set non-clickable, so they do not take clicks the way transaction
            // rows might.
            itemView.setClickable(false);
        }
    }
}
