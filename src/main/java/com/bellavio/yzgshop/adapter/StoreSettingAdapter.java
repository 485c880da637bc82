/*
 * Lists the user's stores with a logo, name, account number, street and a radio button, and marks
 * the store at selectedIndex as chosen. When the chosen row is bound and its status is "1",
 * saveStoreInfo writes that store to the "GwSKConf" preferences, and the activity's result is set
 * to RESULT_OK with the store attached. The static saveStoreInfo is also callable from outside
 * this adapter. The adapter registers a cancel listener with the activity to stop actionTask.
 */
package com.bellavio.yzgshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gatewang.android.action.ActionTask;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.PromotionData;
import com.bellavio.yzgshop.bean.SkuStoreInfo;
import com.bellavio.yzgshop.util.AppInitializer;
import com.bellavio.yzgshop.util.AppModeUtil;
import com.bellavio.yzgshop.util.LogUtil;
import com.bellavio.yzgshop.util.PreferenceUtil;

import java.util.List;

public class StoreSettingAdapter extends BaseAdapter {

	private SkuBaseActivity activity;
	List<SkuStoreInfo> storeList;
	
	/**
	 * Starts at 0, so the first row is treated as chosen until setSelectedIndex is called.
	 */
	private int selectedIndex;
	/**
	 * Records the row last saved as chosen; it is used by the check at the end of getView.
	 */
	private int lastSelectedIndex = -1;
	
	/**
	 * With this true, a chosen row needs status "1" to be saved and checked.
	 */
	private boolean firstLoad = true;
	
	private ActionTask actionTask;
	SkuBaseActivity.TaskCancelListener listener = new SkuBaseActivity.TaskCancelListener() {
		
		@Override
		public void cancelTask() {
			if (actionTask != null) {
				actionTask.cancel();
			}
		}
	};
	
	public StoreSettingAdapter(SkuBaseActivity activity, List<SkuStoreInfo> storeList) {
		this.activity = activity;
		this.storeList = storeList;
		activity.registerTaskCancelListener(listener);
	}

	@Override
	public int getCount() {
		return storeList != null && storeList.size() > 0 ? storeList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final SkuStoreInfo storeInfo = storeList.get(position);
		StoreItemHolder holder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.sku_store_setting_item, null);
			
			holder = new StoreItemHolder();
			
			holder.headView = (ImageView) convertView.findViewById(R.id.imageView_sku_store_setting_item_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.textView_sku_store_setting_item_name);
			holder.gwNumberView = (TextView) convertView.findViewById(R.id.textView_sku_store_setting_item_gwnumber);
			holder.streetView = (TextView) convertView.findViewById(R.id.textView_sku_store_setting_item_street);
			holder.checkedButton = (RadioButton) convertView.findViewById(R.id.btn_sku_store_setting_item_checked);
			
			convertView.setTag(holder);
		} else {
			holder = (StoreItemHolder) convertView.getTag();
		}
		
		// Logo paths are joined to a fixed image host prefix.
		AppInitializer.displayImage("http://img.shop.example/" + storeInfo.getLogo(), holder.headView);
		holder.nameView.setText(storeInfo.getName().trim());
		
		// In partner mode the partner's account number is shown; otherwise the user's own is
		// shown. Both default to an empty string.
		if (AppModeUtil.isPartnerMode()) {
			String partnerGwnumber = PreferenceUtil.getString(activity, "GwSKConf", "sku_login_partner_gwnumber", "");
			holder.gwNumberView.setText(partnerGwnumber);
		} else {
			holder.gwNumberView.setText(PreferenceUtil.getString(activity, "GwSKConf", "sku_gwnumber", ""));
		}
		
		String street = storeInfo.getStreet().trim();
		// The district name goes in front of the street only when the street contains none of the
		// district, province or city markers. For example, a street with a city marker is shown as
		// it is.
		if (!street.contains(activity.getString(R.string.sku_district)) && !street.contains(activity.getString(R.string.sku_province)) && !street.contains(activity.getString(R.string.sku_city))) {
			street = storeInfo.getDistrictName().trim() + street;
		}
		holder.streetView.setText(street);
	
		if (selectedIndex == position) {
			// A chosen store whose status is not "1" is shown unchecked and marked unselected.
			if (storeInfo.getStatus().equals("1") && firstLoad) {
				// Saves the store, marks it selected and sets the activity result each time this
				// row is bound, not just once.
				saveStoreInfo(activity, storeInfo);
				storeInfo.setSelected(true);
				holder.checkedButton.setChecked(true);
				
				Intent intent = new Intent();
				intent.putExtra("SkuStoreInfo", storeInfo);
				activity.setResult(Activity.RESULT_OK, intent);
				
				lastSelectedIndex = selectedIndex;
			} else {
				holder.checkedButton.setChecked(false);
				storeInfo.setSelected(false);
			}
		} else {
			storeInfo.setSelected(false);
			holder.checkedButton.setChecked(false);
		}
		
		// Runs after the branch above, so when it applies it re-checks the last chosen row even if
		// it is not the chosen row now.
		if (position == lastSelectedIndex && !firstLoad) {
			holder.checkedButton.setChecked(true);
			storeInfo.setSelected(true);
		}
		
		return convertView;
	}

	public static class StoreItemHolder {
		public ImageView headView;
		public TextView nameView;
		public TextView gwNumberView;
		public TextView streetView;
		public RadioButton checkedButton;
	}
	
	/**
	 * 保存店铺配置
	 * @param key 键
	 * @param value 值
	 */
	private static void saveConfig(Context context, String key, String value) {
		PreferenceUtil.putString(context, "GwSKConf", key, value);
	}
	
	/** Saves the chosen store; sign-in saves its store with it too. */
	public static void saveStoreInfo(Context context, SkuStoreInfo storeInfo) {
		LogUtil.d("gw", "saveStoreInfo-id-----" + storeInfo.getSalesOutletUID());
		saveConfig(context, "sku_salesoutlet_uid", storeInfo.getSalesOutletUID());
		saveConfig(context, "sku_salesoutlet_name", storeInfo.getName());
		saveConfig(context, "sku_shop_logo", storeInfo.getLogo());
		saveConfig(context, "sku_shop_name", storeInfo.getName());
		saveConfig(context, "sku_shop_mobile", storeInfo.getMobile());
		String street = storeInfo.getStreet().trim();
		if (!street.contains(context.getString(R.string.sku_district))) {
			street = storeInfo.getDistrictName().trim() + street;
		}
		saveConfig(context, "sku_shop_street", street);
		saveConfig(context, "sku_shop_status", storeInfo.getStatus());
		PromotionData promotion = storeInfo.getPromotionData();
		// Stores an empty string when the store has no promotion data or no quick-pay info.
		saveConfig(context, PreferenceConst.IS_SUPPORT_QUICK_PAY, promotion == null || promotion.getQuickPayInfo() == null
				? "" : promotion.getQuickPayInfo().getIsSupportQuickPay());
	}

	/**
	 * Takes effect only when the rows are bound again.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
}
