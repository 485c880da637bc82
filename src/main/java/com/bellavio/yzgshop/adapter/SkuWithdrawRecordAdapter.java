/*
 * Shows a withdrawal history in which month header rows and record rows share one list. Each
 * entry's isMonthView flag picks both its view type and how it is bound. Record rows show the
 * amount, a shortened date with its weekday, the status with one word replaced, and a bank logo
 * looked up by bank name. Clicks on record rows go to an optional OnItemClickListener. Month rows
 * are made non-clickable.
 */
package com.bellavio.yzgshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.bean.SkuWithdrawInfo;
import com.bellavio.yzgshop.bean.constant.ImgConstant;
import com.bellavio.yzgshop.util.AppInitializer;
import com.bellavio.yzgshop.util.DateUtils;
import com.bellavio.yzgshop.util.StringUtils;

import java.util.List;

public class SkuWithdrawRecordAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<SkuWithdrawInfo> infos;
    final int TYPE_MONTH=0;//月份的类型
    final int TYPE_ITEM=1;//item的类型

    public SkuWithdrawRecordAdapter(Context context, List<SkuWithdrawInfo> infos) {
        this.context = context;
        this.infos = infos;
    }
    @Override
    public int getItemViewType(int position) {
        // A null entry throws here, even though onBindViewHolder checks for null.
        return infos.get(position).isMonthView() ? TYPE_MONTH : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;

        if (viewType == TYPE_ITEM){
            // Inflating with a null root means the row's own layout params from the XML are not
            // applied against the RecyclerView.
            view = LayoutInflater.from(context).inflate(R.layout.list_sku_withdraw_record_item, null, false);
            viewHolder = new ItemViewHolder(view);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.list_sku_month_item, null, false);
            viewHolder = new MitemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        SkuWithdrawInfo skuWithdrawRecordInfo = infos.get(pos);
        if (skuWithdrawRecordInfo != null){
            if (!skuWithdrawRecordInfo.isMonthView()){
                //item
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                holder.tvCash.setText(skuWithdrawRecordInfo.getWithdrawAmount());
                String skuWithdrawTime = skuWithdrawRecordInfo.getApplyTime();
                String week = "";
                // Only the text before the first "T" is kept. A date part of ten or more
                // characters, such as yyyy-MM-dd, is shortened to characters 5 to 9, the MM-dd
                // part. A time with no "T" is shown unchanged and has no weekday.
                if (!StringUtils.isEmptyOrNull(skuWithdrawTime) && skuWithdrawTime.contains("T")) {
                    String[] times = skuWithdrawTime.split("T");
                    if (times.length > 0) {
                        week = times[0];
                        if (week.length() > 9) {
                            skuWithdrawTime = week.substring(5, 10);
                        } else {
                            skuWithdrawTime = week;
                        }
                    }
                }
                // The weekday label is only computed from a full ten-character date part.
                // Otherwise the row's old weekday text is cleared.
                if (!StringUtils.isEmptyOrNull(week) && week.length() >= 10) {
                    holder.tvWeek.setText(DateUtils.getWeekdayLabel(week));
                } else {
                    holder.tvWeek.setText("");
                }
                holder.tvDate.setText(skuWithdrawTime);
                if (!TextUtils.isEmpty(skuWithdrawRecordInfo.getWithdrawStatusName())) {
                    // replaceAll reads the exchange string as a regular expression and replaces
                    // every match with the put_forward string.
                    holder.tvStatus.setText(skuWithdrawRecordInfo.getWithdrawStatusName().replaceAll(context.getResources().getString(R.string.exchange),context.getResources().getString(R.string.put_forward)));
                } else {
                    holder.tvStatus.setText("");
                }
                setBankLogo(holder.ivBankLogo, skuWithdrawRecordInfo.getBankName());
            }else {
                //monthView
                MitemViewHolder mholder = (MitemViewHolder) viewHolder;
                mholder.tvMonth.setText(skuWithdrawRecordInfo.getApplyTime());
            }
        }
    }

    /**
     * A bank name missing from the map, including a null name, falls back to the bank_unknown
     * drawable. A found value is turned into a drawable id and set as the background, not as the
     * image source.
     */
    private void setBankLogo(ImageView ivBankLogo, String bankName) {
        String bankLogoUrl = (String) ImgConstant.getBankImgMap().get(bankName);
        if (!TextUtils.isEmpty(bankLogoUrl)) {
            ivBankLogo.setBackgroundResource(AppInitializer.getDrawableId(bankLogoUrl));
        }else {
            ivBankLogo.setBackgroundResource(R.drawable.bank_unknown);
        }
    }

    @Override
    public int getItemCount() {
        return infos != null ? infos.size() : 0;
    }

    /**
     * The list was stored by reference, so clearing it also empties the list the caller passed in.
     */
    public void clearData(){
        infos.clear();
        notifyDataSetChanged();
    }
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_sku_withdraw_record_bank_logo)
        ImageView ivBankLogo;
        @BindView(R.id.tv_sku_withdraw_record_cash)
        TextView tvCash;
        @BindView(R.id.tv_sku_withdraw_record_status)
        TextView tvStatus;
        @BindView(R.id.tv_sku_withdraw_record_date)
        TextView tvDate;
        @BindView(R.id.tv_sku_withdraw_record_week)
        TextView tvWeek;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Clicks are forwarded only while a listener is set. The listener receives the clicked
            // view, not its position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemClick(v);
                    }
                }
            });
        }
    }

    class MitemViewHolder extends RecyclerView.ViewHolder {
       @BindView(R.id.tv_sku_month)TextView tvMonth;
       public MitemViewHolder(View itemView) {
           super(itemView);
           ButterKnife.bind(this,itemView);
           // Header rows do not react to clicks.
           this.itemView.setClickable(false);
       }
   }


    /**
     * 设置条目点击事件
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        // Replaces any earlier listener. Passing null stops record-row clicks from being
        // forwarded.
        this.listener=listener;
    }
    private OnItemClickListener listener;
    public  interface OnItemClickListener{
        void onItemClick(View view);
    }
}
