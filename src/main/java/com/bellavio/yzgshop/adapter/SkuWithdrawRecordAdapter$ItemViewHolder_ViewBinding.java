/*
 * Connects the withdrawal record row holder to its five views: the bank logo, amount, status, date
 * and weekday. The constructor assigns each view to the holder's field. Each lookup throws if the
 * view is missing or has the wrong type. unbind clears the fields and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.bellavio.yzgshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuWithdrawRecordAdapter$ItemViewHolder_ViewBinding<T extends SkuWithdrawRecordAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SkuWithdrawRecordAdapter$ItemViewHolder_ViewBinding(T holder, View view) {
        this.target = holder;
        // The quoted field description appears in the exception message when this view cannot be
        // found or cast.
        holder.ivBankLogo = Utils.findRequiredViewAsType(view, R.id.iv_sku_withdraw_record_bank_logo, "field 'ivBankLogo'", ImageView.class);
        holder.tvCash = Utils.findRequiredViewAsType(view, R.id.tv_sku_withdraw_record_cash, "field 'tvCash'", TextView.class);
        holder.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_sku_withdraw_record_status, "field 'tvStatus'", TextView.class);
        holder.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_sku_withdraw_record_date, "field 'tvDate'", TextView.class);
        holder.tvWeek = Utils.findRequiredViewAsType(view, R.id.tv_sku_withdraw_record_week, "field 'tvWeek'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
       T holder = this.target;
        // A null target means unbind already ran. Calling it twice is treated as an error rather
        // than ignored.
        if (holder == null) { throw new IllegalStateException("Bindings already cleared."); }

        holder.ivBankLogo = null;
        holder.tvCash = null;
        holder.tvStatus = null;
        holder.tvDate = null;
        holder.tvWeek = null;

        this.target = null;
    }
}
