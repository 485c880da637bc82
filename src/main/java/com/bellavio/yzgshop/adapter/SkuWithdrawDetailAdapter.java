/*
 * Shows the steps of a withdrawal as a vertical progress list, one row per record in the given
 * list. Each row's marker is drawn into its container and is chosen by three things: the row's
 * place in the list (first, middle or last), whether the record has an approve time, and its
 * withdraw status code. Status text comes from getStatusText, and the approve time is shown as a
 * date. Codes "2", "4" and "5" get a check, "3" and "6" get an error mark on the last row, and
 * records without an approve time get a gray point.
 */
package com.bellavio.yzgshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.bean.SkuWithdrawDetail;
import com.bellavio.yzgshop.util.DateUtils;
import com.bellavio.yzgshop.util.DividedIconLayouts;
import com.bellavio.yzgshop.util.StringUtils;

import java.util.List;

public class SkuWithdrawDetailAdapter extends RecyclerView.Adapter{
    private List<SkuWithdrawDetail.RecordsBean> records;
    private Context context;
    public SkuWithdrawDetailAdapter(Context context, List<SkuWithdrawDetail.RecordsBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView gives the row its layout params when it
        // adds the row.
        View view = LayoutInflater.from(context).inflate(R.layout.list_sku_withdraw_detail_item, null);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        SkuWithdrawDetail.RecordsBean recordsBean = records.get(position);
        if (recordsBean != null) {
            // A recycled row drops the marker of the row it showed before.
            itemViewHolder.rlProgress.removeAllViews();
            //显示圆形标记
            if (position == 0) {
                // The first row always gets a check marker, whatever its status or approve time.
                // With a single record this branch wins, because position 0 is also the last
                // index.
                itemViewHolder.rlProgress.addView(DividedIconLayouts.createDividedIcon(context, R.drawable.progress_check, R.color.sku_titlebar_underline));
            } else if (position > 0 && position < records.size() - 1) {
                // Middle rows run from index 1 to size minus 2; with 4 records these are rows 1
                // and 2. A record here with no approve time gets a gray point.
                if (StringUtils.isEmptyOrNull(recordsBean.getApproveTime())) {
                    //未审批的颜色为灰色
                    itemViewHolder.rlProgress.addView(DividedIconLayouts.createDividedIconTwoColors(context,
                            R.drawable.progress_point, R.color.light_gray, R.color.light_gray));
                } else {
                    // An approved middle record whose code is not "2", "4" or "5", such as "3",
                    // gets no marker, so its container stays empty after removeAllViews.
                    if(recordsBean.getWithdrawStatus().equals("2")||recordsBean.getWithdrawStatus().equals("4")
                            ||recordsBean.getWithdrawStatus().equals("5") ){
                        itemViewHolder.rlProgress.addView(DividedIconLayouts.createDividedIconTwoColors(context,
                                R.drawable.progress_check, R.color.sku_titlebar_underline, R.color.sku_titlebar_underline));
                    }
                }
            } else if (position == records.size() - 1) {
                // The last row uses createLeadingIcon instead of the divided icons; with 4 records
                // this is row 3.
                if (StringUtils.isEmptyOrNull(recordsBean.getApproveTime())) {
                    //未审批的颜色为灰色
                    itemViewHolder.rlProgress.addView(DividedIconLayouts.createLeadingIcon(context, R.drawable.progress_point, R.color.light_gray));
                } else if(recordsBean.getWithdrawStatus().equals("3") ||recordsBean.getWithdrawStatus().equals("6")){
                    // Codes "3" and "6" show an error marker. Code "7" matches none of these
                    // tests, so an approved last record with that code gets no marker.
                    itemViewHolder.rlProgress.addView(DividedIconLayouts.createLeadingIcon(context, R.drawable.progress_error,
                            R.color.sku_titlebar_underline));

                }else if(recordsBean.getWithdrawStatus().equals("2")||recordsBean.getWithdrawStatus().equals("4")
                        ||recordsBean.getWithdrawStatus().equals("5") ){
                    itemViewHolder.rlProgress.addView(DividedIconLayouts.createLeadingIcon(context, R.drawable.progress_check, R.color.sku_titlebar_underline));
                }
            }
            // The status text is set for every non-null record, whether or not a marker was added.
            itemViewHolder.tvStatus.setText(getStatusText(recordsBean.getWithdrawStatus()));
            String time = recordsBean.getApproveTime();
            // Without an approve time the text is set to empty, so a recycled row does not keep an
            // earlier record's date.
            if (!StringUtils.isEmptyOrNull(time)) {
                itemViewHolder.tvTime.setText(DateUtils.formatDateCn(time));
            } else {
                itemViewHolder.tvTime.setText("");
            }
        }
    }

    /**
     * 获取审批状态
     */
    private String getStatusText(String status) {
        // Starts empty, so a null or empty status, or any code other than "1" to "7", gives an
        // empty string.
        String str = "";
        if (StringUtils.isEmptyOrNull(status)) {
            return str;
        }
        switch (status) {
            case "1":
                str = context.getString(R.string.sumbit_apply);
                break;
            case "2":
                str = context.getString(R.string.apply_success);
                break;
            // Codes "3", "6" and "7" all map to the same withdraw_fail text.
            case "3":
                str = context.getString(R.string.withdraw_fail);
                break;
            case "4":
                str = context.getString(R.string.transfer_accounts);
                break;
            case "5":
                str = context.getString(R.string.withdraw_success);
                break;
            case "6":
                str = context.getString(R.string.withdraw_fail);
                break;
            case "7":
                str = context.getString(R.string.withdraw_fail);
                break;
        }
        return str;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return records != null ? records.size() : 0;
    }

    /**
     * The constructor binds the marker container and the two text views before the holder is
     * returned to the RecyclerView.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_sku_withdraw_detail_progress)
        RelativeLayout rlProgress;
        @BindView(R.id.tv_sku_withdraw_detail_item_status)
        TextView tvStatus;
        @BindView(R.id.tv_sku_withdraw_detail_item_time)
        TextView tvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
