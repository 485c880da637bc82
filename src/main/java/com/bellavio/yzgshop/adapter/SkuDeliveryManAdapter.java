/*
 * Lists delivery people, one row each built from sku_deliveryman_item, showing a name with its
 * status, a phone number and an unbind action. onBindViewHolder reads the entry at the row's
 * position from the list given to the constructor. It attaches a click listener built from the
 * context and that entry to the unbind text. clearItems empties that same list and redraws.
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
import com.bellavio.yzgshop.bean.SkuDeliveryMan;
import com.bellavio.yzgshop.listeners.DeliveryManUnbindListener;

import java.util.List;

public class SkuDeliveryManAdapter extends RecyclerView.Adapter{
    private List<SkuDeliveryMan> deliveryMen;
    private Context context;
    public SkuDeliveryManAdapter(Context context,List<SkuDeliveryMan> deliveryMen) {
        this.context=context;
        this.deliveryMen=deliveryMen;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.sku_deliveryman_item,parent,false);
        ItemViewHolder itemViewHolder=new ItemViewHolder(view);
        ButterKnife.bind(itemViewHolder,view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped, so the recycled row keeps its earlier texts and listener.
        SkuDeliveryMan deliveryMan= deliveryMen.get(position);
        if(deliveryMan!=null){
            ItemViewHolder itemViewHolder= (ItemViewHolder) holder;
            // The status goes in parentheses after the name, so name "A" with status "1" is shown
            // as "A(1)".
            itemViewHolder.tvDeliverymanName.setText(deliveryMan.getName()+"("+deliveryMan.getStatus()+")");
            itemViewHolder.tvDeliverymanPhoneNumber.setText(deliveryMan.getPhoneNumber());
            // A new listener is made on every bind and replaces the one the recycled row had, so a
            // tap acts on the entry the row now shows.
            itemViewHolder.tvDeliverymanUnbind.setOnClickListener(new DeliveryManUnbindListener(context,deliveryMan));
        }
    }

    @Override
    public int getItemCount() {
        return deliveryMen.size();
    }

    /**
     * Clears the caller's list itself, not a copy, then asks the RecyclerView to redraw all rows.
     */
    public void clearItems() {
        deliveryMen.clear();
        notifyDataSetChanged();
    }
    /**
     * Static, so holders keep no reference to the adapter; the constructor binds the three views
     * before any bind call.
     */
    static  class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_deliveryman_name)
        TextView tvDeliverymanName;
        @BindView(R.id.tv_deliveryman_phone_number)
        TextView tvDeliverymanPhoneNumber;
        @BindView(R.id.tv_deliveryman_unbind)
        TextView tvDeliverymanUnbind;
        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
