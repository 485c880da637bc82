/*
 * Binds message records to RecyclerView rows: a relative time without seconds, a title, body text
 * taken from a JSON content string, and a dot for unread messages. Tapping a row's "more" area
 * marks an unread message read on the server. It then opens a screen chosen by the message
 * category or by the JSON "ToUrl" code; for code "9" it first fetches the order to choose between
 * two detail screens. Each request pairs an action that calls SalesOutletApi with a result action
 * run by DataActionTask. Both result actions cast context to SkuMessageInfoActivity, so the
 * adapter must be built with that activity.
 */
package com.bellavio.yzgshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.SkuMessageInfoActivity;
import com.bellavio.yzgshop.activity.SkuOrderNewsActivity;
import com.bellavio.yzgshop.activity.SkuOrderDetailActivity;
import com.bellavio.yzgshop.activity.SkuQuickBuyDetailActivity;
import com.bellavio.yzgshop.activity.SkuShopAccountActivity;
import com.bellavio.yzgshop.activity.SkuStockActivity;
import com.bellavio.yzgshop.activity.SkuStockWareHouseActivity;
import com.bellavio.yzgshop.activity.SkuTradeDetailActivity;
import com.bellavio.yzgshop.activity.SkuWebActivity;
import com.bellavio.yzgshop.activity.SkuWithdrawDetailActivity;
import com.bellavio.yzgshop.activity.SkuWithdrawFundActivity;
import com.bellavio.yzgshop.bean.SkuMessageInfo;
import com.bellavio.yzgshop.bean.SkuOders;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.DateUtils;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.SkuResultHandler;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.util.PreferenceUtil;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterAdapter extends RecyclerView.Adapter {

    /**
     * Caller's list, used directly; getItemCount calls size() on it, so it must not be null.
     */
    List<SkuMessageInfo> messages;
    private Context context;
    /**
     * Number of messages marked read through this adapter so far; each successful mark adds one,
     * and the total is sent back to the activity as "readNum".
     */
    private int readCount = 0;
    /**
     * Assigned on each bind to the most recent position and holder.
     */
    int position;
    MessageViewHolder holder;
    public MessageCenterAdapter(Context context, List<SkuMessageInfo> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * 清空数据
     */
    public void clearMessages(){
        // Clears the list object itself, so the caller's reference is emptied too.
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the row RecyclerView layout
        // params without adding it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_message_center_info_item, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkuMessageInfo entity = messages.get(position);
        this.position = position;
        this.holder = (MessageViewHolder) holder;
        // A null entry leaves the row showing whatever a recycled holder last had; the click
        // listener built below then does nothing.
        if (entity != null) {
            String createTime = formatCreateTime(entity.getCreateTime());
            ((MessageViewHolder) holder).timeView.setText(createTime);
            ((MessageViewHolder) holder).titleView.setText(entity.getTitle());
            String content = entity.getContent();
            // Stays null unless content parses as JSON.
            String parameter = null;
            ((MessageViewHolder) holder).detailView.setText("");
            // The detail text was cleared just above so a recycled row shows nothing, not an older
            // message's body, when content is empty or not valid JSON.
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject obj = new JSONObject(content);
                    // Content is a JSON object whose "Content" holds the display text and whose
                    // "Parameter" holds a target id; optString gives "" for a missing key.
                    String contentStr = obj.optString("Content");
                    parameter = obj.optString("Parameter");
                    entity.setSalesOrderUID(parameter);
                    if (!StringUtils.isEmptyOrNull(contentStr)) {
                        // The symbol is read from preferences on each bind, with "¥" as the
                        // default. Example: a stored "HK$" turns "Total ¥12.00" into "Total
                        // HK$12.00"; with "¥" the text is shown unchanged.
                        String currencySymbol = PreferenceUtil.getString(context, "GwSKConf", "sku_shop_currencySymbol", "¥");
                        if (!currencySymbol.equals("¥")) {
                            ((MessageViewHolder) holder).detailView.setText(contentStr.replace("¥", currencySymbol));
                        } else {
                            ((MessageViewHolder) holder).detailView.setText(contentStr);
                        }
                    }
                } catch (JSONException e) {
                    // On malformed JSON the row keeps the empty detail text set above.
                    e.printStackTrace();
                }
            }
            // Both branches are needed because the holder may be recycled from a row with the
            // other read state.
            if (entity.isViewed()) {
                ((MessageViewHolder) holder).viewedIcon.setVisibility(View.GONE);
            } else {
                ((MessageViewHolder) holder).viewedIcon.setVisibility(View.VISIBLE);
            }
        }
        // A fresh listener bound to this entity replaces the one the recycled holder carried.
        MessageClickListener clickListener = new MessageClickListener(entity);

        ((MessageViewHolder) holder).lookupMoreLayout.setOnClickListener(clickListener);
    }

    /**
     * Formats the display time: when the date part is today or yesterday, that part is replaced by
     * a localized prefix, and everything from the last colon on is then dropped. Example: a
     * display string ending in "14:05:33" on today's date becomes the "todays" string + "14:05";
     * on an older date it keeps its date and ends in "14:05".
     */
    @NonNull
    private String formatCreateTime(String createDateTime) {
        /**
         * 今天、昨天的时间显示为前缀加时刻，并去掉秒
         */
        String simpleDataTime = StringUtils.toDisplayDateTime(createDateTime);

        try {
            // The space separates the date from the time; without one no prefix is applied and
            // only the seconds are trimmed.
            if (!TextUtils.isEmpty(simpleDataTime) && simpleDataTime.contains(" ")) {
                String[] timeData = simpleDataTime.split(" ");
                if (timeData != null && timeData.length > 1) {
                    if (DateUtils.isToday(simpleDataTime)) {
                        simpleDataTime = context.getResources().getString(R.string.todays) + timeData[1];
                    } else if (DateUtils.isYesterday(simpleDataTime)) {
                        simpleDataTime = context.getResources().getString(R.string.yesterday) + timeData[1];
                    }
                }
            }

        } catch (ParseException e) {
            // If the date check fails to parse, the string keeps its date and still has its
            // seconds trimmed below.
            e.printStackTrace();
        }
        // Cuts at the last colon, so "14:05:33" becomes "14:05".
        if (simpleDataTime.contains(":")) {
            simpleDataTime = simpleDataTime.substring(0, simpleDataTime.lastIndexOf(":"));
        }
        return simpleDataTime;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Looks up the row's views once, when RecyclerView creates the holder.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        ImageView viewedIcon;
        TextView timeView;
        TextView titleView;
        TextView detailView;
        RelativeLayout lookupMoreLayout;

        public MessageViewHolder(View view) {
            super(view);
            viewedIcon = (ImageView) view.findViewById(R.id.iv_message_center_info_item_isviewd);

            timeView = (TextView) view.findViewById(R.id.tv_time);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            detailView = (TextView) view.findViewById(R.id.tv_message_details);

            lookupMoreLayout = (RelativeLayout) view.findViewById(R.id.rl_lookup_more);
        }
    }


    /**
     * Click handler bound to one message; it marks the message read and routes to a screen from
     * its content.
     */
    class MessageClickListener implements View.OnClickListener {
        private SkuMessageInfo message;

        public MessageClickListener(SkuMessageInfo message) {
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            // A null message makes the click do nothing.
            if (null != message) {
                if (!message.isViewed()) { // 未读消息
                    // The read request is started and navigation below goes ahead at once, without
                    // waiting for its result.
                    markMessageRead(message);
                }
                String content = message.getContent();
                if (!TextUtils.isEmpty(content)) {
                    try {
                        // Content is parsed again here because the click may come before or after
                        // any bind.
                        JSONObject obj = new JSONObject(content);
                        String parameter = obj.optString("Parameter");
                        message.setSalesOrderUID(parameter);
                        String category = obj.optString("ToUrl");
                        // Category 4 on the record takes priority over "ToUrl" and opens a web
                        // screen with Parameter as its "url" extra.
                        if(message.getCategory()==4){
                            Intent intent = new Intent(context, SkuWebActivity.class);
                            intent.putExtra("url", parameter);
                            context.startActivity(intent);
                        } else if (!StringUtils.isEmptyOrNull(category)) {
                            if (category.equals("8")) {  // 账户概览 -
                                context.startActivity(new Intent(context, SkuShopAccountActivity.class));
                            } else if (category.equals("9")) { // 订单详情
                                // This code needs the order fetched first, so navigation happens
                                // in showOrderDetail's result action.
                                showOrderDetail(parameter);
                            } else if (category.equals("10")) { // 首页的库存-已分配
                                Intent intent = new Intent(context, SkuStockWareHouseActivity.class);
                                // The same warehouse screen is opened for code "18" with flag
                                // "no"; the flag extra is what tells the two apart.
                                intent.putExtra("flag", "yes");
                                context.startActivity(intent);
                            } else if (category.equals("11")) { // 下老库存
                                Intent intent = new Intent(context, SkuStockActivity.class);
                                intent.putExtra("flag", "下");
                                context.startActivity(intent);
                            } else if (category.equals("12")) { // 提现详情
                                Intent intent = new Intent(context, SkuWithdrawDetailActivity.class);
                                intent.putExtra("withdrawUID", parameter);
                                context.startActivity(intent);
                            } else if (category.equals("13")) { // 交易明细
                                context.startActivity(new Intent(context, SkuTradeDetailActivity.class));
                            } else if (category.equals("14")) { // 提现明细
                                context.startActivity(new Intent(context, SkuWithdrawFundActivity.class));
                            } else if (category.equals("18")) {  // 提货券
                                Intent intent = new Intent(context, SkuStockWareHouseActivity.class);
                                intent.putExtra("flag", "no");
                                context.startActivity(intent);
                            } else if (category.equals("19")) {  // 销售产品（老库存）
                                Intent intent = new Intent(context, SkuStockActivity.class);
                                context.startActivity(intent);
                            }
                        }

                    } catch (JSONException e) {
                        // Invalid JSON means no navigation, but a read request started above still
                        // runs.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 标记消息为已读
     *
     * @param message
     */
    private void markMessageRead(final SkuMessageInfo message) {
        // The action returns the API call's result; resultAction then casts its data to
        // ResultBean.
        IDataAction action = new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                return new SalesOutletApi().setAnnouncementViewed(message.getUid());
            }
        };

        IDataAction resultAction = new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                ResultBean result = (ResultBean) data;
                // The message is only updated when handleResult accepts the result, which is given
                // the context cast to SkuMessageInfoActivity.
                if (SkuResultHandler.handleResult(result, (SkuMessageInfoActivity) context)) {
                    message.setIsViewed(true);
                    // Rebinding hides this message's unread dot.
                    notifyDataSetChanged();
                    // The count is cumulative and each setResult replaces the previous one.
                    // Example: after two successful marks the result intent carries readNum 2 and
                    // the category of the message marked last.
                    readCount++;
                    Intent intent = new Intent();
                    intent.putExtra("readNum", readCount);
                    intent.putExtra("category", message.getCategory());
                    ((SkuMessageInfoActivity) context).setResult(SkuOrderNewsActivity.READ_MESSAGES, intent);
                }
                return null;
            }
        };
        new com.gatewang.android.action.DataActionTask(action, resultAction).execute();
    }

    /**
     * 显示订单详情
     *
     * @param sid
     */
    private void showOrderDetail(final String sid) {
        // The loading dialog shown here is dismissed at the end of the result action.
        DialogHelper.showLoading(context, context.getString(R.string.loading), true);
        IDataAction action = new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                // Fetches the order by the id taken from the message's Parameter.
                return SalesOutletApi.getInstance().getOrderDetail(sid);
            }
        };
        IDataAction resultAction = new IDataAction() {
            @Override
            public Object actionExecute(Object data) {

                ResultBean result = (ResultBean) data;
                if (result != null) {
                    if (SkuResultHandler.handleResult(result, (SkuMessageInfoActivity) context)) {
                        SkuOders orders = (SkuOders) result.getResultData();
                        if (orders != null) {
                            // Sales order types "11" and "12" go to the quick-buy detail screen
                            // along with their type; every other type opens the order detail
                            // screen with a "message" extra set to "yes".
                            if (orders.getSalesOrderType().equals("11") || orders.getSalesOrderType().equals("12")) { //快速购物详情
                                Intent intent1 = new Intent(context, SkuQuickBuyDetailActivity.class);
                                intent1.putExtra("salesOrderType", orders.getSalesOrderType());
                                intent1.putExtra("SkuOrderCode", sid);
                                context.startActivity(intent1);
                            } else {
                                Intent intent = new Intent(context, SkuOrderDetailActivity.class);
                                intent.putExtra("SkuOrderCode", sid);
                                intent.putExtra("message","yes");
                                context.startActivity(intent);
                            }
                        }
                    }
                }

                // Runs after the checks above, so the dialog closes whether the result was null,
                // rejected or opened a screen.
                DialogHelper.dismissLoading();
                return null;
            }
        };
        new com.gatewang.android.action.DataActionTask(action, resultAction).execute();
    }

}
