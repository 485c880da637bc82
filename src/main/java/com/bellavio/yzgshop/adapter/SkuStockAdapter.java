/*
 * Binds each goods item to a stock row from sku_stock_item showing its picture, name, barcode,
 * formatted price, current stock and a pending new stock value. Buttons in each row are wired to
 * listeners for removal and for stock decrease and increase, and the picture to a
 * SkuGoodsEditClickListener given the item's unique ID and stock. The decrease and increase
 * listeners receive the row's newStockView along with the item, so they can update that text
 * directly.
 */
package com.bellavio.yzgshop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.bean.SkuGoodsItem;
import com.bellavio.yzgshop.listeners.SkuGoodsEditClickListener;
import com.bellavio.yzgshop.listeners.SkuUndercarriageClickListener;
import com.bellavio.yzgshop.listeners.StockDecreaseListener;
import com.bellavio.yzgshop.listeners.StockIncreaseListener;
import com.bellavio.yzgshop.util.AppInitializer;
import com.bellavio.yzgshop.util.StringUtils;

import java.util.LinkedList;

public class SkuStockAdapter extends BaseAdapter {

	private Activity activity;
	private LinkedList<SkuGoodsItem> goods;

	public SkuStockAdapter(Activity activity, LinkedList<SkuGoodsItem> goods) {
		super();
		this.activity = activity;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return null != goods ? goods.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (null != goods && goods.size() > 0) ? goods.get(position)
				: position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SkuGoodsItem item = goods.get(position);
		SkuStockHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.sku_stock_item, null);
			holder = new SkuStockHolder();
			holder.pictureView = (ImageView) convertView
					.findViewById(R.id.imageView_sku_stock_item_picture);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.textview_sku_stock_item_goodsname);
			holder.barcodeView = (TextView) convertView
					.findViewById(R.id.textview_sku_stock_item_num);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.textview_sku_stock_item_price);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.button_sku_stock_item_delete);
			holder.reduceButton = (Button) convertView
					.findViewById(R.id.button_sku_stock_item_reduction);
			holder.stockView = (TextView) convertView
					.findViewById(R.id.textview_sku_stock_number);
			holder.newStockView = (TextView) convertView
					.findViewById(R.id.textview_sku_stock_new_number);
			holder.addButton = (Button) convertView
					.findViewById(R.id.button_sku_stock_item_add);
			
			convertView.setTag(holder);
		} else {
			holder = (SkuStockHolder) convertView.getTag();
		}

		// only the first of the ';'-separated pictures is shown
		String productPictures = item.getProductPictures();
		if (!StringUtils.isEmptyOrNull(productPictures)
				&& productPictures.contains(";")) {
			// For "a.jpg;b.jpg" the split gives {"a.jpg", "b.jpg"} and "a.jpg" is kept; a value
			// without ';' is used whole.
			String[] ss = productPictures.split(";");
			if (null != ss && ss.length > 0) {
				productPictures = ss[0];
			}
		}
		// The chosen picture name is appended to a fixed image host prefix and loaded into the
		// row's ImageView through AppInitializer.
		AppInitializer.displayImage("http://img.shop.example/" + productPictures,
				holder.pictureView);
		holder.nameView.setText(item.getName().trim());
		holder.barcodeView.setText(item.getBarcode());
		// The default price is trimmed before StringUtils.formatPrice formats it for display.
		holder.priceView.setText(StringUtils.formatPrice(item
				.getDefaultPrice().trim()));
		
		holder.stockView.setText(item.getStock());
		// newStock goes through String.valueOf, whereas stock is passed to setText just as
		// getStock returns it.
		holder.newStockView.setText(String.valueOf(item.getNewStock()));
		
		// All four listeners are recreated on each bind so that a recycled row acts on the item
		// now at this position rather than on the one it showed before.
		holder.deleteButton.setOnClickListener(new SkuUndercarriageClickListener(
				activity, item));
		holder.reduceButton.setOnClickListener(new StockDecreaseListener(activity, holder.newStockView, item));
		holder.addButton.setOnClickListener(new StockIncreaseListener(activity, holder.newStockView, item));

		holder.pictureView
				.setOnClickListener(new SkuGoodsEditClickListener(activity, item.getUniqueID(), item.getStock()));
		
		return convertView;
	}

	public static class SkuStockHolder {
		public ImageView pictureView;
		public TextView nameView;
		public TextView barcodeView;
		public TextView priceView;
		public Button deleteButton;
		public Button reduceButton;
		public TextView stockView;
		public TextView newStockView;
		public Button addButton;
	}
}
