/*
 * Shows a list of stores with their promotion details and lets each row be expanded to reveal its
 * reduction tiers. addData appends entries and clearData empties them, and each call redraws the
 * whole list. onBindViewHolder first resets the row to its folded look and then applies voucher,
 * tier-summary and quick-pay details from the entry's promotion data, in that order.
 * ExpandClickListener on the dropdown arrow switches the row between its two looks. It keeps the
 * open state in each bean's opens flag, not in the view, and flips that flag after every click.
 * One DiscountLessAdapter field is shared by all rows: each bind replaces it, and both bind and
 * click call notifyDataSetChanged on it.
 */
package com.bellavio.yzgshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.DiscountShopListActivity;
import com.bellavio.yzgshop.bean.LessContentBean;
import com.bellavio.yzgshop.bean.SkuStoreNewBean;
import com.bellavio.yzgshop.util.AppInitializer;
import com.bellavio.yzgshop.util.LogUtil;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class DiscountShopAdapter extends RecyclerView.Adapter {
    /**
     * Adapter positions index straight into this list. It only grows through addData and only
     * empties through clearData.
     */
    private List<SkuStoreNewBean.ListBean> promotions = new ArrayList<>();
    private List<LessContentBean> lessContents = new ArrayList<>();
    private DiscountShopListActivity activity;
    /**
     * Holds the DiscountLessAdapter from the latest bind whose entry had promotion data. Both
     * onBindViewHolder and the click listener notify this shared instance.
     */
    private DiscountLessAdapter lessContentAdapter;

    public DiscountShopAdapter(DiscountShopListActivity activity) {
        this.activity = activity;
    }

    /**
     * Appends after the existing entries instead of replacing them, then redraws every row. A null
     * list makes ArrayList.addAll throw.
     */
    public void addData(List<SkuStoreNewBean.ListBean> data) {
        promotions.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the RecyclerView's layout params
        // apply to the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_shop_list, parent, false);
        // The holder looks up all of its views by id in its own constructor.
        DiscountShopViewHolder vh = new DiscountShopViewHolder(view);
        ButterKnife.bind(vh, view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        DiscountShopViewHolder holder = (DiscountShopViewHolder) viewHolder;
        holder.tvName.setText(promotions.get(position).getName());
        holder.tvStreet.setText(promotions.get(position).getStreet());
        // The entry's logo path is appended to a fixed image-host prefix before loading.
        AppInitializer.displayImage("http://img.shop.example/" + promotions.get(position).getLogo(), holder.ivPicture);
        SkuStoreNewBean.ListBean b = promotions.get(position);
        if (b != null) {
            SkuStoreNewBean.ListBean.PromotionDataBean promotionData = b.getPromotionData();
            if (promotionData != null) {
                List<SkuStoreNewBean.ListBean.PromotionDataBean.LessContentBean> lessContentBeen = promotionData.getLessContent();
                // A new tier adapter is built on every bind from this entry's tier list. The list
                // may be null or empty.
                lessContentAdapter = new DiscountLessAdapter(activity, lessContentBeen);
            }
        }
        holder.lessContentList.setAdapter(lessContentAdapter);
        // A recycled row starts as a new one does: folded, with its quick-pay line shown.
        holder.ivDropdown.setImageResource(R.drawable.icon_dropdown);
        holder.llLessContent.setVisibility(View.GONE);
        holder.tvVoucher.setVisibility(View.VISIBLE);
        holder.ivVoucherIcon2.setVisibility(View.VISIBLE);
        holder.tvVoucher2.setVisibility(View.GONE);
        holder.ivDiscountIcon.setVisibility(View.GONE);
        // An entry without promotion data shows its name and street only.
        if (b == null || b.getPromotionData() == null) {
            holder.flLessContent.setVisibility(View.GONE);
            holder.tvVoucher.setVisibility(View.GONE);
            holder.ivVoucherIcon2.setVisibility(View.GONE);
            return;
        }
        // Concatenating with "" gives a non-empty string for any value, so only the inner "true"
        // comparison decides.
        if (!StringUtils.isEmptyOrNull(promotions.get(position).getPromotionData().isVoucher() + "")) {
            // isVoucher is a boolean, so the text is "true" or "false". A voucher entry shows the
            // coupon label and hides the tier frame, the quick-pay line and the expanded panel.
            // The next step can still show the tier frame again if the tier list is non-null.
            if (String.valueOf(promotions.get(position).getPromotionData().isVoucher()).equals("true")) {
                holder.tvDiscount.setText(activity.getResources().getString(R.string.quan));
                holder.tvDiscount.setVisibility(View.VISIBLE);
                holder.ivVoucherIcon.setVisibility(View.VISIBLE);
                holder.flLessContent.setVisibility(View.GONE);
                holder.tvVoucher.setVisibility(View.GONE);
                holder.ivVoucherIcon2.setVisibility(View.GONE);
                holder.llLessContent.setVisibility(View.GONE);
            } else {
                holder.tvDiscount.setVisibility(View.GONE);
                holder.ivVoucherIcon.setVisibility(View.GONE);

            }
        }
        // A non-null tier list shows the tier frame even when it is empty. The summary text is set
        // only when there is at least one tier. For example, a first tier of 100, 5 and 20 reads
        // as the fulls string, 100, the best_reduce string, then "5~20".
        if (promotions.get(position).getPromotionData().getLessContent() != null) { // 优惠
            final List<SkuStoreNewBean.ListBean.PromotionDataBean.LessContentBean> lessContentBeens = promotions.get(position).getPromotionData().getLessContent();
            holder.tvVoucher.setVisibility(View.GONE);
            holder.ivVoucherIcon2.setVisibility(View.GONE);
            holder.flLessContent.setVisibility(View.VISIBLE);
            if (lessContentBeens != null && lessContentBeens.size() > 0) { // 修改优惠数据显示
                holder.tvLessContent.setText(activity.getResources().
                        getString(R.string.fulls) + lessContentBeens.get(0).getSalesOrderAmount() + activity.getResources().getString(R.string.best_reduce)
                        + lessContentBeens.get(0).getLowestAmount() + "~" + lessContentBeens.get(0).getHighestAmount());
            }
            // Promotion data is known to be non-null here, so the adapter set just above belongs
            // to this row.
            lessContentAdapter.notifyDataSetChanged();
        } else {
            holder.flLessContent.setVisibility(View.GONE);
        }
        // A fresh listener is attached on each bind. It captures this position and holder, which
        // replaces the one from the row's previous binding.
        holder.ivDropdown.setOnClickListener(new ExpandClickListener(position, promotions, holder)); //下拉
        // When the tier list was non-null, tvVoucher was already hidden above. In that case the
        // supported branch only sets its text, and the line stays hidden until the row is
        // expanded.
        if (promotions.get(position).getPromotionData().getQuickPayInfo() != null
                && !StringUtils.isEmptyOrNull(promotions.get(position).getPromotionData().getQuickPayInfo().getIsSupportQuickPay() + "")) {
            if ("true".equals(promotions.get(position).getPromotionData().getQuickPayInfo().getIsSupportQuickPay())) {
                if (!StringUtils.isEmptyOrNull(promotions.get(position).getPromotionData().getQuickPayInfo().getDiscountRatio())) {
                    // The ratio is parsed as a double and divided by 10, so "85" shows as 8.5
                    // between the two strings. Text that is not numeric makes parseDouble throw
                    // NumberFormatException.
                    holder.tvVoucher.setText(activity.getResources().getString(R.string.quick_buy) + Double.parseDouble(promotions.get(position).getPromotionData().getQuickPayInfo().getDiscountRatio()) / 10 + activity.getResources().getString(R.string.top_discount));
                } else { //（快速）
                    holder.tvVoucher.setText(activity.getResources().getString(R.string.of_goods2));
                }
            } else {
                holder.tvVoucher.setVisibility(View.GONE);
                holder.ivVoucherIcon2.setVisibility(View.GONE);
            }
        } else {
            holder.tvVoucher.setVisibility(View.GONE);
            holder.ivVoucherIcon2.setVisibility(View.GONE);
        }
        lessContentAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    public void clearData() {
        promotions.clear();
        notifyDataSetChanged();
    }

    /**
     * Its lessContents field is the adapter's promotions list passed in at bind time. It hides the
     * outer field of the same name, which is reached only as
     * DiscountShopAdapter.this.lessContents.
     */
    class ExpandClickListener implements View.OnClickListener {

        private int position;
        private DiscountShopViewHolder holder;
        private List<SkuStoreNewBean.ListBean> lessContents;

        public ExpandClickListener(int position, List<SkuStoreNewBean.ListBean> lessContents, DiscountShopViewHolder holder) {
            this.position = position;
            this.lessContents = lessContents;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            LogUtil.log("skuu", "lv--position==" + position + lessContents.get(position).isOpens());
            if (lessContents != null) {
                SkuStoreNewBean.ListBean listBean = lessContents.get(position);
                if (listBean != null) {
                    // When the flag is true, the arrow returns to icon_dropdown, llLessContent is
                    // hidden, and the voucher lines are rebuilt from the entry.
                    if (listBean.isOpens()) {
                        holder.ivDropdown.setImageResource(R.drawable.icon_dropdown);
                        holder.llLessContent.setVisibility(View.GONE);
                        holder.lessContentList.setVisibility(View.VISIBLE);
                        Log.e("max======", lessContents.get(position).getMaxDiscountAmount() + "");
                        // Only discount types "3" and "4" fill the second voucher line. "3" adds
                        // the shang string and the maximum discount amount after the discount
                        // amount, and "4" stops at the discount amount. Other types leave
                        // tvVoucher2 as it was. A null type throws at equals.
                        if (lessContents.get(position).getDiscountType().equals("3")) {
                            holder.tvVoucher2.setVisibility(View.VISIBLE);
                            holder.ivDiscountIcon.setVisibility(View.VISIBLE);
                            holder.tvVoucher2.setText(activity.getResources().getString(R.string.buy) +
                                    activity.getResources().getString(R.string.fulls) + lessContents.get(position).getMinSalesOrderAmountOfDiscount() +
                                    activity.getResources().getString(R.string.best_reduce) + lessContents.get(position).getDiscountAmount()
                                    + activity.getResources().getString(R.string.shang) + lessContents.get(position).getMaxDiscountAmount());

                        }
                        if (lessContents.get(position).getDiscountType().equals("4")) {

                            holder.tvVoucher2.setVisibility(View.VISIBLE);
                            holder.ivDiscountIcon.setVisibility(View.VISIBLE);
                            holder.tvVoucher2.setText(activity.getResources().getString(R.string.buy) +
                                    activity.getResources().getString(R.string.fulls) + lessContents.get(position).getMinSalesOrderAmountOfDiscount() +
                                    activity.getResources().getString(R.string.best_reduce) + lessContents.get(position).getDiscountAmount());
                        }
                        // Rebuilds the quick-pay line with the same ratio-over-10 format that bind
                        // uses. Here it is also made visible.
                        if (lessContents.get(position).getPromotionData().getQuickPayInfo() != null
                                && "true".equals(lessContents.get(position).getPromotionData().getQuickPayInfo().getIsSupportQuickPay())) {
                            holder.tvVoucher.setVisibility(View.VISIBLE);
                            holder.ivVoucherIcon2.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmptyOrNull(lessContents.get(position).getPromotionData().getQuickPayInfo().getDiscountRatio())) {
                                holder.tvVoucher.setText(activity.getResources().getString(R.string.quick_buy) +
                                        Double.parseDouble(lessContents.get(position).getPromotionData().getQuickPayInfo().getDiscountRatio()) / 10 +
                                        activity.getResources().getString(R.string.top_discount));
                            } else {
                                holder.tvVoucher.setText(activity.getResources().getString(R.string.of_goods2));  //（快速）
                            }
                        } else {
                            holder.tvVoucher.setVisibility(View.GONE);
                            holder.ivVoucherIcon2.setVisibility(View.GONE);
                        }
                        if (lessContents.get(position).getPromotionData().isVoucher()) {
                            holder.tvDiscount.setVisibility(View.VISIBLE);
                            holder.ivVoucherIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvDiscount.setVisibility(View.GONE);
                            holder.ivVoucherIcon.setVisibility(View.GONE);
                        }
                    } else {
                        // When the flag is false, the arrow becomes icon_dropdown2, the panel
                        // llLessContent is shown and the tier list is hidden.
                        holder.ivDropdown.setImageResource(R.drawable.icon_dropdown2);
                        holder.llLessContent.setVisibility(View.VISIBLE);
                        holder.lessContentList.setVisibility(View.GONE);
                        Log.e("isVoucher", lessContents.get(position).getPromotionData().isVoucher() + "," + holder.llLessContent.getVisibility() + "");
                        // Voucher entries hide the panel again just after it was shown, so only
                        // the arrow changes for them.
                        if (String.valueOf(lessContents.get(position).getPromotionData().isVoucher()).equals("true")) {
                            holder.lessContentList.setVisibility(View.GONE);
                            holder.ivVoucherIcon2.setVisibility(View.GONE);
                            holder.tvVoucher.setVisibility(View.GONE);
                            holder.llLessContent.setVisibility(View.GONE);
                        } else {
                            // View.VISIBLE is 0, and llLessContent was made visible just above, so
                            // for non-voucher entries this comparison holds and every other
                            // promotion line is hidden, leaving the panel alone.
                            if (String.valueOf(holder.llLessContent.getVisibility()).equals("0")) {
                                holder.lessContentList.setVisibility(View.GONE);
                                holder.ivVoucherIcon2.setVisibility(View.GONE);
                                holder.tvVoucher.setVisibility(View.GONE);
                                holder.tvDiscount.setVisibility(View.GONE);
                                holder.ivVoucherIcon.setVisibility(View.GONE);
                                holder.tvVoucher2.setVisibility(View.GONE);
                                holder.ivDiscountIcon.setVisibility(View.GONE);
                            } else {
                                if (lessContents.get(position).getPromotionData().isVoucher()) {
                                    holder.lessContentList.setVisibility(View.GONE);
                                    holder.ivVoucherIcon2.setVisibility(View.GONE);
                                    holder.tvVoucher.setVisibility(View.GONE);
                                } else {
                                    if (lessContents.get(position).getPromotionData().isVoucher() == false && DiscountShopAdapter.this.lessContents.size() != 0) {
                                        holder.lessContentList.setVisibility(View.VISIBLE);
                                        lessContentAdapter.notifyDataSetChanged();
                                        holder.tvVoucher.setVisibility(View.GONE);
                                        holder.ivVoucherIcon2.setVisibility(View.GONE);
                                    } else {
                                        if (lessContents.get(position).getPromotionData().isVoucher() == false && DiscountShopAdapter.this.lessContents.size() != 0) {
                                            holder.tvDiscount.setVisibility(View.GONE);
                                            holder.ivVoucherIcon.setVisibility(View.GONE);
                                            holder.lessContentList.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The flag flips only after the view is updated, so the next click on this
                    // entry takes the other branch.
                    listBean.setOpens(!listBean.isOpens());
                }
            }
        }
    }

    /**
     * Static so it keeps no reference to the adapter. Every view is looked up by id once, when the
     * holder is created.
     */
    static class DiscountShopViewHolder extends RecyclerView.ViewHolder {
        View divider;
        TextView tvName;
        TextView tvStreet;
        ImageView ivPicture;
        TextView tvLessContent;
        LinearLayout llLessContent;
        MyListView lessContentList;
        FrameLayout flLessContent;
        ImageView ivDropdown;
        TextView tvDiscount;
        TextView tvVoucher;
        ImageView ivVoucherIcon2;
        ImageView ivVoucherIcon;
        private RelativeLayout redLayout;//圆角背景
        TextView tvVoucher2;
        ImageView ivDiscountIcon;//优惠整体图标

        DiscountShopViewHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvStreet = (TextView) view.findViewById(R.id.tv_street);
            ivPicture = (ImageView) view.findViewById(R.id.imageView_sku_stock_item_picture);
            tvLessContent = (TextView) view.findViewById(R.id.tv_LessContentactivity);
            llLessContent = (LinearLayout) view.findViewById(R.id.ll_LessContentactivity);
            lessContentList = (MyListView) view.findViewById(R.id.gv_LessContentactivity);
            flLessContent = (FrameLayout) view.findViewById(R.id.fl_LessContentactivity);
            ivDropdown = (ImageView) view.findViewById(R.id.img_down);
            tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
            tvVoucher = (TextView) view.findViewById(R.id.tv_voucher);
            ivVoucherIcon2 = (ImageView) view.findViewById(R.id.img2);
            ivVoucherIcon = (ImageView) view.findViewById(R.id.img);
            redLayout = (RelativeLayout) view.findViewById(R.id.redlayout);
            tvVoucher2 = (TextView) view.findViewById(R.id.tv_voucher2);
            ivDiscountIcon = (ImageView) view.findViewById(R.id.img3);

        }
    }
}
