/*
 * Connects the month header holder to its single month text view, and fails if the view is missing
 * or has the wrong type. unbind clears that field and the target, and it throws if called a second
 * time.
 */
package com.bellavio.yzgshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavio.yzgshop.R;

public class SkuWithdrawRecordAdapter$MitemViewHolder_ViewBinding<T extends SkuWithdrawRecordAdapter.MitemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SkuWithdrawRecordAdapter$MitemViewHolder_ViewBinding(T holder, View source) {
       this.target = holder;
       holder .tvMonth=Utils.findRequiredViewAsType(source,R.id.tv_sku_month,"field 'tvMonth'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
       T holder = this.target;
        if (holder == null) { throw new IllegalStateException("Bindings already cleared."); }

        holder.tvMonth = null;
        this.target = null;
    }
}
