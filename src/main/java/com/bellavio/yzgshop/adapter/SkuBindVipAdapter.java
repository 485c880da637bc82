/*
 * Shows a list of strings in a RecyclerView, one single-text row per entry, using the
 * sku_text_item layout. The adapter keeps the list it was given and changes that same list in
 * addItems and clearItems, then asks the view to redraw every row. getItemCount and
 * onBindViewHolder both read that list directly, so changes the caller makes on its own are not
 * shown until a notify call.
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

import java.util.List;

public class SkuBindVipAdapter extends RecyclerView.Adapter{
    private List<String> items;
    private Context context;
    public SkuBindVipAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;

    }
    /**
     * Appends to the list passed to the constructor, not to a copy, then rebinds all rows; both
     * the caller and this adapter see the new entries.
     */
    public void addItems(List<String> items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row the RecyclerView's
        // layout params and leaves the attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sku_text_item, parent, false);
        ItemViewHolder holder=new ItemViewHolder(view);
        ButterKnife.bind(holder,view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null entry leaves the text view unchanged, so a recycled row keeps whatever text it
        // showed before.
        String name= items.get(position);
        if(name!=null){
            ItemViewHolder itemViewHolder= (ItemViewHolder) holder;
            itemViewHolder.tv_sku_item_text.setText(name);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Empties the shared list and redraws, so getItemCount then returns 0.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
    /**
     * Holds the single text view; the constructor binds it, so the field is set before
     * onBindViewHolder uses it.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_sku_item_text)
        TextView tv_sku_item_text;
        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
