/*
 * Supplies list rows for shop orders, filling each row from a SkuOrderItem. Orders with sales
 * order type "11" use a compact layout and all others use a full layout. For full rows, the state
 * text is set from the status code and then compared against string resources to choose which
 * buttons are visible, and later checks override earlier ones. Clicks start scan activities, pass
 * refusals to an OrderActionListener, or run one of three server requests through DataActionTask.
 * Each request hands its response from its query step to its result step through the shared result
 * field, and reports success through the listener.
 */
package com.bellavio.yzgshop.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gatewang.android.action.DataActionTask;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.activity.SkuCaptureActivity;
import com.bellavio.yzgshop.activity.SkuOrderVcodeActivity;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.SkuOrderItem;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.listeners.CallButtonListener;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.DecimalUtils;
import com.bellavio.yzgshop.util.LogUtil;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.util.ToastUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * getViewTypeCount and getItemViewType must agree, so that ListView only hands back a convertView
 * whose tag is the holder type that getView casts it to.
 */
public class SkuOrderAdapter extends BaseAdapter {
    /**
     * Serves as the context for inflation, resources and preferences. It is also the parent for
     * activities started from buttons and the target of setResult after a successful request.
     */
    private       SkuBaseActivity    activity;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once the
     * adapter is refreshed. getItemViewType and getView index into it directly.
     */
    List<SkuOrderItem> items;
    private int clickedPosition;

    /**
     * Must be set through setListener before a refuse button is tapped or a request succeeds,
     * because those paths call it without a null check.
     */
    private OrderActionListener listener;
    /**
     * Read once at construction. Full rows use this copy, while quick-buy rows read the preference
     * again on every bind.
     */
    private String currencySymbol;

    public SkuOrderAdapter(SkuBaseActivity activity, List<SkuOrderItem> items) {
        this.activity = activity;
        this.items = items;
        // Falls back to the built-in default symbol when the GwSKConf preferences have no
        // sku_shop_currencySymbol entry.
        currencySymbol = PreferenceUtil.getString(activity, "GwSKConf", "sku_shop_currencySymbol", "\u00a5");
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows, so ListView requests no positions
        // from getView or getItemViewType in either case.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Row ids are plain positions, so they shift whenever items are inserted, removed or
     * reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // quickBuyViewHolder is final, so every switch branch below must assign it, to null when
        // the row is not a quick-buy row. Only one of the two holders is ever non-null in a call.
        ViewHolder holder = null;
        final QuickBuyViewHolder quickBuyViewHolder;
        clickedPosition = position;

        final SkuOrderItem item = items.get(position);

        // Computed from the item's sales order type: "11" gives 1 and every other value gives 0.
        int viewType = getItemViewType(position);

        // A new row inflates the layout for its type and stores its holder as the view tag. A
        // recycled row reads that tag back, and the cast holds only because ListView recycles
        // views within the same view type.
        if (convertView == null) {

            switch (viewType) {
                case 0:
                    // With a null parent, the root layout parameters in the XML are not applied,
                    // and the list supplies its own defaults.
                    convertView = LayoutInflater.from(activity).inflate(R.layout.sku_order_item, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    quickBuyViewHolder = null;
                    break;
                case 1:
                    convertView = LayoutInflater.from(activity).inflate(R.layout.sku_order_item2, null);
                    quickBuyViewHolder = new QuickBuyViewHolder(convertView);
                    convertView.setTag(quickBuyViewHolder);

                    break;
                default:
                    quickBuyViewHolder = null;
                    break;
            }
        } else {
            switch (viewType) {
                case 0:
                    holder = (ViewHolder) convertView.getTag();
                    quickBuyViewHolder = null;
                    break;
                case 1:
                    quickBuyViewHolder = (QuickBuyViewHolder) convertView.getTag();
                    break;
                default:
                    quickBuyViewHolder = null;
                    break;
            }
        }

        // Binding runs for new and recycled rows alike. Each bind method must therefore set every
        // view it relies on, or the row keeps values left by the order it showed before.
        switch (viewType) {
            case 0:
                bindViewHolder(item, holder);
                break;
            case 1:

                bindQuickBuyViewHolder(item, quickBuyViewHolder);
                break;

            default:
                break;
        }

        return convertView;
    }

    /**
     * Replaces any earlier listener, so only one object receives the refuse and accept callbacks.
     */
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Fills a compact row with the order code, display time, state text, paid total, call button
     * and order-type icon. The time is reformatted and shown only when it is non-empty and not the
     * literal text "null".
     */
    private void bindQuickBuyViewHolder(SkuOrderItem item, QuickBuyViewHolder holder) {
        holder.tv_sku_order_goodsNumber.setText(item.getCode());
        String createTime = item.getCreateTime();
        //校验
        if (!TextUtils.isEmpty(createTime) && !createTime.equals("null")) {
            //转化
            String mDateTime = StringUtils.toDisplayDateTime(createTime);
            //赋值
            holder.tv_sku_order_date.setText(mDateTime);
        }
        LogUtil.d("sku", "orderdapter status====" + item.getStatus());

        // The status is trimmed before comparison, so " 6" matches "6". A null status throws here.
        String status = item.getStatus().trim();
        // Status "6" is resolved by close type: "6" gives the completion text, "4" the refunded
        // text, and any other value the cancel text. Every other status goes through
        // getStatusText.
        if (status.equals("6")) {
            if (item.getSalesOrderCloseType().equals("6")) {

                holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.sku_transaction_completion));
            } else if (item.getSalesOrderCloseType().equals("4")) {
                holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.sku_order_status_refunded));
            } else {
                holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.sku_order_status_cancel));
            }
        } else {
            holder.tv_sku_order_state.setText(getStatusText(status));
        }
        // Runs after the branch above, so status "4" ends up showing sku_by_paids instead of the
        // pick_up text that getStatusText returned.
        if (status.equals("4")) {
            holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.sku_by_paids));
        }

        // The label is Paids, then the currency symbol from preferences, then the raw pay amount.
        // Unlike full rows, the amount is not passed through StringUtils.formatPrice.
        holder.tv_sku_order_total.setText(activity.getResources().getString(R.string.Paids) + PreferenceUtil.getString(activity, "GwSKConf", "sku_shop_currencySymbol", "\u00a5") + item.getPayAmount());
        // A new listener capturing this item is attached on every bind, so a recycled row dials
        // the mobile number of the order it currently shows.
        holder.btn_sku_order_item_call.setOnClickListener(new CallButtonListener(activity, item, false, item.getUserMobile()));

        // Type "11" selects icon_kuaijie and "12" selects icon_jifen. Any other type leaves the
        // image as the layout or an earlier bind set it.
        if (item.getSalesOrderType().equals("11")) {
            holder.img_sku_order_finish.setImageResource(R.drawable.icon_kuaijie);
        } else if (item.getSalesOrderType().equals("12")) {
            holder.img_sku_order_finish.setImageResource(R.drawable.icon_jifen);
        }

    }

    @Override
    public int getViewTypeCount() {
        // Two layouts: type 0 for full rows and type 1 for quick-buy rows. getItemViewType must
        // return a value in that range.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item, or a null or empty type, falls through to type 0. For example, type "11"
        // gives 1 and type "12" gives 0.
        if (items != null) {
            SkuOrderItem item = items.get(position);
            if (item != null) {
                String type = item.getSalesOrderType();
                if (!StringUtils.isEmptyOrNull(type) && type.equals("11")) {
                    //快捷订单
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Maps status codes "1" to "5" to display text. "6", any unknown code, null and empty all
     * yield an empty string, and callers label closed orders themselves. Code "5" returns a fixed
     * literal rather than a string resource. bindViewHolder compares the returned text with the
     * same resources, so this mapping decides which button branch it takes.
     */
    public String getStatusText(String status) {
        String result = "";
        if (!(StringUtils.isEmptyOrNull(status))) {
            if (status.equals("1")) {
                result = activity.getResources().getString(R.string.pay_wait);
            } else if (status.equals("2")) {
                result = activity.getResources().getString(R.string.p_order);
            } else if (status.equals("3")) {
                result = activity.getResources().getString(R.string.wait_received);
            } else if (status.equals("4")) {
                result = activity.getResources().getString(R.string.pick_up);
            } else if (status.equals("5")) {
                result = "已评价";
            } else if (status.equals("6")) {

            }

        }
        return result;
    }


    /**
     * Fills a full row in stages, and each stage may overwrite the state text and button
     * visibility set before it. The stages are: status mapping, closed-order labels, refund
     * status, remark, click handlers, then several late overrides. Recycled rows keep their old
     * visibility, so each stage sets visibility explicitly for the buttons it handles.
     */
    private void bindViewHolder(final SkuOrderItem item, final ViewHolder holder) {
        // Points orders of type "12" show only the product name. Other orders append the wait
        // text, the count and the arder_goods text; for example, name X with count 2 gives X,
        // wait, 2, arder_goods.
        if (item.getSalesOrderType().equals("12")) {
            holder.tv_sku_order_goodsName.setText(item.getProductName());
        } else {
            holder.tv_sku_order_goodsName.setText(item.getProductName() + activity.getResources().getString(R.string.wait) + item.getProductCount() + activity.getResources().getString(R.string.arder_goods));
        }


        // Only non-empty values other than the literal "null" are reformatted, but the date view
        // is set in both cases. The remark and points-order steps further down may still replace
        // this text.
        String createTime = item.getCreateTime();
        //校验
        if (!TextUtils.isEmpty(createTime) && !createTime.equals("null")) {
            //转化
            createTime = StringUtils.toDisplayDateTime(createTime);
        }
        //赋值
        holder.tv_sku_order_date.setText(createTime);

        // getLogisticsFee must not return null, since it is trimmed before the check. With no fee,
        // the formatted pay amount is shown.
        if (StringUtils.isEmptyOrNull(item.getLogisticsFee().trim())) {
            holder.tv_sku_order_total.setText(activity.getResources().getString(R.string.Paids) + currencySymbol + StringUtils.formatPrice(item.getPayAmount()));
        } else {
            // If the fee or the total does not parse as a double, the exception is caught and
            // logged, and the total view is not set in this bind.
            try {
                double logisticsFee = Double.valueOf(item.getLogisticsFee());
                double totalFee = Double.valueOf(item.getTotalAmount());
                String payAmount = String.valueOf(DecimalUtils.add2(logisticsFee, totalFee));

                holder.tv_sku_order_total.setText(activity.getResources().getString(R.string.Paids) + currencySymbol + StringUtils.formatPrice(item.getPayAmount()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }


        LogUtil.d("sku", "orderdapter status====" + item.getStatus());
        // Trimmed here as well, so the closed-order check further down sees the same value that
        // getStatusText received.
        String status = item.getStatus().trim();

        // The state text is set and then read back, and the chain below keys off the displayed
        // string. Each status resource must therefore differ from the others for the branches to
        // be told apart.
        holder.tv_sku_order_state.setText(getStatusText(status));
        // Status "1" (pay_wait text) hides the complete, receipt, send, accept and refuse buttons.
        if (holder.tv_sku_order_state.getText().equals(activity.getResources().getString(R.string.pay_wait))) {
            holder.btn_sku_order_item_complente.setVisibility(View.GONE);
            holder.btn_sku_order_item_receipt.setVisibility(View.GONE);
            holder.btn_sku_order_item_send.setVisibility(View.GONE);
            holder.btn_sku_order_item_accept.setVisibility(View.GONE);
            holder.btn_sku_order_item_refuse.setVisibility(View.GONE);
        } else if (holder.tv_sku_order_state.getText().equals(activity.getResources().getString(R.string.p_order))) {
            holder.btn_sku_order_item_send.setVisibility(View.GONE);
            holder.btn_sku_order_item_accept.setVisibility(View.VISIBLE);
            holder.btn_sku_order_item_refuse.setVisibility(View.VISIBLE);
            holder.btn_sku_order_item_complente.setVisibility(View.GONE);
            holder.btn_sku_order_item_go.setVisibility(View.GONE);
            holder.btn_sku_order_item_disAgreeRefuse.setVisibility(View.GONE);
            holder.btn_sku_order_item_receipt.setVisibility(View.GONE);
            if (PreferenceUtil.getString(activity, "GwSKConf", "SalesOrderType", "0").equals("2")) {
                holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.wait_received2));
                holder.btn_sku_order_item_receipt.setVisibility(View.VISIBLE);
                holder.btn_sku_order_item_complente.setVisibility(View.GONE);
                holder.btn_sku_order_item_send.setVisibility(View.GONE);
            }
            if (item.getDeliveryMode().equals("3")) {
                holder.btn_sku_order_item_receipt.setVisibility(View.GONE);
                holder.btn_sku_order_item_accept.setVisibility(View.GONE);
                holder.btn_sku_order_item_refuse.setVisibility(View.GONE);
                holder.btn_sku_order_item_accept.setVisibility(View.VISIBLE);
                holder.btn_sku_order_item_refuse.setVisibility(View.VISIBLE);
            } else if (item.getDeliveryMode().equals("5")) {
                //外卖订单，类型是配送，显示接单和拒单
                holder.btn_sku_order_item_receipt.setVisibility(View.GONE);
                holder.btn_sku_order_item_accept.setVisibility(View.GONE);
                holder.btn_sku_order_item_refuse.setVisibility(View.GONE);
                holder.btn_sku_order_item_accept.setVisibility(View.VISIBLE);
                holder.btn_sku_order_item_refuse.setVisibility(View.VISIBLE);
            }
            // agreeAccept is hidden on every path through this branch; disAgreeRefuse was already
            // hidden at the start of the branch.
            holder.btn_sku_order_item_agreeAccept.setVisibility(View.GONE);
        } else if (holder.tv_sku_order_state.getText().equals(activity.getResources().getString(R.string.pick_up))) {

            if (PreferenceUtil.getString(activity, "GwSKConf", "SalesOrderType", "0").equals("1")) {
                holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.pay_completed));
            }

            if (item.getDeliveryMode().equals("3")) {
                holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.pick_up));  //待自取
            }

            holder.btn_sku_order_item_send.setVisibility(View.GONE);
            holder.btn_sku_order_item_complente.setVisibility(View.GONE);
            holder.btn_sku_order_item_receipt.setVisibility(View.GONE);
        } else if (holder.tv_sku_order_state.getText().equals(activity.getResources().getString(R.string.wait_received))) {
            if (item.getDeliveryMode().equals("4")) { //配送
                holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.to_arrive));
                if (holder.tv_sku_order_state.getText().toString().equals(activity.getResources().getString(R.string.to_arrive))) {
                    if (item.getIsSend().equals("false")) {
                        holder.btn_sku_order_item_go.setVisibility(View.VISIBLE);
                        holder.btn_sku_order_item_complente.setVisibility(View.GONE);
                        holder.btn_sku_order_item_receipt.setVisibility(View.GONE);
                    } else if (item.getIsSend().equals("true")) {
                        holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.to_arrive));
                        holder.btn_sku_order_item_go.setVisibility(View.GONE);
                        holder.btn_sku_order_item_complente.setVisibility(View.VISIBLE);
                    }
                }

                holder.btn_sku_order_item_agreeAccept.setVisibility(View.GONE);
                holder.btn_sku_order_item_disAgreeRefuse.setVisibility(View.GONE);
                holder.btn_sku_order_item_refuse.setVisibility(View.GONE);
                holder.btn_sku_order_item_accept.setVisibility(View.GONE);
            } else if (item.getDeliveryMode().equals("3")) {
                //到店自取显示为带自取
                holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.wait_received2));

                holder.btn_sku_order_item_agreeAccept.setVisibility(View.GONE);
                holder.btn_sku_order_item_disAgreeRefuse.setVisibility(View.GONE);
                holder.btn_sku_order_item_complente.setVisibility(View.GONE);
                holder.btn_sku_order_item_receipt.setVisibility(View.VISIBLE);
                holder.btn_sku_order_item_go.setVisibility(View.GONE);
                holder.btn_sku_order_item_accept.setVisibility(View.GONE);
                holder.btn_sku_order_item_refuse.setVisibility(View.GONE);

            } else if (item.getDeliveryMode().equals("5")) {
                //外卖
                //send:false  显示商家配送  ,   true   显示配送完毕
                if (item.getIsSend().equals("true")) {
                    holder.btn_sku_order_item_complente.setVisibility(View.VISIBLE);
                    holder.btn_sku_order_item_send.setVisibility(View.GONE);
                } else {
                    holder.btn_sku_order_item_send.setVisibility(View.VISIBLE);
                    holder.btn_sku_order_item_complente.setVisibility(View.GONE);
                }
                holder.btn_sku_order_item_agreeAccept.setVisibility(View.GONE);
                holder.btn_sku_order_item_disAgreeRefuse.setVisibility(View.GONE);
                holder.btn_sku_order_item_receipt.setVisibility(View.GONE);
                holder.btn_sku_order_item_go.setVisibility(View.GONE);
                holder.btn_sku_order_item_accept.setVisibility(View.GONE);
                holder.btn_sku_order_item_refuse.setVisibility(View.GONE);

            } else if (item.getDeliveryMode().equals("4")) {
                holder.btn_sku_order_item_accept.setVisibility(View.GONE);
                holder.btn_sku_order_item_refuse.setVisibility(View.GONE);
            }

        } else {
            holder.btn_sku_order_item_send.setVisibility(View.GONE);
            holder.btn_sku_order_item_accept.setVisibility(View.GONE);
            holder.btn_sku_order_item_refuse.setVisibility(View.GONE);
            holder.btn_sku_order_item_complente.setVisibility(View.GONE);
            holder.btn_sku_order_item_go.setVisibility(View.GONE);
            holder.btn_sku_order_item_receipt.setVisibility(View.GONE);
            holder.btn_sku_order_item_agreeAccept.setVisibility(View.GONE);
            holder.btn_sku_order_item_disAgreeRefuse.setVisibility(View.GONE);
        }


        // Closed orders (status "6") take their label from the close type: "1" to "4" give the
        // cancel text, "5" refunded, "6" completion, and any other value closed. With an empty
        // close type this block changes nothing and the label stays empty.
        if (!(StringUtils.isEmptyOrNull(status))) {
            if (status.equals("6")) {
                //订单关闭后
                String salesOrderCloseType = item.getSalesOrderCloseType();
                if (!StringUtils.isEmptyOrNull(salesOrderCloseType)) {
                    switch (salesOrderCloseType) {
                        case "1":
                            holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.sku_order_status_cancel));
                            break;
                        case "2":
                            holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.sku_order_status_cancel));
                            break;
                        case "3":
                            holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.sku_order_status_cancel));
                            break;

                        case "4":
                            holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.sku_order_status_cancel));
                            break;
                        case "5":
                            holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.sku_order_status_refunded));  //已退款
                            break;
                        case "6":
                            String sku_transaction_completion = activity.getResources().getString(R.string.sku_transaction_completion);
                            holder.tv_sku_order_state.setText(sku_transaction_completion);
                            break;
                        default:
                            holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.closed));
                            break;

                    }

                    // Closed rows hide the action buttons and pick an icon first by order type
                    // ("11", "12"), then by delivery mode ("3", "4", otherwise icon_waimai). The
                    // delivery-mode icon step further down can still replace this choice.
                    holder.btn_sku_order_item_receipt.setVisibility(View.GONE);
                    holder.btn_sku_order_item_send.setVisibility(View.GONE);
                    holder.btn_sku_order_item_complente.setVisibility(View.GONE);
                    holder.btn_sku_order_item_go.setVisibility(View.GONE);
                    holder.btn_sku_order_item_accept.setVisibility(View.GONE);
                    holder.btn_sku_order_item_refuse.setVisibility(View.GONE);
                    if (item.getSalesOrderType().equals("11")) {
                        holder.img_sku_order_finish.setImageResource(R.drawable.icon_kuaijie);
                    } else if (item.getSalesOrderType().equals("12")) {
                        holder.img_sku_order_finish.setImageResource(R.drawable.icon_jifen);
                    } else if (item.getDeliveryMode().equals("3")) {
                        holder.img_sku_order_finish.setImageResource(R.drawable.icon_daodian);
                    } else if (item.getDeliveryMode().equals("4")) {
                        holder.img_sku_order_finish.setImageResource(R.drawable.icon_shangmen);
                    } else {
                        holder.img_sku_order_finish.setImageResource(R.drawable.icon_waimai);
                    }
                }
            }
        }
        // The order code is written on every bind, whatever the status.
        holder.tv_sku_order_goodsNumber.setText(item.getCode());
        //退款状态
        if (!StringUtils.isEmptyOrNull(item.getRefundStatus())) {
            holder.btn_sku_order_item_go.setVisibility(View.GONE);
            if (item.getRefundStatus().equals("1")) {
                holder.btn_sku_order_item_disAgreeRefuse.setVisibility(View.VISIBLE);
                holder.btn_sku_order_item_agreeAccept.setVisibility(View.VISIBLE);
                holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.refunding));
                holder.btn_sku_order_item_complente.setVisibility(View.GONE);
                holder.btn_sku_order_item_send.setVisibility(View.GONE);
                holder.btn_sku_order_item_receipt.setVisibility(View.GONE);
            } else {
                holder.btn_sku_order_item_disAgreeRefuse.setVisibility(View.GONE);
                holder.btn_sku_order_item_agreeAccept.setVisibility(View.GONE);
                if (item.getSalesOrderCloseType().equals("5")) {

                    holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.sku_order_status_refunded));
                }
                holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.sku_order_status_refunded));
            }
        }

        // getUserRemark must be non-null, since it is trimmed unconditionally.
        String remark = item.getUserRemark().trim();
        String time = "";
        if (!StringUtils.isEmptyOrNull(remark)) {
            // Looks for a time in the remark shaped as two digits, a slash, two digits, a comma
            // with at most one whitespace character on each side, then two digits, a colon and two
            // digits. Only the first match is kept.
            String regex = "[0-9]{2}/[0-9]{2}\\s{0,1},\\s{0,1}[0-9]{2}:[0-9]{2}";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(remark);
            if (m.find()) {
                time = m.group();
            }
        }
        // When the remark holds no such time, the date view shows the sku_no text instead of the
        // creation time set earlier.
        if (StringUtils.isEmptyOrNull(time)) {
            holder.tv_sku_order_date.setText(activity.getString(R.string.sku_no));
        }
        // For a remark containing "&&", only the text after the last '&' is shown, prefixed by
        // sku_remark. For example, "a&&b" gives lastIndexOf('&') = 2 and endStr "b", while "a&&"
        // gives an empty endStr and clears the view. A remark without "&&" also clears the view.
        if (!StringUtils.isEmptyOrNull(remark)) {
            if (remark.contains("&&")) {
                String endStr = remark.substring(remark.lastIndexOf("&") + 1, remark.length());
                if (StringUtils.isEmptyOrNull(endStr)) {
                    holder.tv_sku_order_remark.setText("");
                } else {
                    holder.tv_sku_order_remark.setText(activity.getResources().getString(R.string.sku_remark) + endStr);
                }
            } else {
                holder.tv_sku_order_remark.setText("");
            }
        }

        //订单，点击拨打下单人的手机号码
        holder.btn_sku_order_item_call.setOnClickListener(new CallButtonListener(activity, item, false, item.getUserMobile()));
        // Handlers are reattached on every bind so each closure holds the item currently shown in
        // this recycled row. Send and go both call goOrder with the sales order UID.
        holder.btn_sku_order_item_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOrder(item.getSalesOrderUID());
            }
        });

        // Complete opens SkuOrderVcodeActivity and receipt opens SkuCaptureActivity, both with the
        // same extras: the scan prompt text, form type 2002, the item itself and its UID. Passing
        // the item as an extra requires SkuOrderItem to match a Serializable or Parcelable
        // overload of putExtra.
        holder.btn_sku_order_item_complente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(activity, SkuOrderVcodeActivity.class);
                it.putExtra("sweep_tips_key", activity.getResources().getString(R.string.Scan_code));
                it.putExtra("sweep_form_type_key", 2002);
                it.putExtra("SkuOrderItem", item);
                it.putExtra("UID", item.getSalesOrderUID());
                activity.startActivity(it);
            }
        });
        holder.btn_sku_order_item_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(activity, SkuCaptureActivity.class);
                it.putExtra("sweep_tips_key", activity.getResources().getString(R.string.Scan_code));
                it.putExtra("sweep_form_type_key", 2002);
                it.putExtra("SkuOrderItem", item);
                it.putExtra("UID", item.getSalesOrderUID());
                activity.startActivity(it);
            }
        });

        // Accept runs acceptOrder, which does nothing but toast an error when the UID is empty.
        holder.btn_sku_order_item_accept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                acceptOrder(item.getSalesOrderUID());
            }
        });
        // Refuse reports the item's current index, found by equality in items (-1 if it is no
        // longer there), with an empty refuseFlag. disAgreeRefuse sends the rfr string as the flag
        // instead. Both need a listener set beforehand.
        holder.btn_sku_order_item_refuse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onRefuse(items.indexOf(item), item.getSalesOrderUID(), "");
            }
        });
        holder.btn_sku_order_item_disAgreeRefuse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onRefuse(items.indexOf(item), item.getSalesOrderUID(), activity.getResources().getString(R.string.rfr));
            }
        });
        // agreeAccept starts the refund-agreement request for this order.
        holder.btn_sku_order_item_agreeAccept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                agreeAcceptOrder(item.getSalesOrderUID());
            }
        });
        holder.btn_sku_order_item_go.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goOrder(item.getSalesOrderUID());
            }

        });

        /** 商家配送完成后，不显示 **/
        if (item.getDeliveryMode().equals("4") && item.getIsSend().equals("true")) {
            holder.btn_sku_order_item_receipt.setVisibility(View.GONE);
        }

        int orderStatus = 2;
        int deliveryMode = 0;
        try {
            orderStatus = Integer.valueOf(item.getStatus());
            if (orderStatus == 3 || orderStatus == 2) {
                try {
                    deliveryMode = Integer.valueOf(item.getDeliveryMode());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                LogUtil.d("gwtype", "skuOrderItem.getDeliveryMode():" + deliveryMode);

                switch (deliveryMode) {
                    case 0://未知
                    case 3://#到点自取
                        activity.getString(R.string.sku_pack);
                        break;
                    case 4://外派
                        activity.getString(R.string.sku_shipping);
                        break;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (item.getSalesOrderType().equals("12")) {
            //积分订单
            holder.tv_sku_order_remark.setVisibility(View.GONE);
            // Points orders show the creation time with "T" replaced by a space and cut before its
            // last colon, so a value in the form yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm. The
            // index comes from buyTime but is applied to newTime; this works because the
            // replacement keeps the length unchanged. A time without ':' makes substring throw.
            String buyTime = item.getCreateTime();
            String newTime = buyTime.replaceAll("T", " ");
            String shortTime = newTime.substring(0, buyTime.lastIndexOf(":"));
            holder.tv_sku_order_date.setText(shortTime);
        }

        // This is the last icon choice, so for delivery modes "3", "4" and "5" it replaces the
        // icon picked for closed orders, including the order-type icons.
        if (item.getDeliveryMode().equals("4")) {
            holder.img_sku_order_finish.setImageResource(R.drawable.icon_shangmen);
        } else if (item.getDeliveryMode().equals("5")) {
            holder.img_sku_order_finish.setImageResource(R.drawable.icon_waimai);
        } else if (item.getDeliveryMode().equals("3")) {
            holder.img_sku_order_finish.setImageResource(R.drawable.icon_daodian);
        }

        // A row still labelled p_order never shows the refund agree and disagree buttons, whatever
        // the refund status step did.
        if (holder.tv_sku_order_state.getText().toString().equals(activity.getResources().getString(R.string.p_order))) {
            holder.btn_sku_order_item_disAgreeRefuse.setVisibility(View.GONE);
            holder.btn_sku_order_item_agreeAccept.setVisibility(View.GONE);
        }

        // Close type "2" relabels the row regardless of status. No refund status, or refund status
        // "1", gives the cancel text; any other refund status gives refunded. For example, close
        // type "2" with refund status "1" replaces the refunding label set earlier with cancel.
        if (item.getSalesOrderCloseType().equals("2")) {
            if (StringUtils.isEmptyOrNull(item.getRefundStatus())) {
                holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.sku_order_status_cancel));
            } else {
                if (item.getRefundStatus().equals("1")) {
                    holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.sku_order_status_cancel));
                } else {
                    holder.tv_sku_order_state.setText(activity.getResources().getString(R.string.sku_order_status_refunded));
                }
            }
        }

        // Any row that ends with the wait_received2 label has send hidden. That label comes from
        // either the status "2" preference path or mode "3" of status "3".
        if (holder.tv_sku_order_state.getText().toString().equals(activity.getResources().getString(R.string.wait_received2))) {
            holder.btn_sku_order_item_send.setVisibility(View.GONE);
        }

    }

    /**
     * Shared by acceptOrder, agreeAcceptOrder and goOrder. Each query step writes its response
     * here and the matching result step reads it, so the field holds whichever response was
     * written last.
     */
    private ResultBean result;

    /**
     * Confirms an order through confirmDelivery. An empty UID only shows an error toast. Otherwise
     * a loading dialog is shown, and the result step dismisses it at its end on every path.
     */
    private void acceptOrder(final String mCode) {
        if (TextUtils.isEmpty(mCode)) {
            Toast.makeText(activity, R.string.sku_order_number_error, Toast.LENGTH_SHORT).show();
            return;
        }
        DialogHelper.showLoading(activity, R.string.loading, false);
        IDataAction queryAction = new IDataAction() {

            @Override
            public Object actionExecute(Object value) {

                result = SalesOutletApi.getInstance().confirmDelivery(mCode);

                return null;
            }


        };
        IDataAction resultAction = new IDataAction() {

            @Override
            public Object actionExecute(Object value) {
                // Response handling repeated in all three requests. Code "1000" reports success,
                // "3000" to "3003" open AppInfo's kick-out dialog, and "0" or any other code with
                // a reason toasts that reason. A missing reason or a missing response toasts
                // loding_failure. getResultCode must be non-null for the first equals call.
                if (result != null) {
                    if (result.getResultCode().equals("1000")) {

                        ToastUtils.showToast(activity.getResources().getString(R.string.accept_succuse));
                        // On success the listener receives the fixed string "s", not the order
                        // UID, and the activity result is set to 1005.
                        listener.onAccept("s");
                        activity.setResult(1005);
                    } else if (TextUtils.equals("3000", result.getResultCode()) || TextUtils.equals("3001", result.getResultCode()) || TextUtils.equals("3002", result.getResultCode()) || TextUtils.equals("3003", result.getResultCode())) {
                        AppInfo.getInstance().showKickOutDialog(activity);
                    } else if (TextUtils.equals("0", result.getResultCode())) {
                        ToastUtils.showToast(result.getReason());
                    } else if (result.getReason() != null) {
                        ToastUtils.showToast(result.getReason());
                    } else {
                        ToastUtils.showToast(activity.getString(R.string.loding_failure));
                    }
                } else {
                    ToastUtils.showToast(activity.getString(R.string.loding_failure));
                }
                DialogHelper.dismissLoading();
                return null;
            }
        };
        // The query action is passed first and the result action second, matching the
        // write-then-read use of result.
        new DataActionTask(queryAction, resultAction).execute();
    }

    /**
     * Agrees to a refund through agreeRefund, sending the outlet UID (default "-1") and user UID
     * from GwSKConf preferences plus two empty strings. Unlike the other two requests, success
     * shows no toast before notifying the listener.
     */
    private void agreeAcceptOrder(final String mCode) {
        if (TextUtils.isEmpty(mCode)) {
            Toast.makeText(activity, R.string.sku_order_number_error, Toast.LENGTH_SHORT).show();
            return;
        }
        DialogHelper.showLoading(activity, R.string.loading, false);
        IDataAction queryAction = new IDataAction() {

            @Override
            public Object actionExecute(Object value) {
                String mUserUID = PreferenceUtil.getString(activity, "GwSKConf", "uid", "");
                // The "-1" default is what gets sent when no outlet UID has been stored.
                String mSalesOutletUID = PreferenceUtil.getString(activity, "GwSKConf", "sku_salesoutlet_uid", "-1");
                result = SalesOutletApi.getInstance().agreeRefund(mCode, mSalesOutletUID, mUserUID, "", "");

                return null;
            }


        };
        IDataAction resultAction = new IDataAction() {

            @Override
            public Object actionExecute(Object value) {
                if (result != null) {
                    if (result.getResultCode().equals("1000")) {
                        listener.onAccept("s");
                        activity.setResult(1005);
                    } else if (TextUtils.equals("3000", result.getResultCode()) || TextUtils.equals("3001", result.getResultCode()) || TextUtils.equals("3002", result.getResultCode()) || TextUtils.equals("3003", result.getResultCode())) {
                        AppInfo.getInstance().showKickOutDialog(activity);
                    } else if (TextUtils.equals("0", result.getResultCode())) {
                        ToastUtils.showToast(result.getReason());
                    } else if (result.getReason() != null) {
                        ToastUtils.showToast(result.getReason());
                    } else {
                        ToastUtils.showToast(activity.getString(R.string.loding_failure));
                    }
                } else {
                    ToastUtils.showToast(activity.getString(R.string.loding_failure));
                }
                DialogHelper.dismissLoading();
                return null;
            }

        };

        new DataActionTask(queryAction, resultAction).execute();

    }

    /**
     * Sends the order through sendOrder. It is used by both the send and go buttons, and on
     * success shows the you_go toast before notifying the listener.
     */
    private void goOrder(final String mCode) {
        if (TextUtils.isEmpty(mCode)) {
            Toast.makeText(activity, R.string.sku_order_number_error, Toast.LENGTH_SHORT).show();
            return;
        }
        DialogHelper.showLoading(activity, R.string.loading, false);
        IDataAction queryAction = new IDataAction() {

            @Override
            public Object actionExecute(Object value) {

                result = SalesOutletApi.getInstance().sendOrder(mCode);

                return null;
            }


        };
        IDataAction resultAction = new IDataAction() {

            @Override
            public Object actionExecute(Object value) {
                if (result != null) {
                    if (result.getResultCode().equals("1000")) {

                        ToastUtils.showToast(activity.getResources().getString(R.string.you_go));
                        listener.onAccept("s");
                        activity.setResult(1005);

                    } else if (TextUtils.equals("3000", result.getResultCode()) || TextUtils.equals("3001", result.getResultCode()) || TextUtils.equals("3002", result.getResultCode()) || TextUtils.equals("3003", result.getResultCode())) {
                        AppInfo.getInstance().showKickOutDialog(activity);
                    } else if (TextUtils.equals("0", result.getResultCode())) {
                        ToastUtils.showToast(result.getReason());
                    } else if (result.getReason() != null) {
                        ToastUtils.showToast(result.getReason());
                    } else {
                        ToastUtils.showToast(activity.getString(R.string.loding_failure));
                    }
                } else {
                    ToastUtils.showToast(activity.getString(R.string.loding_failure));
                }
                DialogHelper.dismissLoading();
                return null;
            }
        };
        new DataActionTask(queryAction, resultAction).execute();
    }

    /**
     * Holder for the full layout. ButterKnife.bind fills every annotated field from the row view
     * when the holder is constructed, so the layout must contain all sixteen ids.
     */
    public static class ViewHolder {
        @BindView(R.id.btn_sku_order_item_go)
        Button btn_sku_order_item_go;
        @BindView(R.id.btn_sku_order_item_complente)
        Button btn_sku_order_item_complente;
        @BindView(R.id.btn_sku_order_item_call)
        Button btn_sku_order_item_call;
        @BindView(R.id.btn_sku_order_item_receipt)
        Button btn_sku_order_item_receipt;
        @BindView(R.id.btn_sku_order_item_send)
        Button btn_sku_order_item_send;
        @BindView(R.id.tv_sku_order_goodsNumber)
        TextView tv_sku_order_goodsNumber;
        @BindView(R.id.text_sku_order_state)
        TextView tv_sku_order_state;
        /**
         * The goods name field is bound to the id text_sku_order_goodsNumber, whereas the goods
         * number field above uses tv_sku_order_goodsNumber.
         */
        @BindView(R.id.text_sku_order_goodsNumber)
        TextView tv_sku_order_goodsName;
        @BindView(R.id.text_sku_order_total)
        TextView tv_sku_order_total;
        @BindView(R.id.text_sku_order_date)
        TextView tv_sku_order_date;
        @BindView(R.id.tv_sku_order_remark)
        TextView tv_sku_order_remark;
        @BindView(R.id.img_sku_order_finish)
        ImageView img_sku_order_finish;
        @BindView(R.id.btn_sku_order_item_accept)
        Button btn_sku_order_item_accept;
        @BindView(R.id.btn_sku_order_item_refuse)
        Button btn_sku_order_item_refuse;
        @BindView(R.id.btn_sku_order_item_agreeAccept)
        Button btn_sku_order_item_agreeAccept;
        @BindView(R.id.btn_sku_order_item_disAgreeRefuse)
        Button btn_sku_order_item_disAgreeRefuse;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the compact layout, with only the six views that bindQuickBuyViewHolder writes.
     * Its ids are a subset of ViewHolder's.
     */
    public static class QuickBuyViewHolder {
        @BindView(R.id.btn_sku_order_item_call)
        Button btn_sku_order_item_call;

        @BindView(R.id.tv_sku_order_goodsNumber)
        TextView tv_sku_order_goodsNumber;
        @BindView(R.id.text_sku_order_state)
        TextView tv_sku_order_state;

        @BindView(R.id.text_sku_order_total)
        TextView tv_sku_order_total;
        @BindView(R.id.text_sku_order_date)
        TextView tv_sku_order_date;

        @BindView(R.id.img_sku_order_finish)
        ImageView img_sku_order_finish;

        QuickBuyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks to the hosting screen. onRefuse receives the item index (or -1), the sales order
     * UID, and either an empty flag from the refuse button or the rfr text from disAgreeRefuse.
     * onAccept is called with "s" after any of the three requests succeeds.
     */
    public interface OrderActionListener {
        void onRefuse(int position, String orderUid, String refuseFlag);

        void onAccept(String orderUid);
    }
}
